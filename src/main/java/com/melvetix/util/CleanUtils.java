package com.melvetix.util;

import android.content.Context;

import java.io.File;

/**
 * Clears data the app has stored.
 */
public final class CleanUtils {

    private CleanUtils() {
    }

    /**
     * Deletes every shared preferences file of the app (the files under
     * /data/data/&lt;package&gt;/shared_prefs).
     */
    public static void cleanSharedPreference(Context context) {
        File dir = new File(context.getApplicationInfo().dataDir, "shared_prefs");
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (name.endsWith(".xml")) {
                // The name without ".xml" is the name getSharedPreferences expects.
                String prefsName = name.substring(0, name.length() - ".xml".length());
                // Clear through the framework first, so an in-memory copy does not write the old
                // values back.
                context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().clear().commit();
            }
            // Files that are not .xml are deleted without going through the framework.
            file.delete();
        }
    }
}
