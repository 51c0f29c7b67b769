/*
 * Opens CountryActivity, clicks the second row of its lv_country list and checks that the activity
 * finishes with RESULT_OK and a result intent carrying the row's name under countryName and its
 * prefix under countryNumber.
 */
package com.vallador.ui.country;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.vallador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CountryActivityTest {

    @Test
    public void pickingARegionReturnsItsNameAndPrefix() {
        CountryActivity activity = Robolectric.buildActivity(CountryActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_country);
        // Position 1 is the second entry, so the expected name and +852 hold only while the list
        // keeps its current order.
        shadowOf(list).performItemClick(1);

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent data = shadow.getResultIntent();
        assertEquals("中国香港", data.getExtras().getString("countryName"));
        assertEquals("+852", data.getExtras().getString("countryNumber"));
    }
}
