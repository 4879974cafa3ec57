/*
 * Gives every remote model the HttpService built once by the shared HttpManager when the model is
 * constructed.
 */
package com.quaderia.bookstadium.base;

import com.quaderia.bookstadium.net.HttpService;
import com.quaderia.common.base.BaseModel;
import com.quaderia.common.base.IBaseData;
import com.quaderia.common.net.HttpManager;
import com.quaderia.common.util.Logger;

/**
 * Base model for remote data, backed by the shared <code>HttpService</code>.
 *
 * @see BaseModel
 * @see IBaseData
 */
public abstract class BaseRemoteModel extends BaseModel implements IBaseData {

    protected HttpService mService;

    protected BaseRemoteModel() {
        mService = HttpManager.getInstance().getHttpService(HttpService.class);
    }

    public HttpService getService() {
        // Before returning the service, logs a warning with the names at call-stack depths 6, 5
        // and 4, joined by arrows.
        Logger.w(Logger.getMethodNames(6) + " --> " + Logger.getMethodNames(5) + " --> " + Logger.getMethodNames(4));
        return mService;
    }

}
