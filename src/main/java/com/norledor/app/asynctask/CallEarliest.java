/*
 * Hook with no arguments or result that may throw any exception.
 */
package com.norledor.app.asynctask;

/**
 * 最早调用的回调接口
 */
public interface CallEarliest<T> {

	public void onCallEarliest() throws Exception;
}
