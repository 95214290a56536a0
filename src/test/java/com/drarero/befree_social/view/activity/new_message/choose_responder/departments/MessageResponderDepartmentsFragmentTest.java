/*
 * Drives the message-responder chooser under Robolectric against the stub backend and checks its
 * departments lists: search, opening a department's detail screen, switching its tabs, and going
 * from a region to its shops. Each test opens the chooser with open(). It then calls page() to
 * select a pager tab and find the list fragment shown there in a given mode. waitUntil lets the
 * asynchronous loads settle, and rows() and tabs() read what is on screen. Both details() and
 * page() take the last matching fragment in the activity's fragment manager, so they follow the
 * most recently stacked detail screen. pause() runs after each detail screen appears and before
 * its tabs are read.
 */
package com.drarero.befree_social.view.activity.new_message.choose_responder.departments;

import static com.drarero.befree_social.testing.StubBackendRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drarero.befree_social.R;
import com.drarero.befree_social.testing.StubBackendRule;
import com.drarero.befree_social.view.activity.new_message.choose_responder.ChooseMessageResponderActivity;
import com.drarero.befree_social.view.activity.new_message.choose_responder.fragments.DepartmentsDetailsFragment;
import com.drarero.befree_social.view.activity.new_message.choose_responder.fragments.UsersDepartmentsFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The tall screen qualifier gives the list room to lay out every row the tests read; rows() skips
 * positions that have no bound view holder, so a shorter screen could drop rows from the result.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class MessageResponderDepartmentsFragmentTest {

    /**
     * Supplies the stub backend the app talks to; each test signs in through it before opening a
     * screen.
     */
    @Rule
    public StubBackendRule backend = new StubBackendRule();

    @Test
    public void departmentsTabFindsADepartmentAndOpensItsGroups() {
        ChooseMessageResponderActivity chooser = open();
        // A null mode selects the chooser's own departments tab, at pager index 1.
        View departments = page(chooser, UsersDepartmentsFragment.class, 1, null);
        // The list loads asynchronously, so the test polls until three rows follow the header.
        waitUntil("the departments", () -> rows(departments).size() == 3);
        assertEquals("[Логистика, Розничная сеть, Центральный офис]", rows(departments).toString());

        ((EditText) departments.findViewById(R.id.searchText)).setText("офис");
        // Setting the text starts the search; the wait ends when the list has narrowed to one row.
        waitUntil("the search", () -> rows(departments).size() == 1);
        assertEquals("[Центральный офис]", rows(departments).toString());

        // Position 0 is the header, so position 1 is the first department, here the only search
        // match.
        list(departments).findViewHolderForAdapterPosition(1).itemView.performClick();
        // details() can return the fragment before its view exists, so both conditions are
        // checked.
        waitUntil("the department", () -> details(chooser) != null && details(chooser).getView() != null);
        pause();
        assertEquals("[Участники, Группы]", tabs(details(chooser).getView()).toString());
        // Tab 1 is the second tab, "Группы"; GROUPS_MODE picks that page's list among the host's
        // child fragments.
        View groups = page(chooser, DepartmentsDetailsFragment.class, 1, MessageResponderDepartmentsFragment.GROUPS_MODE);
        waitUntil("the groups", () -> rows(groups).size() == 3);
        assertEquals("[Аналитика продаж, Отдел обучения, Отдел персонала]", rows(groups).toString());
    }

    @Test
    public void aDepartmentsRegionsTabOpensARegionWithItsShops() {
        ChooseMessageResponderActivity chooser = open();
        View departments = page(chooser, UsersDepartmentsFragment.class, 1, null);
        waitUntil("the departments", () -> rows(departments).size() == 3);
        // Without a search, position 2 is the second department, "Розничная сеть", which has a
        // third tab.
        list(departments).findViewHolderForAdapterPosition(2).itemView.performClick();
        waitUntil("the department", () -> details(chooser) != null && details(chooser).getView() != null);
        pause();
        assertEquals("[Участники, Группы, Регионы]", tabs(details(chooser).getView()).toString());

        // Tab 2 is the third tab, "Регионы".
        View regions = page(chooser, DepartmentsDetailsFragment.class, 2, MessageResponderDepartmentsFragment.REGIONS_MODE);
        waitUntil("the regions", () -> rows(regions).size() == 6);
        assertEquals("[Зарубежные магазины, Москва и область, Поволжье, Северо-Запад, Урал и Сибирь, Юг]",
                rows(regions).toString());

        // Position 4 is the fourth region in the sorted list shown, "Северо-Запад".
        list(regions).findViewHolderForAdapterPosition(4).itemView.performClick();
        // The region screen is also a DepartmentsDetailsFragment, so details() would already match
        // the department screen; a back stack of two entries shows the new screen has been pushed.
        waitUntil("the region", () -> chooser.getSupportFragmentManager().getBackStackEntryCount() == 2
                && details(chooser).getView() != null);
        pause();
        assertEquals("[Участники, Магазины]", tabs(details(chooser).getView()).toString());
        // page() takes the last DepartmentsDetailsFragment, which is now the region screen; its
        // tab 1 holds the shops.
        View shops = page(chooser, DepartmentsDetailsFragment.class, 1, MessageResponderDepartmentsFragment.SHOPS_MODE);
        waitUntil("the shops", () -> rows(shops).size() == 2);
        assertEquals("[ТЦ «Балтийский», ТЦ «Невский берег»]", rows(shops).toString());
    }

    private ChooseMessageResponderActivity open() {
        // Signing in first makes the chooser's requests carry this user's token.
        backend.signIn("ivanova");
        ChooseMessageResponderActivity chooser = Robolectric.buildActivity(ChooseMessageResponderActivity.class,
                ChooseMessageResponderActivity.newInstance(StubBackendRule.context(), null, null, null)).setup().get();
        pause();
        return chooser;
    }

    /**
     * A user's pause before the next tap: the lists hide the keyboard 100 ms after they show.
     */
    private static void pause() {
        // Advances the main looper's clock by 100 ms and runs every task that is due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * The latest department screen the chooser stacked.
     */
    private static Fragment details(ChooseMessageResponderActivity chooser) {
        List<Fragment> fragments = chooser.getSupportFragmentManager().getFragments();
        // An empty fragment list yields null instead of an index error.
        Fragment last = fragments.isEmpty() ? null : fragments.get(fragments.size() - 1);
        // Returning null for any other fragment keeps the waitUntil callers polling until a detail
        // screen is on top.
        return last instanceof DepartmentsDetailsFragment ? last : null;
    }

    /**
     * Selects the tab of the latest screen of the given class and gives the view of the
     * departments list shown there in the given mode (null: the chooser's own departments tab).
     */
    private static View page(ChooseMessageResponderActivity chooser, Class<? extends Fragment> screen, int tab,
                             String mode) {
        // The loop keeps overwriting host, so the last instance of the class wins. If none is
        // found, host stays null and the next line throws.
        Fragment host = null;
        for (Fragment fragment : chooser.getSupportFragmentManager().getFragments()) {
            if (screen.isInstance(fragment)) host = fragment;
        }
        ((ViewPager) host.getView().findViewById(R.id.membersDepartmentsPager)).setCurrentItem(tab, false);
        FragmentManager children = host.getChildFragmentManager();
        // A one-element array lets the lambda hand the found view back, since it can't assign a
        // local variable.
        View[] page = new View[1];
        waitUntil("the " + mode + " page", () -> {
            for (Fragment child : children.getFragments()) {
                if (child instanceof MessageResponderDepartmentsFragment && child.getView() != null
                        && Objects.equals(mode, child.getArguments() == null ? null
                        : child.getArguments().getString(MessageResponderDepartmentsFragment.MODE_KEY))) {
                    page[0] = child.getView();
                }
            }
            return page[0] != null;
        });
        return page[0];
    }

    private static RecyclerView list(View page) {
        return page.findViewById(R.id.departmentsRecyclerView);
    }

    /**
     * The names of the list's rows after its header.
     */
    private static List<String> rows(View page) {
        List<String> names = new ArrayList<>();
        RecyclerView list = list(page);
        // Starts at 1 to skip the header. Positions whose view holder is not laid out are left out
        // rather than failing.
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null) names.add(((TextView) row.itemView.findViewById(R.id.photoreportName)).getText().toString());
        }
        return names;
    }

    private static List<String> tabs(View screen) {
        TabLayout tabbar = screen.findViewById(R.id.tabbar);
        List<String> titles = new ArrayList<>();
        // String.valueOf turns a missing tab title into "null" instead of throwing.
        for (int i = 0; i < tabbar.getTabCount(); i++) titles.add(String.valueOf(tabbar.getTabAt(i).getText()));
        return titles;
    }
}
