/*
 * Robolectric tests for the education screens in MainActivity: the sections list, the stages list
 * a section opens, the search that spans all material, and back navigation through these levels.
 * Each screen is a fragment tagged with its simple class name, and the static helpers list and
 * text find a fragment's RecyclerView and read a TextView inside one bound row. Tests poll with
 * waitUntil for each list to appear and reach its size, because every screen loads from the stub
 * backend asynchronously. The back test depends on the order of the steps: files close first, then
 * stages, then the expanded search, and only then does the activity finish.
 */
package com.drarero.befree_social.view.fragments.education.sections;

import static com.drarero.befree_social.testing.StubBackendRule.waitUntil;
import static com.drarero.befree_social.testing.StubBackendRule.nextActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drarero.befree_social.R;
import com.drarero.befree_social.testing.StubBackendRule;
import com.drarero.befree_social.view.activity.WebviewActivity;
import com.drarero.befree_social.view.activity.main.MainActivity;
import com.drarero.befree_social.view.fragments.education.files.EducationFilesFragment;
import com.drarero.befree_social.view.fragments.education.stages.EducationStagesFragment;
import com.google.android.material.navigation.NavigationView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EducationSectionsFragmentTest {

    @Rule
    public StubBackendRule backend = new StubBackendRule();

    @Test
    public void listsTheUsersSectionsAndASectionOpensItsStages() {
        backend.signIn("ivanova");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView navigation = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(navigation.getMenu().findItem(R.id.nav_education));
        // The user "ivanova" has exactly four sections; the null check comes first because the
        // fragment's view may not exist yet.
        waitUntil("the sections", () -> list(main, EducationSectionsFragment.class, R.id.sectionsEducationRecycler) != null
                && list(main, EducationSectionsFragment.class, R.id.sectionsEducationRecycler).getAdapter().getItemCount() == 4);
        RecyclerView sections = list(main, EducationSectionsFragment.class, R.id.sectionsEducationRecycler);
        assertEquals("Стандарты обслуживания", text(sections, 1, R.id.roleText));

        // Tapping a section replaces the screen with EducationStagesFragment, whose title repeats
        // the section name.
        sections.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitUntil("the stages", () -> list(main, EducationStagesFragment.class, R.id.stagesEducationRecycler) != null
                && list(main, EducationStagesFragment.class, R.id.stagesEducationRecycler).getAdapter().getItemCount() == 2);
        Fragment stages = main.getSupportFragmentManager().findFragmentByTag(EducationStagesFragment.class.getSimpleName());
        assertEquals("Стандарты обслуживания", ((TextView) stages.requireView().findViewById(R.id.title)).getText().toString());
        RecyclerView stageList = list(main, EducationStagesFragment.class, R.id.stagesEducationRecycler);
        // Serial numbers are one-based: the stage at position 1 shows "2".
        assertEquals("2", text(stageList, 1, R.id.serialNumber));
        assertEquals("Работа с возражениями", text(stageList, 1, R.id.stageInfoText));
    }

    @Test
    public void searchListsMatchingMaterialsWithTheirPlaceAndOpensThem() {
        backend.signIn("petrov");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView navigation = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(navigation.getMenu().findItem(R.id.nav_education));
        waitUntil("the sections", () -> list(main, EducationSectionsFragment.class, R.id.sectionsEducationRecycler) != null);
        SearchView search = main.findViewById(R.id.educationSearch);
        // The search view must be expanded before setQuery has any effect on the results list.
        search.setIconified(false);
        // "витрин" is the start of a word, so results include material whose name only begins with
        // it.
        search.setQuery("витрин", false);
        RecyclerView results = main.findViewById(R.id.searchEducationRecycler);
        waitUntil("the results", () -> results.getVisibility() == View.VISIBLE && results.getAdapter().getItemCount() == 2);
        assertEquals("Пример витрины.png", text(results, 1, R.id.fileNameText));
        // The second line of a result shows where the material sits, as "section > stage".
        assertEquals("Визуальный мерчендайзинг > Оформление витрин", text(results, 1, R.id.timeText));

        // Opening a search result loads file 508's stored path from the stub backend's host and
        // port.
        results.findViewHolderForAdapterPosition(1).itemView.performClick();
        WebviewActivity page = nextActivity(main, WebviewActivity.class);
        String path = backend.backend().getStore().get("files", 508).get("path").getAsString();
        assertEquals("http://127.0.0.1:" + backend.backend().getPort() + "/" + path, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        // Clearing the query must hide and empty the results at once; the checks run without
        // waiting.
        search.setQuery("", false);
        assertEquals(View.GONE, results.getVisibility());
        assertEquals(0, results.getAdapter().getItemCount());
    }

    @Test
    public void backLeadsFromFilesToStagesToSectionsClosesTheSearchAndThenLeaves() {
        backend.signIn("ivanova");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView navigation = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(navigation.getMenu().findItem(R.id.nav_education));
        waitUntil("the sections", () -> list(main, EducationSectionsFragment.class, R.id.sectionsEducationRecycler) != null);
        // The sections, stages and files screens are stacked directly through the activity
        // callbacks, giving a back stack three screens deep.
        main.onEducationSectionViewClicked(1, "Адаптация новых сотрудников");
        main.onEducationStagesViewClicked(1, "Знакомство с сетью");
        waitUntil("the files", () -> list(main, EducationFilesFragment.class, R.id.stagesFilesRecycler) != null);

        // The menu icon on the files screen acts as back: the files fragment must disappear from
        // the manager.
        main.getSupportFragmentManager().findFragmentByTag(EducationFilesFragment.class.getSimpleName())
                .requireView().findViewById(R.id.menuIcon).performClick();
        waitUntil("the stages", () -> main.getSupportFragmentManager().findFragmentByTag(EducationFilesFragment.class.getSimpleName()) == null);
        main.getSupportFragmentManager().findFragmentByTag(EducationStagesFragment.class.getSimpleName())
                .requireView().findViewById(R.id.menuIcon).performClick();
        waitUntil("the sections", () -> main.getSupportFragmentManager().findFragmentByTag(EducationStagesFragment.class.getSimpleName()) == null);

        SearchView search = main.findViewById(R.id.educationSearch);
        search.setIconified(false);
        // With the search expanded, the first back press only collapses it and the activity stays
        // open.
        main.onBackPressed();
        assertTrue(search.isIconified());
        assertFalse(main.isFinishing());
        // With nothing left to close, the second back press finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /**
     * Returns null while the fragment is absent or has no view, so waitUntil conditions can call
     * it before the screen exists.
     */
    static RecyclerView list(MainActivity main, Class<? extends Fragment> screen, int id) {
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(screen.getSimpleName());
        View view = fragment == null ? null : fragment.getView();
        return view == null ? null : view.findViewById(id);
    }

    /**
     * Expects the row to be bound already; if findViewHolderForAdapterPosition returns null, the
     * call throws NullPointerException.
     */
    static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
