package com.calteto.app.util;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulers {

    /**
     * Subscribes on io and delivers on the main thread. Raw on purpose: callers name T both as
     * the bean (<Void>) and as the whole answer (<BaseBean<Void>>) on the same Observable type.
     */
    @SuppressWarnings("unchecked")
    public static <T> ObservableTransformer ioSwitchMain() {
        return new ObservableTransformer() {
            @Override
            public ObservableSource apply(Observable upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
