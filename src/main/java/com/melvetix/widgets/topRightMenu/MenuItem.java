package com.melvetix.widgets.topRightMenu;

/**
 * One entry of a {@link TopRightMenu}: its text.
 */
public class MenuItem {
    private String text;

    /**
     * The text is fixed here; TopRightMenu shows it as given.
     */
    public MenuItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
