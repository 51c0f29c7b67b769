/*
 * Help screen with no behaviour of its own: all four setup hooks are empty.
 */
package com.vallador.activity.personal.crm;

import com.vallador.base.NavigationActivity;

public class ActivityCustomerHelp extends NavigationActivity {

	@Override
	protected void initVariables() {
	}

	@Override
	protected void loadData() {
	}

	@Override
	protected void initViews() {
	}

	@Override
	protected void initEvents() {
	}

}
