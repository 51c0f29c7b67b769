/*
 * Describes one channel as four strings: an id, a type code, a display name and the other user's
 * online status, all filled through setters and Serializable with a fixed version id.
 */
package com.vallador.activity.personal.Im.imbean;

import java.io.Serializable;

public class ImChannelBean implements Serializable {
    private static final long serialVersionUID = 1701243853789679286L;

    private String channelId;
    /** G1 / P1 rows are section headers */
    private String channelType;
    private String channelDisplayName;
    /**
     * The status is text, not a boolean, so callers compare it with the exact values it is set to.
     */
    private String toUserOnlineStatus;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public String getChannelDisplayName() {
        return channelDisplayName;
    }

    public void setChannelDisplayName(String channelDisplayName) {
        this.channelDisplayName = channelDisplayName;
    }

    public String getToUserOnlineStatus() {
        return toUserOnlineStatus;
    }

    public void setToUserOnlineStatus(String toUserOnlineStatus) {
        this.toUserOnlineStatus = toUserOnlineStatus;
    }
}
