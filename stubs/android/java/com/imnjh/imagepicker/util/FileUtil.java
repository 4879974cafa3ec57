/*
 * Stand-in for imagepicker's util.FileUtil (com.imnjh.imagepicker is served by no registry here);
 * not the real library. Only deleteDirectory.
 */
package com.imnjh.imagepicker.util;

import java.io.File;

public class FileUtil {

    /** Deletes the directory with everything in it; true when it is gone afterwards. */
    public static boolean deleteDirectory(File dir) {
        if (dir == null) return false;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) deleteDirectory(child);
                else child.delete();
            }
        }
        dir.delete();
        return !dir.exists();
    }
}
