/*
 * Builds a dialog without a title whose window spans the screen width and wraps its content in
 * height. It is pinned to the top or bottom edge by ShowDialogLocation. All window setup happens
 * in the constructor, so callers only set a content view and show it.
 */
package com.quaderia.common.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog as wide as the screen, fixed to its top or bottom edge, without a title. The caller sets
 * the content view.
 */
public class TopOrBottomDialog extends Dialog {

    public TopOrBottomDialog(Context context, ShowDialogLocation location) {
        super(context);
        // requestWindowFeature has to run before any content view is added, which is why it
        // happens here rather than after construction.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Zero decor padding is needed along with MATCH_PARENT width so the content reaches
            // both screen edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setGravity(location == ShowDialogLocation.TOP ? Gravity.TOP : Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    public enum ShowDialogLocation {
        TOP,
        BOTTOM
    }
}
