/*
 * Serializable type without fields, apart from its fixed version id constant.
 */
package com.vallador.model;

import java.io.Serializable;

public class CurbPachaseGoodsBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
