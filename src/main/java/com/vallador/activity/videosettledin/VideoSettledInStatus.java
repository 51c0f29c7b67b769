/*
 * Lists the binding status codes "0" to "3" with their labels; the bind form compares a bean's
 * status against code.
 */
package com.vallador.activity.videosettledin;

public enum  VideoSettledInStatus {
    REVIEWING("0","审核中"),
    REVIEWSUCCESS("1","审核通过"),
    REVIEWREJECTION("2","审核驳回"),
    RESET("3","已重置");
    public String code;
    public String value;

    private VideoSettledInStatus(String code,String value){
        this.code=code;
        this.value=value;
    }
}
