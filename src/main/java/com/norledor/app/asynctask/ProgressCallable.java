/*
 * Computes a result of type T while reporting progress through the listener it is given.
 */
package com.norledor.app.asynctask;

public interface ProgressCallable<T> {

	public T call(IProgressListener l) throws Exception;
}
