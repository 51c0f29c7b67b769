/*
 * Declares an empty class with no fields or methods.
 */
package com.vallador.activity.personal.mmk.framen;

public class PelvicMuscleStartAssessActivity
{
}
