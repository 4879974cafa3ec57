/*
 * Stand-in for excelPanel's ExcelPanel (excelPanel is served by no registry here); not the real library. A scrolling grid: the
 * adapter's top-left view stays in the corner, the top row scrolls sideways, the left column up
 * and down, and the cells both ways. Every view comes from the adapter's view holders (no
 * recycling; the grids here are small). A column is as wide as its widest view, a row as tall as
 * its tallest; the optional layout attributes left_cell_width, top_cell_height and
 * normal_cell_length give minimum sizes and the size of match_parent views.
 */
package cn.zhouchaoyuan.excelpanel;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

/**
 * Every view holder is made when the adapter is set or the grid's size changes, always with view
 * type 0, and every one is bound again on each data change, unlike the library, whose
 * RecyclerViews make and bind holders only as rows and cells come into view. Here the views sit in
 * three clipping panes that the panel measures and lays out itself. Scrolling is a scrollTo on
 * those panes, clamped to the grid, and flings run on an OverScroller.
 */
public class ExcelPanel extends ViewGroup {

    private final Pane cellsPane, topPane, leftPane;
    private final OverScroller scroller;
    private final int touchSlop, maxFling;
    private final int leftMin, topMin, normalMin;
    private final int leftDefault, topDefault, normalDefault;

    private BaseExcelPanelAdapter<?, ?, ?> adapter;
    private View topLeft;
    private RecyclerView.ViewHolder[] tops = new RecyclerView.ViewHolder[0];
    private RecyclerView.ViewHolder[] lefts = new RecyclerView.ViewHolder[0];
    private RecyclerView.ViewHolder[][] cells = new RecyclerView.ViewHolder[0][0];
    private int[] colWidths = new int[0], rowHeights = new int[0];
    private int leftWidth, topHeight;

    private int offX, offY;
    private float downX, downY, lastX, lastY;
    private boolean dragging;
    private VelocityTracker velocity;

    public ExcelPanel(Context context) {
        this(context, null);
    }

    public ExcelPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExcelPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        leftMin = dimension(context, attrs, "left_cell_width", 0);
        topMin = dimension(context, attrs, "top_cell_height", 0);
        normalMin = dimension(context, attrs, "normal_cell_length", 0);
        float dp = getResources().getDisplayMetrics().density;
        leftDefault = leftMin > 0 ? leftMin : (int) (56 * dp);
        topDefault = topMin > 0 ? topMin : (int) (40 * dp);
        normalDefault = normalMin > 0 ? normalMin : (int) (80 * dp);
        cellsPane = new Pane(context);
        topPane = new Pane(context);
        leftPane = new Pane(context);
        addView(cellsPane);
        addView(topPane);
        addView(leftPane);
        scroller = new OverScroller(context);
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        maxFling = config.getScaledMaximumFlingVelocity();
    }

    /** Reads an app-namespace dimension attribute by name; the fallback when absent. */
    private static int dimension(Context context, AttributeSet attrs, String name, int fallback) {
        if (attrs == null) return fallback;
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        if (id == 0) return fallback;
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
        try {
            return a.getDimensionPixelSize(0, fallback);
        } finally {
            a.recycle();
        }
    }

    public void setAdapter(BaseExcelPanelAdapter<?, ?, ?> adapter) {
        if (this.adapter != null) this.adapter.panel = null;
        this.adapter = adapter;
        if (adapter != null) adapter.panel = this;
        rebuild();
    }

    void onDataChanged() {
        if (adapter == null) return;
        int rows = adapter.getRowCount(), cols = adapter.getColumnCount();
        if (rows == lefts.length && cols == tops.length && topLeft != null) {
            bindAll();
            requestLayout();
        } else {
            rebuild();
        }
    }

    private void rebuild() {
        cellsPane.removeAllViews();
        topPane.removeAllViews();
        leftPane.removeAllViews();
        if (topLeft != null) removeView(topLeft);
        topLeft = null;
        if (adapter == null) {
            tops = lefts = new RecyclerView.ViewHolder[0];
            cells = new RecyclerView.ViewHolder[0][0];
            requestLayout();
            return;
        }
        int rows = adapter.getRowCount(), cols = adapter.getColumnCount();
        topLeft = adapter.onCreateTopLeftView();
        if (topLeft != null) addView(topLeft);
        tops = new RecyclerView.ViewHolder[cols];
        for (int c = 0; c < cols; c++) {
            tops[c] = adapter.onCreateTopViewHolder(topPane, 0);
            topPane.addView(tops[c].itemView);
        }
        lefts = new RecyclerView.ViewHolder[rows];
        for (int r = 0; r < rows; r++) {
            lefts[r] = adapter.onCreateLeftViewHolder(leftPane, 0);
            leftPane.addView(lefts[r].itemView);
        }
        cells = new RecyclerView.ViewHolder[rows][cols];
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                cells[r][c] = adapter.onCreateCellViewHolder(cellsPane, 0);
                cellsPane.addView(cells[r][c].itemView);
            }
        }
        bindAll();
        requestLayout();
        invalidate();
    }

    private void bindAll() {
        for (int c = 0; c < tops.length; c++) adapter.onBindTopViewHolder(tops[c], c);
        for (int r = 0; r < lefts.length; r++) adapter.onBindLeftViewHolder(lefts[r], r);
        for (int r = 0; r < cells.length; r++) {
            for (int c = 0; c < cells[r].length; c++) adapter.onBindCellViewHolder(cells[r][c], r, c);
        }
    }

    /** Measures a view at its own size; match_parent takes the given default. */
    private static void measureFree(View view, int defaultWidth, int defaultHeight) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int w = lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.width;
        int h = lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.height;
        view.measure(spec(w, defaultWidth), spec(h, defaultHeight));
    }

    private static int spec(int size, int fallback) {
        if (size >= 0) return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        if (size == ViewGroup.LayoutParams.MATCH_PARENT) return MeasureSpec.makeMeasureSpec(fallback, MeasureSpec.EXACTLY);
        return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }

    private static void measureExactly(View view, int width, int height) {
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rows = lefts.length, cols = tops.length;
        colWidths = new int[cols];
        rowHeights = new int[rows];
        leftWidth = leftMin;
        topHeight = topMin;
        if (topLeft != null) {
            measureFree(topLeft, leftDefault, topDefault);
            leftWidth = Math.max(leftWidth, topLeft.getMeasuredWidth());
            topHeight = Math.max(topHeight, topLeft.getMeasuredHeight());
        }
        for (int c = 0; c < cols; c++) {
            measureFree(tops[c].itemView, normalDefault, topDefault);
            colWidths[c] = Math.max(normalMin, tops[c].itemView.getMeasuredWidth());
            topHeight = Math.max(topHeight, tops[c].itemView.getMeasuredHeight());
        }
        for (int r = 0; r < rows; r++) {
            measureFree(lefts[r].itemView, leftDefault, normalDefault);
            rowHeights[r] = Math.max(normalMin, lefts[r].itemView.getMeasuredHeight());
            leftWidth = Math.max(leftWidth, lefts[r].itemView.getMeasuredWidth());
            for (int c = 0; c < cols; c++) {
                View cell = cells[r][c].itemView;
                measureFree(cell, normalDefault, normalDefault);
                colWidths[c] = Math.max(colWidths[c], cell.getMeasuredWidth());
                rowHeights[r] = Math.max(rowHeights[r], cell.getMeasuredHeight());
            }
        }
        if (topLeft != null) measureExactly(topLeft, leftWidth, topHeight);
        for (int c = 0; c < cols; c++) measureExactly(tops[c].itemView, colWidths[c], topHeight);
        for (int r = 0; r < rows; r++) {
            measureExactly(lefts[r].itemView, leftWidth, rowHeights[r]);
            for (int c = 0; c < cols; c++) measureExactly(cells[r][c].itemView, colWidths[c], rowHeights[r]);
        }
        int width = resolveSize(leftWidth + sum(colWidths) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(topHeight + sum(rowHeights) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerW = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerH = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        measureExactly(cellsPane, Math.max(0, innerW - leftWidth), Math.max(0, innerH - topHeight));
        measureExactly(topPane, Math.max(0, innerW - leftWidth), topHeight);
        measureExactly(leftPane, leftWidth, Math.max(0, innerH - topHeight));
    }

    private static int sum(int[] values) {
        int total = 0;
        for (int v : values) total += v;
        return total;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x0 = getPaddingLeft(), y0 = getPaddingTop();
        if (topLeft != null) topLeft.layout(x0, y0, x0 + leftWidth, y0 + topHeight);
        topPane.layout(x0 + leftWidth, y0, x0 + leftWidth + topPane.getMeasuredWidth(), y0 + topHeight);
        leftPane.layout(x0, y0 + topHeight, x0 + leftWidth, y0 + topHeight + leftPane.getMeasuredHeight());
        cellsPane.layout(x0 + leftWidth, y0 + topHeight, x0 + leftWidth + cellsPane.getMeasuredWidth(),
                y0 + topHeight + cellsPane.getMeasuredHeight());
        int x = 0;
        for (int c = 0; c < tops.length; c++) {
            tops[c].itemView.layout(x, 0, x + colWidths[c], topHeight);
            x += colWidths[c];
        }
        int y = 0;
        for (int row = 0; row < lefts.length; row++) {
            lefts[row].itemView.layout(0, y, leftWidth, y + rowHeights[row]);
            x = 0;
            for (int c = 0; c < tops.length; c++) {
                cells[row][c].itemView.layout(x, y, x + colWidths[c], y + rowHeights[row]);
                x += colWidths[c];
            }
            y += rowHeights[row];
        }
        scrollGridTo(offX, offY);
    }

    private int maxOffX() {
        return Math.max(0, sum(colWidths) - cellsPane.getWidth());
    }

    private int maxOffY() {
        return Math.max(0, sum(rowHeights) - cellsPane.getHeight());
    }

    /** Scrolls the cells, and the top row and left column with them, clamped to the grid. */
    private void scrollGridTo(int x, int y) {
        offX = Math.max(0, Math.min(maxOffX(), x));
        offY = Math.max(0, Math.min(maxOffY(), y));
        cellsPane.scrollTo(offX, offY);
        topPane.scrollTo(offX, 0);
        leftPane.scrollTo(0, offY);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = lastY = ev.getY();
                dragging = !scroller.isFinished();
                scroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && (Math.abs(ev.getX() - downX) > touchSlop || Math.abs(ev.getY() - downY) > touchSlop)) {
                    dragging = true;
                    lastX = ev.getX();
                    lastY = ev.getY();
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocity == null) velocity = VelocityTracker.obtain();
        velocity.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = lastY = ev.getY();
                scroller.forceFinished(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && (Math.abs(ev.getX() - downX) > touchSlop || Math.abs(ev.getY() - downY) > touchSlop)) {
                    dragging = true;
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) scrollGridTo(offX + (int) (lastX - ev.getX()), offY + (int) (lastY - ev.getY()));
                lastX = ev.getX();
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocity.computeCurrentVelocity(1000, maxFling);
                    scroller.fling(offX, offY, (int) -velocity.getXVelocity(), (int) -velocity.getYVelocity(),
                            0, maxOffX(), 0, maxOffY());
                    postInvalidateOnAnimation();
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                velocity.recycle();
                velocity = null;
                return true;
        }
        return false;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollGridTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    /** A clipping holder of one part of the grid; ExcelPanel lays out its children. */
    private static class Pane extends ViewGroup {
        Pane(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
        }
    }
}
