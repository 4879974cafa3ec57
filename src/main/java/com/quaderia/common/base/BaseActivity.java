package com.quaderia.common.base;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.widget.ProgressBar;

import com.quaderia.common.util.PermissionUtil;
import com.quaderia.common.util.ToastUtil;

/**
 * Base of every screen.
 * <p>
 * onCreate sets the content view from getLayoutResId, then makes the presenter with initPresenter
 * and attaches it to this screen, then runs initViews, initListeners and initData in that order.
 * onDestroy unsubscribes the presenter.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {

    protected P mPresenter;

    private ViewDataBinding mDataBinding;

    private Dialog mLoadingDialog;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the content view in every case. The binding is null for a layout that the
        // DataBinderMapperImpl does not know; such screens find their views by id.
        mDataBinding = DataBindingUtil.setContentView(this, getLayoutResId());
        mPresenter = initPresenter();
        if (mPresenter != null) {
            mPresenter.attach(this);
        }
        initViews(savedInstanceState);
        initListeners();
        initData();
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @LayoutRes
    protected abstract int getLayoutResId();

    protected abstract void initViews(@Nullable Bundle savedInstanceState);

    protected abstract void initData();

    protected void initListeners() {
    }

    /**
     * The presenter of this screen, or null for none.
     */
    protected P initPresenter() {
        return null;
    }

    /**
     * The binding of the content view, or null when the layout is not a data binding layout.
     */
    @SuppressWarnings("unchecked")
    protected <B extends ViewDataBinding> B getDataBinding() {
        return (B) mDataBinding;
    }

    /**
     * The extras of the starting intent: the Bundle given to startAct or startActForResult.
     */
    protected Bundle getExtraBundle() {
        return getIntent().getExtras();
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

    public void startActForResult(Class<?> cls, int requestCode, Bundle bundle) {
        startActivityForResult(newIntent(cls, bundle), requestCode);
    }

    private Intent newIntent(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    public void toastS(String msg) {
        ToastUtil.toastS(msg);
    }

    public void toastL(String msg) {
        ToastUtil.toastL(msg);
    }

    @Override
    public void showMsg(String msg) {
        toastS(msg);
    }

    /**
     * Shows a spinner in a dialog; the back key closes it. Repeated calls show one dialog.
     */
    @Override
    public void showLoading() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new Dialog(this);
            mLoadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mLoadingDialog.setContentView(new ProgressBar(this));
            mLoadingDialog.setCanceledOnTouchOutside(false);
            Window window = mLoadingDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Results of a request made by this activity itself (not by one of its fragments) go to
     * onAllPermissionsGranted when every permission was granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // FragmentActivity puts a fragment's index into the upper 16 bits and hands the result to
        // that fragment.
        if ((requestCode & 0xffff0000) == 0 && PermissionUtil.isAllGranted(grantResults)) {
            onAllPermissionsGranted(requestCode);
        }
    }

    /**
     * Called when every permission of the request was granted.
     */
    protected void onAllPermissionsGranted(int requestCode) {
    }
}
