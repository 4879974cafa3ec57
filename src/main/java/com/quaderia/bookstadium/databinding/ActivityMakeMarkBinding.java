/*
 * Gives typed access to the views of the activity_make_mark layout. The root and the eight views
 * listed in sViewsWithIds are found in one pass when the binding is built. Both inflate and bind
 * end in the constructor, which fills every field, tags the root and raises the dirty flag. The
 * binding has no variables or observed fields, so the flag only goes between set and zero, and
 * executeBindings writes nothing to the views.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaderia.bookstadium.R;
import com.quaderia.bookstadium.widget.TopBar;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

public class ActivityMakeMarkBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each key is a view id in the layout and each value is the slot mapBindings puts that view
    // in. Slot 0 is left for the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.top_bar, 1);
    sViewsWithIds.put(R.id.tv_commit, 2);
    sViewsWithIds.put(R.id.rl_stadium_name, 3);
    sViewsWithIds.put(R.id.iv_stadium, 4);
    sViewsWithIds.put(R.id.tv_stadium_name, 5);
    sViewsWithIds.put(R.id.v_1, 6);
    sViewsWithIds.put(R.id.ratingbar, 7);
    sViewsWithIds.put(R.id.edit_text, 8);
  }

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView ivStadium;

  // views
  @NonNull
  private final RelativeLayout mboundView0;

  @NonNull
  public final SimpleRatingBar ratingbar;

  @NonNull
  public final RelativeLayout rlStadiumName;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvStadiumName;

  @NonNull
  public final View v1;

  public ActivityMakeMarkBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // The array has 9 slots: the root at 0 plus the eight mapped ids, 1 to 8. Each cast below must
    // match the view type in its slot, or it throws ClassCastException.
    final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
    this.editText = (EditText) bindings[8];
    this.ivStadium = (ImageView) bindings[4];
    this.mboundView0 = (RelativeLayout) bindings[0];
    // The root's layout tag is cleared here, so a second bind on the same view fails the tag check
    // in bind and throws.
    this.mboundView0.setTag(null);
    this.ratingbar = (SimpleRatingBar) bindings[7];
    this.rlStadiumName = (RelativeLayout) bindings[3];
    this.topBar = (TopBar) bindings[1];
    this.tvCommit = (TextView) bindings[2];
    this.tvStadiumName = (TextView) bindings[5];
    this.v1 = (View) bindings[6];
    setRootTag(root);
    // Leaves the single dirty bit set, so hasPendingBindings is true until the scheduled rebind
    // runs executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This write holds the same lock that executeBindings uses to read and clear the flag, so
        // the two can't interleave.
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
      // Returns true for any id and stores nothing, because this binding has no variable fields.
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
        // The flag is read and zeroed under one lock, so hasPendingBindings is false afterward. No
        // view is updated from it.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }

  @NonNull
  public static ActivityMakeMarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityMakeMarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActivityMakeMarkBinding>inflate(inflater, R.layout.activity_make_mark, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityMakeMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityMakeMarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // The layout is inflated with no parent and not attached, then passed through bind for the tag
    // check.
    return bind(inflater.inflate(R.layout.activity_make_mark, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityMakeMarkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityMakeMarkBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // A null tag, or the tag of another layout, fails equals and throws before the binding is
    // built.
    if (!"layout/activity_make_mark_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityMakeMarkBinding(bindingComponent, view);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
