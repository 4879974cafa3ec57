/*
 * Rating submission contract: the presenter checks the text and sends a score, the content and
 * user, stadium and order ids, and the view hears success or failure.
 */
package com.quaderia.bookstadium.features.home.contract;

import com.quaderia.common.base.BaseView;

public interface MakeMarkContract {
    interface MakeMarkView extends BaseView {
        void commitMarkSuccess();

        void commitMarkFailed();
    }

    interface MakeMarkPresenter {
        void commitMark(String userId, String stadiumId, String orderId, double markScore, String content);

        boolean contentIsCorrect(String markContent);
    }
}
