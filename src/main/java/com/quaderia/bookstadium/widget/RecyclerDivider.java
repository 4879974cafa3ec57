/*
 * An ItemDecoration for linear RecyclerViews that reserves space after every item and paints
 * dividers into it. The divider comes from the theme's listDivider, a drawable, a solid colour, or
 * a dashed colour line. Vertical lists get horizontal bars under chosen rows; horizontal lists get
 * vertical bars right of every step-th child. Rows are chosen either by an explicit index list or
 * by startIndex and step. Indices are positions among the currently attached children, not adapter
 * positions.
 */
package com.quaderia.bookstadium.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;

public class RecyclerDivider extends RecyclerView.ItemDecoration {

    /**
     * With the colour constructors this still holds the theme's listDivider, and it is drawn under
     * the paint too.
     */
    private Drawable mDivider;
    private Paint mPaint;
    private Paint mTextPaint;
    private int mOrientation;
    /**
     * Must be positive: it is the loop increment in both draw passes.
     */
    private int step = 1;
    private int startIndex = 0;

    /**
     * When non-null, replaces startIndex and step for vertical lists only; drawVertical ignores
     * it.
     */
    private ArrayList<Integer> dividerIndexs;
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private boolean isDash = false;
    public boolean isRefresh = false;
    private Drawable mError;
    private Drawable mEmpty;
    /**
     * Thickness in pixels of the reserved gap and the painted bar. The theme-only constructor
     * keeps 1 whatever the listDivider's height.
     */
    private int mDividerHeight = 1;

    public void setStartIndex(int startIndex){
        this.startIndex = startIndex;
    }

    public void setStep(int step){
        this.step = step;
    }
    public void  setDividerIndexs(ArrayList<Integer> indexs){
        dividerIndexs = indexs;
    }

    public int getStep(){
        return step;
    }
    public int getStartIndex(){
        return startIndex;
    }

    public RecyclerDivider(Context context, int orientation) {
        // Only the two LinearLayoutManager orientations are accepted; the value selects both the
        // offsets and the draw pass.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        mOrientation = orientation;

        // Reads the theme's listDivider; the TypedArray is recycled right after, as it must be.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    public RecyclerDivider(Context context, int orientation, int drawableId) {
        this(context, orientation);
        mDivider = ContextCompat.getDrawable(context, drawableId);
        // The gap size follows the drawable's intrinsic height.
        mDividerHeight = mDivider.getIntrinsicHeight();
    }

    public RecyclerDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        this(context, orientation);
        mDividerHeight = dividerHeight;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public RecyclerDivider(Context context, int orientation, int dividerHeight, int dividerColor, boolean isDash) {
        this(context, orientation);
        mDividerHeight = dividerHeight;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        this.isDash = isDash;
        if (isDash) {
            mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            // Dashes of 45 units drawn and 30 skipped, starting at phase 0.
            DashPathEffect dotPathEffect = new DashPathEffect(new float[]{45, 30}, 0);//画虚线
            mPaint.setPathEffect(dotPathEffect);//设置样式
            // The dash is stroked along a single line, so the stroke width sets its thickness.
            mPaint.setStrokeWidth(dividerHeight);
        } else {
            mPaint.setStyle(Paint.Style.FILL);
        }

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every item reserves mDividerHeight at its bottom (at its right in a horizontal list),
        // whatever its index, step or index list.
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            outRect.set(0, 0, mDividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // The orientation names are crossed: a vertical list stacks rows, so its dividers are
        // horizontal lines, drawn by drawHorizontal.
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }

    private void drawEmpty(Canvas c, RecyclerView parent) {
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        if (childCount == 0)
            drawEmpty(c, parent);
        if (dividerIndexs != null) {
            for (Integer i : dividerIndexs) {
                drawChild(c, parent, left, right, i);
            }
        } else {
            // Stops before the last attached child, so no divider follows it. Example: with 5
            // children, startIndex 1 and step 2, bars are drawn under children 1 and 3.
            for (int i = startIndex; i < childCount - 1; i += step) {
                drawChild(c, parent, left, right, i);
            }
        }
    }

    private void drawImg(Canvas canvas, RecyclerView parent, Drawable img, String tipText) {
        int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        int top = parent.getPaddingTop();
        int halfOfImgWidth = mError.getIntrinsicWidth() / 2;
        int halfOfImgHeight = mError.getIntrinsicHeight() / 2;
        int centerX = (right - left) / 2;
        img.setBounds(centerX - halfOfImgWidth, top * 2, centerX + halfOfImgWidth, top * 2 + (halfOfImgHeight * 2));
        img.draw(canvas);
        if (mTextPaint == null) {
            mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mTextPaint.setColor(Color.BLACK);
            mTextPaint.setStyle(Paint.Style.FILL);
            mTextPaint.setTextSize(45);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
        }
        canvas.drawText(tipText, centerX, top * 2 * 2 + (halfOfImgHeight * 2), mTextPaint);

    }

    private void drawChild(Canvas canvas, RecyclerView parent, int left, int right, int index) {
        final View child = parent.getChildAt(index);
        // An index list may name more rows than are visible now; those get no divider.
        if (child == null) return;
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        // Children whose layout params set height 0 get no divider, even though space is still
        // reserved for them.
        if (params.height == 0) return;
        // The bar starts below the child's bottom margin, inside the gap that getItemOffsets
        // reserved.
        final int top = child.getBottom() + params.bottomMargin;
        final int bottom = top + mDividerHeight;
        if (mDivider != null) {
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(canvas);
        }
        if (mPaint != null) {
            if (isDash) {
                // The dash is stroked centred on the gap's top edge; solid paint fills the whole
                // gap.
                canvas.drawLine(left, top, right, top, mPaint);
            } else {
                canvas.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        if (childCount == 0)
            drawEmpty(c, parent);
        // Every step-th child from 0 gets a bar, the last one included; startIndex and the index
        // list are not used here.
        for (int i = 0; i < childCount; i += step) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // left is the child's right edge plus its margin, so the bar fills the reserved gap;
            // it spans the parent's padded height.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDividerHeight;
            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
            if (mPaint != null) {
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }
}
