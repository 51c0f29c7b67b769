/*
 * Holds an id and three independent boolean flags, each false until its setter runs, with no logic
 * linking them. Implementing Serializable lets the whole object be stored or passed through Java
 * serialization.
 */
package com.vallador.model;

import java.io.Serializable;

/**
 * 是否认证真品城博和优选联盟店
 */

public class SafecertBean implements Serializable{

    private String id;
    private boolean authCz;
    private boolean authShop;
    private boolean authShopReWard;

    /**
     * Kept fixed so previously serialized objects still deserialize after edits that leave the
     * fields compatible.
     */
    private static final long serialVersionUID = -319352979356582484L;

    public boolean isAuthCz() {
        return authCz;
    }

    public void setAuthCz(boolean authCz) {
        this.authCz = authCz;
    }

    public boolean isAuthShop() {
        return authShop;
    }

    public void setAuthShop(boolean authShop) {
        this.authShop = authShop;
    }

    public boolean isAuthShopReWard() {
        return authShopReWard;
    }

    public void setAuthShopReWard(boolean authShopReWard) {
        this.authShopReWard = authShopReWard;
    }
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
