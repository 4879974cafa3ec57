/*
 * Base adapter for the list screens: it supplies the item layout, renders an empty-state view with
 * a configurable message, and tracks read item ids in SharedPreferences.
 */
package com.quaderia.bookstadium.features.list;

import android.content.Context;
import android.support.annotation.NonNull;

import com.quaderia.bookstadium.config.AppConfig;
import com.quaderia.bookstadium.databinding.LayoutEmptyViewBinding;
import com.quaderia.bookstadium.widget.SimpleEmptyAdapter;
import com.quaderia.common.base.DataBindVH;
import com.quaderia.common.util.SPUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Items are typed as Object because each subclass binds its own item class from a shared raw list.
 */
public abstract class ListDataAdapter extends SimpleEmptyAdapter<Object> {

    private int itemLayoutId;
    private String noDataString;

    public ListDataAdapter(@NotNull Context context, @NotNull List datas, int layoutId, String noDataString) {
        super(context, datas);
        itemLayoutId = layoutId;
        this.noDataString = noDataString;
    }

    @Override
    public int getItemLayoutId() {
        return itemLayoutId;
    }

    @Override
    protected void convertEmpty(@NonNull DataBindVH vh, int position) {
        LayoutEmptyViewBinding binding = (LayoutEmptyViewBinding) vh.getBinding();
        // The empty view shows only noDataString; the message can be replaced later through
        // setNoDataString.
        binding.emptyView.show(false, noDataString, null, null, null);
    }

    public void setNoDataString(String s) {
        noDataString = s;
    }

    protected void saveReadNewsId(String id) {
        // Ids are appended to one comma-joined preference string; for example, stored "a,b" plus
        // id "c" becomes "a,b,c", and duplicates are not checked.
        SPUtil.putString(AppConfig.SP_KEY_READ_ID, SPUtil.getString(AppConfig.SP_KEY_READ_ID) + "," + id);
    }

    /**
     * Returns 1 if the id matches any comma-separated stored entry, ignoring case, and 0
     * otherwise.
     */
    protected int hasReadId(String id) {
        String ids = SPUtil.getString(AppConfig.SP_KEY_READ_ID);
        String[] readIds = ids.split(",");
        for (int i = 0; i < readIds.length; i++) {
            if (readIds[i].equalsIgnoreCase(id)) {
                return 1;
            }
        }
        return 0;
    }
}
