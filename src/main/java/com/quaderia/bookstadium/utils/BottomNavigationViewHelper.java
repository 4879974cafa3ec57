package com.quaderia.bookstadium.utils;

import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;

/**
 * Keeps a bottom navigation bar from shifting: every item keeps its label and its place whichever
 * item is selected. Support library 28 offers this as public API, so no reflection is needed.
 */
public final class BottomNavigationViewHelper {

    private BottomNavigationViewHelper() {
    }

    /**
     * Shows every label and stops the items from moving sideways on selection. A null view is
     * ignored.
     */
    public static void disableShiftMode(BottomNavigationView view) {
        if (view == null) {
            return;
        }
        view.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        view.setItemHorizontalTranslationEnabled(false);
    }
}
