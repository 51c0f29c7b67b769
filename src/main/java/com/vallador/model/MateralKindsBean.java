/*
 * Holds no data and only marks a named type as Serializable.
 */
package com.vallador.model;

import java.io.Serializable;

public class MateralKindsBean implements Serializable {
}
