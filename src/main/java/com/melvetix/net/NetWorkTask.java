/*
 * Holds one request's settings: the command name, GET or POST, an expiry value, a local-data flag
 * and the URL. RequestTask extends it with parameters and parsing options, and NetworkProcess
 * copies the command onto each finished Response.
 */
package com.melvetix.net;

public class NetWorkTask {

	private String command;
    /**
     * false:GET请求   true:POST请求
     */
    private boolean isPost;
    /**
     * Starts at 0 unless set; this class does not read it.
     */
    private int expires = 0;
    private boolean isLocalData;
    private String url;

    public boolean isLocalData() {
        return isLocalData;
    }

    public void setLocalData(boolean isLocalData) {
        this.isLocalData = isLocalData;
    }

    public int getExpires() {
        return expires;
    }

    public void setExpires(int expires) {
        this.expires = expires;
    }

    public boolean isPost() {
        return isPost;
    }

    public void setPost(boolean isPost) {
        this.isPost = isPost;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public String getCommand() {
        return command;
    }

}
