/*
 * A product close to the end of its shelf life: id, name, shelf life text, days left and a gift
 * flag, kept Serializable.
 */
package com.vallador.activity.inventory.model;

import java.io.Serializable;

public class NearExpireBean implements Serializable {
    /**
     * Changing it makes copies serialized under the old value fail to load.
     */
    private static final long serialVersionUID = 262632229018599183L;

    private String id;
    private String proName;
    private String shelfLife;
    /** -1: expired */
    private int effectiveDays;
    /**
     * A primitive boolean, false when never set; its accessors are isIsGift and setIsGift.
     */
    private boolean isGift;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getShelfLife() {
        return shelfLife;
    }

    public void setShelfLife(String shelfLife) {
        this.shelfLife = shelfLife;
    }

    public int getEffectiveDays() {
        return effectiveDays;
    }

    public void setEffectiveDays(int effectiveDays) {
        this.effectiveDays = effectiveDays;
    }

    public boolean isIsGift() {
        return isGift;
    }

    public void setIsGift(boolean isGift) {
        this.isGift = isGift;
    }
}
