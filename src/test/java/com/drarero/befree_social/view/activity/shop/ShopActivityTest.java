/*
 * Opens the shop screen with a shop fetched through the app's API from the stub backend. The tests
 * then tap its sections and its favourites menu, and read the backend store to confirm each
 * change. The `open` helper signs in, fetches the shop and waits for the screen's user. `tapMore`
 * and `favourites` then drive the popup menu and read the stored list. The favourites tests depend
 * on "ivanova" starting with shops 31 and 33 in her list.
 */
package com.drarero.befree_social.view.activity.shop;

import static com.drarero.befree_social.testing.StubBackendRule.api;
import static com.drarero.befree_social.testing.StubBackendRule.nextActivity;
import static com.drarero.befree_social.testing.StubBackendRule.preferences;
import static com.drarero.befree_social.testing.StubBackendRule.screenText;
import static com.drarero.befree_social.testing.StubBackendRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupMenu;

import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.Shop;
import com.drarero.befree_social.testing.StubBackendRule;
import com.drarero.befree_social.view.activity.shop.photoreports.PhotoreportsActivity;
import com.drarero.befree_social.view.activity.shop_details.ShopDetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopActivityTest {

    @Rule
    public StubBackendRule backend = new StubBackendRule();

    @Test
    public void showsTheShopAndOpensItsSections() {
        // Shop 30 is opened as "petrov"; the three section labels follow the name and address.
        ShopActivity shop = open("petrov", 30L);
        assertTrue(screenText(shop), screenText(shop).startsWith("ТЦ «Речной»\nМосква, Ленинградское шоссе, 120\n"
                + "Участники\nО магазине\nФотоотчеты\n"));

        shop.findViewById(R.id.vAbout).performClick();
        // The about and photo-report screens each receive the shop as the "shop" extra; only its
        // id is compared.
        ShopDetailsActivity about = nextActivity(shop, ShopDetailsActivity.class);
        assertEquals(30L, (long) about.getIntent().<Shop>getParcelableExtra("shop").getId());

        shop.findViewById(R.id.vPhotoreports).performClick();
        PhotoreportsActivity photoreports = nextActivity(shop, PhotoreportsActivity.class);
        assertEquals(30L, (long) photoreports.getIntent().<Shop>getParcelableExtra("shop").getId());

        shop.findViewById(R.id.vMembers).performClick();
        // The members section loads asynchronously in place, so the test waits until both members
        // and the count header appear.
        waitUntil("the members", () -> screenText(shop).contains("Участников: 2\n[Поиск]\n"
                + "Анна Иванова\nДиректор магазина\nДмитрий Петров\nПродавец-консультант\n"));
    }

    @Test
    public void addsTheShopToFavouritesAndRemovesIt() {
        ShopActivity shop = open("ivanova", 30L);

        // Shop 30 is not among ivanova's favourites, so the menu offers adding it. Adding puts it
        // at the end of the list, giving [31,33,30].
        assertEquals("Добавить в избранное", tapMore(shop));
        waitUntil("the answer", () -> "Успешно добавлено".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[31,33,30]", favourites());

        // After the add, the same menu item switches to removal, and removing shop 30 gives
        // [31,33] again.
        assertEquals("Удалить из избранного", tapMore(shop));
        waitUntil("the answer", () -> "Успешно удалено".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[31,33]", favourites());
    }

    @Test
    public void aFavouriteShopOffersOnlyItsRemoval() {
        // Shop 33 is already a favourite when the screen opens, so the menu offers only its
        // removal.
        ShopActivity shop = open("ivanova", 33L);

        assertEquals("Удалить из избранного", tapMore(shop));
        waitUntil("the answer", () -> "Успешно удалено".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[31]", favourites());

        // The profile still lists the shop, but it was removed here.
        assertEquals("Добавить в избранное", tapMore(shop));
        waitUntil("the answer", () -> "Успешно добавлено".equals(ShadowToast.getTextOfLatestToast()));
        // Adding it again puts 33 back at the end, which here gives the original [31,33].
        assertEquals("[31,33]", favourites());
    }

    /**
     * Fetches the shop synchronously with the signed-in token, so the activity gets the same
     * object the real API returns. The helper returns only once the activity's `user` field is
     * set; the menu checks are made after that point.
     */
    private ShopActivity open(String login, long shopId) {
        backend.signIn(login);
        Shop shop = api().getShopDetails(shopId, preferences().getToken()).blockingFirst().getData();
        Intent intent = new Intent(StubBackendRule.context(), ShopActivity.class).putExtra("shop", shop);
        ShopActivity activity = Robolectric.buildActivity(ShopActivity.class, intent).setup().get();
        waitUntil("the profile", () -> activity.user != null);
        return activity;
    }

    /**
     * Taps the menu button and the only item of the menu it shows; gives that item's title.
     */
    private static String tapMore(ShopActivity shop) {
        shop.findViewById(R.id.moreButton).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The title is read before the click listener runs, so it names the action that was taken
        // and not the one offered afterwards.
        String title = popup.getMenu().getItem(0).getTitle().toString();
        // Calls the menu's listener directly through the shadow, standing in for a tap on the
        // item.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(0));
        return title;
    }

    /**
     * Returns the stored user's `favoriteShopIds` JSON array as compact text, for example
     * "[31,33,30]". This makes the order of ids part of every assertion.
     */
    private String favourites() {
        return backend.backend().getStore().get("users", preferences().getUserId()).get("favoriteShopIds").toString();
    }
}
