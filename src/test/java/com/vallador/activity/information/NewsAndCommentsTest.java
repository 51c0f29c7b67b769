/*
 * Opens NewsActivity with a title and a category extra, and CommentListActivity with an article
 * id, then counts their pull-to-refresh lists with InformationServer.rows once the server data has
 * loaded. The review test also reads the server's tables directly, so it checks what was stored,
 * not only what the screen shows.
 */
package com.vallador.activity.information;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.melvetix.ui.pullrefresh.PullToRefreshListView;
import com.vallador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The news list of one category, and an article's reviews: read, add one, like the article. */
@RunWith(RobolectricTestRunner.class)
public class NewsAndCommentsTest extends InformationServer {

    @Test
    public void newsListShowsTheCategorysArticles() throws Exception {
        Intent intent = new Intent().putExtra("title", "爱善资讯").putExtra("titleClass", "W01W12");
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class, intent).setup().get();
        // The pull-to-refresh widget wraps the real ListView; getRefreshableView returns it so its
        // rows can be counted.
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lv_four_information)).getRefreshableView();

        // Two rows are the articles the server holds for category W01W12.
        waitFor(() -> rows(list) == 2);
    }

    @Test
    public void reviewsAreListedAddedAndTheArticleLiked() throws Exception {
        Intent intent = new Intent().putExtra("id", "n1").putExtra("title", "春季新品上市");
        CommentListActivity activity = Robolectric.buildActivity(CommentListActivity.class, intent).setup().get();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.list_comment)).getRefreshableView();
        // The article starts with one review on the server.
        waitFor(() -> rows(list) == 1);

        ((EditText) activity.findViewById(R.id.edit_comment)).setText("很实用");
        // Called directly with a null view; the method reads the text typed into edit_comment.
        activity.submitComment(null);
        // After the submit the list reloads from the server and grows from 1 to 2.
        waitFor(() -> rows(list) == 2);
        assertEquals(2, reviewsOf("n1"));

        activity.findViewById(R.id.btn_header_right2).performClick();
        // The like is checked in the server's article row, where likes goes from 0 to 1.
        waitFor(() -> server.find("information_articles", "id", "n1").get("likes").getAsInt() == 1);
    }

    /**
     * Counts review rows in the server table whose articleId matches; each row must carry an
     * articleId string.
     */
    private int reviewsOf(String articleId) {
        int count = 0;
        for (JsonElement e : server.table("information_reviews")) {
            if (articleId.equals(e.getAsJsonObject().get("articleId").getAsString())) {
                count++;
            }
        }
        return count;
    }
}
