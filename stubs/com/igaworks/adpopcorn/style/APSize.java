// Stand-in for the Adpopcorn SDK's size value (outside code that cannot be had here).
package com.igaworks.adpopcorn.style;

public class APSize {
    private final int width, height;

    public APSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() { return width; }
    public int getHeight() { return height; }
}
