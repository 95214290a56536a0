/*
 * Robolectric test for moving from an education section's stages to one stage's files. It opens
 * section 1 through MainActivity.onEducationSectionViewClicked, polls until the stages list is
 * filled, taps a stage, and checks the files screen's title and its only row. stages and files
 * find each fragment's RecyclerView by tag, and count turns a missing list into -1. That sentinel
 * keeps a wait for a count from passing before the list exists.
 */
package com.drarero.befree_social.view.fragments.education.stages;

import static com.drarero.befree_social.testing.StubBackendRule.waitUntil;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarero.befree_social.R;
import com.drarero.befree_social.testing.StubBackendRule;
import com.drarero.befree_social.view.activity.main.MainActivity;
import com.drarero.befree_social.view.fragments.education.files.EducationFilesFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EducationStagesFragmentTest {

    @Rule
    public StubBackendRule backend = new StubBackendRule();

    @Test
    public void aStageOpensItsFiles() {
        backend.signIn("ivanova");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onEducationSectionViewClicked(1, "Адаптация новых сотрудников");
        // Section 1 has three stages; the tap below picks the third, at position 2.
        waitUntil("the stages", () -> count(stages(main)) == 3);

        stages(main).findViewHolderForAdapterPosition(2).itemView.performClick();
        waitUntil("the files", () -> count(files(main)) == 1);
        EducationFilesFragment filesScreen = (EducationFilesFragment) main.getSupportFragmentManager()
                .findFragmentByTag(EducationFilesFragment.class.getSimpleName());
        // The files screen takes its title from the tapped stage.
        assertEquals("Возвраты и обмены", ((TextView) filesScreen.requireView().findViewById(R.id.title)).getText().toString());
        assertEquals("Правила возврата товара.docx", ((TextView) files(main).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.fileNameText)).getText().toString());
    }

    private static RecyclerView stages(MainActivity main) {
        EducationStagesFragment fragment = (EducationStagesFragment) main.getSupportFragmentManager()
                .findFragmentByTag(EducationStagesFragment.class.getSimpleName());
        return fragment == null || fragment.getView() == null ? null : fragment.getView().findViewById(R.id.stagesEducationRecycler);
    }

    private static RecyclerView files(MainActivity main) {
        EducationFilesFragment fragment = (EducationFilesFragment) main.getSupportFragmentManager()
                .findFragmentByTag(EducationFilesFragment.class.getSimpleName());
        return fragment == null || fragment.getView() == null ? null : fragment.getView().findViewById(R.id.stagesFilesRecycler);
    }

    /**
     * -1 stands for "no list yet", so a wait for an empty list (0) cannot succeed before the view
     * is created.
     */
    private static int count(RecyclerView list) {
        return list == null ? -1 : list.getAdapter().getItemCount();
    }
}
