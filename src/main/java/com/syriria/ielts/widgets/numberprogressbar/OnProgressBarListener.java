/*
 * Callback interface with one method receiving a current progress value and its maximum.
 */
package com.syriria.ielts.widgets.numberprogressbar;

public interface OnProgressBarListener {
    void onProgressChange(int current, int max);
}
