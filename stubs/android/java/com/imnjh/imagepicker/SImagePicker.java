/*
 * Stand-in for imagepicker's entry point (com.imnjh.imagepicker is served by no registry here);
 * not the real library, and not its builder API: one static call that opens the gallery
 * stand-in (PhotoPickerActivity) for a single image, its result going to the fragment's
 * onActivityResult with the given request code.
 */
package com.imnjh.imagepicker;

import android.content.Intent;
import android.support.v4.app.Fragment;

public final class SImagePicker {

    private SImagePicker() {
    }

    /**
     * Picks one image for the fragment. The result is RESULT_OK with the picked path as the
     * one-element String list PhotoPickerActivity.EXTRA_RESULT_SELECTION, or RESULT_CANCELED.
     */
    public static void pickSingle(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), PhotoPickerActivity.class), requestCode);
    }
}
