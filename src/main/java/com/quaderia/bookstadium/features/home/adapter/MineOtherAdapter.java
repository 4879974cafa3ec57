/*
 * Builds menu rows of item_mine_other, each with an icon resource, a name and optional right-side
 * text, and passes taps with the tapped entry to the base adapter's listener. The entry's id is
 * not displayed; it travels with the entry handed to the listener.
 */
package com.quaderia.bookstadium.features.home.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.quaderia.bookstadium.R;
import com.quaderia.bookstadium.databinding.ItemMineOtherBinding;
import com.quaderia.common.base.BaseDataAdapter;
import com.quaderia.common.base.DataBindVH;

import java.util.List;

public class MineOtherAdapter extends BaseDataAdapter<MineOtherAdapter.MineOtherItemData> {

    public MineOtherAdapter(List<MineOtherItemData> datas, Context context) {
        super(datas, context);
    }

    @Override
    protected void convert(DataBindVH holder, MineOtherItemData data, int i) {
        ItemMineOtherBinding binding = (ItemMineOtherBinding) holder.getBinding();
        binding.iv.setImageResource(data.resId);
        binding.tvName.setText(data.name);
        // Clearing the right text for null or empty values matters because rows are recycled;
        // without it a row would keep the text of the entry it showed before.
        if (!TextUtils.isEmpty(data.rightText)) {
            binding.tvRight.setText(data.rightText);
        } else {
            binding.tvRight.setText("");
        }
        if (mListener != null) {
            binding.getRoot().setOnClickListener(v -> {
                mListener.onClick(i, data);
            });
        }
    }

    @Override
    protected int getViewLayoutResId(int viewType) {
        return R.layout.item_mine_other;
    }


    public static class MineOtherItemData {
        public int id;
        public int resId;
        public String name;
        public String rightText;


        /**
         * Parameter order is resId, name, id, rightText, which differs from the order of the
         * fields.
         */
        public MineOtherItemData(int resId, String name, int id, String rightText) {
            this.resId = resId;
            this.name = name;
            this.id = id;
            this.rightText = rightText;

        }
    }
}
