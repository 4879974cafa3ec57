/*
 * Shows a list of ActDetailText entries in two row shapes: a two-line top/bottom row and a
 * single-line row. getItemViewType reports each entry's type, getViewLayoutResId turns that type
 * into a layout, and convert casts the row's binding to match the same type. The type, the layout
 * and the binding must therefore stay in step.
 */
package com.quaderia.bookstadium.features.home.adapter;

import android.content.Context;

import com.quaderia.bookstadium.R;
import com.quaderia.bookstadium.databinding.ItemActDetail1Binding;
import com.quaderia.bookstadium.databinding.ItemActDetail2Binding;
import com.quaderia.common.base.BaseDataAdapter;
import com.quaderia.common.base.DataBindVH;

import java.util.List;

/**
 * Mixes two row layouts. Each item's type picks both the layout and the binding class that convert
 * casts to.
 */
public class ActivityDetailAdapter extends BaseDataAdapter<ActivityDetailAdapter.ActDetailText> {

    public ActivityDetailAdapter(List<ActDetailText> data, Context context) {
        super(data, context);
    }


    @Override
    protected void convert(DataBindVH holder, ActDetailText data, int i) {
        // Type 0 entries come from the two-string constructor; every other type gets the
        // single-text binding, which matches the layout choice below.
        if (data.type == 0) {
            ItemActDetail1Binding binding = (ItemActDetail1Binding) holder.getBinding();
            binding.tvTop.setText(data.textTop);
            binding.tvBottom.setText(data.textBottom);
        } else {
            ItemActDetail2Binding binding = (ItemActDetail2Binding) holder.getBinding();
            binding.tv.setText(data.textKV);
        }
    }

    @Override
    public int getItemViewType(int position) {
        ActDetailText data = mData.get(position);
        return data.type;
    }

    @Override
    protected int getViewLayoutResId(int viewType) {
        switch (viewType) {
            case 0:
                return R.layout.item_act_detail_1;
            case 1:
                return R.layout.item_act_detail_2;
            // Any type other than 0 or 1 falls back to the single-text layout, so convert's else
            // branch still casts to the binding that was inflated.
            default:
                return R.layout.item_act_detail_2;
        }
    }


    public static class ActDetailText {
        //type=0
        private String textTop;
        private String textBottom;
        //type=1
        private String textKV;

        //布局种类
        private int type;

        /**
         * Builds a type-0 entry; textKV stays null. The single-string constructor builds type 1,
         * and no other code shown changes type.
         */
        public ActDetailText(String textTop, String textBottom) {
            this.textTop = textTop;
            this.textBottom = textBottom;
            type = 0;
        }

        public ActDetailText(String textKV) {
            this.textKV = textKV;
            type = 1;
        }
    }
}
