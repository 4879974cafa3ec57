/*
 * Binds the name and distance text of each NearDetailItemData into item_near_item rows;
 * NearAdapter creates one of these adapters per category group inside its nested list. No click
 * handler is set.
 */
package com.quaderia.bookstadium.features.home.adapter;

import android.content.Context;

import com.quaderia.bookstadium.R;
import com.quaderia.bookstadium.databinding.ItemNearItemBinding;
import com.quaderia.common.base.BaseDataAdapter;
import com.quaderia.common.base.DataBindVH;

import java.util.List;

public class NearDetailAdapter extends BaseDataAdapter<NearDetailAdapter.NearDetailItemData> {

    public NearDetailAdapter(List<NearDetailItemData> datas, Context context) {
        super(datas, context);
    }

    @Override
    protected void convert(DataBindVH holder, NearDetailItemData data, int i) {
        ItemNearItemBinding binding = (ItemNearItemBinding) holder.getBinding();
        binding.tvName.setText(data.name);
        // The distance is shown exactly as given, so any unit must already be in the string.
        binding.tvDistance.setText(data.distance);
    }

    @Override
    protected int getViewLayoutResId(int viewType) {
        return R.layout.item_near_item;
    }

    public static class NearDetailItemData {
        public String name;
        public String distance;

        public NearDetailItemData(String name, String distance) {
            this.name = name;
            this.distance = distance;
        }

        /**
         * The no-argument constructor leaves both fields null until they are assigned.
         */
        public NearDetailItemData() {
        }
    }
}
