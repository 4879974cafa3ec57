/*
 * Keeps the logged-in user and token in memory and mirrors them into SPUtil under "user_info" (the
 * user as JSON) and "token". Setters write both places, getters fill memory from storage on
 * demand, and cleanUserInfo wipes both.
 */
package com.quaderia.bookstadium.features.user;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.quaderia.bookstadium.features.user.bean.User;
import com.quaderia.common.util.SPUtil;
import com.quaderia.common.util.StringUtil;

/**
 * 操作用户相关信息的管理中心
 */

public class UserManager {
    private static UserManager sManager;
    private static final String SP_USER_INFO = "user_info";
    private static final String SP_TOKEN = "token";

    private UserManager() {
    }

    public static UserManager getInstance() {
        if (sManager == null) {
            synchronized (UserManager.class) {
                if (sManager == null) {
                    sManager = new UserManager();
                }
            }
        }
        return sManager;
    }

    @Nullable
    private User mUser;
    @NonNull
    private String mToken = "";

    /**
     * Reads the stored JSON only while mUser is null, so if parsing yields null the next call
     * tries storage again.
     */
    public User getUser() {
        if (mUser == null) {
            mUser = StringUtil.json2Obj(SPUtil.getString(SP_USER_INFO),User.class);
        }
        return mUser;
    }

    public void setUser(User user) {
        mUser = user;
        SPUtil.putString(SP_USER_INFO, StringUtil.obj2Json(user));
    }

    public void setToken(String token) {
        mToken = token;
        SPUtil.putString(SP_TOKEN, mToken);
    }

    public String getUserId() {
        if (getUser() == null) {
            return "";
        }
        return mUser.getId();
    }

    /**
     * Gives "" whenever no user is available, even if a token is stored; otherwise an empty cached
     * token is reloaded from storage.
     */
    public String getToken() {
        if (getUser() == null) {
            return "";
        }
        if (mToken.length() == 0) {
            mToken = SPUtil.getString(SP_TOKEN);
        }
        return mToken;
    }

    /**
     * 清楚用户的一切个人信息
     */
    public void cleanUserInfo(){
        mUser = null;
        mToken = "";
        SPUtil.clean(SP_TOKEN);
        SPUtil.clean(SP_USER_INFO);
    }

    /**
     * Login therefore needs both a stored user and a non-empty token.
     */
    public boolean isLogin(){
        return getToken().length() > 0;
    }
}
