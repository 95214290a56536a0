/*
 * Robolectric tests for the post feed that MainActivity shows after sign-in. openFeed signs a user
 * in, builds the activity and waits until the first page has rows. Tests then work the list
 * through StubBackendRule's row and text helpers, or edit the stub backend's store directly to set
 * up server-side state. The results are checked both in the rows and in the store, through
 * newestPost, pinnedOnServer, favouriteOnServer and likedOnServer. The cases cover pinning, likes
 * and their failure, paging, pull-to-refresh online and offline, favourite files, moderator and
 * owner menus, reposts, opening posts, profiles and reports, and reloading a post whose image
 * failed.
 */
package com.drarero.befree_social.view.fragments.feed;

import static com.drarero.befree_social.testing.StubBackendRule.click;
import static com.drarero.befree_social.testing.StubBackendRule.row;
import static com.drarero.befree_social.testing.StubBackendRule.text;
import static com.drarero.befree_social.testing.StubBackendRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.PhotoReport;
import com.drarero.befree_social.entities.pojo.Post;
import com.drarero.befree_social.entities.pojo.User;
import com.drarero.befree_social.testing.StubBackendRule;
import com.drarero.befree_social.view.activity.WebviewActivity;
import com.drarero.befree_social.view.activity.main.MainActivity;
import com.drarero.befree_social.view.activity.photoreport.PhotoreportActivity;
import com.drarero.befree_social.view.activity.post.PostActivity;
import com.drarero.befree_social.view.activity.profile.ProfileActivity;
import com.drarero.befree_social.view.fragments.new_post.post.CreatePostFragment;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;


@RunWith(RobolectricTestRunner.class)
public class FeedFragmentTest {

    @Rule
    public StubBackendRule backend = new StubBackendRule();

    @Test
    public void feedListsPostsPinnedFirstAndCountsLikesOnTheServer() {
        MainActivity main = openFeed("petrov");
        RecyclerView list = main.findViewById(R.id.feedRecycler);
        // The first page holds 20 rows, with the pinned post at position 0 marked by imgPin.
        assertEquals(20, list.getAdapter().getItemCount());
        View pinned = row(list, 0);
        assertTrue(text(pinned, R.id.photoreportDescription).startsWith("Важно: с понедельника"));
        assertEquals(View.VISIBLE, pinned.findViewById(R.id.imgPin).getVisibility());

        View row = row(list, 1);
        assertTrue(text(row, R.id.photoreportDescription).startsWith("Санкт-Петербург: ищем"));
        // Post 22 at row 1 has no likes, so its counter is hidden rather than showing 0.
        assertEquals(View.GONE, row.findViewById(R.id.likeCounter).getVisibility());
        row.findViewById(R.id.likeButton).performClick();
        // Row 1 is fetched again inside the condition because the list may rebind it after the
        // server replies.
        waitUntil("the like", () -> "1".equals(text(row(list, 1), R.id.likeCounter))
                && row(list, 1).findViewById(R.id.likeCounter).getVisibility() == View.VISIBLE);
        // The like is stored for user 2, which the test treats as the signed-in "petrov", on post
        // 22.
        assertTrue(likedOnServer(2, 22));

        // A second tap unlikes: the counter hides again once it is back to zero, and the server
        // record is gone.
        row(list, 1).findViewById(R.id.likeButton).performClick();
        waitUntil("the unlike", () -> row(list, 1).findViewById(R.id.likeCounter).getVisibility() == View.GONE);
        assertFalse(likedOnServer(2, 22));
    }

    @Test
    public void failedLikeRestoresTheRow() {
        MainActivity main = openFeed("petrov");
        RecyclerView list = main.findViewById(R.id.feedRecycler);
        View row = row(list, 1);
        // Post 22 is deleted on the server after its row is shown, so the like request for it
        // fails.
        backend.backend().getStore().delete("posts", 22);

        row.findViewById(R.id.likeButton).performClick();
        // The like button is disabled as soon as it is tapped, before any reply arrives.
        assertFalse(row.findViewById(R.id.likeButton).isEnabled());
        waitUntil("the error", () -> "Ошибка".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil("the restored row", () -> row(list, 1).findViewById(R.id.likeButton).isEnabled());
        // After the error, the row is restored: the button is enabled again and the counter stays
        // hidden.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.likeCounter).getVisibility());
    }

    @Test
    public void scrollingToTheEndAddsTheNextPageWithoutASecondPinnedPost() {
        MainActivity main = openFeed("petrov");
        RecyclerView list = main.findViewById(R.id.feedRecycler);
        // Row 19 is the last of the 20 first-page rows; reaching it must load page 1, adding one
        // row for 21 in all.
        row(list, 19);
        waitUntil("page 1", () -> list.getAdapter().getItemCount() == 21);
        assertTrue(text(row(list, 20), R.id.photoreportDescription).startsWith("Коллеги, в разделе «Обучение»"));
        int pinned = 0;
        // Across all 21 rows the pinned post appears once, so page 1 does not bring it back.
        for (int i = 0; i < 21; i++) {
            if (text(row(list, i), R.id.photoreportDescription).startsWith("Важно: с понедельника")) pinned++;
        }
        assertEquals(1, pinned);
    }

    @Test
    public void pullToRefreshReloadsTheFirstPageWhenOnline() {
        MainActivity main = openFeed("petrov");
        RecyclerView list = main.findViewById(R.id.feedRecycler);
        row(list, 19);
        waitUntil("page 1", () -> list.getAdapter().getItemCount() == 21);
        // A new post by user 3 is inserted on the server after page 1 has loaded, and only a
        // refresh can show it.
        JsonObject post = new JsonObject();
        post.addProperty("authorId", 3);
        post.addProperty("departmentId", 31);
        post.addProperty("msg", "Новая запись с сервера");
        post.addProperty("created", backend.backend().getStore().now());
        backend.backend().getStore().insert("posts", post);

        feed(main).onRefresh();
        // The refreshed first page puts the new post at row 1, under the pinned post, and drops
        // the extra page: 20 rows again.
        waitUntil("the new post", () -> "Новая запись с сервера".equals(text(row(list, 1), R.id.photoreportDescription)));
        assertEquals(20, list.getAdapter().getItemCount());

        // Offline, a refresh shows the no-connection toast and stops the spinner at once; both are
        // checked without waiting.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        feed(main).onRefresh();
        assertEquals("Нет интернет-соединения", ShadowToast.getTextOfLatestToast());
        assertFalse(((SwipeRefreshLayout) main.findViewById(R.id.swipeRefresh)).isRefreshing());
    }

    @Test
    public void fileRowTogglesItsFavouriteStarAndOpensTheFile() {
        MainActivity main = openFeed("petrov");
        RecyclerView list = main.findViewById(R.id.feedRecycler);
        // Row 12 is a file post whose file 301 is already a favourite of user 2 on the server.
        assertTrue(text(row(list, 12), R.id.photoreportDescription).startsWith("Памятка для новых сотрудников"));
        assertTrue(favouriteOnServer(2, 301));

        // Each star tap toggles the server favourite: the first removes it, the second adds it
        // back.
        row(list, 12).findViewById(R.id.fileFavoriteImage).performClick();
        waitUntil("the removed favourite", () -> !favouriteOnServer(2, 301));
        row(list, 12).findViewById(R.id.fileFavoriteImage).performClick();
        waitUntil("the added favourite", () -> favouriteOnServer(2, 301));

        row(list, 12).findViewById(R.id.fileBackgroundView).performClick();
        Intent file = shadowOf(main).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), file.getComponent().getClassName());
        // Tapping the file row starts WebviewActivity with a "url" extra ending in file 301's
        // stored path.
        assertTrue(file.getStringExtra("url").endsWith(backend.backend().getStore().get("files", 301).get("path").getAsString()));
    }

    @Test
    public void picturesTheFileRowAndTheLibraryPageComeFromTheServer() throws Exception {
        MainActivity main = openFeed("petrov");
        RecyclerView list = main.findViewById(R.id.feedRecycler);
        int at = position(list, "Чек-лист по выкладке");
        // A picture that loaded has left padding 0; a failed preview gets padding 8, as the last
        // test checks.
        waitUntil("the picture", () -> ((ImageView) row(list, at).findViewById(R.id.feedimage)).getDrawable() != null);
        assertEquals(0, row(list, at).findViewById(R.id.feedimage).getPaddingLeft());

        row(list, 12).findViewById(R.id.fileBackgroundView).performClick();
        // status makes a real HTTP request, so the file URL and the library page must both be
        // served by the stub backend with code 200.
        assertEquals(200, status(shadowOf(main).getNextStartedActivity().getStringExtra("url")));
        NavigationView navigation = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(navigation.getMenu().findItem(R.id.nav_library));
        waitUntil("the library", () -> main.findViewById(R.id.webView) != null);
        assertEquals(200, status(shadowOf((WebView) main.findViewById(R.id.webView)).getLastLoadedUrl()));
    }

    @Test
    public void moderatorGetsTheMenuOnEveryPostAndDeletesAnotherUsersPost() {
        // "ivanova" gets a menu on every post: edit and delete on her own row 0, only delete on
        // another user's row 1.
        MainActivity main = openFeed("ivanova");
        RecyclerView list = main.findViewById(R.id.feedRecycler);
        Menu own = openMenu(row(list, 0));
        assertEquals(2, own.size());
        assertTrue(own.findItem(R.id.edit) != null && own.findItem(R.id.delete) != null);

        Menu other = openMenu(row(list, 1));
        assertEquals(1, other.size());
        // The popup's click listener is invoked directly with the delete item, as tapping the item
        // would do.
        shadowOf(ShadowPopupMenu.getLatestPopupMenu()).getOnMenuItemClickListener().onMenuItemClick(other.findItem(R.id.delete));
        // Deleting post 22 removes it from the list (20 to 19 rows) and from the server store.
        waitUntil("the deleted row", () -> list.getAdapter().getItemCount() == 19);
        assertNull(backend.backend().getStore().get("posts", 22));
        assertFalse(text(row(list, 1), R.id.photoreportDescription).startsWith("Санкт-Петербург: ищем"));
    }

    @Test
    public void userGetsTheMenuOnlyOnOwnPosts() {
        // petrov's own post, created now, is inserted before the feed loads, so it lands at row 1
        // under the pinned post.
        JsonObject post = new JsonObject();
        post.addProperty("authorId", 2);
        post.addProperty("departmentId", 30);
        post.addProperty("msg", "Моя запись");
        post.addProperty("created", backend.backend().getStore().now());
        backend.backend().getStore().insert("posts", post);
        MainActivity main = openFeed("petrov");
        RecyclerView list = main.findViewById(R.id.feedRecycler);

        assertEquals("Моя запись", text(row(list, 1), R.id.photoreportDescription));
        // On his own post petrov gets both items; on row 2, another author's post, the menu button
        // is hidden.
        assertEquals(2, openMenu(row(list, 1)).size());
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.menuButton).getVisibility());
    }

    @Test
    public void moderatorUnpinsAndPinsPostsThroughEditing() {
        MainActivity main = openFeed("ivanova");
        RecyclerView list = main.findViewById(R.id.feedRecycler);
        // Saving the edit with the pin toggled unpins post 10, so "Санкт-Петербург: ищем" moves to
        // the top.
        editAndTogglePin(main, row(list, 0));
        waitUntil("the unpinned feed", () -> text(row(list, 0), R.id.photoreportDescription).startsWith("Санкт-Петербург: ищем"));
        assertFalse(pinnedOnServer(10));
        // An unpinned row hides its pin as INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.imgPin).getVisibility());

        int at = position(list, "Коллеги, напоминаю про сдачу фотоотчётов");
        // Pinning post 20 through the same form moves it to row 0 and shows its pin.
        editAndTogglePin(main, row(list, at));
        waitUntil("the pinned post on top", () -> text(row(list, 0), R.id.photoreportDescription).startsWith("Коллеги, напоминаю про сдачу фотоотчётов"));
        assertTrue(pinnedOnServer(20));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.imgPin).getVisibility());
    }

    @Test
    public void repostsOfAPostAndOfAPhotoReportAreStored() {
        MainActivity main = openFeed("petrov");
        RecyclerView list = main.findViewById(R.id.feedRecycler);
        // Reposting row 1 opens the post form in its share mode with the given title.
        row(list, 1).findViewById(R.id.repostButton).performClick();
        View form = createPostForm(main);
        assertEquals("Поделиться записью", text(form, R.id.postModeTitle));
        ((EditText) form.findViewById(R.id.postTextInput)).setText("Смотрите все");
        click(form.findViewById(R.id.createPostButton));
        // The repost comment appears in repostFeedDescription while the original post's text stays
        // in photoreportDescription.
        waitUntil("the repost in the feed", () -> "Смотрите все".equals(text(row(list, 1), R.id.repostFeedDescription)));
        assertTrue(text(row(list, 1), R.id.photoreportDescription).startsWith("Санкт-Петербург: ищем"));
        JsonObject repost = newestPost();
        // The newest stored post references post 22 and is authored by user 2.
        assertEquals(22, repost.get("repostId").getAsLong());
        assertEquals(2, repost.get("authorId").getAsLong());

        int at = position(list, "Весенняя витрина по новому стандарту.");
        row(list, at).findViewById(R.id.repostButton).performClick();
        // A photo report repost is saved with no text; the wait keys on the photoReportId field,
        // which the earlier repost lacks.
        click(createPostForm(main).findViewById(R.id.createPostButton));
        waitUntil("the photo report repost", () -> newestPost().has("photoReportId"));
        assertEquals(2, newestPost().get("photoReportId").getAsLong());
    }

    @Test
    public void aReportSharedWithoutWordsShowsTheReportsDescription() {
        // A share of photo report 2 with an empty message is stored before the feed loads, so it
        // is the newest post at row 1.
        JsonObject share = new JsonObject();
        share.addProperty("authorId", 3);
        share.addProperty("departmentId", 31);
        share.addProperty("msg", "");
        share.addProperty("photoReportId", 2);
        share.addProperty("created", backend.backend().getStore().now());
        backend.backend().getStore().insert("posts", share);
        MainActivity main = openFeed("petrov");
        View row = row(main.findViewById(R.id.feedRecycler), 1);
        // With no words of its own, the row falls back to the shared report's description and
        // keeps it visible.
        assertTrue(text(row, R.id.photoreportDescription).startsWith("Весенняя витрина по новому стандарту."));
        assertEquals(View.VISIBLE, row.findViewById(R.id.photoreportDescription).getVisibility());
    }

    @Test
    public void rowOpensThePostTheAuthorsIconTheProfileAndASharedReportItsScreen() {
        MainActivity main = openFeed("petrov");
        RecyclerView list = main.findViewById(R.id.feedRecycler);
        // A plain row tap opens PostActivity for post 22.
        row(list, 1).performClick();
        Intent post = shadowOf(main).getNextStartedActivity();
        assertEquals(PostActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(22L, (long) ((Post) post.getParcelableExtra("post")).getId());

        // The author's icon opens ProfileActivity with the author, whose last name is "Попов",
        // under "UserProfileKey".
        row(list, 1).findViewById(R.id.userIcon).performClick();
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("Попов", ((User) profile.getParcelableExtra("UserProfileKey")).getLastName());

        // The shared report is drawn as a file-style block: its name line starts with the shop
        // name, and tapping it opens report 2.
        View shared = row(list, position(list, "Весенняя витрина по новому стандарту."));
        assertTrue(text(shared, R.id.fileNameText).startsWith("ТЦ «Солнечный»"));
        shared.findViewById(R.id.fileBackgroundView).performClick();
        Intent report = shadowOf(main).getNextStartedActivity();
        assertEquals(PhotoreportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(2L, (long) ((PhotoReport) report.getParcelableExtra(PhotoreportActivity.PHOTOREPORT_KEY)).getId());
    }

    @Test
    public void tappingAnImageThatFailedToLoadReloadsItsPost() {
        // The server no longer has the picture's previews.
        backend.backend().getStore().get("files", 207).addProperty("key", "gone");
        MainActivity main = openFeed("petrov");
        RecyclerView list = main.findViewById(R.id.feedRecycler);
        int at = position(list, "Чек-лист по выкладке");
        // A padding of 8 marks the preview that failed to load.
        waitUntil("the failed preview", () -> row(list, at).findViewById(R.id.feedimage).getPaddingLeft() == 8);
        // A like on post 14, the post shown at position at, is added on the server after the feed
        // has loaded, so only a reload of that post can show it.
        JsonObject like = new JsonObject();
        like.addProperty("targetType", "POST");
        like.addProperty("targetId", 14);
        like.addProperty("userId", 3);
        like.addProperty("created", backend.backend().getStore().now());
        backend.backend().getStore().insert("likes", like);

        // Tapping the failed image refetches the post, and the counter then shows the new like.
        row(list, at).findViewById(R.id.feedimage).performClick();
        waitUntil("the reloaded post", () -> "1".equals(text(row(list, at), R.id.likeCounter))
                && row(list, at).findViewById(R.id.likeCounter).getVisibility() == View.VISIBLE);
    }

    private MainActivity openFeed(String login) {
        backend.signIn(login);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The list and its adapter are null until the feed fragment's view and adapter exist, so
        // both are checked before counting.
        waitUntil("the feed", () -> {
            RecyclerView list = main.findViewById(R.id.feedRecycler);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        return main;
    }

    private static int status(String url) throws IOException {
        // try-with-resources closes the response, which releases the OkHttp connection once the
        // code is read.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.code();
        }
    }

    private static FeedFragment feed(MainActivity main) {
        return (FeedFragment) main.getSupportFragmentManager().findFragmentByTag(FeedFragment.class.getSimpleName());
    }

    private static Menu openMenu(View row) {
        row.findViewById(R.id.menuButton).performClick();
        // The popup shown by the tap is read back through Robolectric's latest popup menu.
        return ShadowPopupMenu.getLatestPopupMenu().getMenu();
    }

    /**
     * Opens the edit form from the row's menu, taps the pin button and saves.
     */
    private static void editAndTogglePin(MainActivity main, View row) {
        Menu menu = openMenu(row);
        shadowOf(ShadowPopupMenu.getLatestPopupMenu()).getOnMenuItemClickListener().onMenuItemClick(menu.findItem(R.id.edit));
        View form = createPostForm(main);
        // The pin button must be visible on the edit form before it is tapped.
        assertEquals(View.VISIBLE, form.findViewById(R.id.btnPinRecord).getVisibility());
        click(form.findViewById(R.id.btnPinRecord));
        click(form.findViewById(R.id.createPostButton));
        // Waiting for the form to close makes sure the save has finished before the caller checks
        // the feed.
        waitUntil("the closed form", () -> main.getSupportFragmentManager()
                .findFragmentByTag(CreatePostFragment.class.getSimpleName()) == null);
    }

    private static View createPostForm(MainActivity main) {
        // The form is added asynchronously, so its fragment is polled for before its view is read.
        waitUntil("the post form", () -> main.getSupportFragmentManager()
                .findFragmentByTag(CreatePostFragment.class.getSimpleName()) != null);
        return main.getSupportFragmentManager().findFragmentByTag(CreatePostFragment.class.getSimpleName()).getView();
    }

    private static int position(RecyclerView list, String textStart) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Scans every row in adapter order and returns the first whose text starts with
            // textStart; if none does, the test fails with an AssertionError.
            if (text(row(list, i), R.id.photoreportDescription).startsWith(textStart)) return i;
        }
        throw new AssertionError("No row " + textStart);
    }

    private JsonObject newestPost() {
        JsonObject newest = null;
        for (JsonObject post : backend.backend().getStore().all("posts")) {
            // The newest post is taken to be the one with the highest id; the result is null when
            // the store has no posts.
            if (newest == null || post.get("id").getAsLong() > newest.get("id").getAsLong()) newest = post;
        }
        return newest;
    }

    private boolean pinnedOnServer(long postId) {
        JsonObject post = backend.backend().getStore().get("posts", postId);
        // A post without a "pinned" field counts as not pinned.
        return post.has("pinned") && post.get("pinned").getAsBoolean();
    }

    private boolean favouriteOnServer(long userId, long fileId) {
        for (JsonObject favourite : backend.backend().getStore().all("favorites")) {
            if (favourite.get("userId").getAsLong() == userId && favourite.get("fileId").getAsLong() == fileId) {
                return true;
            }
        }
        return false;
    }

    private boolean likedOnServer(long userId, long postId) {
        for (JsonObject like : backend.backend().getStore().all("likes")) {
            // A like matches only if its target type is "POST", so a like with the same targetId
            // on another kind of target is ignored.
            if (like.get("userId").getAsLong() == userId && like.get("targetId").getAsLong() == postId
                    && "POST".equals(like.get("targetType").getAsString())) {
                return true;
            }
        }
        return false;
    }
}
