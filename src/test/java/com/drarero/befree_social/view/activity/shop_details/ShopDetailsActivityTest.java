/*
 * Opens the shop details screen for shop 32, signed in as "petrov", and compares its whole text.
 * One test dials the shop's phone through a confirmation dialog. The other edits the shop's record
 * in the stub store before opening, to check the fallback text for an empty description and a
 * missing city.
 */
package com.drarero.befree_social.view.activity.shop_details;

import static com.drarero.befree_social.testing.StubBackendRule.api;
import static com.drarero.befree_social.testing.StubBackendRule.preferences;
import static com.drarero.befree_social.testing.StubBackendRule.screenText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.Shop;
import com.drarero.befree_social.testing.StubBackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ShopDetailsActivityTest {

    @Rule
    public StubBackendRule backend = new StubBackendRule();

    @Test
    public void showsTheShopAndDialsItsPhone() {
        // The expected address begins with the city, "Химки", ahead of the street.
        ShopDetailsActivity details = open(32L);
        assertEquals("Информация о магазине\nО магазине\nМагазин сети в торговом центре «Северная галерея».\nАдрес\n"
                + "Химки, Ленинградская ул., 25\nТелефон\n+7 495 100-10-32\n", screenText(details));

        details.findViewById(R.id.lblPhoneVal).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("+7 495 100-10-32", shadowOf(dialog).getTitle().toString());
        // Confirming the dialog and idling the main looper lets the queued dial intent start, the
        // same way as on the profile screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+7 495 100-10-32", dial.getData().toString());
    }

    @Test
    public void aShopWithoutDescriptionOrCityShowsThePlaceholderAndTheHouse() {
        // The store is changed before `open`, because `open` fetches the shop through the API and
        // would otherwise get the original record.
        backend.backend().getStore().get("departments", 32L).addProperty("description", "");
        // Without `cityId` the address drops the city part and shows only "Ленинградская ул., 25".
        backend.backend().getStore().get("departments", 32L).remove("cityId");
        ShopDetailsActivity details = open(32L);
        assertEquals("Информация о магазине\nО магазине\nОписание магазина пока не заполнено\nАдрес\n"
                + "Ленинградская ул., 25\nТелефон\n+7 495 100-10-32\n", screenText(details));
    }

    /**
     * The helper does not wait after setup. The asserted text comes from the shop passed in the
     * intent and is present as soon as setup returns.
     */
    private ShopDetailsActivity open(long shopId) {
        backend.signIn("petrov");
        Shop shop = api().getShopDetails(shopId, preferences().getToken()).blockingFirst().getData();
        Intent intent = new Intent(StubBackendRule.context(), ShopDetailsActivity.class).putExtra("shop", shop);
        return Robolectric.buildActivity(ShopDetailsActivity.class, intent).setup().get();
    }
}
