/*
 * Binds activity_confirm_book_info: mapBindings walks the inflated tree once in the constructor
 * and returns a nine-slot array whose entries are cast into the public view fields. The inflate
 * overloads reach the constructor through bind, which first checks the root tag
 * "layout/activity_confirm_book_info_0", or hand the layout id to DataBindingUtil, whose
 * DataBinderMapper resolves the binding. mDirtyFlags is the only mutable state: invalidateAll sets
 * it, executeBindings clears it and hasPendingBindings reads it, each under the binding's monitor.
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
import android.widget.TextView;

import com.quaderia.bookstadium.R;
import com.quaderia.bookstadium.widget.TopBar;

/**
 * Holds typed references to the views of activity_confirm_book_info, the order confirmation
 * screen: stadium, sport type, chosen sessions, refund tip, total and pay button. They are looked
 * up once when the binding is built. The class keeps no variables or expressions, so binding never
 * writes to any view.
 */
public class ActivityConfirmBookInfoBinding extends ViewDataBinding {
    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view id its slot in the mapBindings array; btn_pay maps to 8, so it becomes
     * bindings[8] and then btnPay.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, so the id'd views take slots 1 to 8 and the array below has 9 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.tv_stadium_name, 2);
        sViewsWithIds.put(R.id.tv_sporttype_name, 3);
        sViewsWithIds.put(R.id.recyclerView_book_detail, 4);
        sViewsWithIds.put(R.id.tv_cancel_order_tips, 5);
        sViewsWithIds.put(R.id.tv_total_price, 6);
        sViewsWithIds.put(R.id.tv_protocol, 7);
        sViewsWithIds.put(R.id.btn_pay, 8);
    }

    @NonNull
    public final View btnPay;
    /**
     * Held privately just to clear the root's layout tag in the constructor.
     */
    @NonNull
    private final View mboundView0;
    @NonNull
    public final RecyclerView recyclerViewBookDetail;
    @NonNull
    public final TopBar topBar;
    @NonNull
    public final TextView tvCancelOrderTips;
    @NonNull
    public final View tvProtocol;
    @NonNull
    public final TextView tvSporttypeName;
    @NonNull
    public final TextView tvStadiumName;
    @NonNull
    public final TextView tvTotalPrice;
    /**
     * -1 sets every bit before construction; invalidateAll in the constructor makes it 1, and
     * executeBindings brings it to 0.
     */
    private long mDirtyFlags = -1L;

    public ActivityConfirmBookInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The third argument, 0, is the count of observed fields, so no field listeners exist and
        // onFieldChange has nothing to react to.
        super(bindingComponent, root, 0);
        // The 9 must stay one more than the largest slot in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        // Cast indexes must match sViewsWithIds; a view of a different type throws
        // ClassCastException, and an id the layout lacks leaves null.
        this.btnPay = (View) bindings[8];
        this.mboundView0 = (View) bindings[0];
        // Clearing the tag only after mapBindings matters, because that lookup used the tag to
        // place the root in slot 0.
        this.mboundView0.setTag(null);
        this.recyclerViewBookDetail = (RecyclerView) bindings[4];
        this.topBar = (TopBar) bindings[1];
        this.tvCancelOrderTips = (TextView) bindings[5];
        // tv_protocol, like btn_pay, is typed as plain View, so TextView methods need a cast.
        this.tvProtocol = (View) bindings[7];
        this.tvSporttypeName = (TextView) bindings[3];
        this.tvStadiumName = (TextView) bindings[2];
        this.tvTotalPrice = (TextView) bindings[6];
        // Stores the binding in a root tag keyed by id, as TARGET_MIN_SDK is 19, so view.getTag()
        // stays null after the clear above.
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ActivityConfirmBookInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityConfirmBookInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent no LayoutParams are generated for the root; the result then goes
        // through bind and its tag check.
        return bind(inflater.inflate(R.layout.activity_confirm_book_info, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityConfirmBookInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityConfirmBookInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The binding is resolved by DataBindingUtil through the DataBinderMapper for
        // R.layout.activity_confirm_book_info.
        return DataBindingUtil.inflate(inflater, R.layout.activity_confirm_book_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityConfirmBookInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityConfirmBookInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout fails this check, and so does a root this class already
        // bound, since the constructor cleared its tag.
        if (!"layout/activity_confirm_book_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityConfirmBookInfoBinding(bindingComponent, view);
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags inside the lock keeps this in step with invalidateAll and
        // hasPendingBindings.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports true from construction until the first executeBindings, for example -1, then
            // 1, then 0.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // requestRebind schedules the pass that ends in executeBindings, after the lock has been
        // let go.
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, so there is no change to report.
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Holds no variables; it returns true for any id and value.
        return true;
    }
}
