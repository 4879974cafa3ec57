package com.quaderia.bookstadium.features.home.adapter;

import android.content.Context;

import com.quaderia.bookstadium.R;
import com.quaderia.bookstadium.databinding.ItemAnnBinding;
import com.quaderia.bookstadium.features.list.ListDataAdapter;
import com.quaderia.common.base.DataBindVH;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Policy and law list. Policy items reuse the announcement row (item_ann: title and date), and a
 * title the user has already opened is greyed out as in the announcement list.
 */
public class PolicyAdapter extends ListDataAdapter {

    public PolicyAdapter(@NotNull Context context, @NotNull List datas) {
        super(context, datas, R.layout.item_ann, "暂无政策法规");
    }

    @Override
    protected void covertItem(@NotNull DataBindVH holder, Object data, int i) {
        ItemAnnBinding binding = (ItemAnnBinding) holder.getBinding();
        if (data instanceof ItemData) {
            ItemData itemData = (ItemData) data;
            binding.tvAnnTitle.setText(itemData.getTitle());
            binding.tvTime.setText(itemData.getTime());
            // The stored read state is looked up once and then kept on the item.
            if (itemData.hasRead < 0) {
                itemData.hasRead = hasReadId(itemData.id);
            }
            if (itemData.hasRead == 1) {
                binding.tvAnnTitle.setTextColor(mContext.getResources().getColor(R.color.font_77));
            } else {
                binding.tvAnnTitle.setTextColor(mContext.getResources().getColor(R.color.font_black));
            }
        }
        if (mListener != null) {
            binding.getRoot().setOnClickListener(v -> {
                mListener.onClick(i, data);
                if (data instanceof ItemData) {
                    ItemData itemData = (ItemData) data;
                    // The first tap saves the id as read and redraws the row at once.
                    if (itemData.hasRead < 1) {
                        saveReadNewsId(itemData.id);
                        itemData.hasRead = 1;
                        notifyItemChanged(i);
                    }
                }
            });
        }
    }

    /**
     * One policy of getPolicyList. The detail is fetched by id.
     */
    public static class ItemData {

        @SerializedName("updateDate")
        private String time;
        @SerializedName("detailUrl")
        private String linkUrl;
        private String id;
        private String title;

        /**
         * Kept on the device: -1 not looked up yet, 0 unread, 1 read.
         */
        private int hasRead = -1;

        public int getHasRead() {
            return hasRead;
        }

        public void setHasRead(int hasRead) {
            this.hasRead = hasRead;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
