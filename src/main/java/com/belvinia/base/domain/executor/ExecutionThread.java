package com.belvinia.base.domain.executor;

import io.reactivex.Scheduler;

/**
 * Gives the scheduler that observers run on.
 */
public interface ExecutionThread {
	/**
	 * Returns the @Scheduler on which the work is run.
	 */
	Scheduler getScheduler();
}
