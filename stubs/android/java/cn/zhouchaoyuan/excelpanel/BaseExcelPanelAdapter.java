/*
 * Stand-in for excelPanel's BaseExcelPanelAdapter (excelPanel is served by no registry here); not the real library. Holds the top
 * row (T), left column (L) and cell (M) data, makes and binds the view holders for ExcelPanel,
 * and makes the panel redraw on notifyDataSetChanged().
 */
package cn.zhouchaoyuan.excelpanel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseExcelPanelAdapter<T, L, M> {

    private final Context context;
    private List<L> leftData;
    private List<T> topData;
    private List<List<M>> majorData;
    ExcelPanel panel;

    public BaseExcelPanelAdapter(Context context) {
        this.context = context;
    }

    /**
     * @param left  one item per row (left column)
     * @param top   one item per column (top row)
     * @param major rows of cells: major.get(row).get(column)
     */
    public void setAllData(List<L> left, List<T> top, List<List<M>> major) {
        this.leftData = left;
        this.topData = top;
        this.majorData = major;
    }

    /** The cell at row x, column y, or null outside the data. */
    public M getMajorItem(int x, int y) {
        if (majorData == null || x < 0 || x >= majorData.size()) return null;
        List<M> row = majorData.get(x);
        return row == null || y < 0 || y >= row.size() ? null : row.get(y);
    }

    public T getTopItem(int position) {
        return topData == null || position < 0 || position >= topData.size() ? null : topData.get(position);
    }

    public L getLeftItem(int position) {
        return leftData == null || position < 0 || position >= leftData.size() ? null : leftData.get(position);
    }

    int getRowCount() {
        return leftData == null ? 0 : leftData.size();
    }

    int getColumnCount() {
        return topData == null ? 0 : topData.size();
    }

    /** Makes the panel rebind every view (and remake them when the grid's size changed). */
    public final void notifyDataSetChanged() {
        if (panel != null) panel.onDataChanged();
    }

    public abstract RecyclerView.ViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindCellViewHolder(RecyclerView.ViewHolder holder, int row, int column);

    public abstract RecyclerView.ViewHolder onCreateTopViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindTopViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract RecyclerView.ViewHolder onCreateLeftViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindLeftViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract View onCreateTopLeftView();
}
