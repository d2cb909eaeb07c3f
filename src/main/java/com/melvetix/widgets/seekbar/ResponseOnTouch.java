/*
 * Callback contract reporting a touch response as one integer x.
 */
package com.melvetix.widgets.seekbar;

public interface ResponseOnTouch {
    void onTouchResponse(int x);
}
