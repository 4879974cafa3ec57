/*
 * Binds a list item with a LinearLayout root and two TextViews, tvTop and tvBottom, giving callers
 * typed access to both. Callers go through inflate or bind, and bind refuses any view whose root
 * tag does not name this layout. The constructor maps the views in one mapBindings pass, and a
 * synchronized dirty-flag word tracks whether a binding pass is pending.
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

public class ItemActDetail1Binding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_top, 1);
        sViewsWithIds.put(R.id.tv_bottom, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * All bits set means work is pending from the moment the binding is constructed.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final TextView tvBottom;
    @NonNull
    public final TextView tvTop;

    public ItemActDetail1Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero is the count of watched observable fields.
        super(bindingComponent, root, 0);
        // Three slots: the root at 0, tv_top at 1 and tv_bottom at 2, which is why bindings[1]
        // becomes tvTop.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag read during mapping; the binding is then stored on the root by
        // setRootTag.
        this.mboundView0.setTag(null);
        this.tvBottom = (TextView) bindings[2];
        this.tvTop = (TextView) bindings[1];
        setRootTag(root);
        // The first pass is scheduled here rather than run at once.
        invalidateAll();
    }

    @NonNull
    public static ItemActDetail1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemActDetail1Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The inflated item is not attached to any parent before bind checks its tag.
        return bind(inflater.inflate(R.layout.item_act_detail_1, null, false), bindingComponent);
    }

    @NonNull
    public static ItemActDetail1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemActDetail1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_act_detail_1, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemActDetail1Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemActDetail1Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // For example, a view inflated from item_act_detail_2 carries "layout/item_act_detail_2_0"
        // and is rejected with that tag in the message.
        if (!"layout/item_act_detail_1_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemActDetail1Binding(bindingComponent, view);
    }

    /**
     * The only effect is to zero the flags under the lock, because this layout has no bound
     * expressions.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Reports true until a pass has run since the last invalidation.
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
     * requestRebind runs after the lock is released, so scheduling never happens while the lock is
     * held.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * No observables are registered, so this always reports false.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
