/*
 * Gives typed access to the activity_near layout: its LinearLayout root, a TopBar and a
 * RecyclerView. All three are found by one mapBindings pass in the constructor, which both inflate
 * and bind reach. The class has no variables, so the dirty flag is set by invalidateAll, cleared
 * by executeBindings and read by hasPendingBindings, and nothing else depends on it.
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

import com.quaderia.bookstadium.R;
import com.quaderia.bookstadium.widget.TopBar;

public class ActivityNearBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each id to its slot in the constructor's array. Slot 0 is left for the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.top_bar, 1);
    sViewsWithIds.put(R.id.recycler_view, 2);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TopBar topBar;

  public ActivityNearBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // The array has 3 slots: the root at 0, top_bar at 1 and recycler_view at 2. If a view is
    // added, it needs a new put above, a bigger count here and its own cast.
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Once the root's layout tag is cleared, binding this view again fails the check in bind.
    this.mboundView0.setTag(null);
    this.recyclerView = (RecyclerView) bindings[2];
    this.topBar = (TopBar) bindings[1];
    setRootTag(root);
    // Starts with the dirty bit set and schedules a rebind through requestRebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // Any variable id is accepted, and nothing is stored.
      boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Swaps the flag to zero under the lock, which ends the pending state that
        // hasPendingBindings reports.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }

  @NonNull
  public static ActivityNearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityNearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActivityNearBinding>inflate(inflater, R.layout.activity_near, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityNearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityNearBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, then validates the root tag through bind.
    return bind(inflater.inflate(R.layout.activity_near, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityNearBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityNearBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // This throws for a view from any other layout, or for one whose tag is already null.
    if (!"layout/activity_near_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityNearBinding(bindingComponent, view);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
