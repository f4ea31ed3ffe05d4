package com.dalbenia.velankannigroupofschools.utils;

/**
 * Taps on one of a view's compound drawables.
 */
public interface DrawableClickListener {

    enum DrawablePosition {TOP, BOTTOM, LEFT, RIGHT}

    void onClick(DrawablePosition target);
}
