/*
 * Exercises the shop posts feed: listing and liking posts, and creating a text post through the
 * chooser and post form fragments. It also checks that a photo report is refused for a user
 * outside the shop. open looks the shop up among region 10's children of type "SHOP" and passes
 * that Department to the screen. Rows are then read through the rule's row and text helpers.
 */
package com.drarero.befree_social.view.activity.department_details.details.feed;

import static com.drarero.befree_social.testing.StubBackendRule.click;
import static com.drarero.befree_social.testing.StubBackendRule.row;
import static com.drarero.befree_social.testing.StubBackendRule.text;
import static com.drarero.befree_social.testing.StubBackendRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.Department;
import com.drarero.befree_social.testing.StubBackendRule;
import com.drarero.befree_social.view.fragments.new_post.ChooseNewFragment;
import com.drarero.befree_social.view.fragments.new_post.photoreport.CreatePhotoreportFragment;
import com.drarero.befree_social.view.fragments.new_post.post.CreatePostFragment;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class DepartmentPostsActivityTest {

    @Rule
    public StubBackendRule backend = new StubBackendRule();

    @Test
    public void shopPostsAreListedAndALikeIsCounted() {
        backend.signIn("petrov");
        DepartmentPostsActivity screen = open(10, "ТЦ «Речной»");
        RecyclerView list = screen.findViewById(R.id.feedRecycler);
        waitUntil("the posts", () -> list.getAdapter().getItemCount() == 4);
        assertEquals("ТЦ «Речной»", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        // Row 0 and row 3 are checked only by the start of their descriptions.
        assertTrue(text(row(list, 0), R.id.photoreportDescription).startsWith("Коллеги, напоминаю про сдачу"));
        assertTrue(text(row(list, 3), R.id.photoreportDescription).startsWith("Команда ТЦ «Речной»"));

        // With no likes, row 2's counter is hidden; after one tap it must read "1" and be visible.
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.likeCounter).getVisibility());
        row(list, 2).findViewById(R.id.likeButton).performClick();
        waitUntil("the like", () -> "1".equals(text(row(list, 2), R.id.likeCounter))
                && row(list, 2).findViewById(R.id.likeCounter).getVisibility() == View.VISIBLE);
        // Counting the store's like records for target 8 and user 2 checks that the tap stored
        // exactly one like.
        int likes = 0;
        for (JsonObject like : backend.backend().getStore().all("likes")) {
            if (like.get("targetId").getAsLong() == 8 && like.get("userId").getAsLong() == 2) likes++;
        }
        assertEquals(1, likes);
    }

    @Test
    public void newPostClosesBothFormsAndShowsUp() {
        backend.signIn("petrov");
        DepartmentPostsActivity screen = open(10, "ТЦ «Речной»");
        RecyclerView list = screen.findViewById(R.id.feedRecycler);
        waitUntil("the posts", () -> list.getAdapter().getItemCount() == 4);
        screen.findViewById(R.id.new_post_button).performClick();
        // The chooser is added by a fragment transaction, so the main looper is idled before the
        // fragment is looked up by its simple class name tag.
        shadowOf(Looper.getMainLooper()).idle();
        View chooser = screen.getSupportFragmentManager().findFragmentByTag(ChooseNewFragment.class.getSimpleName()).requireView();
        // createPostButton exists in both the chooser and the post form; each click goes to the
        // view of the fragment open at that step.
        click(chooser.findViewById(R.id.createPostButton));
        View form = screen.getSupportFragmentManager().findFragmentByTag(CreatePostFragment.class.getSimpleName()).requireView();
        ((EditText) form.findViewById(R.id.postTextInput)).setText("Новая выкладка готова");
        click(form.findViewById(R.id.createPostButton));

        // The new post must be the fifth item and sit in row 0. Afterwards both the form and the
        // chooser fragment must be gone.
        waitUntil("the new post", () -> list.getAdapter().getItemCount() == 5
                && "Новая выкладка готова".equals(text(row(list, 0), R.id.photoreportDescription)));
        assertNull(screen.getSupportFragmentManager().findFragmentByTag(CreatePostFragment.class.getSimpleName()));
        assertNull(screen.getSupportFragmentManager().findFragmentByTag(ChooseNewFragment.class.getSimpleName()));
    }

    @Test
    public void photoReportNeedsAShopMember() {
        // Signed in as "kuznetsov", the photo report button gives a toast and adds no photo report
        // form. The posts are not waited for, since only the chooser is used.
        backend.signIn("kuznetsov");
        DepartmentPostsActivity screen = open(10, "ТЦ «Речной»");
        screen.findViewById(R.id.new_post_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View chooser = screen.getSupportFragmentManager().findFragmentByTag(ChooseNewFragment.class.getSimpleName()).requireView();
        click(chooser.findViewById(R.id.createPhotoreportButton));
        assertEquals("Отчет можно создать только если вы состоите в магазине", ShadowToast.getTextOfLatestToast());
        assertNull(screen.getSupportFragmentManager().findFragmentByTag(CreatePhotoreportFragment.class.getSimpleName()));
    }

    /**
     * Opens the shop's posts with the Department its region lists, as the region screen does.
     */
    private DepartmentPostsActivity open(long regionId, String shop) {
        // Lists up to 100 of the region's shops from page 0 and keeps the last one whose name
        // equals shop. If none matches, department stays null and the intent carries null.
        Department department = null;
        for (Department child : StubBackendRule.api().getDepartmentDetails(regionId, 0, 100, "SHOP",
                StubBackendRule.preferences().getToken()).blockingFirst().body().getData().getElements()) {
            if (shop.equals(child.getName())) department = child;
        }
        Intent intent = new Intent(StubBackendRule.context(), DepartmentPostsActivity.class);
        intent.putExtra("department", department);
        return Robolectric.buildActivity(DepartmentPostsActivity.class, intent).setup().get();
    }
}
