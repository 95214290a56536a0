/*
 * Robolectric tests for the files screen of an education stage, reached by calling
 * MainActivity.onEducationStagesViewClicked directly. Each test polls until the fragment's list
 * has the expected size, then checks what a tap opens: a WebviewActivity for a document or a
 * PlayYoutubeActivity for a video. Expected URLs are built from the stub backend's port and the
 * path stored for the file, so they follow the backend's data. files returns null until the
 * fragment is attached and has a view, which lets waitUntil poll safely.
 */
package com.drarero.befree_social.view.fragments.education.files;

import static com.drarero.befree_social.testing.StubBackendRule.nextActivity;
import static com.drarero.befree_social.testing.StubBackendRule.screenText;
import static com.drarero.befree_social.testing.StubBackendRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarero.befree_social.R;
import com.drarero.befree_social.testing.StubBackendRule;
import com.drarero.befree_social.view.activity.PlayYoutubeActivity;
import com.drarero.befree_social.view.activity.WebviewActivity;
import com.drarero.befree_social.view.activity.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EducationFilesFragmentTest {

    @Rule
    public StubBackendRule backend = new StubBackendRule();

    @Test
    public void aFileOpensInTheWebViewAndAVideoInThePlayer() {
        backend.signIn("ivanova");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Stage 1 is opened directly, without going through the sections and stages screens.
        main.onEducationStagesViewClicked(1, "Знакомство с сетью");
        waitUntil("the files", () -> files(main) != null && files(main).getAdapter().getItemCount() == 2);

        files(main).findViewHolderForAdapterPosition(0).itemView.performClick();
        WebviewActivity page = nextActivity(main, WebviewActivity.class);
        String path = backend.backend().getStore().get("files", 500).get("path").getAsString();
        assertEquals("http://127.0.0.1:" + backend.backend().getPort() + "/" + path, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        // Row 1 is a video: it opens the player, which must eventually show the text "Видео
        // stubVideo02".
        files(main).findViewHolderForAdapterPosition(1).itemView.performClick();
        PlayYoutubeActivity player = nextActivity(main, PlayYoutubeActivity.class);
        waitUntil("the video", () -> screenText(player).contains("Видео stubVideo02"));
    }

    @Test
    public void aStageWithoutContentSaysSo() {
        backend.signIn("novikova");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Stage 10 has no material, so the result is a toast and an empty list rather than a
        // missing one.
        main.onEducationStagesViewClicked(10, "Документооборот");
        waitUntil("the message", () -> "В этом этапе пока нет материалов".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, files(main).getAdapter().getItemCount());
    }

    private static RecyclerView files(MainActivity main) {
        EducationFilesFragment fragment = (EducationFilesFragment) main.getSupportFragmentManager()
                .findFragmentByTag(EducationFilesFragment.class.getSimpleName());
        // The lookup goes by the tag equal to the fragment's simple class name; it yields null
        // both before the fragment is added and before its view is created.
        return fragment == null || fragment.getView() == null ? null : fragment.getView().findViewById(R.id.stagesFilesRecycler);
    }
}
