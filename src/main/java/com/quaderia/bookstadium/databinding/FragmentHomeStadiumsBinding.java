/*
 * Exposes the home stadiums screen's header, search field and four filter rows (city, area, type,
 * sort), each a RelativeLayout holding a TextView, plus a FrameLayout for the list, as typed
 * fields. inflate either inflates the layout and passes it to bind, or hands the whole job to
 * DataBindingUtil. bind checks the root tag and calls the constructor, which fills the fields from
 * a single mapBindings pass using the slots in sViewsWithIds. invalidateAll, hasPendingBindings
 * and executeBindings all read or write one synchronized dirty-flag word.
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaderia.bookstadium.R;

public class FragmentHomeStadiumsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_header, 1);
        sViewsWithIds.put(R.id.iv_header, 2);
        sViewsWithIds.put(R.id.et_search, 3);
        // The filter rows and their labels take alternate slots: rl_city 4 and tv_city 5, up to
        // rl_sort 10 and tv_sort 11.
        sViewsWithIds.put(R.id.rl_city, 4);
        sViewsWithIds.put(R.id.tv_city, 5);
        sViewsWithIds.put(R.id.rl_area, 6);
        sViewsWithIds.put(R.id.tv_area, 7);
        sViewsWithIds.put(R.id.rl_type, 8);
        sViewsWithIds.put(R.id.tv_type, 9);
        sViewsWithIds.put(R.id.rl_sort, 10);
        sViewsWithIds.put(R.id.tv_sort, 11);
        sViewsWithIds.put(R.id.fl_list, 12);
    }

    @NonNull
    public final EditText etSearch;
    @NonNull
    public final FrameLayout flList;
    @NonNull
    public final ImageView ivHeader;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * The value -1L sets every bit, so hasPendingBindings returns true until the first pass clears
     * it.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final RelativeLayout rlArea;
    @NonNull
    public final RelativeLayout rlCity;
    @NonNull
    public final RelativeLayout rlHeader;
    @NonNull
    public final RelativeLayout rlSort;
    @NonNull
    public final RelativeLayout rlType;
    @NonNull
    public final TextView tvArea;
    @NonNull
    public final TextView tvCity;
    @NonNull
    public final TextView tvSort;
    @NonNull
    public final TextView tvType;

    public FragmentHomeStadiumsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable fields are watched, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // The count 13 is the highest slot, 12 for fl_list, plus one for slot 0.
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.etSearch = (EditText) bindings[3];
        this.flList = (FrameLayout) bindings[12];
        this.ivHeader = (ImageView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag is cleared so that setRootTag can attach this binding to the root
        // instead.
        this.mboundView0.setTag(null);
        this.rlArea = (RelativeLayout) bindings[6];
        this.rlCity = (RelativeLayout) bindings[4];
        this.rlHeader = (RelativeLayout) bindings[1];
        this.rlSort = (RelativeLayout) bindings[10];
        this.rlType = (RelativeLayout) bindings[8];
        this.tvArea = (TextView) bindings[7];
        this.tvCity = (TextView) bindings[5];
        this.tvSort = (TextView) bindings[11];
        this.tvType = (TextView) bindings[9];
        setRootTag(root);
        // Schedules the first pass through requestRebind.
        invalidateAll();
    }

    @NonNull
    public static FragmentHomeStadiumsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeStadiumsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The parent is null, so the inflated root is returned on its own and is attached to
        // nothing.
        return bind(inflater.inflate(R.layout.fragment_home_stadiums, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentHomeStadiumsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeStadiumsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a null root and attachToRoot false, the view comes back unattached, as in the
        // two-argument overload.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_home_stadiums, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentHomeStadiumsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeStadiumsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry exactly "layout/fragment_home_stadiums_0"; a view already bound here
        // has a null tag and fails.
        if (!"layout/fragment_home_stadiums_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHomeStadiumsBinding(bindingComponent, view);
    }

    /**
     * Clears pending state under the lock; nothing is written to views because the layout holds no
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
     * The flags are read under the same lock that executeBindings and invalidateAll use.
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
     * The flag is set to 1 inside the lock, and the rebind is requested outside it.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No variable ids belong to this layout, and the argument is ignored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
