// Stand-in for the Adpopcorn SDK's participation flags (outside code that cannot be had here), kept in SharedPreferences.
package com.igaworks.adpopcorn.cores;

import android.content.Context;

public class ParticipationStore {
    private static final ParticipationStore instance = new ParticipationStore();

    public static ParticipationStore getInstance() {
        return instance;
    }

    public boolean getBoolean(Context context, String prefsName, String key, boolean defaultValue) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }
}
