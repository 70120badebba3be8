/*
 * Two-outcome callback: doConfirm on acceptance, doCancel on dismissal.
 */
package com.norledor.app.activity.callback;

public interface SubmitTipCallback {

    void doConfirm();

    void doCancel();

}
