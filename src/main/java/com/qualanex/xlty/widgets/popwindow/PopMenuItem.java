package com.qualanex.xlty.widgets.popwindow;

/**
 * One row of a PopMenu: an id for the click handler and the text shown.
 */
public class PopMenuItem {
    private final int id;
    private final String title;

    public PopMenuItem(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
