/*
 * Hosts a StadiumListFragment in a container layout and hands it the search flag and the user's
 * chosen city, sport type and sort labels. startSelf puts them in a Bundle under this class's keys
 * and starts the activity through BaseActivity.startAct. initData reads them back from
 * getExtraBundle and builds the fragment from them.
 */
package com.quaderia.bookstadium.features.home;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.quaderia.bookstadium.R;
import com.quaderia.common.base.AutoHideSoftKeyboardBaseActivity;
import com.quaderia.common.base.BaseActivity;

public class StadiumListActivity extends AutoHideSoftKeyboardBaseActivity {

    private static final String KEY_ISSEARCH = "search";
    private static final String KEY_CITY = "city";
    private static final String KEY_TYPE = "type";
    private static final String KEY_SORT = "sort";

    public static void startSelf(BaseActivity baseActivity, boolean isSearch, String cityUserSel, String typeUserSel, String sortUserSel) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_ISSEARCH, isSearch);
        bundle.putString(KEY_CITY, cityUserSel);
        bundle.putString(KEY_TYPE, typeUserSel);
        bundle.putString(KEY_SORT, sortUserSel);
        baseActivity.startAct(StadiumListActivity.class, bundle);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        boolean isSearch = getExtraBundle().getBoolean(KEY_ISSEARCH);
        String cityUserSel = getExtraBundle().getString(KEY_CITY);
        String typeUserSel = getExtraBundle().getString(KEY_TYPE);
        String sortUserSel = getExtraBundle().getString(KEY_SORT);
        // replace swaps out whatever sits in fl_container. commitAllowingStateLoss commits even
        // after the state has been saved, in which case the change can be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, StadiumListFragment.getInstance(isSearch, cityUserSel, typeUserSel, sortUserSel)).commitAllowingStateLoss();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_container;
    }
}
