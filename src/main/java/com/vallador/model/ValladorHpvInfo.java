/*
 * Declares a serializable class with no members; instances carry no data.
 */
package com.vallador.model;

import java.io.Serializable;

public class ValladorHpvInfo implements Serializable {
}
