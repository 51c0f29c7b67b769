package com.vallador.activity;

import static com.vallador.activity.StandInScreens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.melvetix.utils.SharedPreferencesHelper;
import com.vallador.R;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorUserBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.country.CountryActivity;
import com.vallador.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** The debug build's server switch offers the address in use (the stand-in server); picking it saves it. */
@RunWith(RobolectricTestRunner.class)
public class ServerSwitchTest {

    @Test
    public void switchOffersAndSavesTheAddressInUse() throws Exception {
        StandInServer server = StandInScreens.startServer();
        // startServer writes currentUrl. Removing it here means any saved value at the end can
        // only come from the pick.
        SharedPreferencesHelper.getSharedPreferences().edit().remove("currentUrl").commit();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An always-true condition runs a single 100 ms slice of the main looper, letting the
        // screen settle.
        settle(() -> true);

        Utils.changeUrl(login);
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView list = content.findViewById(R.id.rv_list);
        // An exact 480 × 4000 size lays out every row as a child, so the last child is the last
        // row of the list.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        list.getChildAt(list.getChildCount() - 1).performClick();

        assertEquals(server.url(), ConnectionManager.getInstance().SERVER_HOST);
        assertEquals(server.url(), SharedPreferencesHelper.getSharedPreferences().getString("currentUrl", ""));
        server.stop();
    }

    @Test
    public void floatingSwitchOpensTheHostListOverTheScreenInFront() throws Exception {
        StandInServer server = StandInScreens.startServer();
        // The country picker is no AppBaseActivity; the switch floats over it all the same.
        CountryActivity country = Robolectric.buildActivity(CountryActivity.class).setup().get();
        settle(() -> true);

        country.findViewById(R.id.tv_change_url).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The popup's content is built on the country screen's own context, so it appears over the
        // activity in front.
        assertSame(country, popup.getContentView().getContext());
        server.stop();
    }

    @Test
    public void floatingSwitchStaysOnTheMainScreenThatSetsItsContentLater() throws Exception {
        StandInServer server = StandInScreens.startServer();
        ValladorUserBean member = new ValladorUserBean();
        // The main screen needs a member; one with only an id is enough, and it is cleared after
        // the check.
        member.setId("100001");
        ValladorApplication.setMember(member);
        // BaseActivity's worker sets the main screen's content after it has come to the front.
        ValladorActivity main = Robolectric.buildActivity(ValladorActivity.class).setup().get();
        // Waiting for vp_main waits for the late content. The switch must still be shown after it
        // is set.
        assertTrue(settle(() -> main.findViewById(R.id.vp_main) != null));

        assertTrue(main.findViewById(R.id.tv_change_url).isShown());
        ValladorApplication.setMember(null);
        server.stop();
    }
}
