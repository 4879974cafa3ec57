/*
 * Stand-in for imagepicker's PhotoPickerActivity (com.imnjh.imagepicker is served by no registry
 * here); not the real library. A stand-in of the device gallery: it shows nothing and at once
 * returns the path of the first image file (by name: jpg, jpeg, png, gif, webp, bmp) in the folder
 * named by the Java system property stub.gallery.dir (by default the device's shared Pictures
 * folder) as the one-element list EXTRA_RESULT_SELECTION with RESULT_OK, or RESULT_CANCELED when
 * there is none, as a user backing out of an empty gallery.
 */
package com.imnjh.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class PhotoPickerActivity extends Activity {

    public static final String EXTRA_RESULT_SELECTION = "EXTRA_RESULT_SELECTION";

    private static final String[] IMAGE_SUFFIXES = {".jpg", ".jpeg", ".png", ".gif", ".webp", ".bmp"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File picked = firstImage(galleryDir());
        if (picked == null) {
            setResult(RESULT_CANCELED);
        } else {
            ArrayList<String> selection = new ArrayList<>();
            selection.add(picked.getAbsolutePath());
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT_SELECTION, selection));
        }
        finish();
    }

    private static File galleryDir() {
        String dir = System.getProperty("stub.gallery.dir");
        return dir != null ? new File(dir)
                : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    }

    private static File firstImage(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return null;
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName().toLowerCase(Locale.ROOT);
            if (!file.isFile()) continue;
            for (String suffix : IMAGE_SUFFIXES) {
                if (name.endsWith(suffix)) return file;
            }
        }
        return null;
    }
}
