/*
 * Wraps the list of adverts for one ad position; the list is null until setAdList runs.
 */
package com.vallador.model;

import java.io.Serializable;
import java.util.List;

public class EAidAdposition implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<EAidAd> adList;

    public List<EAidAd> getAdList() {
        return adList;
    }

    public void setAdList(List<EAidAd> adList) {
        this.adList = adList;
    }
}
