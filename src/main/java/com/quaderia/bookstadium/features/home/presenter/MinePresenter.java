/*
 * Uploads a chosen image file as the user's icon through UserModel. On success it saves the
 * returned path on the current User in UserManager and gives MineContract.View the full image URL.
 * Checks run in this order: the tracked upload, file existence, then size. Each check stops before
 * loading is shown.
 */
package com.quaderia.bookstadium.features.home.presenter;

import android.support.annotation.NonNull;

import com.quaderia.bookstadium.config.AppConfig;
import com.quaderia.bookstadium.features.home.contract.MineContract;
import com.quaderia.bookstadium.features.user.UserManager;
import com.quaderia.bookstadium.features.user.bean.User;
import com.quaderia.bookstadium.model.UserModel;
import com.quaderia.common.base.BasePresenter;
import com.quaderia.common.net.HttpError;
import com.quaderia.common.net.HttpResultSubscriber;
import com.quaderia.common.util.Logger;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MinePresenter extends BasePresenter<MineContract.View> implements MineContract.Presenter{

    private UserModel mModel = getModel(UserModel.class);
    private Disposable mImageDisposable;

    @Override
    public void uploadImage(String filePath) {

        // The tracked upload is checked before the file, so a call stopped here returns without
        // any message.
        if(isNotNullOrDisposed(mImageDisposable)) {
            return;
        }

        Logger.i(filePath);
        File file = new File(filePath);
        if(!file.exists()) {
            mView.showMsg("文件不存在，请重新选择");
            return;
        }
        // Files larger than 10485760 bytes (10 MiB) are rejected; a file of exactly that size is
        // allowed.
        if (file.length() > 10485760) {
            mView.showMsg("文件过大，请重新选择");
            return;
        }

        mView.showLoading();

        // A one-part form body is built only to get a MultipartBody.Part named "file" that carries
        // the file's own name. parts().get(0) is that single part.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("file", file.getName(), fileBody);
        List<MultipartBody.Part> parts = builder.build().parts();
        MultipartBody.Part part = parts.get(0);

        mImageDisposable = mModel.uploadImage(part, new HttpResultSubscriber<String>() {
            @Override
            public void onSuccess(String result) {
                // 上传成功后更新user
                User user = UserManager.getInstance().getUser();
                // The result is saved as the icon URL exactly as returned, while the view gets it
                // with IMAGE_PREFIX added. The user is saved before the view is told, and loading
                // is hidden last.
                user.setUserIconUrl(result);
                UserManager.getInstance().setUser(user);
                mView.uploadImageSuccess(AppConfig.IMAGE_PREFIX + result);
                mView.hideLoading();
            }

            @Override
            public void onFailure(HttpError error, @NonNull Exception e) {
                mView.hideLoading();
                mView.showMsg(e.getMessage());
            }
        });

        addDisposable(mImageDisposable);
    }
}
