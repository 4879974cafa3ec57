/*
 * Renders announcement entries in item_ann rows through the list base adapter, greying out titles
 * already read. Each AnnItemData caches its read state in hasRead: -1 until first bound, then the
 * value from hasReadId. After a tap it becomes 1, the id is saved through saveReadNewsId and the
 * row is redrawn.
 */
package com.quaderia.bookstadium.features.home.adapter;

import android.content.Context;

import com.quaderia.bookstadium.R;
import com.quaderia.bookstadium.databinding.ItemAnnBinding;
import com.quaderia.bookstadium.features.list.ListDataAdapter;
import com.quaderia.common.base.DataBindVH;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class AnnAdapter extends ListDataAdapter {

    public AnnAdapter(@NotNull Context context, @NotNull List datas) {
        // Passes the row layout and a fixed announcement text to the base class.
        super(context, datas, R.layout.item_ann, "暂无公告");
    }


    @Override
    protected void convertItem(@NotNull DataBindVH holder, Object data, int i) {
        ItemAnnBinding binding = (ItemAnnBinding) holder.getBinding();
        // Entries of another type leave the row's views as they were, but they still get the click
        // handler below.
        if (data != null && data instanceof AnnItemData) {
            AnnItemData annItemData = (AnnItemData) data;
            binding.tvAnnTitle.setText(annItemData.getTitle());
            binding.tvTime.setText(annItemData.getTime());
            // hasReadId is consulted only while hasRead is negative, so each entry is looked up
            // once and later binds reuse the cached value.
            if (annItemData.hasRead < 0) {
                annItemData.hasRead = hasReadId(annItemData.id);
            }
            // Only the value 1 counts as read; any other result shows the black title.
            if (annItemData.hasRead == 1) {
                binding.tvAnnTitle.setTextColor(mContext.getResources().getColor(R.color.font_77));
            } else {
                binding.tvAnnTitle.setTextColor(mContext.getResources().getColor(R.color.font_black));
            }
        }
        if (mListener != null) {
            binding.getRoot().setOnClickListener(v -> {
                mListener.onClick(i, data);
                if (data != null) {
                    AnnItemData annItemData = (AnnItemData) data;
                    // A tap on an unread entry saves its id, sets hasRead to 1 and calls
                    // notifyItemChanged, which rebinds the row so the title turns grey; a tap on a
                    // read entry only notifies the listener.
                    if (annItemData.hasRead < 1) {
                        //该公告设置为已读
                        saveReadNewsId(annItemData.id);
                        //刷新当前item
                        annItemData.hasRead = 1;
                        notifyItemChanged(i);
                    }
                }
            });
        }
    }


    public static class AnnItemData {

        @SerializedName("updateDate")
        private String time;
        @SerializedName("detailUrl")
        private String linkUrl;
        private String id;
        private String title;

        /**
         * -1 means not yet looked up; convertItem fills it in on first bind.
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
