/*
 * Describes one module entry with a name, a description and an int image resource id. The only
 * constructor takes all three, so an instance cannot be created empty.
 */
package com.vallador.model;

import java.io.Serializable;

public class ModuleBean implements Serializable {
    private String name;
    private String desc;
    /**
     * Stored as an int identifier rather than image data; nothing here checks that it refers to
     * anything.
     */
    private int imageResource;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getImageResource() {
        return imageResource;
    }

    public void setImageResource(int imageResource) {
        this.imageResource = imageResource;
    }

    public ModuleBean(String name, String desc, int imageResource) {
        this.name = name;
        this.desc = desc;
        this.imageResource = imageResource;
    }
}
