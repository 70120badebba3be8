/*
 * Callback receiving a selection as an integer type plus string data.
 */
package com.norledor.app.activity.callback;

public interface IListFragmentListener {

    void doSelect(int type, String data);

}
