// Stand-in for the outside library com.jph.takephoto (TakePhoto), written for this project from its
// callers: the outcome of one pick.
package com.jph.takephoto.model;

public class TResult {

    private final TImage image;

    private TResult(TImage image) {
        this.image = image;
    }

    /** A result holding the picked image, or null when nothing was picked. */
    public static TResult of(TImage image) {
        return new TResult(image);
    }

    public TImage getImage() {
        return image;
    }
}
