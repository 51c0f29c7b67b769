/*
 * Declares no fields or methods; only the Serializable interface is added.
 */
package com.vallador.model;

import java.io.Serializable;

public class ValladorSearchBean implements Serializable {
}
