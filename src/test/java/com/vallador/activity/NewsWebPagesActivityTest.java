package com.vallador.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.vallador.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** An article page asks the server for the article and shows that the member already liked it. */
@RunWith(RobolectricTestRunner.class)
public class NewsWebPagesActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = ScreenTestSupport.start();
        JsonObject article = new JsonObject();
        article.addProperty("id", "t1");
        article.addProperty("title", "门店开业");
        JsonArray likedBy = new JsonArray();
        // This is the id that ScreenTestSupport signs in, which makes the article count as liked
        // by the current member.
        likedBy.add("100001");
        article.add("likedBy", likedBy);
        server.table("information_articles").add(article);
    }

    @After
    public void tearDown() {
        ScreenTestSupport.stop(server);
    }

    @Test
    public void showsTheArticleAsLiked() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsWebPagesActivity.class)
                .putExtra("id", "t1").putExtra("url", "file:///android_asset/t1.html").putExtra("title", "门店开业");
        NewsWebPagesActivity activity = Robolectric.buildActivity(NewsWebPagesActivity.class, intent).setup().get();
        ImageView like = activity.findViewById(R.id.btn_header_right2);
        assertTrue(ScreenTestSupport.waitUntil(() -> shadowOf(like.getDrawable()).getCreatedFromResId() == R.drawable.icon_like_2));
        // Repeats the check after the wait. If the wait timed out, this fails showing both
        // resource ids instead of a bare false.
        assertEquals(R.drawable.icon_like_2, shadowOf(like.getDrawable()).getCreatedFromResId());
    }
}
