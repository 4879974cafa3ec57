/*
 * Measures and empties the app's internal cache directory, plus the external one when it exists.
 * getCacheSize sums file lengths over both trees recursively and formats the total in 1024-based
 * units; clearCache deletes each directory's contents depth-first, leaving the directories
 * themselves.
 */
package com.quaderia.common.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * The app's cache directories (internal and external), Glide's image cache among them.
 */
public class CacheUtils {

    /**
     * Total size of the cache directories, e.g. "0B", "12.50KB", "3.20MB".
     */
    public static String getCacheSize() {
        long size = 0;
        for (File dir : cacheDirs()) {
            size += sizeOf(dir);
        }
        return formatSize(size);
    }

    /**
     * Deletes the contents of the cache directories; the directories stay. Does file work, so call
     * it off the main thread.
     */
    public static void clearCache() {
        for (File dir : cacheDirs()) {
            File[] children = dir.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
    }

    private static File[] cacheDirs() {
        Context context = Utils.getContext();
        File external = context.getExternalCacheDir();
        // getExternalCacheDir returns null when shared storage is unavailable, so only the
        // internal directory is used then.
        return external == null ? new File[]{context.getCacheDir()} : new File[]{context.getCacheDir(), external};
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles gives null for an unreadable directory or an I/O error, so such a directory
        // counts as 0 bytes.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void delete(File file) {
        // Children go first because File.delete fails on a non-empty directory; a failed delete is
        // ignored and the file stays.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        file.delete();
    }

    private static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        // E.g. 1536 bytes gives "1.50KB"; 1048575 bytes is still under 1024 KB, so it rounds to
        // "1024.00KB".
        double kb = bytes / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.US, "%.2fKB", kb);
        }
        double mb = kb / 1024.0;
        if (mb < 1024) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", mb / 1024.0);
    }
}
