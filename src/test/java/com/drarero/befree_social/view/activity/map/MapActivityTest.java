/*
 * Checks that tapping a shop's address on the shop screen opens the map screen for that shop,
 * showing its name, address and coordinates.
 */
package com.drarero.befree_social.view.activity.map;

import static com.drarero.befree_social.testing.StubBackendRule.api;
import static com.drarero.befree_social.testing.StubBackendRule.nextActivity;
import static com.drarero.befree_social.testing.StubBackendRule.preferences;
import static com.drarero.befree_social.testing.StubBackendRule.screenText;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.Shop;
import com.drarero.befree_social.testing.StubBackendRule;
import com.drarero.befree_social.view.activity.shop.ShopActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

    @Rule
    public StubBackendRule backend = new StubBackendRule();

    @Test
    public void theShopsAddressOpensItsPlace() {
        backend.signIn("petrov");
        // The shop is fetched from the stub API synchronously with blockingFirst, so the shop
        // screen receives the same object the app itself would get.
        Shop shop = api().getShopDetails(41L, preferences().getToken()).blockingFirst().getData();
        Intent intent = new Intent(StubBackendRule.context(), ShopActivity.class).putExtra("shop", shop);
        ShopActivity shopActivity = Robolectric.buildActivity(ShopActivity.class, intent).setup().get();

        shopActivity.findViewById(R.id.lblShopReg).performClick();
        MapActivity map = nextActivity(shopActivity, MapActivity.class);
        // The expected text ends each line with a newline, and the coordinates carry six decimal
        // places.
        assertEquals("ТЦ «Свислочь»\nМинск, пр. Победителей, 9\nКоординаты: 53.908000, 27.548000\n", screenText(map));
    }
}
