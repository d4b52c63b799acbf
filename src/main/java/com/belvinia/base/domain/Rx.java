/*
 * Helpers that run a Runnable on the Android main thread, optionally after a delay. The
 * subscription is not kept, so a scheduled run cannot be cancelled.
 */
package com.belvinia.base.domain;

import android.annotation.SuppressLint;

import com.belvinia.base.domain.executor.UiThread;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class Rx {

    @SuppressLint("CheckResult")
    public static void runOnUiThread(int delay, Runnable runnable) {
        // The delay waits on RxJava's computation scheduler, and observeOn then hands the run to
        // the main thread.
        Observable.just(runnable)
                .delay(delay, TimeUnit.MILLISECONDS)
                .observeOn(UiThread.getInstance().getScheduler())
                .subscribe(Runnable::run);
    }

    @SuppressLint("CheckResult")
    public static void runOnUiThread(Runnable runnable) {

        Observable.just(runnable)
                .observeOn(UiThread.getInstance()
                        .getScheduler())
                .subscribe(Runnable::run);
    }

}
