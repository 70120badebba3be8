/*
 * Mutable holder for an upload's outcome. Its fields stay null and 0 until the upload code sets
 * them.
 */
package com.norledor.app.bean;

/**
 * Outcome of one Qiniu upload: on success the stored key and the caller's type, on failure the
 * error text.
 */
public class UploadResult {

    private String key;
    /**
     * type is whatever int the caller chose. It is stored and returned, never interpreted here.
     */
    private int type;
    private String errorMessage;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
