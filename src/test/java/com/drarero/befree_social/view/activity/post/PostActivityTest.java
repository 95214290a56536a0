/*
 * Tests PostActivity through the stub backend: the comments list and new comments, replying and
 * editing through the comment menu, likes, a deleted post, the image viewer's favourites star,
 * photo reports and their images as comment targets, pull-to-refresh, and parcelling a
 * PreviewImage. Most tests enter as a user does: openPost signs in, opens the feed in
 * MainActivity, and tapRow scrolls until the row is bound, then taps it. The photo-report tests
 * build the intent directly. Results are checked on screen with screenText, or in the stub store
 * with newest(), likes() and favourite().
 */
package com.drarero.befree_social.view.activity.post;

import static com.drarero.befree_social.testing.StubBackendRule.nextActivity;
import static com.drarero.befree_social.testing.StubBackendRule.screenText;
import static com.drarero.befree_social.testing.StubBackendRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.PhotoReport;
import com.drarero.befree_social.entities.pojo.PhotoReportImage;
import com.drarero.befree_social.entities.pojo.PreviewImage;
import com.drarero.befree_social.entities.pojo.UploadedImage;
import com.drarero.befree_social.testing.StubBackendRule;
import com.drarero.befree_social.view.activity.main.MainActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PostActivityTest {

    @Rule
    public StubBackendRule backend = new StubBackendRule();

    @Test
    public void postShowsItsCommentsAndStoresANewOne() {
        // Feed row 0 is the post with three comments.
        PostActivity post = openPost("petrov", 0);
        waitUntil("the comments", () -> comments(post).getAdapter().getItemCount() == 3);
        String screen = screenText(post);
        assertTrue(screen.contains("Важно: с понедельника"));
        assertTrue(screen.contains("Принято, графики поправим."));
        assertTrue(screen.contains("Да, во всех магазинах сети."));

        ((EditText) post.findViewById(R.id.newCommentEditText)).setText("  Понял, спасибо  ");
        post.findViewById(R.id.sendButtonArea).performClick();
        waitUntil("the new comment", () -> comments(post).getAdapter().getItemCount() == 4);
        assertTrue(screenText(post).contains("Понял, спасибо"));
        JsonObject comment = newest("comments");
        assertEquals("Понял, спасибо", comment.get("text").getAsString());
        // Author 2 is the signed-in user, and target 10 is the post opened from row 0.
        assertEquals(2, comment.get("authorId").getAsLong());
        assertEquals(10, comment.get("targetId").getAsLong());
    }

    @Test
    public void commentMenuRepliesToOthersAndEditsOwnComments() {
        PostActivity post = openPost("petrov", 0);
        waitUntil("the comments", () -> comments(post).getAdapter().getItemCount() == 3);
        // Tapping someone else's comment offers "Ответить" first; choosing it fills the input with
        // the author's name and a comma.
        commentRow(post, "Принято, графики поправим.").performClick();
        ShadowAlertDialog others = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Ответить", others.getItems()[0].toString());
        others.clickOnItem(0);
        EditText input = post.findViewById(R.id.newCommentEditText);
        assertEquals("Ольга Смирнова, ", input.getText().toString());
        input.append("спасибо");
        post.findViewById(R.id.sendButtonArea).performClick();
        waitUntil("the reply", () -> comments(post).getAdapter().getItemCount() == 4);
        JsonObject reply = newest("comments");
        assertEquals("Ольга Смирнова, спасибо", reply.get("text").getAsString());
        // replyToId records the tapped comment, whose id is 8.
        assertEquals(8, reply.get("replyToId").getAsLong());

        // The user's own comment offers "Редактировать" first; choosing it loads the comment's
        // text into the input.
        commentRow(post, "Ольга Смирнова, спасибо").performClick();
        ShadowAlertDialog own = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Редактировать", own.getItems()[0].toString());
        own.clickOnItem(0);
        assertEquals("Ольга Смирнова, спасибо", input.getText().toString());
        input.setText("Спасибо, Ольга");
        post.findViewById(R.id.sendButtonArea).performClick();
        waitUntil("the edited comment", () -> screenText(post).contains("Спасибо, Ольга"));
        // Editing changes the stored row with the same id, and the count stays at 4, so no new
        // comment was added.
        assertEquals("Спасибо, Ольга", backend.backend().getStore().get("comments", reply.get("id").getAsLong()).get("text").getAsString());
        assertEquals(4, comments(post).getAdapter().getItemCount());
    }

    @Test
    public void likeOnThePostScreenIsCountedOnTheServer() {
        PostActivity post = openPost("petrov", 1);
        // The input becomes enabled once the post has loaded, so it serves as the readiness
        // signal.
        waitUntil("the post", () -> post.findViewById(R.id.newCommentEditText).isEnabled());
        // The counter stays hidden while the post has no likes.
        assertEquals(View.GONE, post.findViewById(R.id.likeCounter).getVisibility());

        post.findViewById(R.id.likeButton).performClick();
        // The counter's text and its visibility may change at different times, so the wait checks
        // both.
        waitUntil("the like", () -> "1".equals(((TextView) post.findViewById(R.id.likeCounter)).getText().toString())
                && post.findViewById(R.id.likeCounter).getVisibility() == View.VISIBLE);
        assertEquals(1, likes("POST", 22));

        post.findViewById(R.id.likeButton).performClick();
        waitUntil("the unlike", () -> post.findViewById(R.id.likeCounter).getVisibility() == View.GONE);
        assertEquals(0, likes("POST", 22));
    }

    @Test
    public void deletedPostSaysSoAndCloses() {
        backend.signIn("petrov");
        MainActivity main = openFeed();
        // The post is deleted after the feed has shown it, so the row can still be tapped while
        // the post screen's request fails.
        backend.backend().getStore().delete("posts", 22);
        PostActivity post = tapRow(main, 1);
        waitUntil("the message", () -> "Запись удалена".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(post.isFinishing());
    }

    @Test
    public void singleImageOpensInTheViewerWhoseStarKeepsItInFavourites() {
        // Feed row 8 is a post with a single image; the viewer reports it as 1 of 1.
        PostActivity post = openPost("petrov", 8);
        waitUntil("the post", () -> post.findViewById(R.id.newCommentEditText).isEnabled());
        post.findViewById(R.id.feedimage).performClick();
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        assertEquals("1 из 1", ((TextView) viewer.findViewById(R.id.imageNumText)).getText().toString());

        viewer.findViewById(R.id.favoritesButton).performClick();
        // The star stores a favourite for user 2 and file 207; a second tap removes it.
        waitUntil("the favourite", () -> favourite(2, 207) != null);
        assertEquals("POST", favourite(2, 207).get("source").getAsString());
        viewer.findViewById(R.id.favoritesButton).performClick();
        waitUntil("the removed favourite", () -> favourite(2, 207) == null);
    }

    @Test
    public void photoReportTakesALikeAndAComment() {
        backend.signIn("petrov");
        // Fetches report 1 through the app's own API with the saved token; blockingFirst waits for
        // the first response.
        PhotoReport report = StubBackendRule.api().getPhotoreport(StubBackendRule.preferences().getToken(), 1L)
                .blockingFirst().body().getData();
        // As the photo report screen's comments button opens it.
        Intent intent = new Intent(StubBackendRule.context(), PostActivity.class).putExtra("post", report);
        PostActivity post = Robolectric.buildActivity(PostActivity.class, intent).setup().get();
        waitUntil("the comments", () -> comments(post).getAdapter().getItemCount() == 2);
        assertTrue(screenText(post).contains("Витрина и торговый зал после смены экспозиции."));
        assertEquals("2", ((TextView) post.findViewById(R.id.likeCounter)).getText().toString());

        post.findViewById(R.id.likeButton).performClick();
        waitUntil("the like", () -> "3".equals(((TextView) post.findViewById(R.id.likeCounter)).getText().toString()));
        // likes() counts every user's likes: the two that already exist plus the new one makes 3.
        assertEquals(3, likes("PHOTO_REPORT", 1));

        ((EditText) post.findViewById(R.id.newCommentEditText)).setText("Ценники подняли");
        post.findViewById(R.id.sendButtonArea).performClick();
        waitUntil("the new comment", () -> comments(post).getAdapter().getItemCount() == 3);
        assertEquals("PHOTO_REPORT", newest("comments").get("targetType").getAsString());
        assertEquals(1, newest("comments").get("targetId").getAsLong());
    }

    @Test
    public void theStarOnARepostsImageKeepsTheImageInFavourites() {
        // A repost by user 3 of post 14 is added with the store's current time. The test then
        // opens feed row 1 and expects the star to keep file 207.
        JsonObject repost = new JsonObject();
        repost.addProperty("authorId", 3);
        repost.addProperty("departmentId", 31);
        repost.addProperty("msg", "Смотрите все");
        repost.addProperty("repostId", 14);
        repost.addProperty("created", backend.backend().getStore().now());
        backend.backend().getStore().insert("posts", repost);
        PostActivity post = openPost("petrov", 1);
        waitUntil("the post", () -> post.findViewById(R.id.newCommentEditText).isEnabled());
        post.findViewById(R.id.feedimage).performClick();
        Dialog viewer = ShadowDialog.getLatestDialog();

        viewer.findViewById(R.id.favoritesButton).performClick();
        waitUntil("the favourite", () -> favourite(2, 207) != null);
    }

    @Test
    public void pullingToRefreshAPhotoReportImageShowsItsNewComments() {
        backend.signIn("ivanova");
        PhotoReport report = StubBackendRule.api().getPhotoreport(StubBackendRule.preferences().getToken(), 1L)
                .blockingFirst().body().getData();
        Gson gson = new Gson();
        // A round trip through Gson turns the report's first image into a PhotoReportImage, which
        // is then linked back to its report.
        PhotoReportImage image = gson.fromJson(gson.toJsonTree(report.getImages().get(0)), PhotoReportImage.class);
        image.setPhotoreport(report);
        // As the comments tab of the replies opens a photo report image.
        Intent intent = new Intent(StubBackendRule.context(), PostActivity.class)
                .putExtra(PostActivity.IMAGE_ID, image)
                .putExtra(PostActivity.IMAGE_PHOTOREPORT, report);
        PostActivity post = Robolectric.buildActivity(PostActivity.class, intent).setup().get();
        // The image starts with one comment. A second one for image 400 is inserted straight into
        // the store, so only a refresh can show it.
        waitUntil("the comments", () -> comments(post).getAdapter().getItemCount() == 1);
        JsonObject comment = new JsonObject();
        comment.addProperty("authorId", 2);
        comment.addProperty("targetType", "PHOTO_REPORT_IMAGE");
        comment.addProperty("targetId", 400);
        comment.addProperty("text", "Согласна, так лучше.");
        comment.addProperty("created", backend.backend().getStore().now());
        backend.backend().getStore().insert("comments", comment);

        // Calls the refresh handler directly instead of a swipe. Afterwards the indicator has to
        // be off again.
        post.onRefresh();
        waitUntil("the new comment", () -> comments(post).getAdapter().getItemCount() == 2);
        assertFalse(((SwipeRefreshLayout) post.findViewById(R.id.swipeRefresh)).isRefreshing());
    }

    @Test
    public void aPhotoReportImageHandedOnKeepsItsUploadedFile() {
        backend.signIn("ivanova");
        UploadedImage image = StubBackendRule.api().getImagePreview(400L, StubBackendRule.preferences().getToken())
                .blockingFirst().body().getData();
        // As an intent's extras carry the image to the post screen.
        Parcel parcel = Parcel.obtain();
        // Writing and then reading the parcel mirrors how an intent's extras carry the image
        // between screens.
        new PreviewImage(400L, image, null, null, 400L, true).writeToParcel(parcel, 0);
        // The read position is reset to 0; otherwise reading would start after the written data.
        parcel.setDataPosition(0);
        UploadedImage copy = PreviewImage.CREATOR.createFromParcel(parcel).getUploadedImage();
        assertEquals(400L, (long) copy.getId());
        assertEquals(image.getPath(), copy.getPath());
        assertEquals("Анна", copy.getOwner().getFirstName());
        assertEquals(image.getWidth(), copy.getWidth());
    }

    /**
     * Opens the feed and taps the row, as a user opens a post.
     */
    private PostActivity openPost(String login, int position) {
        backend.signIn(login);
        return tapRow(openFeed(), position);
    }

    private static PostActivity tapRow(MainActivity main, int position) {
        RecyclerView list = main.findViewById(R.id.feedRecycler);
        // Makes at most 50 attempts, each a scroll and 20 ms of looper time, until the row has a
        // view holder. If it is still missing, the click on the next line throws.
        for (int frame = 0; list.findViewHolderForAdapterPosition(position) == null && frame < 50; frame++) {
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return nextActivity(main, PostActivity.class);
    }

    private static MainActivity openFeed() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil("the feed", () -> {
            RecyclerView list = main.findViewById(R.id.feedRecycler);
            // The list and its adapter appear only after the feed fragment is set up, so both are
            // checked before the count.
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        return main;
    }

    private static RecyclerView comments(PostActivity post) {
        return post.findViewById(R.id.commentsRecycler);
    }

    private static View commentRow(PostActivity post, String text) {
        RecyclerView list = comments(post);
        // Only rows that are laid out are searched; a comment scrolled off screen is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (text.equals(((TextView) row.findViewById(R.id.commentBody)).getText().toString())) return row;
        }
        throw new AssertionError("No comment " + text);
    }

    private JsonObject newest(String table) {
        JsonObject newest = null;
        for (JsonObject row : backend.backend().getStore().all(table)) {
            // The row with the highest id wins; an empty table yields null.
            if (newest == null || row.get("id").getAsLong() > newest.get("id").getAsLong()) newest = row;
        }
        return newest;
    }

    /**
     * Counts likes from all users on the target, unlike liked() in the photo report test.
     */
    private int likes(String type, long id) {
        int count = 0;
        for (JsonObject like : backend.backend().getStore().all("likes")) {
            if (type.equals(like.get("targetType").getAsString()) && like.get("targetId").getAsLong() == id) count++;
        }
        return count;
    }

    private JsonObject favourite(long userId, long fileId) {
        for (JsonObject favourite : backend.backend().getStore().all("favorites")) {
            if (favourite.get("userId").getAsLong() == userId && favourite.get("fileId").getAsLong() == fileId) {
                return favourite;
            }
        }
        // Returns null when the user has no favourite for that file, which the removal wait relies
        // on.
        return null;
    }
}
