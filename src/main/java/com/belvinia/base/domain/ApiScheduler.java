/*
 * Builds a reusable Rx transformer that runs upstream work on a newly created JobExecutor pool
 * each time it is applied. Results are delivered on the Android main thread.
 */
package com.belvinia.base.domain;

import com.belvinia.base.domain.executor.JobExecutor;
import com.belvinia.base.domain.executor.UiThread;

import io.reactivex.ObservableTransformer;
import io.reactivex.schedulers.Schedulers;

public class ApiScheduler {

    public static <T> ObservableTransformer<T, T> getObservableScheduler() {

        return upstream -> upstream.subscribeOn(Schedulers.from(new JobExecutor())) // 子线程处理
                .observeOn(UiThread.getInstance().getScheduler());
    }
}
