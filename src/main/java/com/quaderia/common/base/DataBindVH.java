package com.quaderia.common.base;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;

/**
 * A view holder around the binding of its row. getBinding is not generic, so callers cast it to
 * the binding class of the row's layout.
 */
public class DataBindVH extends BaseViewHolder {

    private final ViewDataBinding mBinding;

    public DataBindVH(@NonNull ViewDataBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
    }

    public ViewDataBinding getBinding() {
        return mBinding;
    }
}
