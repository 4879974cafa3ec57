/*
 * Stand-in for the pgyer SDK's PgyerProvider (served by no registry here); not the real SDK. A
 * content provider that serves nothing; it only keeps the application context in a_4 when the
 * system creates it (the feedback screen stand-in fills a_4 too, if it is still empty).
 */
package com.pgyersdk;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class PgyerProvider extends ContentProvider {

    /** The application context. */
    public static Context a_4;

    @Override
    public boolean onCreate() {
        if (getContext() != null) a_4 = getContext().getApplicationContext();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
