/*
 * Wraps the home sport screen's view tree so callers reach its header, search field,
 * pull-to-refresh layout, scroll view and three lists as typed fields instead of looking them up
 * by id. The static inflate and bind methods check or create the view tree and then call the
 * constructor. The constructor asks mapBindings to walk the tree once and fill an array whose
 * slots come from sViewsWithIds. The dirty flags are shared by invalidateAll, hasPendingBindings
 * and executeBindings, and every access to them is synchronized.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaderia.bookstadium.R;
import com.quaderia.bookstadium.widget.MPullRefreshLayout;
import com.quaderia.bookstadium.widget.StateNestedScrollView;

public class FragmentHomeSportBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // For example, R.id.rl_header goes to slot 1, so the constructor reads bindings[1] as
        // rlHeader; two ids sharing one slot would make the casts below fail.
        sViewsWithIds.put(R.id.rl_header, 1);
        sViewsWithIds.put(R.id.tv_city, 2);
        sViewsWithIds.put(R.id.iv_header, 3);
        sViewsWithIds.put(R.id.et_search, 4);
        sViewsWithIds.put(R.id.refresh_layout, 5);
        sViewsWithIds.put(R.id.scrollView, 6);
        sViewsWithIds.put(R.id.recyclerView_type, 7);
        sViewsWithIds.put(R.id.divider1, 8);
        sViewsWithIds.put(R.id.rl_information, 9);
        sViewsWithIds.put(R.id.tv_more_information, 10);
        sViewsWithIds.put(R.id.rl_hot, 11);
        sViewsWithIds.put(R.id.iv_info, 12);
        sViewsWithIds.put(R.id.tv_info_title, 13);
        sViewsWithIds.put(R.id.tv_info_desc, 14);
        sViewsWithIds.put(R.id.rv_hot_new, 15);
        sViewsWithIds.put(R.id.divider2, 16);
        sViewsWithIds.put(R.id.recyclerView_stadium, 17);
    }


    @NonNull
    public final View divider1;
    @NonNull
    public final View divider2;
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final ImageView ivHeader;
    @NonNull
    public final ImageView ivInfo;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView recyclerViewStadium;
    @NonNull
    public final RecyclerView recyclerViewType;
    @NonNull
    public final MPullRefreshLayout refreshLayout;
    @NonNull
    public final RelativeLayout rlHeader;
    @NonNull
    public final RelativeLayout rlHot;
    @NonNull
    public final RelativeLayout rlInformation;
    @NonNull
    public final RecyclerView rvHotNew;
    /**
     * Starts with every bit set, so a new binding reports pending work before it is first
     * invalidated or executed.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final StateNestedScrollView scrollView;
    @NonNull
    public final TextView tvCity;
    @NonNull
    public final TextView tvInfoDesc;
    @NonNull
    public final TextView tvInfoTitle;
    @NonNull
    public final TextView tvMoreInformation;

    public FragmentHomeSportBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument is the number of observable fields watched, which is zero here, so
        // onFieldChange is never given anything to react to.
        super(bindingComponent, root, 0);
        // The size 18 covers slots 0 to 17; it must be one more than the highest slot in
        // sViewsWithIds, or that view would fall outside the array.
        Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.divider1 = (View) bindings[8];
        this.divider2 = (View) bindings[16];
        this.etSearch = (EditText) bindings[4];
        this.ivHeader = (ImageView) bindings[3];
        this.ivInfo = (ImageView) bindings[12];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag once it has been read; setRootTag then links this binding
        // to the root, so a second bind() on the same view fails the tag check.
        this.mboundView0.setTag(null);
        this.recyclerViewStadium = (RecyclerView) bindings[17];
        this.recyclerViewType = (RecyclerView) bindings[7];
        this.refreshLayout = (MPullRefreshLayout) bindings[5];
        this.rlHeader = (RelativeLayout) bindings[1];
        this.rlHot = (RelativeLayout) bindings[11];
        this.rlInformation = (RelativeLayout) bindings[9];
        this.rvHotNew = (RecyclerView) bindings[15];
        this.scrollView = (StateNestedScrollView) bindings[6];
        this.tvCity = (TextView) bindings[2];
        this.tvInfoDesc = (TextView) bindings[14];
        this.tvInfoTitle = (TextView) bindings[13];
        this.tvMoreInformation = (TextView) bindings[10];
        setRootTag(root);
        // Marks the binding dirty and schedules a pass, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @NonNull
    public static FragmentHomeSportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeSportBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching; bind then checks the root tag before
        // building the binding.
        return bind(inflater.inflate(R.layout.fragment_home_sport, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentHomeSportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeSportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_home_sport, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentHomeSportBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeSportBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from any other layout, or one already bound (its tag cleared to null), fails this
        // check, and the exception message shows the tag that was found.
        if (!"layout/fragment_home_sport_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHomeSportBinding(bindingComponent, view);
    }

    /**
     * Takes the flags and resets them to zero under the lock; the layout has no expressions, so
     * resetting pending state is the whole pass.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    /**
     * True from construction, and after each invalidateAll, until executeBindings clears the
     * flags.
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
     * The flag is set under the lock, but requestRebind is called after the lock is released.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * No observable fields are registered, so no change ever asks for a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The layout declares no variables; each call returns true and stores nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
