/*
 * Shows AnswerQuetionPop with a title, a message and an empty third text, then checks that the
 * title lands in tv_title and that a tap on tv_confirm calls the ConfirmInterface exactly once and
 * dismisses the popup.
 */
package com.vallador.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.vallador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnswerQuetionPopTest {

    @Test
    public void confirmTellsTheCallerAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array, because the anonymous listener may only capture effectively final
        // locals; it counts the confirm calls.
        final int[] confirmed = {0};
        AnswerQuetionPop pop = new AnswerQuetionPop(activity).bindView("答题有礼", "完成答题领取奖励", "")
                .setmConfirmInterface(new AnswerQuetionPop.ConfirmInterface() {
                    @Override
                    public void confirm() {
                        confirmed[0]++;
                    }
                });
        pop.showPopupWindow();
        assertTrue(pop.isShowing());
        assertEquals("答题有礼", ((TextView) pop.findViewById(R.id.tv_title)).getText().toString());

        pop.findViewById(R.id.tv_confirm).performClick();

        assertEquals(1, confirmed[0]);
        assertFalse(pop.isShowing());
    }
}
