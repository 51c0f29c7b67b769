// Stand-in for the Tencent Shiply upgrade SDK (com.tencent.upgrade), which no Maven registry serves.
// The text of an upgrade offer. The stand-in's offers carry none.
package com.tencent.upgrade.bean;

public class ClientInfo {
    private String title;
    private String description;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
