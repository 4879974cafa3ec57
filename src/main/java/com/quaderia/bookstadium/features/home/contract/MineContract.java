/*
 * Contract for uploading an image from a file path; on success the view gets a path back.
 */
package com.quaderia.bookstadium.features.home.contract;

import com.quaderia.common.base.BaseView;

public interface MineContract {

    interface Presenter {
        void uploadImage(String path);
    }

    interface View extends BaseView {
        void uploadImageSuccess(String path);
    }

}
