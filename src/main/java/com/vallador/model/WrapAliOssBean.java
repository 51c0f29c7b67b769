/*
 * Serializable response envelope of success, errNum, msg and an AliOssBean payload, with a helper
 * that folds these into a single usable-or-not check.
 */
package com.vallador.model;

import java.io.Serializable;

public class WrapAliOssBean implements Serializable {
    private boolean success;
    private Integer errNum;
    private String msg;
    private AliOssBean data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Integer getErrNum() {
        return errNum;
    }

    public void setErrNum(Integer errNum) {
        this.errNum = errNum;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public AliOssBean getData() {
        return data;
    }

    public void setData(AliOssBean data) {
        this.data = data;
    }

    /**
     * Returns the same reference as getData, or null when no payload was set.
     */
    public AliOssBean resolveOssBean() {
        return data;
    }

    /**
     * True only when success is set, a payload exists and its hasValidCredentials check passes;
     * the null test comes first, so a missing payload gives false instead of a
     * NullPointerException.
     */
    public boolean isSuccessResponse() {
        return success && data != null && data.hasValidCredentials();
    }
}
