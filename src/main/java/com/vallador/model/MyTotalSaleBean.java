/*
 * Declares no fields or methods, so an instance carries no data beyond its Serializable type.
 */
package com.vallador.model;

import java.io.Serializable;

public class MyTotalSaleBean implements Serializable {
}
