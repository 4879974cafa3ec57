package com.quaderia.common.base;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.quaderia.common.databinding.QuickViewLoadMoreBinding;

import java.util.List;

/**
 * Adapter whose rows are data binding layouts. Each row is inflated with DataBindingUtil from
 * getViewLayoutResId(viewType) and bound in convert. A row past the end of the data (an empty view,
 * say) is bound with a null item.
 */
public abstract class BaseDataAdapter<T> extends BaseAdapter<T, DataBindVH> {

    public BaseDataAdapter(List<T> data, Context context) {
        super(data, context);
    }

    /**
     * Fills the row at position with data, which is null for a row past the end of the data.
     */
    protected abstract void convert(DataBindVH holder, T data, int position);

    /**
     * The data binding layout of rows of the given type.
     */
    @LayoutRes
    protected abstract int getViewLayoutResId(int viewType);

    @Override
    protected DataBindVH onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutId = getViewLayoutResId(viewType);
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false);
        if (binding == null) {
            throw new IllegalStateException("Layout 0x" + Integer.toHexString(layoutId) + " is not a data binding layout");
        }
        return new DataBindVH(binding);
    }

    @Override
    protected DataBindVH onCreateLoadMoreViewHolder(@NonNull QuickViewLoadMoreBinding binding) {
        return new DataBindVH(binding);
    }

    @Override
    protected void onBindDefViewHolder(@NonNull DataBindVH holder, int position) {
        T item = position < getDataSize() ? mData.get(position) : null;
        convert(holder, item, position);
        holder.getBinding().executePendingBindings();
    }
}
