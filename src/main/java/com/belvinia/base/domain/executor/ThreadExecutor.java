package com.belvinia.base.domain.executor;

import java.util.concurrent.Executor;

/**
 * Class used to be able to run task in a background thread. These task consist of the execution of
 * {@link Runnable} objects.
 */
public interface ThreadExecutor extends Executor {
}
