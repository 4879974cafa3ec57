/*
 * Submits a star rating and a comment for one stadium order through CommonModel.commitMark. It
 * reports success or failure to MakeMarkContract.MakeMarkView. Content with emoji is rejected
 * locally, before any loading or request.
 */
package com.quaderia.bookstadium.features.home.presenter;

import android.support.annotation.NonNull;

import com.quaderia.bookstadium.features.home.contract.MakeMarkContract;
import com.quaderia.bookstadium.model.CommonModel;
import com.quaderia.common.base.BasePresenter;
import com.quaderia.common.net.HttpError;
import com.quaderia.common.net.HttpResultSubscriber;
import com.quaderia.common.util.RegexUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class MakeMarkPresenter extends BasePresenter<MakeMarkContract.MakeMarkView> implements MakeMarkContract.MakeMarkPresenter {

    private CommonModel commonModel = getModel(CommonModel.class);

    @Override
    public boolean contentIsCorrect(String content) {
        return false;
    }

    @Override
    public void commitMark(String userId, String stadiumId, String orderId, double star, String content) {

        // The emoji check runs first, so rejected content never shows loading or reaches the
        // server; the view only gets a message.
        if (RegexUtils.hasEmoji(content)) {
            mView.showMsg("评价内容不能包含表情符号");
            return;
        }

        mView.showLoading();

        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("orderId", orderId);
        map.put("stadiumId", stadiumId);
        // The star value is sent as Java's double text, so 4.5 goes out as "4.5" and 4 as "4.0".
        map.put("starNum", star + "");
        map.put("comment", content);

        Disposable disposable = commonModel.commitMark(map, new HttpResultSubscriber<Object>() {
            @Override
            public void onSuccess(Object o) {
                mView.hideLoading();
                mView.commitMarkSuccess();
            }

            @Override
            public void onFailure(HttpError error, @NonNull Exception e) {
                mView.hideLoading();
                // Failure reports commitMarkFailed only; the exception text is not shown.
                mView.commitMarkFailed();
            }
        });

        addDisposable(disposable);
    }
}
