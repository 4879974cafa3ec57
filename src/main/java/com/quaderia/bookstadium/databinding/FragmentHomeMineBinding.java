/*
 * Binds the home mine fragment layout to typed fields under a root RelativeLayout. The fields are
 * a header with an ImageView and a name TextView, a QMUILinkTextView for a website, an order
 * header row with its TextView, two RecyclerViews for orders and other entries, and the plain View
 * fields viewHolder, v1 and v2. The constructor asks mapBindings for twelve slots and casts each
 * one to the type its field declares, so the layout must keep those types for the ids listed.
 * Instances come from inflate or bind, and both refuse a root without this layout's tag. No
 * variables are bound, so executeBindings only resets the dirty flag.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaderia.bookstadium.R;
import com.qmuiteam.qmui.widget.textview.QMUILinkTextView;

public class FragmentHomeMineBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Eleven ids fill slots 1 to 11 in the order listed, with tv_website at 1; slot 0 is the
        // root.
        sViewsWithIds.put(R.id.tv_website, 1);
        sViewsWithIds.put(R.id.rl_header, 2);
        sViewsWithIds.put(R.id.iv_header, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.view_holder, 5);
        sViewsWithIds.put(R.id.rl_myorder_header, 6);
        sViewsWithIds.put(R.id.v_1, 7);
        sViewsWithIds.put(R.id.tv_my_order, 8);
        sViewsWithIds.put(R.id.recyclerView_order, 9);
        sViewsWithIds.put(R.id.v_2, 10);
        sViewsWithIds.put(R.id.recyclerView_other, 11);
    }

    @NonNull
    public final ImageView ivHeader;
    @NonNull
    private final RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;
    @NonNull
    public final RecyclerView recyclerViewOrder;
    @NonNull
    public final RecyclerView recyclerViewOther;
    @NonNull
    public final RelativeLayout rlHeader;
    @NonNull
    public final RelativeLayout rlMyorderHeader;
    @NonNull
    public final TextView tvMyOrder;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final QMUILinkTextView tvWebsite;
    /**
     * Declared as plain View, so the layout may use any View subclass for v_1 and the cast below
     * still succeeds.
     */
    @NonNull
    public final View v1;
    @NonNull
    public final View v2;
    @NonNull
    public final View viewHolder;

    public FragmentHomeMineBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Twelve slots: the root plus eleven identified views, so bindings[11] is the last index
        // read.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.ivHeader = (ImageView) bindings[3];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout marker tag on the root once it has passed the check in bind.
        this.mboundView0.setTag(null);
        this.recyclerViewOrder = (RecyclerView) bindings[9];
        this.recyclerViewOther = (RecyclerView) bindings[11];
        this.rlHeader = (RelativeLayout) bindings[2];
        this.rlMyorderHeader = (RelativeLayout) bindings[6];
        this.tvMyOrder = (TextView) bindings[8];
        this.tvName = (TextView) bindings[4];
        // The cast needs tv_website to be a QMUILinkTextView in the layout; a plain TextView there
        // throws ClassCastException.
        this.tvWebsite = (QMUILinkTextView) bindings[1];
        this.v1 = (View) bindings[7];
        this.v2 = (View) bindings[10];
        this.viewHolder = (View) bindings[5];
        setRootTag(root);
        // Leaves a first rebind pending after all fields are set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value keeps hasPendingBindings true until executeBindings runs.
            this.mDirtyFlags = 1;
        }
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
        // Returns true for any id and keeps nothing, since nothing here reads a variable.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // False for every call, so no field change makes this binding rebind.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // The read and the reset happen in one locked step, so the flag is zero when the lock
            // is released.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentHomeMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and delegates to the overload that inflates into the
        // optional parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_home_mine, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentHomeMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent, so the root element's layout parameters are not applied at
        // this point, then validates the view in bind.
        return bind(inflater.inflate(R.layout.fragment_home_mine, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentHomeMineBinding bind(@NonNull View view) {
        // Same tag check as the two-argument bind, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeMineBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Matches only layout/fragment_home_mine_0. Any other tag, or null, ends in the
        // RuntimeException below.
        if ("layout/fragment_home_mine_0".equals(view.getTag())) {
            return new FragmentHomeMineBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
