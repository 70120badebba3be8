/*
 * Single-method callback receiving an integer type through onChange.
 */
package com.norledor.app.activity.callback;

public interface OnChangePictuerListener {

    void onChange(int type);

}
