/*
 * Lists the user's own reviews from MyMarkBean entries in item_my_mark rows: stadium name, update
 * date, comment and an image loaded through ImageLoader. The click handler is attached whenever a
 * listener is set, even for entries of another type, and it passes the raw entry with its
 * position.
 */
package com.quaderia.bookstadium.features.home.adapter;

import android.content.Context;

import com.quaderia.bookstadium.R;
import com.quaderia.bookstadium.databinding.ItemMyMarkBinding;
import com.quaderia.bookstadium.features.home.bean.remotebean.MyMarkBean;
import com.quaderia.bookstadium.features.list.ListDataAdapter;
import com.quaderia.common.base.DataBindVH;
import com.quaderia.common.util.image.ImageLoader;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MyMarkAdapter extends ListDataAdapter {

    /**
     * 构造方法
     *
     * @param context
     * @param datas        数据
     */
    public MyMarkAdapter(@NotNull Context context, @NotNull List datas) {
        // Passes the row layout and a fixed review text to the list base adapter.
        super(context, datas, R.layout.item_my_mark, "暂无评价");
    }

    @Override
    protected void convertItem(@NotNull DataBindVH holder, Object data, int i) {
        ItemMyMarkBinding binding = (ItemMyMarkBinding) holder.getBinding();
        if (data instanceof MyMarkBean) {
            binding.tvStadiumName.setText(((MyMarkBean) data).getStadiumName());
            binding.tvTime.setText(((MyMarkBean) data).getUpdateDate());
            binding.tvContent.setText(((MyMarkBean) data).getComment());
            ImageLoader.getInstance().load(mContext, ((MyMarkBean) data).getImgUrl(), binding.ivHeader);
        }
        if (mListener != null) {
            binding.getRoot().setOnClickListener(v -> {
                mListener.onClick(i, data);
            });
        }
    }

}
