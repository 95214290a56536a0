package com.drarero.befree_social.view.fragments.shops;

import static com.drarero.befree_social.testing.StubBackendRule.nextActivity;
import static com.drarero.befree_social.testing.StubBackendRule.screenText;
import static com.drarero.befree_social.testing.StubBackendRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.Shop;
import com.drarero.befree_social.testing.StubBackendRule;
import com.drarero.befree_social.view.activity.fliter.FilterActivity;
import com.drarero.befree_social.view.activity.main.MainActivity;
import com.drarero.befree_social.view.activity.shop.ShopActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopsFragmentTest {

    @Rule
    public StubBackendRule backend = new StubBackendRule();

    @Test
    public void listsShopsFindsOneAndOpensIt() {
        MainActivity main = openShops(14);
        String text = screenText(main);
        assertTrue(text, text.startsWith("Магазины\nФильтр\n[Поиск]\nТЦ «Алатау»\nАлматы, пр. Абая, 44\n"
                + "ТЦ «Балтийский»\nСанкт-Петербург, Приморский пр., 54\n"));

        ((EditText) main.findViewById(R.id.searchText)).setText("казань");
        waitUntil("the search", () -> list(main).getAdapter().getItemCount() == 2);
        assertEquals("Магазины\nФильтр\nказань\nТЦ «Волжский»\nКазань, ул. Баумана, 44\n", screenText(main));

        list(main).findViewHolderForAdapterPosition(1).itemView.performClick();
        ShopActivity shop = nextActivity(main, ShopActivity.class);
        assertEquals(35L, (long) shop.getIntent().<Shop>getParcelableExtra("shop").getId());
    }

    @Test
    public void filterByRegionThenCityAndItsReset() {
        MainActivity main = openShops(14);
        filter(main, Activity.RESULT_OK, new Intent().putExtra(ShopsFragment.FILTER_REGION_ID_KEY, 15L)
                .putExtra(ShopsFragment.FILTER_REGION_KEY, "Зарубежные магазины"));
        waitUntil("the region's shops", () -> list(main).getAdapter().getItemCount() == 3);
        assertEquals("Магазины\nФильтр\n[Поиск]\nТЦ «Алатау»\nАлматы, пр. Абая, 44\nТЦ «Свислочь»\nМинск, пр. Победителей, 9\n",
                screenText(main));

        // A city replaces the region.
        filter(main, Activity.RESULT_OK, new Intent().putExtra(ShopsFragment.FILTER_CITY_ID_KEY, 9L)
                .putExtra(ShopsFragment.FILTER_CITY_KEY, "Химки"));
        waitUntil("the city's shops", () -> list(main).getAdapter().getItemCount() == 2);
        assertEquals("Магазины\nФильтр\n[Поиск]\nТЦ «Северная галерея»\nХимки, Ленинградская ул., 25\n", screenText(main));

        filter(main, 206, null);
        waitUntil("every shop", () -> list(main).getAdapter().getItemCount() == 14);
    }

    @Test
    public void aRegionReplacesTheCity() {
        MainActivity main = openShops(14);
        filter(main, Activity.RESULT_OK, new Intent().putExtra(ShopsFragment.FILTER_CITY_ID_KEY, 9L)
                .putExtra(ShopsFragment.FILTER_CITY_KEY, "Химки"));
        waitUntil("the city's shops", () -> list(main).getAdapter().getItemCount() == 2);

        filter(main, Activity.RESULT_OK, new Intent().putExtra(ShopsFragment.FILTER_REGION_ID_KEY, 15L)
                .putExtra(ShopsFragment.FILTER_REGION_KEY, "Зарубежные магазины"));
        waitUntil("the region's shops", () -> list(main).getAdapter().getItemCount() == 3);
    }

    @Test
    public void pagesInTheRestNearTheBottom() {
        for (int i = 1; i <= 20; i++) {
            JsonObject shop = new JsonObject();
            shop.addProperty("name", String.format("Магазин %02d", i));
            shop.addProperty("type", "SHOP");
            shop.addProperty("parentId", 10);
            shop.addProperty("cityId", 1);
            shop.addProperty("house", "ул. Тверская, " + i);
            backend.backend().getStore().insert("departments", shop);
        }
        MainActivity main = openShops(21);
        assertTrue(screenText(main), screenText(main).contains("[Поиск]\nМагазин 01\nМосква, ул. Тверская, 1\n"));

        list(main).scrollToPosition(20);
        waitUntil("the second page", () -> list(main).getAdapter().getItemCount() == 34);
        list(main).scrollToPosition(33);
        waitUntil("the last shop", () -> list(main).findViewHolderForAdapterPosition(33) != null);
        assertTrue(screenText(main), screenText(main).endsWith("ТЦ «Уральский»\nЕкатеринбург, ул. Вайнера, 9\n"));
        assertEquals(34, list(main).getAdapter().getItemCount());
    }

    @Test
    public void aRefusedSearchShowsTheError() {
        MainActivity main = openShops(14);
        StubBackendRule.preferences().saveToken("expired");
        ((EditText) main.findViewById(R.id.searchText)).setText("казань");
        waitUntil("the error", () -> "Произошла ошибка".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The shop list of the drawer, once it shows the given number of rows (the header included).
     */
    private MainActivity openShops(int rows) {
        backend.signIn("petrov");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView navigation = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(navigation.getMenu().findItem(R.id.nav_shops));
        waitUntil("the shops", () -> list(main) != null && list(main).getAdapter().getItemCount() == rows);
        return main;
    }

    /**
     * Opens the filter screen from the list's header and hands its result back.
     */
    private static void filter(MainActivity main, int resultCode, Intent result) {
        main.findViewById(R.id.filterView).performClick();
        Intent filter = shadowOf(main).getNextStartedActivity();
        assertEquals(FilterActivity.class.getName(), filter.getComponent().getClassName());
        shadowOf(main).receiveResult(filter, resultCode, result);
    }

    private static RecyclerView list(MainActivity main) {
        return main.findViewById(R.id.rv);
    }
}
