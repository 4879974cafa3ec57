/*
 * Lists dated booking entries for a sport type, each row showing the date with its weekday, the
 * remaining count and a book button that passes the row's position and bean to the shared
 * listener. The list is capped at its first three rows until showMore(true) is called, which
 * switches to the full base count and rebinds every row.
 */
package com.quaderia.bookstadium.features.home.adapter;

import android.content.Context;

import com.quaderia.bookstadium.R;
import com.quaderia.bookstadium.databinding.ItemDateInfoBinding;
import com.quaderia.bookstadium.features.home.bean.remotebean.GroundInfoBean;
import com.quaderia.common.base.BaseDataAdapter;
import com.quaderia.common.base.DataBindVH;

import java.util.List;
import java.util.Locale;

public class SportTypeDateAdapter extends BaseDataAdapter<GroundInfoBean> {
    /**
     * False by default, so a new adapter shows at most three rows.
     */
    private boolean showMore;

    public SportTypeDateAdapter(List<GroundInfoBean> mData, Context mContext) {
        super(mData, mContext);

    }

    @Override
    protected void convert(DataBindVH holder, GroundInfoBean data, final int position) {
        ItemDateInfoBinding binding = (ItemDateInfoBinding) holder.getBinding();
        binding.tvDate.setText(String.format("%s(%s)", data.getDate(), data.getDayOfWeek()));
        binding.tvRestNum.setText(String.format(Locale.getDefault(), "剩余%d", data.getCount()));
        if (mListener != null) {
            binding.tvBook.setOnClickListener(v -> mListener.onClick(position, data));
        }
    }

    @Override
    protected int getViewLayoutResId(int viewType) {
        return R.layout.item_date_info;
    }

    @Override
    public int getItemCount() {
        if (showMore) {
            return super.getItemCount();
        } else {
            // Collapsed cap: five beans show three rows, and two beans show two.
            return mData.size() <=3 ? mData.size() : 3;
        }
    }

    public void showMore(boolean isShow) {
        this.showMore = isShow;
        notifyDataSetChanged();
    }
}
