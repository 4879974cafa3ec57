/*
 * Shows sport categories and a few payment-status labels as icon-above-text cells of
 * layout_img_text. An entry without a drawable gets one from its name on first bind. The resolved
 * id is stored back in resId, so later binds skip the lookup. Taps pass the entry and its position
 * to the base adapter's listener.
 */
package com.quaderia.bookstadium.features.home.adapter;

import android.content.Context;

import com.quaderia.bookstadium.R;
import com.quaderia.bookstadium.databinding.LayoutImgTextBinding;
import com.quaderia.common.base.BaseDataAdapter;
import com.quaderia.common.base.DataBindVH;

import java.util.List;

public class SportTypeAdapter extends BaseDataAdapter<SportTypeAdapter.SportTypeData> {

    public SportTypeAdapter(List<SportTypeData> datas, Context context) {
        super(datas, context);
    }

    @Override
    protected void convert(DataBindVH holder, SportTypeData data, int i) {
        LayoutImgTextBinding binding = (LayoutImgTextBinding) holder.getBinding();
        binding.textview.setText(data.name);
        // resId 0 means no drawable was given, as with the name-only and imgUrl constructors;
        // imgUrl itself is not read for the icon here.
        if (data.resId == 0) {
            data.resId = nameToResId(data.name);
        }
        // The drawable goes in the top slot, which places the icon above the text.
        binding.textview.setCompoundDrawablesRelativeWithIntrinsicBounds(0, data.resId, 0, 0);
        if (mListener != null) {
            binding.getRoot().setOnClickListener(v -> {
                mListener.onClick(i, data);
            });
        }
    }

    /**
     * Matches the exact name text against a fixed set of labels, and any other name falls back to
     * img_sport_all. For example, "游泳" gives img_sport_swim.
     */
    private int nameToResId(String name) {
        int res = R.drawable.img_sport_all;
        switch (name) {
            case "篮球":
                res = R.drawable.img_sport_basket;
                break;
            case "足球":
                res = R.drawable.img_sport_foot;
                break;
            case "网球":
                res = R.drawable.img_sport_tennis;
                break;
            case "乒乓球":
                res = R.drawable.img_sport_ppb;
                break;
            case "游泳":
                res = R.drawable.img_sport_swim;
                break;
            case "羽毛球":
                res = R.drawable.img_sport_bad;
                break;
            case "桌球":
                res = R.drawable.img_sport_bil;
                break;
            case "已支付":
                res = R.drawable.img_pay;
                break;
            case "未支付":
                res = R.drawable.img_no_pay;
                break;
            case "已完成":
                res = R.drawable.img_finsh;
                break;
        }
        return res;
    }

    @Override
    public int getViewLayoutResId(int viewType) {
        return R.layout.layout_img_text;
    }


    public static class SportTypeData {
        public String name;
        public String id;
        public String imgUrl;
        public int resId;

        public SportTypeData(String name, String id) {
            this.name = name;
            this.id = id;
        }

        public SportTypeData(String name, String id, String imgUrl) {
            this.name = name;
            this.id = id;
            this.imgUrl = imgUrl;
        }

        public SportTypeData(int resId, String name, String id) {
            this.resId = resId;
            this.name = name;
            this.id = id;
        }

        public SportTypeData() {
        }

        /**
         * Builds a flat JSON object by concatenation, with keys in the order id, imgUrl, name and
         * each value placed between quotes as it is. For example, id "3", imgUrl "u" and name "游泳"
         * give {"id":"3","imgUrl":"u","name":"游泳"}.
         */
        public String toJsonString() {
            StringBuilder sb = new StringBuilder();
            sb.append("{\"id\":\"");
            sb.append(id);
            sb.append("\",\"imgUrl\":\"");
            sb.append(imgUrl);
            sb.append("\",\"name\":\"");
            sb.append(name);
            sb.append("\"}");
            return sb.toString();
        }
    }
}
