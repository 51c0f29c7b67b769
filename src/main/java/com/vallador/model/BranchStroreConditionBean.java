/*
 * Declares an empty class with no fields or methods.
 */
package com.vallador.model;

public class BranchStroreConditionBean {
}
