/*
 * Base for fragments hosted in MainActivity. Its methods forward page switching and the
 * version-checked flag to the host, and do nothing when mContext is not a MainActivity.
 */
package com.quaderia.bookstadium.features.home;

import com.quaderia.bookstadium.MainActivity;
import com.quaderia.common.base.BaseFragment;
import com.quaderia.common.base.BasePresenter;

public abstract class BaseHomeFragment<P extends BasePresenter> extends BaseFragment<P> {
    public void setMainPage(int position){
        if(mContext instanceof MainActivity){
            ((MainActivity)mContext).setCurrentPage(position);
        }
    }

    public void setHasCheckedVersion(boolean hasCheckedVersion){
        if(mContext instanceof MainActivity){
            ((MainActivity)mContext).setHasCheckedVersion(hasCheckedVersion);
        }
    }
}
