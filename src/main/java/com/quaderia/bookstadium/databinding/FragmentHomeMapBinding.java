/*
 * Exposes the views of the home map fragment as typed fields, all under a root RelativeLayout.
 * These are a Baidu MapView, a search EditText, a header, and three RelativeLayout rows for city,
 * area and stadium list, each paired with a TextView. The ten ids in the static table fix the
 * slots that mapBindings fills, and the constructor casts slot 0 to the root and slots 1 to 10 to
 * the fields. Every inflate or bind path builds an instance only for a view tagged with this
 * layout's marker. No variables are declared, so the flag cycle among invalidateAll,
 * hasPendingBindings and executeBindings changes nothing on screen.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.quaderia.bookstadium.R;

public class FragmentHomeMapBinding extends ViewDataBinding {
    /**
     * Null because the layout has no included layouts with their own bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each row container comes just before its TextView: rl_city 5 then tv_city 6, rl_area 7
        // then tv_area 8, rl_stadium_list 9 then tv_stadium_list 10.
        sViewsWithIds.put(R.id.rl_header, 1);
        sViewsWithIds.put(R.id.tv_header, 2);
        sViewsWithIds.put(R.id.mapView, 3);
        sViewsWithIds.put(R.id.et_search, 4);
        sViewsWithIds.put(R.id.rl_city, 5);
        sViewsWithIds.put(R.id.tv_city, 6);
        sViewsWithIds.put(R.id.rl_area, 7);
        sViewsWithIds.put(R.id.tv_area, 8);
        sViewsWithIds.put(R.id.rl_stadium_list, 9);
        sViewsWithIds.put(R.id.tv_stadium_list, 10);
    }

    @NonNull
    public final EditText etSearch;
    @NonNull
    public final MapView mapView;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Starts at -1 so a fresh binding reports pending work before its first executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final RelativeLayout rlArea;
    @NonNull
    public final RelativeLayout rlCity;
    @NonNull
    public final RelativeLayout rlHeader;
    @NonNull
    public final RelativeLayout rlStadiumList;
    @NonNull
    public final TextView tvArea;
    @NonNull
    public final TextView tvCity;
    @NonNull
    public final TextView tvHeader;
    @NonNull
    public final TextView tvStadiumList;

    public FragmentHomeMapBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 passed up means no observable fields are tracked, which matches onFieldChange
        // returning false.
        super(bindingComponent, root, 0);
        // 11 is one more than the highest slot, 10, so bindings[10] below is in range.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.etSearch = (EditText) bindings[4];
        // Only the reference to the map widget is kept; none of its own lifecycle methods are
        // called here, so that is left to the screen that owns this binding.
        this.mapView = (MapView) bindings[3];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Drops the layout marker tag from the root after bind has checked it.
        this.mboundView0.setTag(null);
        this.rlArea = (RelativeLayout) bindings[7];
        this.rlCity = (RelativeLayout) bindings[5];
        this.rlHeader = (RelativeLayout) bindings[1];
        this.rlStadiumList = (RelativeLayout) bindings[9];
        this.tvArea = (TextView) bindings[8];
        this.tvCity = (TextView) bindings[6];
        this.tvHeader = (TextView) bindings[2];
        this.tvStadiumList = (TextView) bindings[10];
        setRootTag(root);
        // Leaves a first rebind pending once every field is assigned.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Setting 1 replaces the initial -1. Any non-zero value keeps
            // hasPendingBindings true.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        // True for any non-zero flag; false only after executeBindings has zeroed it.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is accepted and the value dropped, since nothing here reads a variable.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed field exists, so no change can trigger a rebind.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // The flag is zeroed under the same lock that invalidateAll uses, so a concurrent
            // invalidation is not lost between the read and the reset.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentHomeMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passes the optional parent and the attach choice on to DataBindingUtil with this
        // layout's resource id.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_home_map, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentHomeMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent or attachment and sends the view through bind, so the tag
        // check applies.
        return bind(inflater.inflate(R.layout.fragment_home_map, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentHomeMapBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeMapBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only layout/fragment_home_map_0 matches. A null tag fails equals and reaches the throw,
        // whose message shows the tag that was found.
        if ("layout/fragment_home_map_0".equals(view.getTag())) {
            return new FragmentHomeMapBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
