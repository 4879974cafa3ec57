/*
 * Binds a list row with a RelativeLayout root holding a time label, an activity-name label and an
 * arrow image. The inflate overloads create the row, and bind checks that its root tag names this
 * layout before calling the constructor. The constructor fills three typed fields from one
 * mapBindings pass, and rebinding is tracked by a dirty-flag word shared, under a lock, by
 * invalidateAll, hasPendingBindings and executeBindings.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaderia.bookstadium.R;

public class ItemActivityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_time, 1);
        sViewsWithIds.put(R.id.tv_act_name, 2);
        sViewsWithIds.put(R.id.iv_arrow, 3);
    }

    @NonNull
    public final ImageView ivArrow;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Initialised with every bit set, so the row is pending until its first pass.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final TextView tvActName;
    @NonNull
    public final TextView tvTime;

    public ItemActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable fields are watched by this binding.
        super(bindingComponent, root, 0);
        // Four slots, 0 to 3; the casts below assume the view types declared in the layout, so a
        // type mismatch throws ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivArrow = (ImageView) bindings[3];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Drops the root's layout tag so that setRootTag can attach the binding to the root view.
        this.mboundView0.setTag(null);
        this.tvActName = (TextView) bindings[2];
        this.tvTime = (TextView) bindings[1];
        setRootTag(root);
        // Invalidating here schedules the first pass through requestRebind.
        invalidateAll();
    }

    @NonNull
    public static ItemActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The row is inflated without a parent, so no parent is set on it before bind runs.
        return bind(inflater.inflate(R.layout.item_activity, null, false), bindingComponent);
    }

    @NonNull
    public static ItemActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The returned binding is the one that DataBindingUtil created for this layout.
        return DataBindingUtil.inflate(inflater, R.layout.item_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A row inflated from another layout, or one already bound, fails here, and the exception
        // reports the tag that was found.
        if (!"layout/item_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemActivityBinding(bindingComponent, view);
    }

    /**
     * Only resets the flags, under the lock, because no expressions are bound in this row.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    /**
     * True between construction or invalidateAll and the next executeBindings.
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
     * requestRebind is called outside the synchronized block.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Nothing is observed, so a field change never triggers a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The row declares no variables; every id is answered with true.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
