/*
 * Serializable class with no declared state apart from its serialVersionUID.
 */
package com.vallador.model;

import java.io.Serializable;

public class CourseClassificationBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
