// Stand-in for the outside library com.jph.takephoto (TakePhoto), written for this project from its
// callers: one image, local file or network address.
package com.jph.takephoto.model;

import java.io.Serializable;

/** Serializable, as lists of images are passed to the preview screen in a Bundle. */
public class TImage implements Serializable {

    private static final long serialVersionUID = 1L;

    private String originalPath;
    private int isLocalOrNet;

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    /** 0 marks a local file. */
    public void setIsLocalOrNet(int isLocalOrNet) {
        this.isLocalOrNet = isLocalOrNet;
    }
}
