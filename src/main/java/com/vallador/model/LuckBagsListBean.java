package com.vallador.model;

import java.io.Serializable;

public class LuckBagsListBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String sequences;
    private String status;
    private String code;
    private String receiveName;
    private String useMemberName;

    public String getSequences() {
        return sequences;
    }

    public String getStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public String getUseMemberName() {
        return useMemberName;
    }
}
