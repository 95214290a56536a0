/*
 * Robolectric tests of the replies screen, which shows a likes tab and a comments tab inside a
 * view pager, run against the stub backend from the rule. Each test signs in, starts the main
 * activity and opens replies, either through the navigation handler or through a "reply" launch
 * intent. The tabs are then found as child fragments of the replies fragment. The tabs load on
 * their own, so the tests poll item counts with waitUntil. count returns -1 until a tab's view
 * exists, so those waits keep polling rather than failing. Some tests seed the store mid-test and
 * refresh the tabs directly through onRefresh.
 */
package com.drarero.befree_social.view.fragments.replies;

import static com.drarero.befree_social.testing.StubBackendRule.context;
import static com.drarero.befree_social.testing.StubBackendRule.preferences;
import static com.drarero.befree_social.testing.StubBackendRule.text;
import static com.drarero.befree_social.testing.StubBackendRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.Post;
import com.drarero.befree_social.entities.pojo.User;
import com.drarero.befree_social.entities.responses.NewNotificationsResponse;
import com.drarero.befree_social.testing.StubBackendRule;
import com.drarero.befree_social.view.activity.main.MainActivity;
import com.drarero.befree_social.view.activity.post.PostActivity;
import com.drarero.befree_social.view.activity.profile.ProfileActivity;
import com.drarero.befree_social.view.fragments.replies.comments.CommentsTabFragment;
import com.drarero.befree_social.view.fragments.replies.likes.RepliesTabFragment;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RepliesFragmentTest {

    @Rule
    public StubBackendRule backend = new StubBackendRule();

    @Test
    public void tabsListLikesAndCommentsOpenTheirPostAndReadingThemClearsTheCounters() {
        backend.signIn("novikova");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView navigation = main.findViewById(R.id.nav_view);
        // The replies counter is the action view of the replies menu item. Opening the drawer with
        // onBurgerPressed triggers the fetch that fills it.
        TextView badge = (TextView) navigation.getMenu().findItem(R.id.nav_replies).getActionView();
        main.onBurgerPressed();
        waitUntil("the replies counter", () -> "1".equals(badge.getText().toString()));
        // state asks the stub API directly for the signed-in user's unread count, giving a second
        // check beside the badge text.
        assertEquals(4, state().getUserPostUnread());

        main.onNavigationItemSelected(navigation.getMenu().findItem(R.id.nav_replies));
        waitUntil("the likes", () -> count(main, RepliesTabFragment.class, R.id.repliesTabRecyclerView) == 4);
        waitUntil("the comments", () -> count(main, CommentsTabFragment.class, R.id.commentsTabRecyclerView) == 1);
        // findViewHolderForAdapterPosition only returns rows that are laid out; the top comment
        // card holds its own nested chain list.
        View comment = list(main, CommentsTabFragment.class, R.id.commentsTabRecyclerView).findViewHolderForAdapterPosition(0).itemView;
        RecyclerView chain = comment.findViewById(R.id.commentsChain);
        assertEquals("Уже начал проходить, удобно, что можно с телефона.",
                ((TextView) chain.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.commentBody)).getText().toString());

        // Tapping a like row and tapping a comment card must each open PostActivity for post 1,
        // passed as the "post" parcelable.
        list(main, RepliesTabFragment.class, R.id.repliesTabRecyclerView).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent post = shadowOf(main).getNextStartedActivity();
        assertEquals(PostActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(1L, (long) post.<Post>getParcelableExtra("post").getId());
        comment.performClick();
        assertEquals(1L, (long) shadowOf(main).getNextStartedActivity().<Post>getParcelableExtra("post").getId());

        // After the tabs have been shown, reopening the drawer must empty the badge and bring the
        // unread count to 0.
        main.onBurgerPressed();
        waitUntil("the counter cleared", () -> badge.getText().length() == 0);
        assertEquals(0, state().getUserPostUnread());
    }

    @Test
    public void aReplyNotificationOpensTheCommentsTab() {
        backend.signIn("novikova");
        // Launching with the "reply" argument opens replies directly, with the pager already on
        // the comments tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.createIntent(context(), null, "reply")).setup().get();
        waitUntil("the comments", () -> count(main, CommentsTabFragment.class, R.id.commentsTabRecyclerView) == 1);
        ViewPager pager = main.findViewById(R.id.repliesPager);
        assertEquals(RepliesFragment.COMMENTS_TAB, pager.getCurrentItem());
        assertTrue(((PagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()) instanceof CommentsTabFragment);
    }

    @Test
    public void answersToTheUsersCommentQuoteItLongOnesExpandAndAnAuthorOpens() {
        String answer = "Дмитрий, посмотрите ещё раздел про возвраты: там разобраны все спорные случаи, которые бывают на кассе в выходные.";
        // The inserted comment answers comment 1 on post 1 and is over 100 characters long, so it
        // gets truncated when shown.
        JsonObject row = new JsonObject();
        row.addProperty("authorId", 7);
        row.addProperty("targetType", "POST");
        row.addProperty("targetId", 1);
        row.addProperty("replyToId", 1);
        row.addProperty("text", answer);
        row.addProperty("created", backend.backend().getStore().now());
        backend.backend().getStore().insert("comments", row);
        backend.signIn("petrov");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView navigation = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(navigation.getMenu().findItem(R.id.nav_replies));
        waitUntil("the comments", () -> count(main, CommentsTabFragment.class, R.id.commentsTabRecyclerView) == 1);

        RecyclerView chain = list(main, CommentsTabFragment.class, R.id.commentsTabRecyclerView)
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.commentsChain);
        // The card's chain has two entries: the new answer at position 0 and another comment at
        // position 1.
        assertEquals(2, chain.getAdapter().getItemCount());
        View longAnswer = chain.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Дмитрий Петров", text(longAnswer, R.id.replierName));
        // The answer shows the name and text of the comment it replies to, quoted above its own
        // body.
        assertEquals("Уже начал проходить, удобно, что можно с телефона.", text(longAnswer, R.id.replierComment));
        // A long body is cut to its first 99 characters plus "..."; expanding it shows the full
        // text and hides the expand control.
        assertEquals(answer.substring(0, 99) + "...", text(longAnswer, R.id.commentBody));
        longAnswer.findViewById(R.id.expandLongText).performClick();
        assertEquals(answer, text(longAnswer, R.id.commentBody));
        assertEquals(View.GONE, longAnswer.findViewById(R.id.expandLongText).getVisibility());

        // Tapping the author icon of the second chain entry opens ProfileActivity for user 9,
        // passed under the "UserProfileKey" extra.
        chain.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.userIcon).performClick();
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(9L, (long) profile.<User>getParcelableExtra("UserProfileKey").getId());
    }

    @Test
    public void pullingToRefreshShowsNewLikesAndComments() {
        backend.signIn("novikova");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView navigation = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(navigation.getMenu().findItem(R.id.nav_replies));
        waitUntil("the replies", () -> count(main, RepliesTabFragment.class, R.id.repliesTabRecyclerView) == 4
                && count(main, CommentsTabFragment.class, R.id.commentsTabRecyclerView) == 1);
        // A like and a comment on post 6 are inserted after both tabs have loaded, so only a
        // refresh can show them.
        JsonObject like = new JsonObject();
        like.addProperty("targetType", "POST");
        like.addProperty("targetId", 6);
        like.addProperty("userId", 2);
        like.addProperty("created", backend.backend().getStore().now());
        backend.backend().getStore().insert("likes", like);
        JsonObject comment = new JsonObject();
        comment.addProperty("authorId", 2);
        comment.addProperty("targetType", "POST");
        comment.addProperty("targetId", 6);
        comment.addProperty("text", "Записался на курс.");
        comment.addProperty("created", backend.backend().getStore().now());
        backend.backend().getStore().insert("comments", comment);

        ((RepliesTabFragment) tab(main, RepliesTabFragment.class)).onRefresh();
        ((CommentsTabFragment) tab(main, CommentsTabFragment.class)).onRefresh();
        // Each count must rise by one. The new comment must head the top card's chain.
        waitUntil("the new replies", () -> count(main, RepliesTabFragment.class, R.id.repliesTabRecyclerView) == 5
                && count(main, CommentsTabFragment.class, R.id.commentsTabRecyclerView) == 2);
        View newest = list(main, CommentsTabFragment.class, R.id.commentsTabRecyclerView).findViewHolderForAdapterPosition(0).itemView;
        RecyclerView chain = newest.findViewById(R.id.commentsChain);
        assertEquals("Записался на курс.", text(chain.findViewHolderForAdapterPosition(0).itemView, R.id.commentBody));
    }

    @Test
    public void pullingToRefreshOfflineKeepsTheRepliesAndStopsTheSpinners() {
        backend.signIn("novikova");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView navigation = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(navigation.getMenu().findItem(R.id.nav_replies));
        waitUntil("the replies", () -> count(main, RepliesTabFragment.class, R.id.repliesTabRecyclerView) == 4
                && count(main, CommentsTabFragment.class, R.id.commentsTabRecyclerView) == 1);

        // A null active network makes the app see no connection. The refresh must then show the
        // no-connection toast, keep the four likes and stop the comments tab's spinner.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ((RepliesTabFragment) tab(main, RepliesTabFragment.class)).onRefresh();
        ((CommentsTabFragment) tab(main, CommentsTabFragment.class)).onRefresh();
        assertEquals("Нет интернет-соединения", ShadowToast.getTextOfLatestToast());
        assertEquals(4, count(main, RepliesTabFragment.class, R.id.repliesTabRecyclerView));
        assertFalse(((SwipeRefreshLayout) tab(main, CommentsTabFragment.class).getView().findViewById(R.id.swipeRefresh)).isRefreshing());
    }

    private static NewNotificationsResponse state() {
        // Blocks on the first response from the stub API, using the token stored in preferences.
        return StubBackendRule.api().getUserState(preferences().getToken()).blockingFirst().body().getData();
    }

    /**
     * Returns null while the replies fragment is absent. Otherwise it searches the replies
     * fragment's child fragments for one of the given class whose view has been created, since a
     * tab without a view cannot be read.
     */
    private static Fragment tab(MainActivity main, Class<? extends Fragment> tab) {
        Fragment replies = main.getSupportFragmentManager().findFragmentByTag(RepliesFragment.class.getSimpleName());
        if (replies == null) {
            return null;
        }
        for (Fragment fragment : replies.getChildFragmentManager().getFragments()) {
            if (tab.isInstance(fragment) && fragment.getView() != null) {
                return fragment;
            }
        }
        return null;
    }

    private static RecyclerView list(MainActivity main, Class<? extends Fragment> tab, int id) {
        Fragment fragment = tab(main, tab);
        return fragment == null ? null : fragment.getView().findViewById(id);
    }

    private static int count(MainActivity main, Class<? extends Fragment> tab, int id) {
        RecyclerView list = list(main, tab, id);
        // Returns -1 when the tab or its list is not there yet, so it is never confused with an
        // empty list.
        return list == null ? -1 : list.getAdapter().getItemCount();
    }
}
