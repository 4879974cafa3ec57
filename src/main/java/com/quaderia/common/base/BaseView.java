package com.quaderia.common.base;

/**
 * What every presenter may ask of its view. BaseActivity and BaseFragment provide all three.
 */
public interface BaseView {

    void showLoading();

    void hideLoading();

    void showMsg(String msg);
}
