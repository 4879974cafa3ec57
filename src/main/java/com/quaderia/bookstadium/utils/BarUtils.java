/*
 * Fits a view to the status bar height reported by QMUIStatusBarHelper, applied as top padding, as
 * top margin or as the view's own height.
 */
package com.quaderia.bookstadium.utils;

import android.view.View;
import android.view.ViewGroup;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class BarUtils {

    public static void setBarPaddingTop(View v){
        int bottom = v.getPaddingBottom();
        int start = v.getPaddingStart();
        int end = v.getPaddingEnd();
        // Replaces the top padding rather than adding to it; the other sides are kept.
        v.setPaddingRelative(start,QMUIStatusBarHelper.getStatusbarHeight(v.getContext()),end,bottom);
    }

    public static void setBarMarginTop(View v){
        // The view's layout params must be MarginLayoutParams, or this cast throws.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        params.topMargin = QMUIStatusBarHelper.getStatusbarHeight(v.getContext());
        v.setLayoutParams(params);
    }

    public static void setBarHeight(View v){
        ViewGroup.LayoutParams params = v.getLayoutParams();
        params.height = QMUIStatusBarHelper.getStatusbarHeight(v.getContext());
        v.setLayoutParams(params);
    }
}
