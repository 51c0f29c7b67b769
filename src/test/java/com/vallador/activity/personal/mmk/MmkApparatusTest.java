/*
 * Drives the apparatus stage training through Robolectric activities, one screen at a time. A tap
 * on a stage page is captured as the intent Robolectric recorded. That intent is then handed to
 * Robolectric.buildActivity, so the ready screen, the exercise and the summary are each built from
 * the intent of the screen before. Timers run in simulated time, because idleFor advances the main
 * looper instead of waiting. The last test attaches the apparatus fragment to the training menu
 * itself to reach the stage screen.
 */
package com.vallador.activity.personal.mmk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.vallador.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The apparatus (device-free) stage training: six stage pages, the ready countdown, the guided
 * exercise and its summary. Nothing in the app opens these screens (MuscleTrainingActivity builds
 * the ApparatusFragment that would, but never adds it as a tab), so they are started here directly.
 */
@RunWith(RobolectricTestRunner.class)
public class MmkApparatusTest {

    @After
    public void tearDown() {
        // Runs the tasks still queued on the main looper after each test, so delayed callbacks
        // posted by these screens run before the next test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachStagePageStartsItsReadyCountdown() {
        ApparatusStateTreatmentActivity stages =
                Robolectric.buildActivity(ApparatusStateTreatmentActivity.class).setup().get();
        ViewPager pager = stages.findViewById(R.id.view_pager);
        // Six pages, and the loop below visits every index from 0 to 5.
        assertEquals(6, pager.getAdapter().getCount());

        for (int page = 0; page < 6; page++) {
            pager.setCurrentItem(page);
            // Runs the pager's queued work before the page's view is looked up through the
            // adapter.
            shadowOf(Looper.getMainLooper()).idle();
            android.view.View shown = ((com.vallador.activity.personal.mmk.adapter.BasePagerFragmentAdapter)
                    pager.getAdapter()).getItem(page).getView();
            if (page == 2 || page == 4) {
                // The third and fifth stages are shown closed: their start button is hidden.
                assertEquals(android.view.View.VISIBLE, shown.findViewById(R.id.ll_btn_close).getVisibility());
                continue;
            }
            // Every other page has a start button, and tapping it records an intent for the ready
            // screen.
            shown.findViewById(R.id.ll_btn_start).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass of the loop reads
            // the intent from its own click.
            Intent ready = shadowOf(stages).getNextStartedActivity();
            assertEquals(StateTrainingReadyActivity.class.getName(), ready.getComponent().getClassName());
            // The stage's total time travels inside a Bundle extra named bundle, under the key
            // alltime, and only its being positive is checked.
            assertTrue(ready.getBundleExtra("bundle").getInt("alltime") > 0);
        }
    }

    @Test
    public void aGuidedExerciseEndsInItsSummary() {
        ApparatusStateTreatmentActivity stages =
                Robolectric.buildActivity(ApparatusStateTreatmentActivity.class).setup().get();
        ViewPager pager = stages.findViewById(R.id.view_pager);
        Fragment first = ((com.vallador.activity.personal.mmk.adapter.BasePagerFragmentAdapter) pager.getAdapter()).getItem(0);
        first.getView().findViewById(R.id.ll_btn_start).performClick();
        // This recorded intent is reused unchanged to build the ready screen, so it keeps every
        // extra the stage page set.
        Intent readyIntent = shadowOf(stages).getNextStartedActivity();

        // The countdown (5 pictures, a second each) opens the exercise by itself.
        StateTrainingReadyActivity ready = Robolectric.buildActivity(StateTrainingReadyActivity.class, readyIntent).setup().get();
        // Seven simulated seconds cover the five one-second pictures with room to spare, after
        // which the ready screen has recorded the exercise screen's intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        Intent operateIntent = shadowOf(ready).getNextStartedActivity();
        assertEquals(StateTrainingOperateActivity.class.getName(), operateIntent.getComponent().getClassName());

        StateTrainingOperateActivity operate =
                Robolectric.buildActivity(StateTrainingOperateActivity.class, operateIntent).setup().get();
        // Forty simulated seconds of exercise pass before it is ended by hand, so the summary has
        // elapsed time to report.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        ViewGroup buttons = operate.findViewById(R.id.view_operate);
        // The second child of the button row ends the exercise through a confirmation dialog, and
        // its confirm button records the summary's intent.
        buttons.getChildAt(1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent endIntent = shadowOf(operate).getNextStartedActivity();
        assertEquals(StateTrainingEndActivity.class.getName(), endIntent.getComponent().getClassName());

        StateTrainingEndActivity end = Robolectric.buildActivity(StateTrainingEndActivity.class, endIntent).setup().get();
        String slow = ((TextView) end.findViewById(R.id.tv_slow)).getText().toString();
        // The summary line must begin with the completed text and must not contain a zero percent
        // figure, so the forty seconds have to show up as progress; the line itself is the failure
        // message.
        assertTrue(slow, slow.startsWith("慢肌训练 完成") && !slow.contains("完成0%"));
        end.findViewById(R.id.btn_finish).performClick();
        // The finish button closes the summary.
        assertTrue(end.isFinishing());
    }
    @Test
    public void backDuringAGuidedExerciseAsksBeforeEnding() {
        ApparatusStateTreatmentActivity stages =
                Robolectric.buildActivity(ApparatusStateTreatmentActivity.class).setup().get();
        ViewPager pager = stages.findViewById(R.id.view_pager);
        ((com.vallador.activity.personal.mmk.adapter.BasePagerFragmentAdapter) pager.getAdapter()).getItem(0)
                .getView().findViewById(R.id.ll_btn_start).performClick();
        StateTrainingReadyActivity ready = Robolectric.buildActivity(StateTrainingReadyActivity.class,
                shadowOf(stages).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        StateTrainingOperateActivity operate = Robolectric.buildActivity(StateTrainingOperateActivity.class,
                shadowOf(ready).getNextStartedActivity()).setup().get();

        // A full back press is a down event followed by an up event.
        operate.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        operate.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Back does not close the screen; it shows a dialog that asks first.
        assertFalse(operate.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void apparatusPageStartsTheStageTraining() {
        MuscleTrainingActivity host = Robolectric.buildActivity(MuscleTrainingActivity.class).setup().get();
        com.vallador.activity.personal.mmk.frament.ApparatusFragment page =
                new com.vallador.activity.personal.mmk.frament.ApparatusFragment();
        // commitNow attaches the fragment at once, so its view exists on the next line;
        // android.R.id.content is the activity's root container.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        page.getView().findViewById(R.id.ll_btn_start).performClick();
        assertEquals(ApparatusStateTreatmentActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
