/*
 * Stores string values as one file per key in a single directory. Each file is named after the
 * key's hashCode. put writes an expiry time in milliseconds as the first line and the raw value
 * after it. getAsString returns everything after that line while the time has not passed. A stale,
 * empty or unreadable entry is deleted and returns null. The methods are synchronized on the
 * instance, so calls through one ACache object do not interleave.
 */
package com.syriria.ielts.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Small string cache kept as files in one directory. Each entry stores its expiry time on the
 * first line; an expired entry is deleted when read and reads as null.
 */
public class ACache {

    private static final String CHARSET = "UTF-8";

    private final File cacheDir;

    public ACache(File cacheDir) {
        this.cacheDir = cacheDir;
        cacheDir.mkdirs();
    }

    private File fileFor(String key) {
        // Keys with equal hashCode values map to the same file.
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }

    /**
     * Stores value under key for saveTime seconds.
     */
    public synchronized void put(String key, String value, int saveTime) {
        // A null key or value is ignored and nothing is written.
        if (key == null || value == null) {
            return;
        }
        // Creates the directory again in case it was removed after construction.
        cacheDir.mkdirs();
        // The 1000L makes the product a long. For example, 3,000,000 seconds times 1000 would go
        // beyond the int range. saveTime = 60 at time t gives an expiry of t + 60000 ms.
        long expireAt = System.currentTimeMillis() + saveTime * 1000L;
        Writer writer = null;
        try {
            writer = new OutputStreamWriter(new FileOutputStream(fileFor(key)), CHARSET);
            writer.write(expireAt + "\n");
            writer.write(value);
        } catch (IOException e) {
            // A failed write leaves no partial entry behind.
            fileFor(key).delete();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Returns the stored value, or null when it is missing or expired.
     */
    public synchronized String getAsString(String key) {
        if (key == null) {
            return null;
        }
        File file = fileFor(key);
        if (!file.exists()) {
            return null;
        }
        BufferedReader reader = null;
        boolean expired = false;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), CHARSET));
            String first = reader.readLine();
            // A missing first line or a time already passed counts as expired. The flag makes the
            // finally block delete the file after the reader is closed.
            if (first == null || System.currentTimeMillis() > Long.parseLong(first.trim())) {
                expired = true;
                return null;
            }
            // Everything after the first line is read as raw characters, so newlines inside the
            // value are kept.
            StringBuilder sb = new StringBuilder();
            char[] buf = new char[4096];
            int n;
            while ((n = reader.read(buf)) != -1) {
                sb.append(buf, 0, n);
            }
            return sb.toString();
        } catch (IOException | NumberFormatException e) {
            expired = true;
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
            // Deletion happens only after close, and it covers expiry, a non-numeric first line
            // and any read error.
            if (expired) {
                file.delete();
            }
        }
    }

    /**
     * Deletes every entry.
     */
    public synchronized void clear() {
        // listFiles returns null if the directory is missing, in which case nothing is deleted.
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }
}
