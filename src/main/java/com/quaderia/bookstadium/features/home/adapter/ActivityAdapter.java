/*
 * Binds each ActivityBean to one item_activity row, showing its time and title, and reports row
 * taps through the listener held by the base adapter.
 */
package com.quaderia.bookstadium.features.home.adapter;

import android.content.Context;

import com.quaderia.bookstadium.R;
import com.quaderia.bookstadium.databinding.ItemActivityBinding;
import com.quaderia.bookstadium.features.home.bean.remotebean.ActivityBean;
import com.quaderia.common.base.BaseDataAdapter;
import com.quaderia.common.base.DataBindVH;

import java.util.List;

public class ActivityAdapter extends BaseDataAdapter<ActivityBean> {

    public ActivityAdapter(List<ActivityBean> datas, Context context) {
        super(datas, context);
    }

    @Override
    protected void convert(DataBindVH holder, ActivityBean data, int i) {
        ItemActivityBinding binding = (ItemActivityBinding) holder.getBinding();
        binding.tvTime.setText(data.getTime());
        binding.tvActName.setText(data.getTitle());
        // The listener is read when the tap happens, not at bind time, so a listener set after
        // binding still receives taps; i is the position captured when the row was bound.
        binding.getRoot().setOnClickListener(v->{
            if (mListener != null) {
                mListener.onClick(i, data);
            }
        });
    }

    @Override
    protected int getViewLayoutResId(int viewType) {
        return R.layout.item_activity;
    }
}
