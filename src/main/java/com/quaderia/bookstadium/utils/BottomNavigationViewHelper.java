package com.quaderia.bookstadium.utils;

import android.support.design.widget.BottomNavigationView;

/**
 * Keeps a bottom navigation bar from shifting: every item keeps its label and its place whichever
 * item is selected. Support library 28 offers this as public API, so no reflection is needed.
 */
public final class BottomNavigationViewHelper {

    /** Labelled mode: every label stays visible (the value of LabelVisibilityMode.LABEL_VISIBILITY_LABELED). */
    private static final int LABEL_VISIBILITY_LABELED = 1;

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
        view.setLabelVisibilityMode(LABEL_VISIBILITY_LABELED);
        view.setItemHorizontalTranslationEnabled(false);
    }
}
