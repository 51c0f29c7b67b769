/*
 * Sends a find-and-update-password request built from the given strings.
 */
package com.vallador.activity.getsmscode;

import android.content.Context;

import com.vallador.net.ConnectionManager;
import com.melvetix.activity.BaseActivity;

/**
 * 用户密码设置时用
 */
public class SetPasswordAction implements IGetPassword {

    private static final long serialVersionUID = 1L;

    @Override
    public void request(Context context, String... params) {
        // Needs at least three params, or indexing throws ArrayIndexOutOfBoundsException; the
        // context must be a BaseActivity for the cast.
        ConnectionManager.getInstance().requestFindAndUpdateUserpassword(params[0], params[1], params[2],
                false, ((BaseActivity) context).networkProcess);

    }

}
