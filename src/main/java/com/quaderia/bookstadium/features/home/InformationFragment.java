/*
 * Home tab that switches between three information lists, news, notices and policies, placed in
 * one container. All three lists are added once in initViews, and tabs then show one and hide the
 * others rather than replacing them. currentFragment tracks the visible list so the next tab click
 * knows which one to hide. Tab order must match the index cases in onTabClick.
 */
package com.quaderia.bookstadium.features.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.quaderia.bookstadium.R;
import com.quaderia.bookstadium.databinding.FragmentHomeInformationBinding;
import com.quaderia.bookstadium.features.list.ListDataPresenter;
import com.quaderia.bookstadium.features.list.ListFragment;
import com.quaderia.bookstadium.utils.BarUtils;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public class InformationFragment extends BaseHomeFragment implements QMUITabSegment.OnTabClickListener {

    private FragmentHomeInformationBinding binding;
    private Fragment newsFragment;
    private Fragment annFragment;
    private Fragment lawFragment;
    /**
     * Must always refer to the list that is currently shown, because onTabClick hides it before
     * showing the list for the new tab.
     */
    private Fragment currentFragment;


    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        binding = getDataBinding();
        BarUtils.setBarPaddingTop(binding.rlHeader);
        newsFragment = ListFragment.getInstance(ListDataPresenter.TAG_INFORMATION_LIST_NEWS);
        annFragment = ListFragment.getInstance(ListDataPresenter.TAG_INFORMATION_LIST_ANN);
        lawFragment = ListFragment.getInstance(ListDataPresenter.TAG_INFORMATION_LIST_LAW);
        // All three share the fl_list container. Only the news list is left visible, which must
        // match currentFragment and tab 0. Lists restored with saved state are replaced by these.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (Fragment restored : getChildFragmentManager().getFragments()) {
            transaction.remove(restored);
        }
        transaction
                .add(R.id.fl_list, newsFragment)
                .add(R.id.fl_list, annFragment)
                .add(R.id.fl_list, lawFragment)
                .hide(annFragment)
                .hide(lawFragment)
                .show(newsFragment)
                .commit();
        currentFragment = newsFragment;
        initTabSegment();
        // Clearing the segment first leaves it holding just these three tabs, in the order
        // onTabClick maps to indexes 0, 1 and 2.
        binding.tabSegment.reset();
        binding.tabSegment.addTab(new QMUITabSegment.Tab("新闻动态"));
        binding.tabSegment.addTab(new QMUITabSegment.Tab("通知公告"));
        binding.tabSegment.addTab(new QMUITabSegment.Tab("政策法规"));
        binding.tabSegment.notifyDataChanged();
        // Tab 0 is selected to match the news list, which the transaction above leaves shown.
        binding.tabSegment.selectTab(0);

    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initListener() {
        super.initListener();

    }

    /**
     * Sets up the indicator, the fixed tab mode and the normal and selected colours, and registers
     * this fragment as the click listener. It is called before tabs are added.
     */
    private void initTabSegment() {
        binding.tabSegment.setHasIndicator(true);
        binding.tabSegment.setIndicatorPosition(false);
        binding.tabSegment.setIndicatorWidthAdjustContent(true);
        binding.tabSegment.setMode(QMUITabSegment.MODE_FIXED);
        binding.tabSegment.setOnTabClickListener(this);
        binding.tabSegment.setDefaultNormalColor(getResources().getColor(R.color.font_black));
        binding.tabSegment.setDefaultSelectedColor(getResources().getColor(R.color.colorPrimary));
        binding.tabSegment.setIndicatorWidthAdjustContent(false);

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_home_information;
    }

    /**
     * Each tab only changes which list is visible, so each list keeps its loaded data and scroll
     * position between switches. An index outside 0 to 2 matches no case, so the transaction is
     * never committed and currentFragment is left unchanged.
     */
    @Override
    public void onTabClick(int index) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        switch (index) {
            case 0:
                // commitAllowingStateLoss lets the switch go through even after the fragment's
                // state has been saved; in that case the change can be lost when the state is
                // restored.
                ft.hide(currentFragment).show(newsFragment).commitAllowingStateLoss();
                currentFragment = newsFragment;
                break;
            case 1:
                ft.hide(currentFragment).show(annFragment).commitAllowingStateLoss();
                currentFragment = annFragment;
                break;
            case 2:
                ft.hide(currentFragment).show(lawFragment).commitAllowingStateLoss();
                currentFragment = lawFragment;
                break;
        }
    }
}
