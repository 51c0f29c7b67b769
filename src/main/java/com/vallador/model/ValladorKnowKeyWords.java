/*
 * Serializable class without fields or methods; every instance is empty.
 */
package com.vallador.model;

import java.io.Serializable;

public class ValladorKnowKeyWords implements Serializable {
}
