// Stand-in for the outside library com.jph.takephoto (TakePhoto), written for this project from its
// callers: the type of the crop options parameter. The callers pass null, and this stand-in does
// not crop, so it has no settings.
package com.jph.takephoto.model;

public class CropOptions {
}
