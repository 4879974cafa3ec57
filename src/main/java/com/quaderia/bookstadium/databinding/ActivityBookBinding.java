/*
 * Binds activity_book: the constructor walks the inflated tree once with mapBindings, then casts
 * nine slots of the returned array into the public view fields and keeps the root only to clear
 * its tag. Every inflate overload ends either in bind, which checks the root tag
 * "layout/activity_book_0" before calling the constructor, or in DataBindingUtil, which resolves
 * the binding through the DataBinderMapper by R.layout.activity_book. The single piece of mutable
 * state, mDirtyFlags, is set by invalidateAll, cleared by executeBindings and read by
 * hasPendingBindings, each inside synchronized (this).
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

import cn.zhouchaoyuan.excelpanel.ExcelPanel;
import com.quaderia.bookstadium.R;
import com.quaderia.bookstadium.widget.TopBar;

/**
 * Holds typed references to the views of activity_book, the booking screen: the sport-type row,
 * the date strip, the ground-by-time grid and the chosen sessions. They are looked up once when
 * the binding is built. The class keeps no variables or expressions, so binding never writes to
 * any view.
 */
public class ActivityBookBinding extends ViewDataBinding {
    /**
     * Null because activity_book has no included binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to the slot mapBindings fills; for example R.id.tv_commit maps to 9, so the
     * view becomes bindings[9] and then tvCommit.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, so the id'd views take slots 1 to 9 and the array below has 10 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.rl_sport_type, 2);
        sViewsWithIds.put(R.id.tv_sport_type, 3);
        sViewsWithIds.put(R.id.recyclerView_date, 4);
        sViewsWithIds.put(R.id.tv_tips, 5);
        sViewsWithIds.put(R.id.rl_content, 6);
        sViewsWithIds.put(R.id.content_container, 7);
        sViewsWithIds.put(R.id.recyclerView_selected, 8);
        sViewsWithIds.put(R.id.tv_commit, 9);
    }

    /**
     * ExcelPanel from the excelpanel library, found through content_container in slot 7.
     */
    @NonNull
    public final ExcelPanel contentContainer;
    @NonNull
    private final View mboundView0;
    @NonNull
    public final RecyclerView recyclerViewDate;
    @NonNull
    public final RecyclerView recyclerViewSelected;
    @NonNull
    public final View rlContent;
    @NonNull
    public final View rlSportType;
    @NonNull
    public final TopBar topBar;
    @NonNull
    public final View tvCommit;
    @NonNull
    public final TextView tvSportType;
    @NonNull
    public final TextView tvTips;
    /**
     * Starts at -1 with every bit dirty; the constructor's invalidateAll sets it to 1 and
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public ActivityBookBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells ViewDataBinding that no observable fields are registered, which is why
        // onFieldChange only returns false.
        super(bindingComponent, root, 0);
        // The 10 must stay one more than the largest slot in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        // Each cast index must equal the slot the view's id has in sViewsWithIds; a layout view of
        // a different type throws ClassCastException here, and an id absent from the layout leaves
        // the field null.
        this.contentContainer = (ExcelPanel) bindings[7];
        this.mboundView0 = (View) bindings[0];
        // The root's tag ends in _0, which is how mapBindings put it in slot 0; clearing it comes
        // after that lookup.
        this.mboundView0.setTag(null);
        this.recyclerViewDate = (RecyclerView) bindings[4];
        this.recyclerViewSelected = (RecyclerView) bindings[8];
        this.rlContent = (View) bindings[6];
        this.rlSportType = (View) bindings[2];
        this.topBar = (TopBar) bindings[1];
        // tv_commit and rl_content are held only as plain View, so no TextView or layout methods
        // are reached through these fields without a cast.
        this.tvCommit = (View) bindings[9];
        this.tvSportType = (TextView) bindings[3];
        this.tvTips = (TextView) bindings[5];
        // Stores the binding on the root in a tag keyed by id, since TARGET_MIN_SDK is 19, leaving
        // getTag() null after the clear above.
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ActivityBookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false builds no LayoutParams for the root; the view then
        // passes through bind and its tag check.
        return bind(inflater.inflate(R.layout.activity_book, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The binding comes back from DataBindingUtil, which asks the DataBinderMapper for the
        // binding of R.layout.activity_book.
        return DataBindingUtil.inflate(inflater, R.layout.activity_book, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityBookBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBookBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects views from any other layout; a root already bound by this class has a cleared
        // tag, so a second bind on it throws with "null" in the message.
        if (!"layout/activity_book_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBookBinding(bindingComponent, view);
    }

    protected void executeBindings() {
        long dirtyFlags;
        // The lock pairs with invalidateAll and hasPendingBindings, so a flag set while this runs
        // is either seen here or kept for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings: -1, then 1, then 0.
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
        // requestRebind schedules the pass that ends in executeBindings, and runs after the lock
        // is released.
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Keeps nothing and returns true whatever the variableId or value.
        return true;
    }
}
