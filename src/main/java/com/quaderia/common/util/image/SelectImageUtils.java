package com.quaderia.common.util.image;

import android.support.v4.app.Fragment;

import com.imnjh.imagepicker.SImagePicker;

/**
 * Starts the image picker. The result comes to the fragment's onActivityResult with the request
 * code: RESULT_OK with the picked paths as the String list extra "EXTRA_RESULT_SELECTION".
 */
public class SelectImageUtils {

    /**
     * Picks one image for the fragment.
     *
     * @param crop     whether the picked image is to be cropped into fileName
     * @param fileName name of the file for the cropped image
     */
    public static void selectSingleImage(boolean crop, Fragment fragment, String fileName, int requestCode) {
        // Picks a single image as it is; crop and fileName are not passed on.
        SImagePicker.pickSingle(fragment, requestCode);
    }
}
