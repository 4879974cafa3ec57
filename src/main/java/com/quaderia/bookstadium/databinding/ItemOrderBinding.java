/*
 * Binds the views of an inflated item_order card to typed final fields: a container, header image,
 * name, status, nested RecyclerView, total and two actions named tvGray and tvGreen. The
 * constructor places the views by slot through the static id table, and the caller fills and wires
 * them, because this class binds no values. The card holds a second RecyclerView, so the caller
 * must supply its adapter and layout manager. Pending state lives in one dirty flag guarded by the
 * instance lock.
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
import android.widget.TextView;

import com.quaderia.bookstadium.R;

/**
 * Holds typed references to the views of item_order, one order card: stadium, status, sessions,
 * total and the two actions. They are looked up once when the binding is built. The class keeps no
 * variables or expressions, so binding never writes to any view.
 */
public class ItemOrderBinding extends ViewDataBinding {
    /**
     * There are no include tags to resolve, so null is passed for included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns each of the eight ids a slot in the array returned by mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, so the id'd views take slots 1 to 8 and the array below has 9 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_container, 1);
        sViewsWithIds.put(R.id.iv_header, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tv_status, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.tv_total, 6);
        sViewsWithIds.put(R.id.tv_gray, 7);
        // tv_green has the highest slot, 8, which is why the constructor asks for 9 entries.
        sViewsWithIds.put(R.id.tv_green, 8);
    }

    @NonNull
    public final View clContainer;
    @NonNull
    public final ImageView ivHeader;
    @NonNull
    private final View mboundView0;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvGray;
    @NonNull
    public final TextView tvGreen;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView tvTotal;
    /**
     * Every bit is set at first, so the binding counts as pending until executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    public ItemOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // This binding tracks zero observable fields.
        super(bindingComponent, root, 0);
        // The 9 must stay one more than the largest slot in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        // clContainer is typed as a plain View, so any view class at cl_container passes the cast.
        this.clContainer = (View) bindings[1];
        this.ivHeader = (ImageView) bindings[2];
        this.mboundView0 = (View) bindings[0];
        // Removes the "layout/item_order_0" marker from the root after the views are mapped.
        this.mboundView0.setTag(null);
        // Slot 5 must be a support RecyclerView, or this cast fails.
        this.recyclerView = (RecyclerView) bindings[5];
        this.tvGray = (TextView) bindings[7];
        this.tvGreen = (TextView) bindings[8];
        this.tvName = (TextView) bindings[3];
        this.tvStatus = (TextView) bindings[4];
        this.tvTotal = (TextView) bindings[6];
        // Keeps this binding on the root so DataBindingUtil can retrieve it from the view.
        setRootTag(root);
        // Flags everything dirty and asks for a rebind, which updates no views.
        invalidateAll();
    }

    @NonNull
    public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // Relies on whatever default component DataBindingUtil currently holds.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent or attach, then validates the tag in bind() before construction.
        return bind(inflater.inflate(R.layout.item_order, null, false), bindingComponent);
    }

    @NonNull
    public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflation goes through DataBindingUtil with R.layout.item_order, honouring root and
        // attachToRoot.
        return DataBindingUtil.inflate(inflater, R.layout.item_order, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must equal this exact string. A null tag fails the equals check instead of
        // throwing NullPointerException, and a mismatch throws naming the tag.
        if (!"layout/item_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemOrderBinding(bindingComponent, view);
    }

    /**
     * Clears the flags under the lock with no view writes, which ends the pending state.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    /**
     * True whenever any flag bit is set, including the -1 start value.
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
     * Only bit 1 is used. requestRebind is called after the lock is released.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * With no observed fields, nothing here ever reports a change.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Accepts every variable id and value and returns true, but stores nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
