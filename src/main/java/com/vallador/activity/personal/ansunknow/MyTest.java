/*
 * An activity that sets its window to resize when the soft keyboard shows and then displays the
 * account_view layout, with its other hooks left empty.
 */
package com.vallador.activity.personal.ansunknow;

import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.vallador.R;
import com.vallador.base.NavigationActivity;

public class MyTest extends NavigationActivity {
    private View view222;
    private EditText et;
    @Override
    protected void initEvents() {

    }

    @Override
    protected void initVariables() {
        super.initVariables();
        // Set before setContentView, so the layout is inflated under the resize mode.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.account_view);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {

    }
}
