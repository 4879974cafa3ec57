/*
 * Drives a booking grid on the excelpanel library. Top headers carry ground names from RowTitle,
 * left headers carry time intervals from ColTitle, and each cell draws a Cell's price and booking
 * status in one TextView. The panel asks for view holders by area and binds them by position or by
 * row and column. Only cell bindings attach a click handler, which forwards to the listener set
 * through setClickContentListener. Status -2 renders a blank grey cell that cannot be tapped, and
 * other statuses show a price with status colors.
 */
package com.quaderia.bookstadium.features.home.adapter.bookground;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zhouchaoyuan.excelpanel.BaseExcelPanelAdapter;

import com.quaderia.bookstadium.R;
import com.quaderia.bookstadium.features.home.bean.Cell;
import com.quaderia.bookstadium.features.home.bean.ColTitle;
import com.quaderia.bookstadium.features.home.bean.RowTitle;

public class BookGroundAdapter extends BaseExcelPanelAdapter<RowTitle, ColTitle, Cell> {

    private Context context;
    /**
     * Optional, and checked at tap time, so it may be set before or after cells are bound.
     */
    private OnClickContentListener clickContentListener;

    public BookGroundAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_book_content, parent, false);
        return new CellHolder(view);
    }

    @Override
    public void onBindCellViewHolder(RecyclerView.ViewHolder holder, final int row,
                                     final int col) {
        Cell cell = getMajorItem(row, col);
        if (holder == null) {
            return;
        }
        if (holder instanceof CellHolder && cell != null) {
            CellHolder cellHolder = (CellHolder) holder;
            // The listener is cleared before returning because holders are recycled; without this,
            // a blank cell could still fire the handler of the cell it last showed.
            if (cell.getBookStatus() == -2) {
                cellHolder.tvPrice.setText("");
                cellHolder.tvPrice.setBackgroundColor(Color.GRAY);
                cellHolder.tvPrice.setOnClickListener(null);
                return;
            }
            // Prices under 0.01 read as free (免费); otherwise the double is printed as it is, so
            // 30.0 shows as ￥30.0 and 12.5 as ￥12.5.
            if (cell.getPrice() < 0.01) {
                cellHolder.tvPrice.setText("免费");
            } else {
                cellHolder.tvPrice.setText(String.format("￥%s", cell.getPrice()));
            }
            // Statuses -1 and 2 share light red with white text, 0 is white with font_74 text, and
            // 1 is light green with white text. Any other value keeps whatever colors the recycled
            // view had.
            switch (cell.getBookStatus()) {
                case -1:
                case 2:
                    cellHolder.tvPrice.setBackgroundColor(context.getResources().getColor(R.color.bg_light_red));
                    cellHolder.tvPrice.setTextColor(Color.WHITE);
                    break;
                case 0:
                    cellHolder.tvPrice.setBackgroundColor(Color.WHITE);
                    cellHolder.tvPrice.setTextColor(context.getResources().getColor(R.color.font_74));
                    break;
                case 1:
                    cellHolder.tvPrice.setBackgroundColor(context.getResources().getColor(R.color.bg_light_green));
                    cellHolder.tvPrice.setTextColor(Color.WHITE);
                    break;
            }

            cellHolder.tvPrice.setOnClickListener(v -> {
                if (clickContentListener != null) {
                    // Arguments go out as column, row and then cell, the reverse of the bind
                    // order.
                    clickContentListener.onClickContent(col, row, cell);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateTopViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_book_header, parent, false);
        return new TopHolder(view);
    }

    @Override
    public void onBindTopViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Headers along the top show each RowTitle's ground name.
        RowTitle topTitle = getTopItem(position);
        if (holder == null) {
            return;
        } else if (holder instanceof TopHolder && topTitle != null) {
            ((TopHolder) holder).tvGroundNO.setText(topTitle.getGroundName());
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateLeftViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_book_left, parent, false);

        return new LeftHolder(view);
    }

    @Override
    public void onBindLeftViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Headers along the left show each ColTitle's time interval.
        ColTitle colTitle = getLeftItem(position);
        if (holder == null) {
            return;
        }
        if (holder instanceof LeftHolder && colTitle != null) {
            LeftHolder leftHolder = (LeftHolder) holder;
            leftHolder.tvTimeInterval.setText(colTitle.getTimeInterval());
        }
    }

    @Override
    public View onCreateTopLeftView() {
        // An empty plain View fills the corner where the two header strips meet.
        View leftTop = new View(context);
        return leftTop;
    }

    static class LeftHolder extends RecyclerView.ViewHolder {
        public final TextView tvTimeInterval;

        public LeftHolder(final View itemView) {
            super(itemView);
            tvTimeInterval = itemView.findViewById(R.id.tv_time_interval);
        }
    }

    static class TopHolder extends RecyclerView.ViewHolder {
        public final TextView tvGroundNO;

        public TopHolder(final View itemView) {
            super(itemView);
            tvGroundNO = itemView.findViewById(R.id.tv_ground_no);
        }
    }

    /**
     * Each holder finds its TextView once in the constructor, so binds only set text and colors.
     */
    static class CellHolder extends RecyclerView.ViewHolder {
        public final TextView tvPrice;

        public CellHolder(final View itemView) {
            super(itemView);
            tvPrice = itemView.findViewById(R.id.tv_price);
        }
    }

    public void setClickContentListener(OnClickContentListener clickContentListener) {
        this.clickContentListener = clickContentListener;
    }

    /**
     * Called with the tapped cell's column, row and Cell for any cell whose status is not -2.
     */
    public interface OnClickContentListener {
        void onClickContent(int col, int row, Cell cell);
    }
}
