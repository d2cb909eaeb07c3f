// Stand-in for the outside library com.jph.takephoto (TakePhoto), written for this project from its
// callers: the type of the compression settings parameter. The callers pass null (no compression),
// and this stand-in does not compress, so it has no settings.
package com.jph.takephoto.compress;

public class CompressConfig {
}
