/*
 * Empty serializable class: it declares no fields, constructors or methods.
 */
package com.vallador.model;

import java.io.Serializable;

public class ValladorReview implements Serializable {
}
