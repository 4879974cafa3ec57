/*
 * Shows a mixed feed in which each bean's type field picks one of three view types, and
 * announcements and policies share the item_ann layout. Read state lives in one comma-joined
 * string of ids stored under AppConfig.SP_KEY_READ_ID. bindAnn resolves a bean's unknown read
 * state from that string. When a listener is set, a row click appends the bean's id, marks the
 * bean read and rebinds the row so its title turns to the font_77 color.
 */
package com.quaderia.bookstadium.features.home.adapter;

import android.content.Context;

import com.quaderia.bookstadium.config.AppConfig;
import com.quaderia.bookstadium.R;
import com.quaderia.bookstadium.databinding.ItemAnnBinding;
import com.quaderia.bookstadium.databinding.ItemNewsBinding;
import com.quaderia.bookstadium.features.home.bean.remotebean.StadiumNewsBean;
import com.quaderia.common.base.BaseDataAdapter;
import com.quaderia.common.base.DataBindVH;
import com.quaderia.common.util.SPUtil;

import java.util.List;

public class StadiumNewsAdapter extends BaseDataAdapter<StadiumNewsBean> {

    /**
     * The view type values equal the bean's type codes 0, 1 and 2.
     */
    public static final int VIEW_TYPE_NEWS = 0;
    public static final int VIEW_TYPE_ANN = 1;
    public static final int VIEW_TYPE_POLICY = 2;

    public StadiumNewsAdapter(List<StadiumNewsBean> mData, Context mContext) {
        super(mData, mContext);
    }

    @Override
    protected void convert(DataBindVH holder, StadiumNewsBean data, int position) {
        switch (getItemViewType(position)) {
            case VIEW_TYPE_NEWS:
                bindNews((ItemNewsBinding) holder.getBinding(), data);
                break;
            case VIEW_TYPE_ANN:
                bindAnn((ItemAnnBinding) holder.getBinding(), data);
                break;
            case VIEW_TYPE_POLICY:
                bindPolicy((ItemAnnBinding) holder.getBinding(), data);
                break;
            default:
                break;
        }
        // The listener is looked up at click time, so one set after binding still receives clicks.
        holder.getBinding().getRoot().setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClick(position, data);
                // The read id is stored only when a listener is set and the item is not yet marked
                // read. The cached flag follows, and the row is rebound so the title greys at once.
                if (data != null && data.getHasRead() < 1) {
                    saveReadNewsId(data.getId());
                    data.setHasRead(1);
                    notifyItemChanged(position);
                }
            }
        });

    }

    private void bindNews(ItemNewsBinding binding, StadiumNewsBean data) {

    }

    private void bindAnn(ItemAnnBinding binding, StadiumNewsBean data) {
        binding.tvAnnTitle.setText(data.getTitle());
        binding.tvTime.setText(data.getTime());
        // A negative hasRead means the state has not been checked yet; the prefs lookup runs once
        // per bean and its 0 or 1 is cached on the bean.
        if (data.getHasRead() < 0) {
            data.setHasRead(hasReadId(data.getId()));
        }
        if (data.getHasRead() == 1) {
            binding.tvAnnTitle.setTextColor(mContext.getResources().getColor(R.color.font_77));
        } else {
            binding.tvAnnTitle.setTextColor(mContext.getResources().getColor(R.color.font_black));
        }
    }

    private void bindPolicy(ItemAnnBinding binding, StadiumNewsBean data) {

    }

    @Override
    protected int getViewLayoutResId(int viewType) {
        int resId = 0;
        switch (viewType) {
            case VIEW_TYPE_NEWS:
                resId = R.layout.item_news;
                break;
            case VIEW_TYPE_ANN:
                resId = R.layout.item_ann;
                break;
            // Policy rows reuse the announcement layout, which is why convert casts both to
            // ItemAnnBinding.
            case VIEW_TYPE_POLICY:
                resId = R.layout.item_ann;
                break;
            default:
                break;
        }
        return resId;
    }

    @Override
    public int getItemViewType(int position) {
        // Any type code other than 0, 1 or 2 falls back to the news view type.
        int viewType = 0;
        switch (mData.get(position).getType()) {
            case 0:
                viewType = VIEW_TYPE_NEWS;
                break;
            case 1:
                viewType = VIEW_TYPE_ANN;
                break;
            case 2:
                viewType = VIEW_TYPE_POLICY;
                break;
        }
        return viewType;
    }

    /**
     * Appends rather than rewrites: a stored "a1" plus id "b2" becomes "a1,b2". No duplicate check
     * is made here; convert calls this only while hasRead is below 1.
     */
    protected void saveReadNewsId(String id) {
        String readNewsIds = SPUtil.getString(AppConfig.SP_KEY_READ_ID);
        readNewsIds = readNewsIds + "," + id;
        SPUtil.putString(AppConfig.SP_KEY_READ_ID, readNewsIds);
    }

    /**
     * Returns 1 or 0 to fit the hasRead flag. With "a1,b2" stored, id "B2" matches
     * case-insensitively and gives 1, while "b" gives 0 because whole tokens are compared.
     */
    protected int hasReadId(String id) {
        String readNewsIds = SPUtil.getString(AppConfig.SP_KEY_READ_ID);
        String[] readIds = readNewsIds.split(",");
        for (int i = 0; i < readIds.length; i++) {
            if (readIds[i].equalsIgnoreCase(id)) {
                return 1;
            }
        }
        return 0;
    }
}
