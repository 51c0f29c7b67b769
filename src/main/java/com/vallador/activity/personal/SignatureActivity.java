/*
 * Hosts a SignatureView for handwriting on a screen with swipe-back turned off. Each time the
 * activity pauses, the drawing is written into the project cache directory.
 */
package com.vallador.activity.personal;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.AppConstans;
import com.vallador.ui.SignatureView;

import java.io.IOException;

// 手动手写版
public class SignatureActivity extends NavigationActivity {

	/**
	 * This is bound in initViews and used in onPause, so it must be set before the first pause.
	 */
	private SignatureView signature;

	@Override
	protected void initVariables() {
		super.initVariables();
		setSwipeBackEnable(false);
		isShowToast = false;
		setContentView(R.layout.activity_signature);
	}

	@Override
	protected void initViews() {
		// The signature is saved to the cache folder when the screen is paused.
		signature = (SignatureView) this.findViewById(R.id.signture);
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			// The save runs after super.onPause(). An IOException is only printed, and the
			// activity carries on.
			signature.save(AppConstans.SystemParams.VALLADOR_PROJECT_CACHE_DIR);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void loadData() {

	}

	@Override
	protected void initEvents() {
	}
}
