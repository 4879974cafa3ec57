/*
 * Binds the test DNS screen's layout to typed view references, finding six identified views plus
 * the root LinearLayout and exposing them as fields for the screen code to read and wire up.
 * Callers get an instance from an inflate overload, which inflates the layout, or from bind on a
 * root that is already inflated; every path ends in the constructor. No variables are bound, so
 * the dirty-flag cycle of invalidateAll, hasPendingBindings and executeBindings only sets and
 * clears a flag and never writes to a view.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaderia.bookstadium.R;
import com.quaderia.bookstadium.widget.TopBar;

public class ActivityTestDnsBinding extends ViewDataBinding {
    /**
     * Null because the layout has no included layouts that need their own binding.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings returns. Slot 0 is kept for
        // the root, so the six ids fill slots 1 to 6 and the size passed to mapBindings is 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.btn_get_dns, 2);
        sViewsWithIds.put(R.id.tv_current_dns, 3);
        sViewsWithIds.put(R.id.btn_set_dns, 4);
        sViewsWithIds.put(R.id.et_dns1, 5);
        sViewsWithIds.put(R.id.et_dns2, 6);
    }

    @NonNull
    public final Button btnGetDns;
    @NonNull
    public final Button btnSetDns;
    @NonNull
    public final EditText etDns1;
    @NonNull
    public final EditText etDns2;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts at -1, with all bits set, so hasPendingBindings reports true before the first
     * executeBindings. It is read and written only under the instance lock.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final TopBar topBar;
    @NonNull
    public final TextView tvCurrentDns;

    public ActivityTestDnsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree from root and places each view whose id is in sViewsWithIds at its
        // listed slot, then the casts below turn the slots into typed fields.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnGetDns = (Button) bindings[2];
        this.btnSetDns = (Button) bindings[4];
        this.etDns1 = (EditText) bindings[5];
        this.etDns2 = (EditText) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout marker tag on the root once bind has used it for its check.
        this.mboundView0.setTag(null);
        this.topBar = (TopBar) bindings[1];
        this.tvCurrentDns = (TextView) bindings[3];
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, which ends in executeBindings clearing
        // the flag.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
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
        // Accepts any id and value without storing either, since nothing here reads a variable.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no change to an observed field causes a rebind.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag under the lock is all this binding does when run. With no bound
            // expressions nothing is written to the views, and hasPendingBindings then returns
            // false.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityTestDnsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTestDnsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_test_dns, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityTestDnsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTestDnsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_test_dns, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityTestDnsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTestDnsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying this exact tag is accepted. A view from another layout, or one with
        // no tag, fails equals and ends in the exception below.
        if ("layout/activity_test_dns_0".equals(view.getTag())) {
            return new ActivityTestDnsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
