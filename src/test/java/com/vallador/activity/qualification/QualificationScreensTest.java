/*
 * Exercises the qualification download flow. A home page row starts the list for its type. The
 * list loads that type's products and filters them as search text changes. A product row starts
 * its batch-number list, and a batch row starts the page viewer with that batch's image addresses.
 * The viewer shows a page counter and one dot per image. Screens are chained through the Intents
 * read from each shadow activity, and a server is started and stopped around each test.
 */
package com.vallador.activity.qualification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.activity.ScreenTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import server.StandInServer;

/** 资质下载: the home page's rows, the product list of a type, its batch numbers and the report pages. */
@RunWith(RobolectricTestRunner.class)
public class QualificationScreensTest {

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
    public void homePageRowOpensTheListOfItsType() throws Exception {
        QualificationHomePageActivity home = Robolectric.buildActivity(QualificationHomePageActivity.class).setup().get();
        // The row gets its listener only after the page has loaded, so the tap waits for it; the
        // wait's result is not asserted, and a missing listener instead shows as no started
        // activity on the next lines.
        ScreenTestSupport.waitUntil(() -> home.findViewById(R.id.rl_qualification_busniess).hasOnClickListeners());
        home.findViewById(R.id.rl_qualification_busniess).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(QualificationListActivity.class.getName(), next.getComponent().getClassName());
        // The type travels as the string "3", not as an int.
        assertEquals("3", next.getStringExtra("type"));
    }

    @Test
    public void listShowsTheTypesProductsSearchesAndOpensBatchNumbers() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QualificationListActivity.class).putExtra("type", "1");
        QualificationListActivity list = Robolectric.buildActivity(QualificationListActivity.class, intent).setup().get();
        // qualifications holds the rows on show; type 1 yields two products.
        assertTrue(ScreenTestSupport.waitUntil(() -> list.qualifications.size() == 2));
        RecyclerView rv = list.findViewById(R.id.rv_bank);
        assertEquals("Honey Tea", ((TextView) row(rv, 0).findViewById(R.id.tv_productName)).getText().toString());

        ((EditText) list.findViewById(R.id.et_search_bank)).setText("cake");
        // Filtering happens as the text changes, with no wait. "cake" matches only "Rice Cake", so
        // the match ignores letter case.
        assertEquals(1, list.qualifications.size());
        assertEquals("Rice Cake", list.qualifications.get(0).getProductName());

        ((EditText) list.findViewById(R.id.et_search_bank)).setText("");
        Thread.sleep(600); // ClickFilter lets through one tap in 500 ms
        row(rv, 0).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(QualificationNumberListActivity.class.getName(), next.getComponent().getClassName());

        QualificationNumberListActivity numbers = Robolectric.buildActivity(QualificationNumberListActivity.class, next).setup().get();
        // The chosen product also has two batches; row 1 is the second, HT2402.
        assertTrue(ScreenTestSupport.waitUntil(() -> numbers.qualifications.size() == 2));
        RecyclerView batches = numbers.findViewById(R.id.rv_bank);
        assertEquals("HT2402", ((TextView) row(batches, 1).findViewById(R.id.tv_productName)).getText().toString());
        Thread.sleep(600);
        row(batches, 1).performClick();
        Intent pages = shadowOf(numbers).getNextStartedActivity();
        assertEquals(QualificationDownLoadActivity.class.getName(), pages.getComponent().getClassName());
        // The viewer gets that batch's image addresses as the string list extra urls, two of them
        // here.
        assertEquals(2, pages.getStringArrayListExtra("urls").size());
    }

    @Test
    public void downloadPageShowsOnePagePerImage() throws Exception {
        ArrayList<String> urls = new ArrayList<>();
        urls.add("http://demo-bucket.oss.example/q/ht2402-1.png");
        urls.add("http://demo-bucket.oss.example/q/ht2402-2.png");
        // The viewer is built directly with the extras a batch row passes: type, urls and
        // batchNos.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QualificationDownLoadActivity.class)
                .putExtra("type", "1").putExtra("urls", urls).putExtra("batchNos", "HT2402");
        QualificationDownLoadActivity pages = Robolectric.buildActivity(QualificationDownLoadActivity.class, intent).setup().get();
        TextView count = pages.findViewById(R.id.tv_count);
        // With two addresses, the counter starts at the first page, 1/2, once the pages are set
        // up.
        assertTrue(ScreenTestSupport.waitUntil(() -> "1/2".equals(count.getText().toString())));
        // ll_circle_dots gets one indicator child per address, so two here.
        assertEquals(2, ((android.view.ViewGroup) pages.findViewById(R.id.ll_circle_dots)).getChildCount());
    }

    /**
     * Same sizing as in the other screen tests: a fixed exact measure and layout make the layout
     * manager create rows, and a position outside the laid-out area gives null.
     */
    private static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.getLayoutManager().findViewByPosition(position);
    }
}
