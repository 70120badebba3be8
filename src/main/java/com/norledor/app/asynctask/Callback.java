/*
 * Receives a result of type T and declares no checked exceptions.
 */
package com.norledor.app.asynctask;

public interface Callback<T> {

	public void onCallback(T result);
}
