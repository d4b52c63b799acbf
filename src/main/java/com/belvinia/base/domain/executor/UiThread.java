/*
 * Singleton ExecutionThread that hands out RxAndroid's main-thread scheduler. It is created
 * lazily, when getInstance first loads the holder class.
 */
package com.belvinia.base.domain.executor;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class UiThread implements ExecutionThread {

    /**
     * 单例
     */
    private static class Holder {
        private static final UiThread instance = new UiThread();
    }

    private UiThread() {
    }

    public static UiThread getInstance() {
        return Holder.instance;
    }

    @Override
    public Scheduler getScheduler() {
        return AndroidSchedulers.mainThread();
    }

}
