/*
 * Checks the authorization lookup screen against the test server. The test waits until the query
 * button is wired, types the card number of the member that InformationServer signs in, and
 * clicks. It then builds the started card activity from the captured intent and waits for its
 * fields, which fill only after the server answers.
 */
package com.vallador.activity.information;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.melvetix.ui.EditText;
import com.vallador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Looking up a distributor's authorization code opens the authorization card with its details. */
@RunWith(RobolectricTestRunner.class)
public class AuthorizationQueryActivityTest extends InformationServer {

    @Test
    public void foundCodeOpensTheAuthorizationCard() throws Exception {
        AuthorizationQueryActivity activity = Robolectric.buildActivity(AuthorizationQueryActivity.class).setup().get();
        android.view.View query = activity.findViewById(R.id.btn_header_right);
        // A click before the listener is attached would start nothing, so the test waits for the
        // listener first.
        waitFor(query::hasOnClickListeners);
        ((EditText) activity.findViewById(R.id.vallador_et)).setText("10000001");
        query.performClick();
        // The lookup answers asynchronously, so the started intent is polled with peek, which
        // leaves it in the queue for the read below.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent card = shadowOf(activity).getNextStartedActivity();
        assertEquals(BusinessCardActivity.class.getName(), card.getComponent().getClassName());
        // Built from the captured intent so the card gets the extras the query screen put in; its
        // texts arrive from the server later, hence the wait on tv_wx before the phone is asserted
        // directly.
        BusinessCardActivity business = Robolectric.buildActivity(BusinessCardActivity.class, card).setup().get();
        TextView wx = business.findViewById(R.id.tv_wx);
        waitFor(() -> "liming_wx".contentEquals(wx.getText()));
        assertEquals("13800000001", ((TextView) business.findViewById(R.id.tv_phone)).getText().toString());
    }
}
