/*
 * Opens the shop picker for "ivanova" with shop 30 already picked. The test checks the listed
 * shops and their ticks, then changes the ticks and confirms. It reads the result back from the
 * JSON that the picker returns. The `text` and `check` helpers read rows by child index, which
 * works while all three rows are laid out.
 */
package com.drarero.befree_social.view.activity.shopspicker;

import static com.drarero.befree_social.testing.StubBackendRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.Department;
import com.drarero.befree_social.testing.StubBackendRule;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShopsPickerActivityTest {

    @Rule
    public StubBackendRule backend = new StubBackendRule();

    @Test
    public void regionShopsAreTickedAndTheTicksReturned() {
        backend.signIn("ivanova");
        List<Department> picked = new ArrayList<>();
        // Only the id and name are set; the picker ticks rows by matching this pre-picked shop.
        picked.add(new Gson().fromJson("{\"id\": 30, \"name\": \"ТЦ «Речной»\"}", Department.class));
        ShopsPickerActivity picker = Robolectric.buildActivity(ShopsPickerActivity.class,
                ShopsPickerActivity.newInstance(StubBackendRule.context(), 10, picked)).setup().get();
        RecyclerView list = picker.findViewById(R.id.chooserRecycler);
        // Three shops are listed; the picker's rows load asynchronously.
        waitUntil("the region's shops", () -> list.getChildCount() == 3);
        assertEquals("ТЦ «Речной»", text(list, 0, R.id.photoreportName));
        assertEquals("Участников 2", text(list, 0, R.id.photosCountText));
        assertTrue(check(list, 0).isChecked());
        assertEquals("ТЦ «Солнечный»", text(list, 2, R.id.photoreportName));
        assertFalse(check(list, 2).isChecked());

        // Ticking row 2 and unticking row 0 leaves a single tick on the third shop, which the
        // result shows to be id 31.
        check(list, 2).performClick();
        check(list, 0).performClick();
        // The ready tap closes the picker with `RESULT_OK`. It sets `IS_FINAL` to true and returns
        // the ticked shops as a JSON list under "MAP".
        picker.findViewById(R.id.readyText).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertTrue(shadowOf(picker).getResultIntent().getBooleanExtra("IS_FINAL", false));
        List<Department> result = new Gson().fromJson(shadowOf(picker).getResultIntent().getStringExtra("MAP"),
                new TypeToken<List<Department>>() {}.getType());
        assertEquals(1, result.size());
        assertEquals(31L, (long) result.get(0).getId());
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    /**
     * The checkbox is looked up inside the row at that child index, so a position beyond the
     * laid-out rows has no child to read.
     */
    private static CheckBox check(RecyclerView list, int position) {
        return list.getChildAt(position).findViewById(R.id.checkShop);
    }
}
