/*
 * Holds typed references to the views of the list_layout layout: the root FrameLayout
 * statusLayout, a RecyclerView, and an MPullRefreshLayout. The inflate and bind overloads all lead
 * to a root-tag check or to DataBindingUtil before construction. The constructor maps the view
 * tree, clears the mapped views' tags and marks the binding dirty. The first executeBindings after
 * that disables nested scrolling on the RecyclerView. The single dirty flag is shared between
 * invalidateAll, hasPendingBindings and executeBindings under a lock on this object.
 */
package com.quaderia.bookstadium.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaderia.bookstadium.R;

@SuppressWarnings("unchecked")
public class ListLayoutBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only data_layout is found by id, and it goes into slot 2; statusLayout (slot 0, the
        // root) and recyclerView (slot 1) are found through their tags.
        sViewsWithIds.put(R.id.data_layout, 2);
    }
    // views
    @NonNull
    public final com.quaderia.bookstadium.widget.MPullRefreshLayout dataLayout;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.FrameLayout statusLayout;

    public ListLayoutBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills a three-slot array that the casts below read by index, so the slot numbers must
        // match the ones used in sViewsWithIds and in the layout tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.dataLayout = (com.quaderia.bookstadium.widget.MPullRefreshLayout) bindings[2];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[1];
        // The tags on recyclerView and statusLayout are only used for mapping, so they are cleared
        // once the views are found.
        this.recyclerView.setTag(null);
        this.statusLayout = (android.widget.FrameLayout) bindings[0];
        this.statusLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting flag 0x1 and calling requestRebind makes the next executeBindings apply
                // the nested-scrolling setting again.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId and stores nothing, because no variable is declared for this
        // binding.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a concurrent invalidateAll either lands
        // before the copy or sets the flag again for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs only when flag 0x1 was set, which means after invalidateAll. The call is made only
        // on runtime API 21 and above; below that, the RecyclerView keeps its default nested
        // scrolling.
        if ((dirtyFlags & 0x1L) != 0) {
                if (getBuildSdkInt() >= 21) {
                    this.recyclerView.setNestedScrollingEnabled(false);
                }
        }
    }

    @NonNull
    public static ListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.list_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then passes the root to bind for the tag check.
        return bind(inflater.inflate(R.layout.list_layout, null, false), bindingComponent);
    }

    @NonNull
    public static ListLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the view is the root tagged for list_layout, for example when a child view
        // or another layout's root is passed.
        if (!"layout/list_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListLayoutBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
