/*
 * An outer Serializable class wrapping an empty static DataBean that has no fields or methods.
 */
package com.vallador.model;

import java.io.Serializable;

public class TrainingTaskTemplateBean implements Serializable {

    public static class DataBean implements Serializable {

    }
}
