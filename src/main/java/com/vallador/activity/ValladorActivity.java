/*
 * Hosts the three tab fragments in a ViewPager kept in step with a bottom RadioGroup, both indexed
 * by the TAB_ constants. On load it requests the system arguments through the base class's
 * networkProcess and gives that answer to VersionHelper. Every other answer, failure, error and
 * activity result goes to each fragment that is currently added. Home-screen popups queue through
 * ValladorPopupPriorityCoordinator by a priority number. A static flag lets other screens ask for
 * the home tab on the next onResume.
 */
package com.vallador.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.vallador.R;
import com.vallador.activity.information.InfomationFragment;
import com.vallador.activity.inventory.ValladorInventoryFragment;
import com.vallador.activity.personal.PersonalCentenrFragment;
import com.vallador.base.AppBaseActivity;
import com.vallador.base.AppManager;
import com.vallador.base.TabFragment;
import com.vallador.model.IndexPopBean;
import com.vallador.ui.loadwindow.pop.NoSetAddrPop;
import com.vallador.utils.ValladorPopupPriorityCoordinator;
import com.vallador.utils.VersionHelper;
import com.melvetix.net.HandlerException;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.SharedPreferencesHelper;
import com.melvetix.utils.StringHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面：首页、库存、我 三个标签页。
 * The tabs send their requests through this activity's networkProcess, so every answer, failure
 * and activity result is handed on to the tab fragments; each picks out its own commands.
 */
public class ValladorActivity extends AppBaseActivity {
    /** Tab indexes, in the order of the bottom bar. */
    public static final int TAB_HOME = 0;
    public static final int TAB_INVENTORY = 1;
    /**
     * These indexes are used both as pager positions and as RadioGroup child positions, so the
     * fragments and the radio buttons must follow this order.
     */
    public static final int TAB_PERSONAL = 2;

    /** Set by backToMainWithHomeTab; the main screen turns to the home tab when it shows again. */
    private static boolean sShowHomeTab;

    private ViewPager vp_main;
    private RadioGroup rg_main;
    /**
     * The same instances serve as the pager's pages and as the targets the activity forwards to.
     */
    private final List<TabFragment> fragments = new ArrayList<>();
    /**
     * Created in initVariables and used by loadData and onNetworkAction, so it must exist before
     * the first request goes out.
     */
    private VersionHelper mVersionHelper;

    @Override
    protected void initVariables() {
        setSwipeBackEnable(false);
        mVersionHelper = new VersionHelper(this);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_vallador);
        vp_main = (ViewPager) findViewById(R.id.vp_main);
        rg_main = (RadioGroup) findViewById(R.id.rg_main);
        // The order of these three adds must match TAB_HOME, TAB_INVENTORY and TAB_PERSONAL.
        fragments.add(new InfomationFragment());
        fragments.add(new ValladorInventoryFragment());
        fragments.add(new PersonalCentenrFragment());
        // With the limit set to the page count, all three pages are created together, so every
        // fragment is added and can receive forwarded answers without first being visited.
        vp_main.setOffscreenPageLimit(fragments.size());
        vp_main.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the instances held in the list, so the pages are the very fragments that
                // the forwarding loops reach.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
    }

    @Override
    protected void initEvents() {
        rg_main.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_home) {
                    // false switches pages without the sliding animation.
                    vp_main.setCurrentItem(TAB_HOME, false);
                } else if (checkedId == R.id.rb_inventory) {
                    vp_main.setCurrentItem(TAB_INVENTORY, false);
                } else if (checkedId == R.id.rb_personal) {
                    vp_main.setCurrentItem(TAB_PERSONAL, false);
                }
            }
        });
        vp_main.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Maps the page index to the radio child at the same position. The check fires
                // onCheckedChanged, which then asks for the page that is already current.
                rg_main.check(rg_main.getChildAt(position).getId());
            }
        });
    }

    /**
     * Only the system-argument request is made here. Its answer is caught by command in
     * onNetworkAction and given to VersionHelper instead of the tabs.
     */
    @Override
    protected void loadData() {
        // 系统参数（版本更新、首页弹框）
        mVersionHelper.getSystemArgs(networkProcess);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag stays set until the views exist, and it is cleared before selecting so the
        // switch happens once.
        if (sShowHomeTab && vp_main != null) {
            sShowHomeTab = false;
            selectTab(TAB_HOME);
        }
    }

    /** Shows the tab at the index (TAB_HOME, TAB_INVENTORY, TAB_PERSONAL). */
    public void selectTab(int index) {
        // Both the pager and the radio group are set; the index must be 0 to 2, because getChildAt
        // returns null for any other position.
        vp_main.setCurrentItem(index, false);
        rg_main.check(rg_main.getChildAt(index).getId());
    }

    /**
     * Closes every screen above the main screen and shows its home tab.
     */
    public static void backToMainWithHomeTab() {
        // The flag is set before the screens above are closed, so it is already true when this
        // screen resumes.
        sShowHomeTab = true;
        AppManager.getInstance().backTargetActivity(ValladorActivity.class);
    }

    /**
     * Queues a popup of the home screen: it is shown when no popup of the coordinator is showing,
     * otherwise after the ones before it. The popup reports its dismissal with the same priority.
     */
    public void runPopupWithPriority(final int priority, final Runnable showAction) {
        ValladorPopupPriorityCoordinator.getInstance().tryShow(priority, new Runnable() {
            @Override
            public void run() {
                // onPopupShown is reported before the popup itself appears, within the same run.
                ValladorPopupPriorityCoordinator.getInstance().onPopupShown(priority);
                showAction.run();
            }
        });
    }

    /** Business popups (update, ...) queue with the home screen's other popups. */
    public void showBusinessPopup(int priority, Runnable showAction) {
        // Business popups use the same queue and coordinator as every other home-screen popup.
        runPopupWithPriority(priority, showAction);
    }

    /**
     * 首页弹框：资料或银行卡未完善时提示去设置。The items come from the "indexpop" system argument
     * (MICRO_COMPLETE) that VersionHelper saves.
     *
     * @param isMust true when the user may not put it off (the later button is hidden)
     */
    public void getIndexPop(boolean isMust) {
        // Reads the JSON list that VersionHelper saved under "indexpop"; with nothing saved, no
        // popup is made.
        String indexpop = SharedPreferencesHelper.getSharedPreferences().getString("indexpop", "");
        if (StringHelper.isNull(indexpop)) {
            return;
        }
        List<IndexPopBean> pops = JSON.parseArray(indexpop, IndexPopBean.class);
        if (pops == null || pops.isEmpty()) {
            return;
        }
        // Builds the popup before queueing, so the dismiss listener is attached before it can
        // show.
        final NoSetAddrPop pop = new NoSetAddrPop(this, new ArrayList<>(pops)).bindView();
        if (isMust) {
            // A must-do prompt hides the left button and an optional one shows it.
            pop.goneLeftButton();
        } else {
            pop.showLeftButton();
        }
        pop.setOnDismissListener(new razerdp.basepopup.BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Reports the same priority, 6, that is passed to runPopupWithPriority below; the
                // two numbers must match.
                ValladorPopupPriorityCoordinator.getInstance().onPopupDismissed(6);
            }
        });
        // 6: between the push (5) and the home page (7) popups
        runPopupWithPriority(6, new Runnable() {
            @Override
            public void run() {
                pop.showPopupWindow();
            }
        });
    }

    @Override
    public void showBar(Activity activity, boolean isRound) {
        super.showBar(activity, isRound);
    }

    @Override
    public void hideBar() {
        // super.hideBar runs only while the base class's progressBarWhiteBack is set.
        if (progressBarWhiteBack != null) {
            super.hideBar();
        }
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        if ("appsystem/1.3.0/getAppSysArg".equals(response.getCommand())) {
            // The return after this keeps the system-argument answer from reaching the tabs.
            mVersionHelper.initSystemArgs((List) response.getContent());
            return;
        }
        // Every added fragment sees every answer and picks out its own commands; fragments not yet
        // added are skipped.
        for (TabFragment fragment : fragments) {
            if (fragment.isAdded()) {
                fragment.onNetworkAction(response);
            }
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // Failures go to all added tabs in the same way as answers, after the base class has
        // handled them.
        for (TabFragment fragment : fragments) {
            if (fragment.isAdded()) {
                fragment.onRequestFaildAction(response);
            }
        }
    }

    @Override
    protected void onErrorAction(String url, HandlerException exception) {
        super.onErrorAction(url, exception);
        // Errors are forwarded with their URL, so each tab can tell its own requests apart.
        for (TabFragment fragment : fragments) {
            if (fragment.isAdded()) {
                fragment.onErrorAction(url, exception);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of activities started from this activity arrive here, so each added tab gets
        // them through its onActivityForResult.
        for (TabFragment fragment : fragments) {
            if (fragment.isAdded()) {
                fragment.onActivityForResult(requestCode, resultCode, data);
            }
        }
    }
}
