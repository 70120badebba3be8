/*
 * Produces a result of type T and may throw any exception.
 */
package com.norledor.app.asynctask;

public interface Callable<T> {

	public T call() throws Exception;
}
