/*
 * Receives progress updates as a single integer percent value.
 */
package com.norledor.app.asynctask;

public interface IProgressListener {

	public void onProgressChanged(int percent);
}
