/*
 * Callback through which a picked image's path string is delivered.
 */
package com.vallador.ui.photoalbum;

public interface OnChoiceListener {
    void onChoiceSuccess(String paths);
}
