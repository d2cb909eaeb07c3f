// Stand-in for the outside library com.jph.takephoto (TakePhoto), written for this project from its
// callers: options of a pick.
package com.jph.takephoto.model;

/**
 * This stand-in has no gallery of its own: the system picker is used whatever withOwnGallery says.
 */
public class TakePhotoOptions {

    private TakePhotoOptions() {
    }

    public static class Builder {

        public Builder setWithOwnGallery(boolean withOwnGallery) {
            return this;
        }

        public TakePhotoOptions create() {
            return new TakePhotoOptions();
        }
    }
}
