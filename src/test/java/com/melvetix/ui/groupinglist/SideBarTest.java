/*
 * Drives SideBar with synthetic touches on a bar laid out 270 px tall and records every letter the
 * listener receives. It also checks that the prompt TextView shows the current letter while a
 * finger is down and is hidden after the finger lifts.
 */
package com.melvetix.ui.groupinglist;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SideBarTest {

    /**
     * Builds a single-pointer event at x 10 with equal down and event times. Only y decides the
     * letter.
     */
    private static MotionEvent touch(int action, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, 10, y, 0);
    }

    @Test
    public void touchPicksTheLetterAtThatHeightAndShowsIt() {
        Context context = RuntimeEnvironment.getApplication();
        SideBar sideBar = new SideBar(context);
        TextView prompt = new TextView(context);
        prompt.setVisibility(View.INVISIBLE);
        sideBar.setTextView(prompt);
        final List<String> letters = new ArrayList<String>();
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                letters.add(s);
            }
        });
        // 27 letters of 10 px each.
        sideBar.layout(0, 0, 30, 270);

        sideBar.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 5));
        sideBar.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 8));   // still A: no second call
        // 135 divided by 10 px per slot gives index 13, which is the 14th entry, N.
        sideBar.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 135)); // 14th letter
        assertEquals("N", prompt.getText().toString());
        assertEquals(View.VISIBLE, prompt.getVisibility());
        // 268 / 10 gives index 26, the last of the 27 slots, which the final list shows as #.
        sideBar.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 268)); // last slot
        sideBar.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 400)); // below the bar: ignored
        // Lifting the finger hides the prompt again, back to INVISIBLE.
        sideBar.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 400));

        // The listener fires only when the letter changes: A once for both y 5 and y 8, then N and
        // #, and nothing for y 400.
        assertEquals("[A, N, #]", letters.toString());
        assertEquals(View.INVISIBLE, prompt.getVisibility());
    }
}
