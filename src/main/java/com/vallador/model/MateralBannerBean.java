/*
 * Declares no fields and no serialVersionUID; it only provides a named Serializable type.
 */
package com.vallador.model;

import java.io.Serializable;

public class MateralBannerBean implements Serializable {
}
