/*
 * Drives the older store-apply screens one at a time under Robolectric against a local test server
 * started for each test: the requirements check, the rules page, the apply form and the apply
 * status. Each test builds its activity directly with the intent extras that screen reads. It
 * waits for the server reply to change the view, then clicks and checks the next started intent, a
 * toast, or the record the server stored. Setup gives the member level "30" and deletes any store
 * record for user 100001, so every test starts with no store on file.
 */
package com.vallador.activity.information.openshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import com.google.gson.JsonArray;
import com.melvetix.ui.EditText;
import com.vallador.R;
import com.vallador.activity.ScreenTestSupport;
import com.vallador.engine.ValladorApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** The older apply path from the work box: requirements, rules page, apply form, apply status. */
@RunWith(RobolectricTestRunner.class)
public class ApplyStoreScreensTest {

    /**
     * Created fresh in setUp and stopped in tearDown, so one test's edits to its tables never
     * reach the next.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = ScreenTestSupport.start();
        // Level "30" on the member held by the application object is the starting level every test
        // here assumes.
        ValladorApplication.getMember(RuntimeEnvironment.getApplication()).setLevelnum("30");
        // Deleting the user's store record makes the apply screens see 100001 as a user with no
        // store yet.
        server.table("openshop_stores").remove(server.find("openshop_stores", "userId", "100001"));
    }

    @After
    public void tearDown() {
        ScreenTestSupport.stop(server);
    }

    @Test
    public void requirementsMetOpenTheRules() throws Exception {
        ApplyStoreRequireActivity activity = Robolectric.buildActivity(ApplyStoreRequireActivity.class).setup().get();
        // The "ok" toast marks the requirements reply; clicking before it would test a button the
        // reply has not set yet.
        assertTrue(ScreenTestSupport.waitUntil(() -> "ok".equals(ShadowToast.getTextOfLatestToast())));
        Button apply = activity.findViewById(R.id.btn_apply);
        assertTrue(apply.isEnabled());
        apply.performClick();
        Intent next = ScreenTestSupport.nextStarted(activity);
        // The rules screen must be opened with the store address in the "url" extra.
        assertEquals(OpenShopRegActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://www.shop.example/store/", next.getStringExtra("url"));
    }

    @Test
    public void requirementsNotMetRefuseTheApply() throws Exception {
        // Overwriting the first order-set value with 120 in the server data is what makes the
        // requirements check fail for this user.
        JsonArray sets = server.find("openshop_order_sets", "userId", "100001").getAsJsonArray("orderSets");
        sets.set(0, new com.google.gson.JsonPrimitive(120));
        ApplyStoreRequireActivity activity = Robolectric.buildActivity(ApplyStoreRequireActivity.class).setup().get();
        Button apply = activity.findViewById(R.id.btn_apply);
        // The button is disabled only once the reply is handled, so this polls instead of checking
        // at once.
        assertTrue(ScreenTestSupport.waitUntil(() -> !apply.isEnabled()));
        assertEquals("暂无申请资格，再接再厉", apply.getText().toString());
    }

    @Test
    public void rulesFirstSeenByAStudioApplicantOpenTheApplyForm() throws Exception {
        // "about:blank" keeps the rules page from loading a real site, while the two flags decide
        // what the right button opens.
        Intent start = new Intent().putExtra("isFirstSee", true).putExtra("isGZS", true).putExtra("url", "about:blank");
        OpenShopRegActivity activity = Robolectric.buildActivity(OpenShopRegActivity.class, start).setup().get();
        // Waits until the screen attaches the click handler, because a click before that would do
        // nothing.
        assertTrue(ScreenTestSupport.waitUntil(() -> activity.findViewById(R.id.btn_right).hasOnClickListeners()));
        activity.findViewById(R.id.btn_right).performClick();
        Intent next = ScreenTestSupport.nextStarted(activity);
        assertEquals(ApplyStoreActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isGZS", false));
    }

    @Test
    public void applyFormWantsTheAreaAndSendsTheApplyWithIt() throws Exception {
        ApplyStoreActivity activity = Robolectric.buildActivity(ApplyStoreActivity.class).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> activity.findViewById(R.id.btn_next).hasOnClickListeners()));
        ((EditText) activity.findViewById(R.id.et_name)).setText("李明");
        // With a name but no area picked, the form must stop at the area check.
        activity.findViewById(R.id.btn_next).performClick();
        assertEquals("请选择省市区", ShadowToast.getTextOfLatestToast());
        // Restores the setUp state just before the real submit, so the wait below can only be met
        // by the store this submit creates.
        server.table("openshop_stores").remove(server.find("openshop_stores", "userId", "100001"));
        ValladorApplication.getMember(RuntimeEnvironment.getApplication()).setLevelnum("30");
        ((EditText) activity.findViewById(R.id.et_mobileno)).setText("13800000001");
        ApplyStepsScreensTest.pickArea(activity.findViewById(R.id.txt_area));
        activity.findViewById(R.id.btn_next).performClick();
        // The submit is asynchronous, so this polls the server table until the record appears.
        assertTrue(ScreenTestSupport.waitUntil(() -> server.find("openshop_stores", "userId", "100001") != null));
        com.google.gson.JsonObject store = server.find("openshop_stores", "userId", "100001");
        // The saved record must carry level "2", the area picked above and the typed name.
        assertEquals("2", store.get("level").getAsString());
        assertEquals("330106", store.get("area").getAsString());
        assertEquals("李明", store.get("managerName").getAsString());
        // A permission request comes first; the status opens two seconds after the toast.
        // The server has the store before its answer reaches the screen.
        assertTrue(ScreenTestSupport.waitUntil(() -> "开店申请已提交，请等待审核".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        // Advances the main looper past the two-second delay so the status screen's start gets
        // queued.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        Intent status = null;
        // Drains every queued start and keeps the last one that names a component. Starts without
        // a component, such as the permission request, are skipped, so status stays null if
        // nothing explicit was started.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            status = next.getComponent() == null ? status : next;
        }
        assertEquals(ApplyStoreStatusActivity.class.getName(), status.getComponent().getClassName());
    }

    @Test
    public void closedStoreStatusOffersANewApply() throws Exception {
        // With status "4" and level "2" the screen is expected to show the apply button and wire
        // it.
        Intent start = new Intent().putExtra("status", "4").putExtra("level", "2");
        ApplyStoreStatusActivity activity = Robolectric.buildActivity(ApplyStoreStatusActivity.class, start).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> activity.findViewById(R.id.btn_apply).hasOnClickListeners()));
        Button apply = activity.findViewById(R.id.btn_apply);
        assertEquals(android.view.View.VISIBLE, apply.getVisibility());
        apply.performClick();
        assertEquals(ApplyStoreRequireActivity.class.getName(), ScreenTestSupport.nextStarted(activity).getComponent().getClassName());
        // Starting the requirements screen must not destroy this status screen.
        assertFalse(activity.isDestroyed());
    }
}
