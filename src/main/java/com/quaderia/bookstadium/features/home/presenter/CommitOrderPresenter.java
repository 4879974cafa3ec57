/*
 * Sends order actions from the view to OrderModel and passes each reply back to
 * OrderContract.CommitOrderView. commitOrder and getPayData each build a string map of form fields
 * and show loading. Each then starts a call only when its own stored disposable is null or already
 * disposed, so each action tracks one subscription at a time. Every callback hides loading before
 * passing the result, or the exception text, to the view. Each new subscription is also handed to
 * addDisposable.
 */
package com.quaderia.bookstadium.features.home.presenter;

import android.support.annotation.NonNull;

import com.quaderia.bookstadium.features.home.bean.remotebean.CommitOrderBean;
import com.quaderia.bookstadium.features.home.bean.remotebean.PayParamsBean;
import com.quaderia.bookstadium.features.order.OrderContract;
import com.quaderia.bookstadium.model.OrderModel;
import com.quaderia.common.base.BasePresenter;
import com.quaderia.common.net.HttpError;
import com.quaderia.common.net.HttpResultSubscriber;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class CommitOrderPresenter extends BasePresenter<OrderContract.CommitOrderView> implements OrderContract.CommitOrderPresenter{

    /**
     * Each field holds the subscription from the latest request started by its method. The
     * null-or-disposed checks below read it to decide whether a new request may start.
     */
    private Disposable commitOrderDisposable, getPayDataDisposable;

    private OrderModel orderModel = getModel(OrderModel.class);

    @Override
    public void commitOrder(@NotNull String userId,
                            @NotNull String stadiumId,
                            @NotNull String bookDate,
                            @NotNull String sessionArray) {

        mView.showLoading();

        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("stadiumId", stadiumId);
        map.put("bookDate", bookDate);
        map.put("sessionArray", sessionArray);

        // A request starts only when there is no earlier subscription or the earlier one reports
        // isDisposed(). While one is still live, this call sends nothing.
        if (commitOrderDisposable == null || commitOrderDisposable.isDisposed()) {
            commitOrderDisposable = orderModel.commitOrder(map, new HttpResultSubscriber<CommitOrderBean>() {
                @Override
                public void onSuccess(CommitOrderBean commitOrderBean) {
                    mView.hideLoading();
                    mView.commitOrderSuccess(commitOrderBean);
                }

                @Override
                public void onFailure(HttpError error, @NonNull Exception e) {
                    mView.hideLoading();
                    mView.showMsg(e.getMessage());
                    // The view gets the exception message first and commitOrderFailed after it.
                    mView.commitOrderFailed();
                }
            });
            addDisposable(commitOrderDisposable);
        }

    }

    @Override
    public void getPayData(@NotNull String userId, @NotNull String orderId, int channel) {

        mView.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("orderId", orderId);
        // Only 0 maps to "wx"; any other channel, such as 1, 2 or -1, is sent as "alipay".
        map.put("payChannel", channel == 0 ? "wx" : "alipay");

        if (getPayDataDisposable == null || getPayDataDisposable.isDisposed()) {

            // This uses the same single-subscription guard as commitOrder but a separate field, so
            // a live commit request does not stop a pay-data request, and the reverse.
            getPayDataDisposable = orderModel.getPayData(map, new HttpResultSubscriber<PayParamsBean>() {
                @Override
                public void onSuccess(PayParamsBean payParamsBean) {
                    mView.hideLoading();
                    mView.onGetPayData(payParamsBean);
                }

                @Override
                public void onFailure(HttpError error, @NonNull Exception e) {
                    // On failure the view hides loading and shows the exception text. It
                    // receives no pay data.
                    mView.hideLoading();
                    mView.showMsg(e.getMessage());
                }
            });
            addDisposable(getPayDataDisposable);
        }



    }

}
