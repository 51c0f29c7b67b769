/*
 * Hosts two tabs, a store application and a branch application, each a fragment in a ViewPager,
 * and passes each network result the base activity receives to the fragment that asked for it.
 * initViews builds the tabs and fragments and registers an APPLYDATA_SUCCESS callback with
 * CallbackManager; when it fires, the activity queries the store open condition again. The
 * callback holds the activity only weakly and checks the destroyed flag, so a callback outliving
 * the activity does nothing.
 */
package com.vallador.activity.information.openshop;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vallador.R;
import com.vallador.activity.basicfouritems.fragment.TabFragmentNewOpenBranchStore;
import com.vallador.activity.basicfouritems.fragment.TabFragmentNewOpenStore;
import com.vallador.activity.personal.CallbackManager;
import com.vallador.activity.personal.CallbackType;
import com.vallador.activity.personal.IContractSubmit;
import com.vallador.base.NavigationActivity;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.utils.StatusBarUtil;
import com.google.android.material.tabs.TabLayout;
import com.melvetix.net.HandlerException;
import com.melvetix.net.parse.Response;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 新开店申请
 */
public class NewOpenStoreActivity extends NavigationActivity {
	private TabLayout tl;
	private ViewPager viewPager;
	/**
	 * Index 0 is the store tab and index 1 the branch tab; askedBy relies on this order.
	 */
	private List<Fragment> fragments = new ArrayList<>();
	private ArrayList<String> itemNames;
	/**
	 * Set in onDestroy before super runs, so a late callback sees it and skips the request.
	 */
	private boolean destroyed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The tabs' fragments are built anew in initViews.
		super.onCreate(withoutSavedFragments(savedInstanceState));
	}

	@Override
	protected void initVariables() {
		super.initVariables();
		StatusBarUtil.setActivityWhiteBar(this);
		StatusBarUtil.statusBarLightMode(this);
		setContentView(R.layout.activity_new_openstore);
		StatusBarUtil.setContentLayoutParamsOfTop(this);
		setSwipeBackEnable(false);
	}

	@Override
	protected void initViews() {
		registerHeadComponent();
		setTitle("专卖店申请");
		changeCommonHeaderBlack();

		tl = findViewById(R.id.tl);
		viewPager = findViewById(R.id.viewPager);
		itemNames = new ArrayList<>();

		tl.setTabMode(TabLayout.MODE_FIXED);
		tl.setupWithViewPager(viewPager);

		itemNames.add("专卖店");
		itemNames.add("分店");

		for (int i = 0; i < itemNames.size(); i++) {
			tl.addTab(tl.newTab().setText(itemNames.get(i)));
			if (i == 0) {
				fragments.add(new TabFragmentNewOpenStore(mContext, i));
			} else {
				fragments.add(new TabFragmentNewOpenBranchStore(mContext, i));
			}
		}
		// Setting the adapter after setupWithViewPager lets TabLayout build its tabs from
		// getPageTitle, that is, from itemNames.
		viewPager.setAdapter(new TabAdapter(getSupportFragmentManager()));
		// With two pages this keeps both fragments alive, so the tab out of view still has its
		// views when its response arrives.
		viewPager.setOffscreenPageLimit(6);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

		CallbackManager.getInstance().addCallback(CallbackType.APPLYDATA_SUCCESS, applyDataCallback(this));
	}

	/**
	 * A static factory keeps the anonymous callback from capturing the activity implicitly; only
	 * the weak reference points to it, so the callback alone does not keep the activity alive.
	 */
	private static IContractSubmit applyDataCallback(NewOpenStoreActivity activity) {
		final WeakReference<NewOpenStoreActivity> ref = new WeakReference<>(activity);
		return new IContractSubmit() {

			@Override
			public void submit(Object data) {
				NewOpenStoreActivity target = ref.get();
				if (target != null && !target.destroyed) {
					target.queryZMDOpenStoreCondition();
				}
			}
		};
	}

	@Override
	protected void onDestroy() {
		destroyed = true;
		super.onDestroy();
	}




	public void queryZMDOpenStoreCondition() {
		// Passing the base class's networkProcess routes the answer to onNetworkAction or the
		// failure hooks below.
		ConnectionManager.getInstance().requestQuerypenStoreConditionZMD(mContext, "4", true, networkProcess, new LoadWindow(mContext));
	}

	@Override
	protected void onNetworkAction(Response<?> response) {
		super.onNetworkAction(response);
		Fragment fragment = askedBy(response.getCommand());
		if (fragment instanceof TabFragmentNewOpenStore) {
			((TabFragmentNewOpenStore) fragment).onNetworkAction(response);
		} else if (fragment instanceof TabFragmentNewOpenBranchStore) {
			((TabFragmentNewOpenBranchStore) fragment).onNetworkAction(response);
		}
	}


	@Override
	protected void onRequestFaildAction(Response<?> response) {
		super.onRequestFaildAction(response);
		Fragment fragment = askedBy(response.getCommand());
		if (fragment instanceof TabFragmentNewOpenStore) {
			((TabFragmentNewOpenStore) fragment).onRequestFaildAction(response);
		} else if (fragment instanceof TabFragmentNewOpenBranchStore) {
			((TabFragmentNewOpenBranchStore) fragment).onRequestFaildAction(response);
		}
	}

	@Override
	protected void onErrorAction(String action, HandlerException handlerException) {
		super.onErrorAction(action, handlerException);
		Fragment fragment = askedBy(action);
		if (fragment instanceof TabFragmentNewOpenStore) {
			((TabFragmentNewOpenStore) fragment).onErrorAction(action, handlerException);
		} else if (fragment instanceof TabFragmentNewOpenBranchStore) {
			((TabFragmentNewOpenBranchStore) fragment).onErrorAction(action, handlerException);
		}
	}


	/**
	 * The tab that sent the command gets its answer, even when the user has moved to the other tab
	 * meanwhile: the branch tab asks the branch qualification, the store tab the store condition.
	 */
	private Fragment askedBy(String command) {
		if ("store/3.0.119/queryQualificationByType".equals(command)) {
			return fragments.get(1);
		}
		if ("store/3.0.119/queryOpenStoreConditionV2".equals(command)) {
			return fragments.get(0);
		}
		// Any other command goes to the tab currently in view.
		return fragments.get(viewPager.getCurrentItem());
	}

	@Override
	protected void initEvents() {

	}

	@Override
	protected void loadData() {

	}

	/**
	 * Serves the fragments built in initViews by position, with itemNames as titles.
	 */
	class TabAdapter extends FragmentPagerAdapter {

		public TabAdapter(FragmentManager fm) {
			super(fm);

		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return itemNames.get(position);
		}

	}


}
