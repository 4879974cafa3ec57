/*
 * Turns each Result from an RxJava Flowable into one of two callbacks. Code 200 hands the data to
 * onSuccess. Any other code, or any stream error, shows a short toast and calls onFailure with an
 * HttpError kind. Code 302 also posts a NeedReLogin event on RxUtil's default bus before failing.
 * Stream errors are sorted into kinds by exception type, and both onError and onComplete cancel
 * the subscription.
 */
package com.quaderia.common.net;

import android.support.annotation.NonNull;

import com.quaderia.common.R;
import com.quaderia.common.util.NeedReLogin;
import com.quaderia.common.util.RxUtil;
import com.quaderia.common.util.ToastUtil;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.MalformedJsonException;

import io.reactivex.subscribers.DisposableSubscriber;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;

public abstract class HttpResultSubscriber<T> extends DisposableSubscriber<Result<T>> {

    @Override
    public void onNext(Result<T> result) {
        switch (result.code) {
            case 200:
                onSuccess(result.data);
                break;
            case 302:
                // The event goes out before the toast and onFailure, so bus listeners hear of the
                // lost login whatever onFailure then does.
                RxUtil.getDefault().post(new NeedReLogin());
                HttpResultException httpResultException = new HttpResultException(result.code, result.msg);
                toast(httpResultException.getMsg());
                onFailure(HttpError.NEED_RELOGIN, httpResultException);
                httpResultException.printStackTrace();
                break;
            default:
                httpResultException = new HttpResultException(result.code, result.msg);
                toast(httpResultException.getMsg());
                onFailure(HttpError.RESULT_ERROR, httpResultException);
                httpResultException.printStackTrace();
                break;
        }
    }

    @Override
    public void onError(Throwable e) {
        cancel();

        HttpError httpError = HttpError.ERROR;

        // The first matching group wins: a SocketTimeoutException gives TIMEOUT, and an unmatched
        // type stays ERROR and toasts its own message.
        if (e instanceof UnknownHostException || e instanceof ConnectException) {
            toast(R.string.connect_failed);
            httpError = HttpError.CONNECT_ERROR;
        } else if (e instanceof SocketTimeoutException || e instanceof TimeoutException) {
            toast(R.string.connect_timeout);
            httpError = HttpError.TIMEOUT;
        } else if (e instanceof JSONException || e instanceof JsonIOException || e instanceof JsonSyntaxException
                || e instanceof MalformedJsonException) {
            toast(R.string.data_parse_error);
            httpError = HttpError.DATA_PARSE_ERROR;
        } else {
            toast(e.getMessage());
        }

        // onFailure takes an Exception, so an Error or other non-Exception Throwable is wrapped to
        // meet its @NonNull parameter.
        onFailure(httpError, e instanceof Exception ? (Exception) e : new Exception(e));
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
        cancel();
    }

    public abstract void onSuccess(T data);

    public abstract void onFailure(HttpError error, @NonNull Exception e);

    private void toast(String msg) {
        ToastUtil.toastS(msg);
    }

    private void toast(int msgId) {
        ToastUtil.toastS(msgId);
    }
}
