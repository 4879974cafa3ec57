/*
 * Gives typed access to the views of the ground list fragment layout: a RecyclerView for the list
 * and a TextView for more dates, under a root LinearLayout. The static id table tells mapBindings
 * which array slot gets each view, and the constructor casts those slots into final fields.
 * Instances come from the inflate overloads or from bind, which refuses any view whose tag does
 * not match this layout. The dirty flag only takes part in the binding lifecycle; executeBindings
 * clears it without touching a view.
 */
package com.quaderia.bookstadium.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaderia.bookstadium.R;

public class FragmentGroundListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2. With the root at slot 0 they give the count of 3 passed to mapBindings.
        sViewsWithIds.put(R.id.recyclerView_list, 1);
        sViewsWithIds.put(R.id.tv_more_date, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;
    @NonNull
    public final RecyclerView recyclerViewList;
    @NonNull
    public final TextView tvMoreDate;

    public FragmentGroundListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count must be at least the highest slot plus one, or bindings[2] below would be out
        // of range.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the root's layout marker tag after it has served the check in bind.
        this.mboundView0.setTag(null);
        this.recyclerViewList = (RecyclerView) bindings[1];
        this.tvMoreDate = (TextView) bindings[2];
        setRootTag(root);
        // Leaves a rebind pending from the start, so the base class runs executeBindings at least
        // once.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Hands the rebind to the base class after the flag is set, so executeBindings sees a
        // non-zero flag.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentGroundListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component, then lets DataBindingUtil inflate into root, attaching
        // only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGroundListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_ground_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentGroundListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGroundListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the layout parameters of the root element are not applied at
        // this point, and then checks and binds the result through bind.
        return bind(inflater.inflate(R.layout.fragment_ground_list, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentGroundListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGroundListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A tag of layout/fragment_ground_list_0 matches. A null tag or any other tag throws, and
        // the message quotes the tag that was found.
        if ("layout/fragment_ground_list_0".equals(view.getTag())) {
            return new FragmentGroundListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
