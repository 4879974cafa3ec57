/*
 * Renders news entries in item_news rows through the list base adapter: image, title, introduction
 * and time, with titles already read shown in grey. Each NewsItemData caches its read state in
 * hasRead. It starts at -1, is filled from hasReadId on first bind, and becomes 1 after a tap,
 * when saveReadNewsId records the id and notifyItemChanged redraws the row. Gson annotations map
 * the updateDate, detailUrl, introduction and imgUrl keys onto the fields.
 */
package com.quaderia.bookstadium.features.home.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.quaderia.bookstadium.config.AppConfig;
import com.quaderia.bookstadium.R;
import com.quaderia.bookstadium.databinding.ItemNewsBinding;
import com.quaderia.bookstadium.features.list.ListDataAdapter;
import com.quaderia.common.base.DataBindVH;
import com.quaderia.common.util.image.ImageLoader;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class NewsAdapter extends ListDataAdapter {


    public NewsAdapter(@NotNull Context context, @NotNull List datas) {
        // Passes the row layout and a fixed news text to the base class.
        super(context, datas, R.layout.item_news, "暂无新闻");
    }


    @Override
    protected void convertItem(@NotNull DataBindVH holder, Object data, int i) {
        ItemNewsBinding binding = (ItemNewsBinding) holder.getBinding();
        if (data != null && data instanceof NewsItemData) {
            NewsItemData newsItemData = (NewsItemData) data;
            // getImg resolves relative and "|"-joined paths against AppConfig.IMAGE_PREFIX before
            // loading; ic_launcher is handed to the loader together with the URL.
            ImageLoader.getInstance().load(mContext, newsItemData.getImg(), R.mipmap.ic_launcher, binding.ivNews);
            binding.tvNewsTitle.setText(newsItemData.getTitle());
            binding.tvNewsDesc.setText(newsItemData.getDesc());
            binding.tvTime.setText(newsItemData.getTime());
            // The lookup runs only while hasRead is negative, so hasReadId is called once per
            // entry object. Later binds, including the one after notifyItemChanged, reuse the
            // cached value.
            if (newsItemData.hasRead < 0) {
                newsItemData.hasRead = hasReadId(newsItemData.id);
            }
            // Only 1 counts as read. Grey and black are both set explicitly so a recycled row does
            // not keep the other colour.
            if (newsItemData.hasRead == 1) {
                binding.tvNewsTitle.setTextColor(mContext.getResources().getColor(R.color.font_77));
            } else {
                binding.tvNewsTitle.setTextColor(mContext.getResources().getColor(R.color.font_black));
            }
        }
        if (mListener != null) {
            binding.getRoot().setOnClickListener(v -> {
                mListener.onClick(i, data);
                if (data != null) {
                    NewsItemData newsItemData = (NewsItemData) data;
                    // The position i is the one captured at bind. The listener runs before the
                    // read state changes, so on a first tap it still sees hasRead below 1.
                    if (newsItemData.hasRead < 1) {
                        //该新闻设置为已读
                        saveReadNewsId(newsItemData.id);
                        //刷新当前item
                        newsItemData.hasRead = 1;
                        notifyItemChanged(i);
                    }
                }
            });
        }
    }


    public static class NewsItemData {

        @SerializedName("updateDate")
        private String time;
        @SerializedName("detailUrl")
        private String linkUrl;
        @Deprecated
        private boolean isHot;
        private String id;
        @SerializedName("introduction")
        private String desc;
        @SerializedName("imgUrl")
        private String img;
        private String title;

        /**
         * -1 means not yet looked up; convertItem replaces it with hasReadId's result, and a tap
         * sets it to 1.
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

        /**
         * A value without an http prefix may hold several paths joined by "|". Only the first
         * non-empty piece is used, prefixed with the fixed host. For example, "|a.jpg|b.jpg" gives
         * the host followed by "a.jpg". If every piece is empty, the whole value is appended
         * instead. A full http URL or a null value is used as it is.
         */
        public String getImg() {
            if (img != null && !img.startsWith("http") && !img.startsWith("HTTP") && img.contains("|")) {
                // The pipe is escaped because split takes a regular expression; a bare "|" would
                // match the empty string and split between every character.
                String[] splits = img.split("\\|");
                for (int index = 0; index < splits.length; index++) {
                    if (!TextUtils.isEmpty(splits[index])) {
                        return AppConfig.IMAGE_PREFIX + splits[index];
                    }
                }
            }
            if (img == null || img.startsWith("http") || img.startsWith("HTTP")) {
                return img;
            }
            return AppConfig.IMAGE_PREFIX + img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public boolean isHot() {
            return isHot;
        }

        public void setHot(boolean hot) {
            isHot = hot;
        }
    }
}
