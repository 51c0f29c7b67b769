package com.vallador.model;

import java.io.Serializable;

public class CheckFaceVerifyBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private CheckFaceVerifyResponseBean checkFaceVerifyResponse;

    public CheckFaceVerifyResponseBean getCheckFaceVerifyResponse() {
        return checkFaceVerifyResponse;
    }

    public static class CheckFaceVerifyResponseBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private boolean needVerify;
        private String certName;
        private String certNo;

        public boolean isNeedVerify() {
            return needVerify;
        }

        public String getCertName() {
            return certName;
        }

        public String getCertNo() {
            return certNo;
        }
    }
}
