/*
 * A plain holder for one parsed reply, filled through its setters and read through its getters,
 * with T as the type the result field is mapped to. getCode reads the value that setStatusCode
 * stores. The request's command and parameters are kept alongside, so a handler can tell which
 * request a reply belongs to.
 */
package com.melvetix.net.parse;

import java.util.Hashtable;

/**
 * One parsed reply: the status code and message the server sent, the content mapped from its
 * result field, and the command and parameters of the request it answers.
 */
public class Response<T> {

    private int statusCode;
    private String msg;
    private T content;
    private String command;
    private Hashtable<String, String> params;

    /**
     * The status code of the reply (200 to 399 count as success, see NetworkProcess).
     */
    public int getCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public Hashtable<String, String> getParams() {
        return params;
    }

    public void setParams(Hashtable<String, String> params) {
        this.params = params;
    }
}
