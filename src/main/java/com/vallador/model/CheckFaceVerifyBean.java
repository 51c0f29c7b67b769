/*
 * Wraps one nested response that holds a needVerify flag with a cert name and cert number. The
 * outer getter returns null until setCheckFaceVerifyResponse runs, so readers must check it before
 * touching the inner fields.
 */
package com.vallador.model;

import java.io.Serializable;

public class CheckFaceVerifyBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private CheckFaceVerifyResponseBean checkFaceVerifyResponse;

    public CheckFaceVerifyResponseBean getCheckFaceVerifyResponse() {
        return checkFaceVerifyResponse;
    }

    public void setCheckFaceVerifyResponse(CheckFaceVerifyResponseBean checkFaceVerifyResponse) {
        this.checkFaceVerifyResponse = checkFaceVerifyResponse;
    }

    /**
     * Static and Serializable, so it can be built without an outer instance and serialized along
     * with the outer bean's field.
     */
    public static class CheckFaceVerifyResponseBean implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * False when never set.
         */
        private boolean needVerify;
        private String certName;
        private String certNo;

        public boolean isNeedVerify() {
            return needVerify;
        }

        public void setNeedVerify(boolean needVerify) {
            this.needVerify = needVerify;
        }

        public String getCertName() {
            return certName;
        }

        public void setCertName(String certName) {
            this.certName = certName;
        }

        public String getCertNo() {
            return certNo;
        }

        public void setCertNo(String certNo) {
            this.certNo = certNo;
        }
    }
}
