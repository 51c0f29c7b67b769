/*
 * Opens RecruiMicroStep2Activity on its pay path for application 200002 and waits until the
 * bank-card and name fields hold the values the server supplies. ScreenTestSupport.start and stop
 * bracket each test around a StandInServer.
 */
package com.vallador.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.vallador.R;
import com.vallador.activity.ScreenTestSupport;
import com.vallador.model.ValladorProductBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import server.StandInServer;

/** Signing a recruit, step 2 (opened by the distributor review's 去打款充值): the card on file. */
@RunWith(RobolectricTestRunner.class)
public class RecruitScreensTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = ScreenTestSupport.start();
    }

    @After
    public void tearDown() {
        ScreenTestSupport.stop(server);
    }

    @Test
    public void theCardOnFileIsDecryptedIntoTheForm() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecruiMicroStep2Activity.class);
        // isGotoPay, id and applyId together tell the screen which existing application to load.
        // datas carries an empty product list.
        intent.putExtra("isGotoPay", true);
        intent.putExtra("id", "200002");
        intent.putExtra("applyId", "200002");
        intent.putExtra("datas", new ArrayList<ValladorProductBean>());
        RecruiMicroStep2Activity step2 = Robolectric.buildActivity(RecruiMicroStep2Activity.class, intent).setup().get();
        EditText card = step2.findViewById(R.id.et_bank_no);
        // Spaces are stripped before comparing, so the check holds whether or not the field groups
        // the digits. The wait ends as soon as the text matches and fails after
        // ScreenTestSupport's timeout.
        assertTrue(ScreenTestSupport.waitUntil(() -> "6222021001123456789".equals(card.getText().toString().replace(" ", ""))));
        assertEquals("李明", ((EditText) step2.findViewById(R.id.et_name)).getText().toString());
    }
}
