/*
 * Serializable wrapper whose one field, result, holds a success flag and a msg string.
 */
package com.vallador.model;

import java.io.Serializable;

public class ZMDConditionBean implements Serializable {
    /**
     * Null until set, so isSuccess must be reached through a null-checked getResult; an unset
     * success inside defaults to false.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        private boolean success;
        private String msg;

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
