package com.quaderia.bookstadium.features.home.contract;

import com.quaderia.common.base.BaseView;

public interface MakeMarkContract {
    interface MakeMarkView extends BaseView {
        void commitMarkSuccess();

        void commitMarkFailed();
    }

    /**
     * The interface name is spelled MakeMarkPresneter, and implementers must use it as written.
     */
    interface MakeMarkPresneter {
        void commitMark(String userId, String stadiumId, String content, double markScore, String imgUrls);

        boolean contentIsCorrect(String markContent);
    }
}
