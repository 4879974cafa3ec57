/*
 * Fluent wrapper that fills one Bundle through chained put calls and hands it out with genBundle.
 * getInstance returns a new wrapper each time, and genBundle returns the live Bundle, so later
 * puts still change it.
 */
package com.quaderia.bookstadium.utils;

import android.os.Bundle;
import android.os.Parcelable;

import com.quaderia.common.util.Logger;

import java.util.ArrayList;

public class MBundle {
    private Bundle bundle = new Bundle();

    public static MBundle getInstance() {
        return new MBundle();
    }

    public MBundle put(String key, boolean value) {
        bundle.putBoolean(key, value);
        return this;
    }

    public MBundle put(String key, int value) {
        bundle.putInt(key, value);
        return this;
    }

    public MBundle put(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    public MBundle put(String key, double value) {
        bundle.putDouble(key, value);
        return this;
    }

    /**
     * Only the first element is checked; if it is not Parcelable, nothing is stored and an error
     * is logged.
     */
    public MBundle put(String key, ArrayList ls) {
        // an empty list has no element to check and is stored as is
        if (!ls.isEmpty() && !(ls.get(0) instanceof Parcelable)) {
            Logger.e("bundle中只能放parcelable的list");
            return this;
        }

        bundle.putParcelableArrayList(key, ls);
        return this;
    }

    public Bundle genBundle() {
        return bundle;
    }
}
