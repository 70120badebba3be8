/*
 * Checked exception that carries a message and, optionally, the underlying cause that triggered
 * it.
 */
package com.norledor.app.exception;

public class FBException extends Exception {
    private static final long serialVersionUID = 1L;

    public FBException(String msg) {
        super(msg);
    }

    public FBException(String msg, Throwable e) {
        super(msg, e);
    }

}
