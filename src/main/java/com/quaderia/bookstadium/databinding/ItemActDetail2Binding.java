/*
 * Binds a list item whose LinearLayout root holds a single TextView, exposed as tv. inflate
 * produces the view, and bind checks that its root tag names this layout before building the
 * binding. The constructor fills tv from a two-slot mapBindings pass, and the dirty flags that
 * drive rebinding are guarded by the binding's own lock.
 */
package com.quaderia.bookstadium.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaderia.bookstadium.R;

public class ItemActDetail2Binding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv, 1);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts as -1L, every bit set, so the binding counts as pending before its first pass.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final TextView tv;

    public ItemActDetail2Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable fields are tracked, hence the zero.
        super(bindingComponent, root, 0);
        // Two slots: index 0 for the root and index 1 for the view with id tv.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root tag has already been read during mapping; clearing it makes room for setRootTag
        // and makes a repeat bind() of this view fail.
        this.mboundView0.setTag(null);
        this.tv = (TextView) bindings[1];
        setRootTag(root);
        // Sets the flag and requests the first binding pass.
        invalidateAll();
    }

    @NonNull
    public static ItemActDetail2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemActDetail2Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The null parent and false attach flag mean the view is returned detached, and bind then
        // validates it.
        return bind(inflater.inflate(R.layout.item_act_detail_2, null, false), bindingComponent);
    }

    @NonNull
    public static ItemActDetail2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemActDetail2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is true, the view is added to root before the binding is returned.
        return DataBindingUtil.inflate(inflater, R.layout.item_act_detail_2, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemActDetail2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemActDetail2Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/item_act_detail_2_0" passes; anything else, including null,
        // throws.
        if (!"layout/item_act_detail_2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemActDetail2Binding(bindingComponent, view);
    }

    /**
     * Swaps the flags for zero under the lock; there are no expressions to evaluate.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    /**
     * True whenever any flag bit is set.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * The flag is set to 1 under the lock, and requestRebind follows outside it.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Always false, since no observable was registered in the constructor.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No variables exist in this layout; the value passed in is discarded.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
