package com.dalbenia.velankannigroupofschools.interfaces;

import com.dalbenia.velankannigroupofschools.model.MenuModelClass;

/**
 * Opens the feature of a home menu.
 */
public interface MoveToMenu {
    void moveToMenu(MenuModelClass menu);
}
