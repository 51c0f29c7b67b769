/*
 * Implements Subject by showing a short toast with fixed text, using the context given at
 * construction.
 */
package com.vallador.activity.basicfouritems.testdynamicproxy;

import android.content.Context;
import android.widget.Toast;

//创建一个真实的类
public class RealSubject implements Subject{
    private Context context;

    public RealSubject(Context context) {
        this.context = context;
    }

    @Override
    public void operater() {
        Toast.makeText(context, "real1", Toast.LENGTH_SHORT).show();
    }
}
