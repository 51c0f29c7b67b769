/*
 * Pairs an express string with a set of barcodes; a Set keeps each barcode once, so duplicates
 * collapse.
 */
package com.vallador.model;

import java.io.Serializable;
import java.util.Set;

public class DeliveryUnit implements Serializable {
    private static final long serialVersionUID = 1L;

    private String express;
    private Set<String> barcodes;

    public void setExpress(String express) {
        this.express = express;
    }

    public void setBarcodes(Set<String> barcodes) {
        this.barcodes = barcodes;
    }
}
