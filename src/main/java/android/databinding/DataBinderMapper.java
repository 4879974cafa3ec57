package android.databinding;

import android.view.View;

/**
 * The mapper that the data binding runtime 1.3.1 creates itself ({@code new DataBinderMapper()} in
 * DataBindingUtil) and whose {@link #TARGET_MIN_SDK} ViewDataBinding reads. That runtime expects the
 * app to provide this class; the app's layout table lives in {@link DataBinderMapperImpl}, which
 * extends this class and overrides all four lookups. Every lookup made on a plain DataBinderMapper
 * is handed to one DataBinderMapperImpl, made on first use.
 */
public class DataBinderMapper {
    /** The app's minimum SDK. At 14 and above the runtime keeps bindings in view tags by id. */
    public static final int TARGET_MIN_SDK = 19;

    private DataBinderMapper mImpl;

    public DataBinderMapper() {
    }

    /**
     * The DataBinderMapperImpl that this mapper hands on to. A DataBinderMapperImpl overrides every
     * lookup, so it never reaches this method for itself.
     */
    private synchronized DataBinderMapper impl() {
        if (mImpl == null) {
            mImpl = new DataBinderMapperImpl();
        }
        return mImpl;
    }

    /** The binding for the root view of the layout {@code layoutId}, or null for an unknown layout. */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return impl().getDataBinder(bindingComponent, view, layoutId);
    }

    /** The binding for a layout whose root is a merge of several views, or null. */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return impl().getDataBinder(bindingComponent, views, layoutId);
    }

    /** The layout id that a root tag such as "layout/item_ann_0" names, or 0 when none. */
    public int getLayoutId(String tag) {
        return impl().getLayoutId(tag);
    }

    /** The name of a BR id, or null for an id outside the table. */
    public String convertBrIdToString(int id) {
        return impl().convertBrIdToString(id);
    }
}
