/*
 * Shows a strip of dates, each row with a weekday and a short date, and passes row taps to the
 * base adapter's listener. The selected flag is copied onto both text views so their selected
 * state follows it. The adapter itself never changes isSelected; a caller must change it and
 * rebind.
 */
package com.quaderia.bookstadium.features.home.adapter;

import android.content.Context;

import com.quaderia.bookstadium.R;
import com.quaderia.bookstadium.databinding.ItemDateBinding;
import com.quaderia.common.base.BaseDataAdapter;
import com.quaderia.common.base.DataBindVH;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DateAdapter extends BaseDataAdapter<DateAdapter.DateItemData> {

    public DateAdapter(List<DateItemData> data, Context context) {
        super(data, context);
    }


    @Override
    protected void convert(DataBindVH holder, DateItemData data, int i) {
        ItemDateBinding binding = (ItemDateBinding) holder.getBinding();
        binding.tvWeek.setText(data.week);
        binding.tvDate.setText(data.getDate());
        binding.tvWeek.setSelected(data.isSelected);
        binding.tvDate.setSelected(data.isSelected);
        if (mListener != null) {
            binding.getRoot().setOnClickListener(v->{
                mListener.onClick(i, data);
            });
        }
    }

    @Override
    protected int getViewLayoutResId(int viewType) {
        return R.layout.item_date;
    }


    public static class DateItemData {
        public String week;
        public String id;
        public boolean isSelected;
        public String fullDate;

        private String date;

        public DateItemData(String week, String id, boolean isSelected, String fullDate) {
            this.week = week;
            this.id = id;
            this.isSelected = isSelected;
            this.fullDate = fullDate;
        }

        public String getDate() {
            // The short date is derived from fullDate again on each call.
            return toShortDate(fullDate);
        }

        /**
         * Parses fullDate as yyyy-MM-dd and reformats it as a two-digit month and day, each
         * followed by its Chinese unit character. Text after the day, such as a time, is ignored,
         * since parse reads only from the start. Text that does not parse is returned unchanged
         * after its stack trace is printed.
         */
        private String toShortDate(String fullDate) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date date = simpleDateFormat.parse(fullDate);
                simpleDateFormat.applyPattern("MM月dd日");
                return simpleDateFormat.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
                return fullDate;
            }
        }
    }
}
