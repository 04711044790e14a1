/*
 * Stand-in for sdlv's Menu (com.yydcdut.sdlv), which the registry does not serve: the buttons a row
 * of a SlideAndDragListView shows when slid open. The app gives none, so rows do not slide.
 */
package com.yydcdut.sdlv;

public class Menu {

    private final boolean wannaOver;

    /**
     * wannaOver: whether a row may be slid past its buttons.
     */
    public Menu(boolean wannaOver) {
        this.wannaOver = wannaOver;
    }
}
