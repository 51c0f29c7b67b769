/*
 * Starts the main ValladorActivity, finds its InfomationFragment among the fragment manager's
 * fragments and drives the home tab by tapping its views, checking which activities start and
 * which pop-ups show. Each test relies on InformationServer's per-test server and signed-in
 * member. ClickFilter and ValladorPopupPriorityCoordinator keep static state within one JVM, so
 * tests reset those fields by reflection before building the activity. nextStarted and the banner
 * loop drain the shadow's started-activity queue until the wanted class appears, because the main
 * screen also starts other activities on its own.
 */
package com.vallador.activity.information;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.vallador.Host;
import com.vallador.R;
import com.vallador.activity.ShareWebViewActivity;
import com.vallador.activity.ValladorActivity;
import com.vallador.activity.personal.order.PurchaseOrdersActivity;
import com.vallador.engine.privacy.PrivacyConsentConfig;
import com.vallador.engine.privacy.PrivacyConsentStore;
import com.vallador.engine.privacy.PrivacySdkBootstrap;
import com.vallador.utils.ClickFilter;
import com.vallador.utils.ValladorPopupPriorityCoordinator;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The home tab of the main screen: the menus the member's level may see come from the server
 * (a hidden one and one for other levels stay out), the search icon opens the search and a menu
 * entry opens its screen; 检查更新 offers a newer version through the update SDK.
 */
@RunWith(RobolectricTestRunner.class)
public class InfomationFragmentTest extends InformationServer {

    /**
     * Scans the attached fragments and returns null until the home fragment is attached, which is
     * why every caller first waits on home(main) != null and its view.
     */
    private static InfomationFragment home(ValladorActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof InfomationFragment) {
                return (InfomationFragment) fragment;
            }
        }
        return null;
    }

    @Test
    public void homeTabShowsTheMembersMenusAndOpensTheSearch() throws Exception {
        ValladorActivity main = Robolectric.buildActivity(ValladorActivity.class).setup().get();
        // The fragment and its view appear only after setup has run posted work, so both are
        // polled before any lookup.
        waitFor(() -> home(main) != null && home(main).getView() != null);
        RecyclerView manage = home(main).getView().findViewById(R.id.rv_manager);
        RecyclerView service = home(main).getView().findViewById(R.id.rv_service);

        // The menus come from the server; once the manage list reaches its 17 entries the service
        // list is asserted without a wait, expecting 4.
        waitFor(() -> manage.getAdapter().getItemCount() == 17);
        assertEquals(4, service.getAdapter().getItemCount());

        // The search icon starts its screen directly; nextStarted skips anything else the main
        // screen started first.
        home(main).getView().findViewById(R.id.iv_search).performClick();
        assertEquals(ValladorSearchActivity.class.getName(), nextStarted(main, ValladorSearchActivity.class));

        // The second manage entry is the member's orders.
        manage.measure(1080, 1920);
        // A RecyclerView creates no child views until it is measured and laid out, so
        // getChildAt(1) would be null without these two calls.
        manage.layout(0, 0, 1080, 1920);
        manage.getChildAt(1).performClick();
        assertEquals(PurchaseOrdersActivity.class.getName(), nextStarted(main, PurchaseOrdersActivity.class));
    }

    @Test
    public void bannerOpensTheAdsPage() throws Exception {
        // The click filter keeps the last click's time across tests, whose clocks start over.
        java.lang.reflect.Field lastclick = ClickFilter.class.getDeclaredField("lastclick");
        lastclick.setAccessible(true);
        // The field is static, hence the null target; setting it to 0 puts the last click far in
        // the past, so the banner click is not dropped as a repeat.
        lastclick.setLong(null, 0L);
        ValladorActivity main = Robolectric.buildActivity(ValladorActivity.class).setup().get();
        waitFor(() -> home(main) != null && home(main).getView() != null);
        Banner banner = home(main).getView().findViewById(R.id.banner);
        // The banner's entries load from the server; a real count of 1 means the one entry has
        // arrived.
        waitFor(() -> banner.getRealCount() == 1);
        // ViewPager2 keeps its pages in a RecyclerView as its first child, and that view likewise
        // needs measure and layout before page 0 exists.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        pages.measure(1080, 480);
        pages.layout(0, 0, 1080, 480);
        pages.getChildAt(0).performClick();
        Intent page;
        // Drains started intents until one targets ShareWebViewActivity, skipping the other
        // screens the main activity started.
        do {
            page = shadowOf(main).getNextStartedActivity();
        } while (page != null && !ShareWebViewActivity.class.getName().equals(page.getComponent().getClassName()));
        // The banner entry's link reaches the web page through the url extra.
        assertEquals("http://share.shop.example/ads/new-products", page.getStringExtra("url"));
    }

    @Test
    public void checkForUpdatesOffersTheNewerVersionThroughTheUpdatePath() throws Exception {
        // Consent given on an earlier run: the SDKs that wait for it start with the app, as ValladorApplication starts them.
        PrivacyConsentStore.setAgreed(RuntimeEnvironment.getApplication(), true, PrivacyConsentConfig.POLICY_VERSION);
        PrivacySdkBootstrap.initAfterConsent(RuntimeEnvironment.getApplication());
        // The update service has released the version the stand-in server answers; no pop-up of an earlier test is left.
        Host.setUp(server);
        java.lang.reflect.Field coordinator = ValladorPopupPriorityCoordinator.class.getDeclaredField("instance");
        coordinator.setAccessible(true);
        // Clearing the static instance lets the coordinator be created anew for this activity, so
        // a pop-up held by an earlier test cannot keep the update window back.
        coordinator.set(null, null);
        ValladorActivity main = Robolectric.buildActivity(ValladorActivity.class).setup().get();
        waitFor(() -> home(main) != null && home(main).getView() != null);

        home(main).getView().findViewById(R.id.tv_update).performClick();

        // A one-element array lets the lambda, which may only capture effectively final locals,
        // hand back the window it found.
        PopupWindow[] pop = new PopupWindow[1];
        // Polls the latest pop-up, since the update check answers asynchronously; it counts only
        // once it shows and carries the version line, so another pop-up being latest first does
        // not pass.
        waitFor(() -> {
            pop[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return pop[0] != null && pop[0].isShowing() && pop[0].getContentView().findViewById(R.id.tv_des) != null
                    && "发现新版本 v9.9.9".equals(((TextView) pop[0].getContentView().findViewById(R.id.tv_des)).getText().toString());
        });
        // Title, notes, then 取消 and 立即更新: words, not ids.
        assertEquals("版本更新", text(pop[0], R.id.tv_tilte));
        assertEquals("取消", text(pop[0], R.id.tv_cancle));
        assertEquals("立即更新", text(pop[0], R.id.tv_confirm));
        // 取消 closes it, and the home screen's other pop-ups may show again.
        pop[0].getContentView().findViewById(R.id.tv_cancle).performClick();
        // Cancelling dismisses the window; the wait confirms it stopped showing before it is asked
        // again.
        waitFor(() -> !pop[0].isShowing());

        // Asked again, 立即更新 starts the download (the update service's; no failure toast) and closes it.
        PopupWindow first = pop[0];
        // The dismissed window is kept in first so the next wait accepts only a newly shown
        // window, not the old one still reported as latest.
        home(main).getView().findViewById(R.id.tv_update).performClick();
        waitFor(() -> {
            pop[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return pop[0] != first && pop[0].isShowing() && pop[0].getContentView().findViewById(R.id.tv_confirm) != null;
        });
        // Confirming hands the download to the update SDK and closes the window.
        pop[0].getContentView().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> !pop[0].isShowing());
        // getTextOfLatestToast gives null when no toast was shown during the test, so any failure
        // toast would fail this check.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Reads a pop-up view's text by id; the cast assumes the id names a TextView.
     */
    private static String text(PopupWindow pop, int id) {
        return ((TextView) pop.getContentView().findViewById(id)).getText().toString();
    }

    /** The class name of the first started activity of that class, skipping others the main screen started. */
    private static String nextStarted(ValladorActivity main, Class<?> wanted) {
        // Returns null when the queue empties without a match, and assertEquals then fails showing
        // the wanted class name.
        Intent next;
        do {
            next = shadowOf(main).getNextStartedActivity();
        } while (next != null && !wanted.getName().equals(next.getComponent().getClassName()));
        return next == null ? null : next.getComponent().getClassName();
    }
}
