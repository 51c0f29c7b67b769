/*
 * Tests the two search screens under Robolectric, taking waitFor and rows from the
 * InformationServer it extends. A term entered on ValladorSearchActivity and confirmed with Enter
 * is saved under the valladorSearch preference and passed as searchWord to ArticleSearchActivity.
 * That screen's single match is then clicked to open the article page.
 */
package com.vallador.activity.information;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.bluetooth.bluetoothdemo.SharedPreferencesHelper;
import com.vallador.R;
import com.vallador.activity.NewsWebPagesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Searching articles: the home search keeps the term (or clears its history) and opens the article
 * search, which lists the matches.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleSearchActivityTest extends InformationServer {

    @Test
    public void enteredTermIsKeptAndOpensTheArticleSearch() throws Exception {
        ValladorSearchActivity search = Robolectric.buildActivity(ValladorSearchActivity.class).setup().get();
        // The clear button's listener marks the screen as ready, so the test waits for it before
        // typing.
        waitFor(() -> search.findViewById(R.id.tv_clear).hasOnClickListeners());
        ((EditText) search.findViewById(R.id.et_search)).setText("新品");
        // Only an ACTION_UP Enter event is dispatched, and that alone must start the article
        // search.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));

        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(ArticleSearchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("新品", next.getStringExtra("searchWord"));
        assertEquals("新品", SharedPreferencesHelper.getSharedPreferences().getString("valladorSearch", ""));
    }

    @Test
    public void clearEmptiesTheSearchHistory() throws Exception {
        // The history is stored as one comma-joined string, committed before the screen is built
        // so that the screen reads it on creation.
        SharedPreferencesHelper.getSharedPreferences().edit().putString("valladorSearch", "新品,公告").commit();
        ValladorSearchActivity search = Robolectric.buildActivity(ValladorSearchActivity.class).setup().get();
        waitFor(() -> search.findViewById(R.id.tv_clear).hasOnClickListeners());

        search.findViewById(R.id.tv_clear).performClick();
        // The default "x" tells an emptied value from a missing key: the clear must leave the key
        // stored with an empty string.
        assertEquals("", SharedPreferencesHelper.getSharedPreferences().getString("valladorSearch", "x"));
    }

    @Test
    public void listsTheArticlesWhoseTitleMatchesAndOpensOne() throws Exception {
        Intent intent = new Intent().putExtra("searchWord", "新品");
        ArticleSearchActivity activity = Robolectric.buildActivity(ArticleSearchActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.lv_search);
        // Exactly one article title matches the term; clicking row 0 must open
        // NewsWebPagesActivity with that article's id and title.
        waitFor(() -> rows(list) == 1);

        shadowOf(list).performItemClick(0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsWebPagesActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("n1", opened.getStringExtra("id"));
        assertEquals("春季新品上市", opened.getStringExtra("title"));
    }
}
