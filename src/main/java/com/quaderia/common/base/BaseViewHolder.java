/*
 * A RecyclerView view holder that only keeps the row's view; DataBindVH extends it with the row's
 * binding.
 */
package com.quaderia.common.base;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The view holder type of BaseAdapter.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
