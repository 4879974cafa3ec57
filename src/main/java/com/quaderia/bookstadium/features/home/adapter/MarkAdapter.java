/*
 * Renders review entries in item_mark rows through the list base adapter: a circular avatar, user
 * name, star rating, time and review text. Entries that are not MarkItemData are left unbound, and
 * no click handler is set.
 */
package com.quaderia.bookstadium.features.home.adapter;

import android.content.Context;

import com.quaderia.bookstadium.R;
import com.quaderia.bookstadium.databinding.ItemMarkBinding;
import com.quaderia.bookstadium.features.list.ListDataAdapter;
import com.quaderia.common.base.DataBindVH;
import com.quaderia.common.util.image.ImageLoader;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MarkAdapter extends ListDataAdapter {


    public MarkAdapter(List datas, Context context) {
        // The constructor takes the list first but passes the context first to the base class,
        // along with the row layout and a fixed review text.
        super(context, datas, R.layout.item_mark, "暂无评价");
    }

    @Override
    protected void convertItem(@NotNull DataBindVH holder, Object data, int i) {
        if (data instanceof MarkItemData) {
            MarkItemData item = (MarkItemData) data;
            ItemMarkBinding binding = (ItemMarkBinding) holder.getBinding();
            ImageLoader.getInstance().loadCircle(mContext, item.headerImage, R.drawable.img_me_head, binding.ivUserHeader);
            binding.tvUserName.setText(item.userName);
            binding.ratingbar.setRating(item.markNum);
            binding.tvTime.setText(item.time);
            binding.tvMarkContent.setText(item.markContent);
        }
    }


    public static class MarkItemData {
        //头像url
        public String headerImage;
        public String userName;
        public float markNum;
        public String markContent;
        public String time;

    }
}
