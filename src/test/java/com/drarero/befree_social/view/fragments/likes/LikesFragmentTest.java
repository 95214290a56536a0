/*
 * Signs in, waits for the main feed and opens its first post. On the post screen it opens the list
 * of users who liked the post. It checks the list's four rows and their names, checks that tapping
 * a row starts the profile screen with that row's user, and checks that the list's menu icon
 * removes the likes fragment again. The likes fragment is looked up through its simple class name,
 * which is the tag it is added under.
 */
package com.drarero.befree_social.view.fragments.likes;

import static com.drarero.befree_social.testing.StubBackendRule.nextActivity;
import static com.drarero.befree_social.testing.StubBackendRule.screenText;
import static com.drarero.befree_social.testing.StubBackendRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.User;
import com.drarero.befree_social.testing.StubBackendRule;
import com.drarero.befree_social.view.activity.main.MainActivity;
import com.drarero.befree_social.view.activity.post.PostActivity;
import com.drarero.befree_social.view.activity.profile.ProfileActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LikesFragmentTest {

    @Rule
    public StubBackendRule backend = new StubBackendRule();

    @Test
    public void postScreenListsWhoLikedThePostAndARowOpensTheProfile() {
        backend.signIn("petrov");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The feed counts as loaded only once the list, its adapter and at least one item exist;
        // any of these can be missing while the backend has not yet answered.
        waitUntil("the feed", () -> {
            RecyclerView list = main.findViewById(R.id.feedRecycler);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        RecyclerView feed = main.findViewById(R.id.feedRecycler);
        // An adapter can hold items before any row is laid out. The loop advances the main looper
        // in 20 ms steps, at most 50 times (one second of looper time), until position 0 has a
        // view holder.
        for (int frame = 0; feed.findViewHolderForAdapterPosition(0) == null && frame < 50; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        feed.findViewHolderForAdapterPosition(0).itemView.performClick();
        PostActivity post = nextActivity(main, PostActivity.class);
        // The likers list must be visible and have an adapter before its header can be tapped;
        // otherwise the fragment could open with no data.
        waitUntil("the likers", () -> post.findViewById(R.id.userLikesRecycler).getVisibility() == View.VISIBLE
                && ((RecyclerView) post.findViewById(R.id.userLikesRecycler)).getAdapter() != null);

        post.findViewById(R.id.userLikesClick).performClick();
        // Runs pending main-thread work so the fragment transaction started by the tap has been
        // committed before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        LikesFragment likes = (LikesFragment) post.getSupportFragmentManager()
                .findFragmentByTag(LikesFragment.class.getSimpleName());
        RecyclerView list = likes.requireView().findViewById(R.id.likesRecycler);
        // The stub data gives this post four likers; the names below must all appear somewhere in
        // the screen's text.
        assertEquals(4, list.getAdapter().getItemCount());
        String screen = screenText(post);
        assertTrue(screen.contains("Оценили"));
        for (String name : new String[]{"Дмитрий Петров", "Ольга Смирнова", "Алексей Кузнецов", "Игорь Попов"}) {
            assertTrue(name, screen.contains(name));
        }

        View row = list.getChildAt(0);
        row.performClick();
        // The row tap starts an activity rather than a fragment, so the intent is read from the
        // post activity's record of started activities.
        Intent profile = shadowOf(post).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        User user = profile.getParcelableExtra("UserProfileKey");
        assertEquals(((TextView) row.findViewById(R.id.userName)).getText().toString(),
                user.getFirstName() + " " + user.getLastName());

        likes.requireView().findViewById(R.id.menuIcon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A null lookup after the menu icon is tapped and the looper is drained shows the likes
        // fragment was removed.
        assertNull(post.getSupportFragmentManager().findFragmentByTag(LikesFragment.class.getSimpleName()));
    }
}
