package com.quaderia.bookstadium.features.home.adapter;

import android.content.Context;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Policy and law list. A policy is shaped like an announcement (item_ann: title and date), so the
 * announcement list shows it, greying out the titles the user has already opened.
 */
public class PolicyAdapter extends AnnAdapter {

    public PolicyAdapter(@NotNull Context context, @NotNull List datas) {
        super(context, datas);
        setNoDataString("暂无政策法规");
    }

    /**
     * One policy of getPolicyList. The detail is fetched by id.
     */
    public static class ItemData extends AnnItemData {
    }
}
