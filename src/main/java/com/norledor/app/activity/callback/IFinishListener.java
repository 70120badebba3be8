/*
 * Single-method callback; implementers do their finishing work in doFinish.
 */
package com.norledor.app.activity.callback;

public interface IFinishListener {

    void doFinish();

}
