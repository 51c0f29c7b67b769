/*
 * Shows a static explanation image for the wallet, loaded from a fixed remote address into the
 * single ImageView.
 */
package com.vallador.activity.personal.wallet;

import android.widget.ImageView;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.squareup.picasso.Picasso;

public class WalletExplainActivity extends NavigationActivity {

    private ImageView iv;

    @Override
    protected void loadData() {

    }

    @Override
    protected void initVariables() {
        setContentView(R.layout.activity_wallet_explain);
        setSwipeBackEnable(false);
    }

    @Override
    protected void initViews() {
        registerHeadComponent();
        setTitle("说明");
         iv = (ImageView) findViewById(R.id.iv);
        // Picasso loads the image asynchronously, so the page opens with an empty image until the
        // download finishes.
        Picasso.with(mContext).load("http://img.wallet-app.example/image/wallet.png").into(iv);
    }

    @Override
    protected void initEvents() {

    }
}
