/*
 * One-method action that sends a password request from string arguments.
 */
package com.vallador.activity.getsmscode;

import android.content.Context;

import java.io.Serializable;

public interface IGetPassword extends Serializable {

    public void request(Context context, String... args);
}
