package com.melvetix.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named shared preferences file with typed reads and an editor. Values are kept as the
 * framework stores them; nothing is encrypted.
 */
public class SPreferenceSecurity {

    private final SharedPreferences preferences;

    /**
     * Opens (or creates) the preferences file name with the given Context mode.
     */
    public SPreferenceSecurity(Context context, String name, int mode) {
        // mode goes straight to the framework; Context.MODE_PRIVATE keeps the file to this app.
        preferences = context.getSharedPreferences(name, mode);
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    /**
     * Like the other typed reads, throws ClassCastException when key holds a value of another
     * type.
     */
    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public SecurityEditor edit() {
        // Each call gives a new editor; its changes are written only by its own commit.
        return new SecurityEditor(preferences.edit());
    }

    /**
     * Collects changes; nothing is written until {@link #commit()}.
     */
    public static class SecurityEditor {

        private final SharedPreferences.Editor editor;

        /**
         * Package-private, so editors come only from edit().
         */
        SecurityEditor(SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        public SecurityEditor putString(String key, String value) {
            editor.putString(key, value);
            return this;
        }

        public SecurityEditor putInt(String key, int value) {
            editor.putInt(key, value);
            return this;
        }

        public SecurityEditor putLong(String key, long value) {
            editor.putLong(key, value);
            return this;
        }

        public SecurityEditor putBoolean(String key, boolean value) {
            editor.putBoolean(key, value);
            return this;
        }

        public SecurityEditor remove(String key) {
            editor.remove(key);
            return this;
        }

        /**
         * At commit the framework applies clear() before the puts, whatever the call order, so
         * puts made on this editor survive it.
         */
        public SecurityEditor clear() {
            editor.clear();
            return this;
        }

        /**
         * Writes the changes synchronously; true when they reached storage.
         */
        public boolean commit() {
            // Waits on the calling thread until the disk write is done.
            return editor.commit();
        }
    }
}
