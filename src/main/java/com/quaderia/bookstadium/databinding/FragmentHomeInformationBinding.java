/*
 * Holds typed references to the home information fragment's views: a header RelativeLayout with
 * its TextView, a QMUITabSegment tab strip, and a FrameLayout list container, all under a root
 * LinearLayout. Construction runs one pass of mapBindings over the inflated tree, places each
 * identified view at the slot that sViewsWithIds gives it, and casts the slots into fields. The
 * inflate overloads differ only in whether a parent and a DataBindingComponent are passed; those
 * without a parent go through bind and its tag check. No data is bound, so executeBindings clears
 * the flag set by invalidateAll with no view updates.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaderia.bookstadium.R;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public class FragmentHomeInformationBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // rl_header takes 1, tv_header 2, tabSegment 3 and fl_list 4. The constructor reads these
        // same indices, so changing a slot here means changing its cast as well.
        sViewsWithIds.put(R.id.rl_header, 1);
        sViewsWithIds.put(R.id.tv_header, 2);
        sViewsWithIds.put(R.id.tabSegment, 3);
        sViewsWithIds.put(R.id.fl_list, 4);
    }

    @NonNull
    public final FrameLayout flList;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;
    @NonNull
    public final RelativeLayout rlHeader;
    @NonNull
    public final QMUITabSegment tabSegment;
    @NonNull
    public final TextView tvHeader;

    public FragmentHomeInformationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 given to the superclass says this binding tracks no observable fields.
        super(bindingComponent, root, 0);
        // Five slots: the root at 0 plus the four listed ids.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.flList = (FrameLayout) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlHeader = (RelativeLayout) bindings[1];
        // The cast needs the tabSegment id to be a QMUITabSegment in the layout; any other type
        // there throws ClassCastException.
        this.tabSegment = (QMUITabSegment) bindings[3];
        this.tvHeader = (TextView) bindings[2];
        setRootTag(root);
        // Sets the flag and asks for the first rebind so the binding starts out pending.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Reports pending work whenever the flag is non-zero, which covers the initial -1 and the 1
     * set by invalidateAll.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing, since nothing reads a variable.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Reads and zeroes the flag in one locked step. Nothing else runs after that.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentHomeInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which attaches to root only when attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_home_information, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentHomeInformationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Uses a null parent and no attachment, then passes the new view to bind for its tag
        // check.
        return bind(inflater.inflate(R.layout.fragment_home_information, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentHomeInformationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeInformationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only the tag layout/fragment_home_information_0. Any other value, including
        // null, throws.
        if ("layout/fragment_home_information_0".equals(view.getTag())) {
            return new FragmentHomeInformationBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
