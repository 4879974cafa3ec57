/*
 * Renders the text options of a DialogUtils sheet, one textview per SheetData, and marks the
 * chosen option through the view's selected state so a selector can style it. A tap passes the
 * position and option to the shared listener.
 */
package com.quaderia.bookstadium.features.home.adapter;

import android.content.Context;

import com.quaderia.bookstadium.R;
import com.quaderia.bookstadium.databinding.ItemTextBinding;
import com.quaderia.bookstadium.utils.DialogUtils;
import com.quaderia.common.base.BaseDataAdapter;
import com.quaderia.common.base.DataBindVH;

import java.util.List;

public class TextAdapter extends BaseDataAdapter<DialogUtils.SheetData> {
    public TextAdapter(List<DialogUtils.SheetData> mData, Context mContext) {
        super(mData, mContext);
    }

    @Override
    protected void convert(DataBindVH holder, DialogUtils.SheetData data, int position) {
        ItemTextBinding binding = (ItemTextBinding) holder.getBinding();
        binding.textview.setText(data.text);
        // Set on every bind, so recycled rows drop a previous selection.
        binding.textview.setSelected(data.selected);
        if (mListener != null) {
            binding.textview.setOnClickListener(v -> mListener.onClick(position, data));
        }
    }

    @Override
    protected int getViewLayoutResId(int viewType) {
        return R.layout.item_text;
    }
}
