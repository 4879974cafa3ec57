package com.quaderia.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.quaderia.common.util.PermissionUtil;
import com.quaderia.common.util.ToastUtil;

/**
 * Base of every page.
 * <p>
 * onCreate makes the presenter with initPresenter and attaches it to this page. Once the view
 * exists (onViewCreated) initViews, initListener and initData run in that order. lazyLoadData runs
 * when the page is visible with its view created and isFirstLoad is true: when the view is created
 * after a pager made the page visible, on setUserVisibleHint(true) (pager pages) and on
 * onHiddenChanged(false) (pages switched by hide and show). The flag is cleared before
 * lazyLoadData runs, so a page that sets it to true again in lazyLoadData loads again the next
 * time it becomes visible. A new view starts with the flag set. onDestroy unsubscribes the presenter.
 */
public abstract class BaseFragment<P extends BasePresenter> extends DataBindingFragment implements BaseView {

    /**
     * The host activity, set on attach.
     */
    protected Context mContext;

    protected P mPresenter;

    /**
     * True: lazyLoadData runs the next time the page is visible.
     */
    protected boolean isFirstLoad = true;

    private boolean isViewReady;

    /** Set by setUserVisibleHint, which only a pager calls. */
    private boolean shownByPager;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = initPresenter();
        if (mPresenter != null) {
            mPresenter.attach(this);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(savedInstanceState);
        initListener();
        initData();
        isViewReady = true;
        if (shownByPager && !isHidden()) {
            tryLazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        isViewReady = false;
        // A page whose view is made again starts empty and loads again.
        isFirstLoad = true;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        shownByPager = isVisibleToUser;
        if (isVisibleToUser) {
            tryLazyLoad();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            tryLazyLoad();
        }
    }

    private void tryLazyLoad() {
        if (isViewReady && isFirstLoad) {
            isFirstLoad = false;
            lazyLoadData();
        }
    }

    protected void initViews(@Nullable Bundle savedInstanceState) {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    /**
     * The presenter of this page, or null for none.
     */
    protected P initPresenter() {
        return null;
    }

    /**
     * Loads the page's data when it first becomes visible.
     */
    protected void lazyLoadData() {
    }

    /**
     * Results of a permission request made by this fragment go to onAllPermissionsGranted when
     * every permission was granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (PermissionUtil.isAllGranted(grantResults)) {
            onAllPermissionsGranted(requestCode);
        }
    }

    /**
     * Called when every permission of the request was granted.
     */
    protected void onAllPermissionsGranted(int requestCode) {
    }

    public void startAct(Class<?> cls) {
        startAct(cls, null);
    }

    /**
     * Starts the screen with the bundle as the intent's extras.
     */
    public void startAct(Class<?> cls, Bundle bundle) {
        startActivity(newIntent(cls, bundle));
    }

    /**
     * The result comes back to this fragment's onActivityResult.
     */
    public void startActForResult(Class<?> cls, int requestCode, Bundle bundle) {
        startActivityForResult(newIntent(cls, bundle), requestCode);
    }

    private Intent newIntent(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(requireContext(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    /**
     * Uses the host's loading dialog when the host is a BaseActivity.
     */
    @Override
    public void showLoading() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showLoading();
        }
    }

    @Override
    public void hideLoading() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).hideLoading();
        }
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.toastS(msg);
    }
}
