// Stand-in for the Adpopcorn SDK's label table (outside code that cannot be had here).
package com.igaworks.adpopcorn.cores.common;

public class ResourceStrings {
    private static final ResourceStrings instance = new ResourceStrings();

    public String participatedLabel = "Joined";
    public String completedLabel = "Done";
    public String installCategoryName = "Install";
    public String videoCategoryName = "Video";
    public String actionCategoryName = "Action";
    public String eventCategoryName = "Event";

    public static ResourceStrings getInstance() {
        return instance;
    }
}
