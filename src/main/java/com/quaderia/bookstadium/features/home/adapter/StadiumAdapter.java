/*
 * Binds stadium cards for a list screen built on ListDataAdapter, which receives the item_stadium
 * layout and an empty-state message. Each bound item is expected to be a StadiumItemData. Its
 * image, name, address, distance and price are copied into the card, along with the visibility of
 * the cancel and book views. The tag chosen at construction decides whether distance is shown.
 * When a listener is set, a click on the card root passes the position and item to it.
 */
package com.quaderia.bookstadium.features.home.adapter;

import android.content.Context;
import android.view.View;

import com.quaderia.bookstadium.R;
import com.quaderia.bookstadium.databinding.ItemStadiumBinding;
import com.quaderia.bookstadium.features.list.ListDataAdapter;
import com.quaderia.bookstadium.features.list.ListDataPresenter;
import com.quaderia.common.base.DataBindVH;
import com.quaderia.common.util.image.ImageLoader;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class StadiumAdapter extends ListDataAdapter {


    /**
     * Names the kind of list this adapter serves, and is compared with the collected-stadium tag
     * on every bind.
     */
    private String tag;

    /**
     * Defaults the tag to the stadium-list tag, so distance is shown.
     */
    public StadiumAdapter(@NotNull Context context, @NotNull List list) {
        this(context, list, ListDataPresenter.TAG_STADIUM_LIST);
    }

    /**
     * The tag must be non-null, because convertItem calls equals on it.
     */
    public StadiumAdapter(@NotNull Context context, @NotNull List list, String tag) {
        super(context, list, R.layout.item_stadium, "暂无体育馆数据");
        this.tag = tag;
    }

    @Override
    protected void convertItem(@NotNull DataBindVH holder, Object data, int position) {
        ItemStadiumBinding binding = (ItemStadiumBinding) holder.getBinding();
        // Items of any other type leave the card's views as the recycled holder last had them, yet
        // they still get the click handler below.
        if (data != null && data instanceof StadiumItemData) {
            StadiumItemData itemData = (StadiumItemData) data;
            ImageLoader.getInstance().load(mContext, itemData.getImg(), R.mipmap.ic_launcher,binding.ivStadium);
            binding.tvStadiumName.setText(itemData.getStadiumName());
            binding.tvStadiumAddress.setText(itemData.getAddress());
            // Collected-stadium lists set the distance to empty text, so a recycled card never
            // keeps a distance from an earlier row.
            if (!tag.equals(ListDataPresenter.TAG_COLLECTED_STADIUM_LIST)) {
                binding.tvDistance.setText(itemData.getDistance());
            } else {
                binding.tvDistance.setText("");
            }
            binding.tvPrice.setText(itemData.getPrice());
            // INVISIBLE rather than GONE keeps the cancel view's space, so the card layout does
            // not shift between rows.
            if (itemData.isCancelable()) {
                binding.tvCancle.setVisibility(View.VISIBLE);
            } else {
                binding.tvCancle.setVisibility(View.INVISIBLE);
            }

            // Reads the field directly, which works because the outer class can see a nested
            // class's private members.
            if (itemData.orderable) {
                binding.tvBook.setVisibility(View.VISIBLE);
            } else {
                binding.tvBook.setVisibility(View.INVISIBLE);
            }
        }
        if (mListener != null) {
            binding.getRoot().setOnClickListener(v -> mListener.onClick(position, data));
        }
    }

    /**
     * Plain holder for one stadium card; distance and price are stored as ready-to-show text, and
     * stadiumId is carried but not read by convertItem.
     */
    public static class StadiumItemData {
        private String img;
        private String stadiumName;
        private String address;
        private String distance;
        private String price;
        private boolean cancelable;
        private boolean orderable;
        private String stadiumId;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getStadiumName() {
            return stadiumName;
        }

        public void setStadiumName(String stadiumName) {
            this.stadiumName = stadiumName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public boolean isCancelable() {
            return cancelable;
        }

        public void setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
        }

        public boolean isOrderable() {
            return orderable;
        }

        public void setOrderable(boolean orderable) {
            this.orderable = orderable;
        }

        public String getStadiumId() {
            return stadiumId;
        }

        public void setStadiumId(String stadiumId) {
            this.stadiumId = stadiumId;
        }
    }
}
