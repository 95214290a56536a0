/*
 * Opens the photoreport picker screen on its own for a signed-in user and takes one report through
 * to attachment. In this mode the list hides the new-post button, and tapping a report starts the
 * report screen, whose attach button is visible and finishes it with a result. That result, handed
 * back here, makes the picker finish with RESULT_OK and the chosen report under
 * PHOTOREPORT_ATTACH_KEY.
 */
package com.drarero.befree_social.view.activity.chat.photoreport;

import static com.drarero.befree_social.testing.StubBackendRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.PhotoReport;
import com.drarero.befree_social.testing.StubBackendRule;
import com.drarero.befree_social.view.activity.photoreport.PhotoreportActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AttachPhotoreportActivityTest {

    @Rule
    public StubBackendRule backend = new StubBackendRule();

    @Test
    public void chosenReportIsAttached() {
        backend.signIn("petrov");
        AttachPhotoreportActivity attach = Robolectric.buildActivity(AttachPhotoreportActivity.class).setup().get();
        // More than one child must be laid out because the second one is tapped.
        waitUntil("the reports", () -> list(attach) != null && list(attach).getChildCount() > 1);
        assertEquals(View.GONE, attach.findViewById(R.id.new_post_button).getVisibility());

        list(attach).getChildAt(1).performClick();
        // getNextStartedActivity takes the report screen's intent, which is used both to build
        // that screen and to deliver its result.
        Intent reportIntent = shadowOf(attach).getNextStartedActivity();
        PhotoreportActivity report = Robolectric.buildActivity(PhotoreportActivity.class, reportIntent).setup().get();
        assertEquals(View.VISIBLE, report.findViewById(R.id.attachButton).getVisibility());
        report.findViewById(R.id.attachButton).performClick();
        assertTrue(report.isFinishing());
        shadowOf(attach).receiveResult(reportIntent, shadowOf(report).getResultCode(), shadowOf(report).getResultIntent());

        assertTrue(attach.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(attach).getResultCode());
        // The result carries report 6, the one in the second laid-out row.
        assertEquals(6L, (long) shadowOf(attach).getResultIntent().<PhotoReport>getParcelableExtra("PHOTOREPORT_ATTACH_KEY").getId());
    }

    private static RecyclerView list(Activity attach) {
        return attach.findViewById(R.id.photoreportsRecycler);
    }
}
