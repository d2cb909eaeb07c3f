// Stand-in for the outside library com.jph.takephoto (TakePhoto), written for this project from its
// callers: asked before each call on the TakePhoto proxy whether it may run now.
package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

public interface InvokeListener {

    /** WAIT holds the call back (it is made again from PermissionManager.handlePermissionsResult). */
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
