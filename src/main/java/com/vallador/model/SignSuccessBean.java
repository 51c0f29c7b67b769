/*
 * Plain holder for four strings. reLogin is kept as text rather than a boolean, so callers compare
 * it as a string. Nothing here parses or checks any field.
 */
package com.vallador.model;

public class SignSuccessBean {


    private String patternType;
    private String realname;
    private String contract;
    private String reLogin;

    public String getPatternType() {
        return patternType;
    }

    public void setPatternType(String patternType) {
        this.patternType = patternType;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getContract() {
        return contract;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public String getReLogin() {
        return reLogin;
    }

    public void setReLogin(String reLogin) {
        this.reLogin = reLogin;
    }
}
