/*
 * Hosts a single ListFragment for the tag passed in the launch bundle and sets the top bar title
 * for the review and favourites lists.
 */
package com.quaderia.bookstadium.features.list;

import android.os.Bundle;

import com.quaderia.bookstadium.R;
import com.quaderia.bookstadium.databinding.ActivityListBinding;
import com.quaderia.common.base.BaseActivity;
import com.quaderia.common.base.BaseFragment;

public class ListDataActivity extends BaseActivity {

    /**
     * The bundle key "tag" must match the key read back in initViews.
     */
    public static void startSelf(BaseActivity act, String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        act.startAct(ListDataActivity.class, bundle);
    }

    private String tag = ListDataPresenter.TAG_STADIUM_LIST;
    private ActivityListBinding binding;
    private BaseFragment fragment;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        binding = (ActivityListBinding) getDataBinding();
        // This replaces the field's default, so the tag from the intent decides which fragment and
        // title are shown.
        tag = getIntent().getStringExtra("tag");
        binding.topBar.setOnLeftClickListener(v-> finish());
        // The single-argument getInstance makes the fragment load its first page as soon as its
        // data is initialised.
        fragment = ListFragment.getInstance(tag);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        // Only these two tags set a title here; any other tag keeps the text from the layout.
        switch (tag) {
            case ListDataPresenter.TAG_MARK_LIST:
                binding.topBar.setCenterText("我的评价");
                break;
            case ListDataPresenter.TAG_COLLECTED_STADIUM_LIST:
                binding.topBar.setCenterText("我的收藏");
                break;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
