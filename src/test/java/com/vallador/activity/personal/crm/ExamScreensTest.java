package com.vallador.activity.personal.crm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.vallador.R;
import com.vallador.activity.ScreenTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** The adviser exam: its entry with this week's attempts, the questions, handing in, the score. */
@RunWith(RobolectricTestRunner.class)
public class ExamScreensTest {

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
    public void anExamIsTakenAndHandedIn() throws Exception {
        // As the personal info screen opens it.
        ActivitGoToTest entry = Robolectric.buildActivity(ActivitGoToTest.class,
                new Intent().putExtra("type", "AU")).setup().get();
        Button start = entry.findViewById(R.id.btn_goto_test);
        assertTrue(ScreenTestSupport.waitUntil(start::isEnabled));
        assertEquals("本周第0次考试", ((TextView) entry.findViewById(R.id.tv_name)).getText().toString());
        start.performClick();
        Intent exam = shadowOf(entry).getNextStartedActivity();
        assertEquals(ActivityTesting.class.getName(), exam.getComponent().getClassName());

        ActivityTesting testing = Robolectric.buildActivity(ActivityTesting.class, exam).setup().get();
        TextView count = testing.findViewById(R.id.tv_count);
        assertTrue(ScreenTestSupport.waitUntil(() -> count.getText().toString().endsWith("/" + questions())));
        testing.findViewById(R.id.tv_submit).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.button1).performClick();

        Intent[] score = new Intent[1];
        assertTrue(ScreenTestSupport.waitUntil(() -> (score[0] = shadowOf(testing).getNextStartedActivity()) != null));
        assertEquals(TestCentActivity.class.getName(), score[0].getComponent().getClassName());
        JsonObject result = server.table("crmExamResults").get(0).getAsJsonObject();
        assertEquals(0, result.get("rights").getAsInt());

        TestCentActivity cent = Robolectric.buildActivity(TestCentActivity.class, score[0]).setup().get();
        assertEquals("不合格", ((TextView) cent.findViewById(R.id.tv_grand)).getText().toString());
        assertEquals("做错0题,未做" + questions() + "题", ((TextView) cent.findViewById(R.id.tv_collect)).getText().toString());
    }

    private int questions() {
        int n = 0;
        for (com.google.gson.JsonElement e : server.table("crmSubjects")) {
            if ("AU".equals(e.getAsJsonObject().get("type").getAsString())) {
                n++;
            }
        }
        return n;
    }
}
