package com.quaderia.common.util;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import org.reactivestreams.Publisher;

/**
 * An event bus (getDefault().post / toObservable) and the io-to-main thread switch.
 */
public class RxUtil {

    private final Subject<Object> mBus = PublishSubject.create().toSerialized();

    private RxUtil() {
    }

    public static RxUtil getDefault() {
        return Holder.INSTANCE;
    }

    /**
     * Hands the event to every current subscriber of its class, on the posting thread. A null is
     * ignored.
     */
    public void post(Object event) {
        if (event != null) {
            mBus.onNext(event);
        }
    }

    /**
     * The events of the given class (and its subclasses) posted from now on.
     */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        return mBus.ofType(eventType);
    }

    /**
     * Subscribes upstream on the io scheduler and delivers on the main thread.
     */
    public static <T> FlowableTransformer<T, T> io2Main() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    private static class Holder {
        private static final RxUtil INSTANCE = new RxUtil();
    }
}
