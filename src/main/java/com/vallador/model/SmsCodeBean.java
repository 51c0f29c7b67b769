/*
 * A Serializable class with no fields or methods of its own.
 */
package com.vallador.model;

import java.io.Serializable;

public class SmsCodeBean implements Serializable {
}
