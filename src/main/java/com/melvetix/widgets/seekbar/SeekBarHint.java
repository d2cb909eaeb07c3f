package com.melvetix.widgets.seekbar;

import android.content.Context;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;

/**
 * The playback seekbar of the listening screen; callers use it as a plain SeekBar.
 */
public class SeekBarHint extends AppCompatSeekBar {

    /**
     * Only the XML-inflation constructor is provided.
     */
    public SeekBarHint(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
