package com.quaderia.common.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates getLayoutResId through data binding, or plainly when the layout is not a data binding
 * layout.
 * <p>
 * This class has no type parameters on purpose: a generic method declared here keeps its type
 * parameter in raw subclasses of BaseFragment, so {@code binding = getDataBinding();} compiles there
 * without a cast.
 */
public abstract class DataBindingFragment extends Fragment {

    private ViewDataBinding mDataBinding;

    @LayoutRes
    protected abstract int getLayoutResId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mDataBinding = DataBindingUtil.inflate(inflater, getLayoutResId(), container, false);
        if (mDataBinding != null) {
            return mDataBinding.getRoot();
        }
        // DataBindingUtil has dropped the view it inflated, so the layout is inflated again.
        return inflater.inflate(getLayoutResId(), container, false);
    }

    /**
     * The binding of this fragment's view, or null when the layout is not a data binding layout.
     */
    @SuppressWarnings("unchecked")
    protected <B extends ViewDataBinding> B getDataBinding() {
        return (B) mDataBinding;
    }
}
