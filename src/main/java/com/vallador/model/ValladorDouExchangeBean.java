/*
 * Serializable type with no fields or methods, so instances hold no state.
 */
package com.vallador.model;

import java.io.Serializable;

public class ValladorDouExchangeBean implements Serializable {
}
