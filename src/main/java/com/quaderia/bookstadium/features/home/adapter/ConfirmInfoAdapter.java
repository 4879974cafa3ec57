/*
 * Lists the selected ground bookings for confirmation, one item_confirm_book_info row each,
 * showing ground name, date, time interval and price from SelectedGroundData.
 */
package com.quaderia.bookstadium.features.home.adapter;

import android.content.Context;

import com.quaderia.bookstadium.R;
import com.quaderia.bookstadium.databinding.ItemConfirmBookInfoBinding;
import com.quaderia.bookstadium.features.home.adapter.bookground.SelectedGroundAdapter;
import com.quaderia.common.base.BaseDataAdapter;
import com.quaderia.common.base.DataBindVH;

import java.util.List;
import java.util.Locale;

public class ConfirmInfoAdapter extends BaseDataAdapter<SelectedGroundAdapter.SelectedGroundData> {

    public ConfirmInfoAdapter(List<SelectedGroundAdapter.SelectedGroundData> datas, Context context) {
        super(datas, context);
    }

    @Override
    protected void convert(DataBindVH holder, SelectedGroundAdapter.SelectedGroundData data, int i) {
        ItemConfirmBookInfoBinding binding = (ItemConfirmBookInfoBinding) holder.getBinding();
        if (data != null) {
            binding.tvGroundName.setText(data.groundName);
            binding.tvDate.setText(data.date);
            binding.tvTimeInterval.setText(data.timeInterval);
            // The price is shown with two decimals in the default locale after a yuan sign. For
            // example, 35.5 gives "￥35.50" where the locale uses a dot. A null entry leaves the
            // row's previous texts in place.
            binding.tvPrice.setText(String.format(Locale.getDefault(), "￥%.2f", data.price));
        }
    }

    @Override
    protected int getViewLayoutResId(int viewType) {
        return R.layout.item_confirm_book_info;
    }
}
