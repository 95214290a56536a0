package com.drarero.befree_social.view.fragments.feed;

import static com.drarero.befree_social.testing.StubBackendRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.Post;
import com.drarero.befree_social.entities.pojo.User;
import com.drarero.befree_social.testing.StubBackendRule;
import com.drarero.befree_social.view.activity.main.MainActivity;
import com.drarero.befree_social.view.activity.post.PostActivity;
import com.drarero.befree_social.view.activity.profile.ProfileActivity;
import com.drarero.befree_social.view.fragments.new_post.post.CreatePostFragment;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stub.backend.Store;

@RunWith(RobolectricTestRunner.class)
public class FeedFragmentTest {

    @Rule
    public StubBackendRule backend = new StubBackendRule();

    @Test
    public void feedListsPostsPinnedFirstAndCountsLikesOnTheServer() {
        MainActivity main = openFeed("petrov");
        RecyclerView list = main.findViewById(R.id.feedRecycler);
        assertEquals(20, list.getAdapter().getItemCount());
        View pinned = row(list, 0);
        assertTrue(text(pinned, R.id.photoreportDescription).startsWith("Важно: с понедельника"));
        assertEquals(View.VISIBLE, pinned.findViewById(R.id.imgPin).getVisibility());

        View row = row(list, 1);
        assertTrue(text(row, R.id.photoreportDescription).startsWith("Санкт-Петербург: ищем"));
        assertEquals(View.GONE, row.findViewById(R.id.likeCounter).getVisibility());
        row.findViewById(R.id.likeButton).performClick();
        waitUntil("the like", () -> "1".equals(text(row(list, 1), R.id.likeCounter)));
        assertTrue(likedOnServer(2, 22));

        row(list, 1).findViewById(R.id.likeButton).performClick();
        waitUntil("the unlike", () -> row(list, 1).findViewById(R.id.likeCounter).getVisibility() == View.GONE);
        assertFalse(likedOnServer(2, 22));
    }

    @Test
    public void failedLikeRestoresTheRow() {
        MainActivity main = openFeed("petrov");
        RecyclerView list = main.findViewById(R.id.feedRecycler);
        View row = row(list, 1);
        backend.backend().getStore().delete("posts", 22);

        row.findViewById(R.id.likeButton).performClick();
        assertFalse(row.findViewById(R.id.likeButton).isEnabled());
        waitUntil("the error", () -> "Ошибка".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil("the restored row", () -> row(list, 1).findViewById(R.id.likeButton).isEnabled());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.likeCounter).getVisibility());
    }

    @Test
    public void scrollingToTheEndAddsTheNextPageWithoutASecondPinnedPost() {
        MainActivity main = openFeed("petrov");
        RecyclerView list = main.findViewById(R.id.feedRecycler);
        row(list, 19);
        waitUntil("page 1", () -> list.getAdapter().getItemCount() == 21);
        assertTrue(text(row(list, 20), R.id.photoreportDescription).startsWith("Коллеги, в разделе «Обучение»"));
        int pinned = 0;
        for (int i = 0; i < 21; i++) {
            if (text(row(list, i), R.id.photoreportDescription).startsWith("Важно: с понедельника")) pinned++;
        }
        assertEquals(1, pinned);
    }

    @Test
    public void pullToRefreshReloadsTheFirstPage() {
        MainActivity main = openFeed("petrov");
        RecyclerView list = main.findViewById(R.id.feedRecycler);
        row(list, 19);
        waitUntil("page 1", () -> list.getAdapter().getItemCount() == 21);
        JsonObject post = new JsonObject();
        post.addProperty("authorId", 3);
        post.addProperty("departmentId", 31);
        post.addProperty("msg", "Новая запись с сервера");
        post.addProperty("created", backend.backend().getStore().now());
        backend.backend().getStore().insert("posts", post);

        feed(main).onRefresh();
        waitUntil("the new post", () -> "Новая запись с сервера".equals(text(row(list, 1), R.id.photoreportDescription)));
        assertEquals(20, list.getAdapter().getItemCount());
    }

    private MainActivity openFeed(String login) {
        backend.signIn(login);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil("the feed", () -> {
            RecyclerView list = main.findViewById(R.id.feedRecycler);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        return main;
    }

    private static FeedFragment feed(MainActivity main) {
        return (FeedFragment) main.getSupportFragmentManager().findFragmentByTag(FeedFragment.class.getSimpleName());
    }

    /**
     * Scrolls the list to the row and gives its view.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private boolean likedOnServer(long userId, long postId) {
        for (JsonObject like : backend.backend().getStore().all("likes")) {
            if (like.get("userId").getAsLong() == userId && like.get("targetId").getAsLong() == postId
                    && "POST".equals(like.get("targetType").getAsString())) {
                return true;
            }
        }
        return false;
    }
}
