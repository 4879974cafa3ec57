/*
 * Shows nearby places grouped by category. Each item_near row holds a title and a nested vertical
 * RecyclerView, whose NearDetailAdapter lists that category's entries. Data flows from
 * NearItemData.datas into a new inner adapter on every bind.
 */
package com.quaderia.bookstadium.features.home.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.LinearLayout;

import com.quaderia.bookstadium.R;
import com.quaderia.bookstadium.databinding.ItemNearBinding;
import com.quaderia.bookstadium.widget.RecyclerDivider;
import com.quaderia.common.base.BaseDataAdapter;
import com.quaderia.common.base.DataBindVH;
import com.quaderia.common.util.SizeUtil;

import java.util.ArrayList;
import java.util.List;

public class NearAdapter extends BaseDataAdapter<NearAdapter.NearItemData> {

    public NearAdapter(List<NearItemData> datas, Context context) {
        super(datas, context);
    }

    @Override
    protected void convert(DataBindVH holder, NearItemData data, int i) {
        ItemNearBinding binding = (ItemNearBinding) holder.getBinding();
        binding.tvCategory.setText(data.title);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayout.VERTICAL, false));
        // A recycled row keeps its decorations, so the 1dp bg_gray divider is added only when none
        // exists; adding it on every bind would stack dividers.
        if (binding.recyclerView.getItemDecorationCount() == 0) {
            binding.recyclerView.addItemDecoration(new RecyclerDivider(mContext, LinearLayout.VERTICAL, (int) SizeUtil.dp2px(1), mContext.getResources().getColor(R.color.bg_gray)));
        }
        // A fresh NearDetailAdapter is set on each bind so a recycled row shows the current
        // group's list rather than the previous one.
        binding.recyclerView.setAdapter(new NearDetailAdapter(data.datas, mContext));
    }

    @Override
    protected int getViewLayoutResId(int viewType) {
        return R.layout.item_near;
    }


    public static class NearItemData {
        public String title;
        public List<NearDetailAdapter.NearDetailItemData> datas = new ArrayList<>();


        public NearItemData(String title, List<NearDetailAdapter.NearDetailItemData> datas) {
            this.title = title;
            this.datas = datas;
        }
    }
}
