/*
 * Background executor backed by a thread pool whose threads are named android_0, android_1 and so
 * on. ApiScheduler uses it as the subscribe scheduler.
 */
package com.belvinia.base.domain.executor;

import android.support.annotation.NonNull;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class JobExecutor implements ThreadExecutor {

    private final ThreadPoolExecutor mThreadPoolExecutor;

    public JobExecutor() {
        // Because the LinkedBlockingQueue is unbounded, extra tasks are queued rather than
        // starting threads beyond the three core ones. The 10-second idle timeout applies only to
        // threads above core size.
        this.mThreadPoolExecutor = new ThreadPoolExecutor(3,
                5,
                10,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(),
                new JobThreadFactory());
    }

    @Override
    public void execute(@NonNull Runnable command) {
        //多线程池执行
        mThreadPoolExecutor.execute(command);
    }


    private static class JobThreadFactory implements ThreadFactory {

        private int threadCount = 0;

        @Override
        public Thread newThread(@NonNull Runnable r) {
            //线程命名
            return new Thread(r, "android_" + threadCount++);
        }
    }

}
