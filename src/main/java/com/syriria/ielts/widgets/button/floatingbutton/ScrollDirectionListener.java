package com.syriria.ielts.widgets.button.floatingbutton;

/**
 * The ScrollDirectionListener interface used to receive events that the user scrolled up
 * or down.
 */
public interface ScrollDirectionListener {

    /**
     * Called when the user scrolls up; the interface says nothing about the threshold or how often
     * it fires.
     */
    void onScrollUp();

    void onScrollDown();
}
