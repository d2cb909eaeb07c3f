/*
 * Stand-in for model.Progress of the okgo library (com.lzy.okgo), which no package registry serves.
 * Written from this app's callers: the share done (fraction, 0 to 1) of an upload or download; for a
 * queued download (okserver) also what is needed to show, save and restore it.
 */
package com.lzy.okgo.model;

import java.io.Serializable;

public class Progress implements Serializable {

    private static final long serialVersionUID = 1L;

    /** States of a queued download. */
    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int LOADING = 2;
    public static final int PAUSE = 3;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    /** Share done, from 0 to 1. */
    public float fraction;
    public long currentSize;
    /** Whole size in bytes, or -1 while unknown. */
    public long totalSize = -1;

    /** For a queued download: its key, source, where it is written, its state and the caller's item. */
    public String tag;
    public String url;
    public String folder;
    public String fileName;
    public String filePath;
    public int status = NONE;
    public Serializable extra1;
    public transient Throwable exception;

    /** Sets the sizes and the fraction they give. */
    public void update(long currentSize, long totalSize) {
        this.currentSize = currentSize;
        this.totalSize = totalSize;
        fraction = totalSize > 0 ? Math.min(1f, (float) currentSize / totalSize) : 0f;
    }
}
