/*
 * Holds a group's id, name and portrait as strings. A fixed serialVersionUID keeps its serialized
 * form readable while these fields stay the same.
 */
package com.vallador.activity.im.imbean;

import java.io.Serializable;

public class GropInfoBean implements Serializable {
    private static final long serialVersionUID = 4216160140426551540L;

    private String gid;
    private String name;
    private String portrait;

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }
}
