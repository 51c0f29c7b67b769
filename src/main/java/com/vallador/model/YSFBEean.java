/*
 * Serializable wrapper whose only field is an AppPayRequestBean, which in turn holds the single tn
 * string.
 */
package com.vallador.model;
import java.io.Serializable;
public class YSFBEean implements Serializable {
    /**
     * Null until set, so reaching tn needs this field and the nested tn both to be present.
     */
    private AppPayRequestBean appPayRequest;
    public AppPayRequestBean getAppPayRequest() {
        return appPayRequest;
    }
    public void setAppPayRequest(AppPayRequestBean appPayRequest) {
        this.appPayRequest = appPayRequest;
    }

    /** The UnionPay app-payment request; tn is the transaction number handed to the UnionPay plug-in. */
    public static class AppPayRequestBean implements Serializable {
        private String tn;
        public String getTn() {
            return tn;
        }
        public void setTn(String tn) {
            this.tn = tn;
        }
    }
}
