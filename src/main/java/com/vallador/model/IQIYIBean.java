/*
 * Holds no data and serves only as a Serializable type with a fixed serialVersionUID.
 */
package com.vallador.model;

import java.io.Serializable;

public class IQIYIBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
