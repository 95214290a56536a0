/*
 * Robolectric tests for the favourites screen, whose shops, photos and files tabs are child
 * fragments of FavoritesFragment. openFavorites only signs in and selects the drawer item; each
 * test then polls count until the tab's list (id rv) is bound. The tests check rows against the
 * stub backend's store, what a tap opens, and removal of a favourite online, offline and for files
 * marked removed. Lookups go from FavoritesFragment's child fragment manager to the tab page by
 * class, and count returns -1 while the page, its list or its adapter is absent.
 */
package com.drarero.befree_social.view.fragments.favorites;

import static com.drarero.befree_social.testing.StubBackendRule.nextActivity;
import static com.drarero.befree_social.testing.StubBackendRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.Shop;
import com.drarero.befree_social.testing.StubBackendRule;
import com.drarero.befree_social.view.activity.WebviewActivity;
import com.drarero.befree_social.view.activity.main.MainActivity;
import com.drarero.befree_social.view.activity.shop.ShopActivity;
import com.drarero.befree_social.view.fragments.favorites.files.FilesFragment;
import com.drarero.befree_social.view.fragments.favorites.photos.PhotosFragment;
import com.drarero.befree_social.view.fragments.favorites.shops.ShopsFavoriteFragment;
import com.google.android.material.navigation.NavigationView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FavoritesFragmentTest {

    @Rule
    public StubBackendRule backend = new StubBackendRule();

    @Test
    public void shopsTabListsTheFavouriteShopsAndOpensOne() {
        MainActivity main = openFavorites("ivanova");
        // "ivanova" has two favourite shops; the name shown at row 1 is that of record 33 in the
        // store's departments collection.
        waitUntil("the shops", () -> count(main, ShopsFavoriteFragment.class) == 2);
        RecyclerView shops = list(main, ShopsFavoriteFragment.class);
        assertEquals(backend.backend().getStore().get("departments", 33).get("name").getAsString(),
                text(shops, 1, R.id.photoreportName));

        shops.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShopActivity shop = nextActivity(main, ShopActivity.class);
        // The shop row opens ShopActivity with the "shop" parcelable extra carrying id 33.
        assertEquals(33L, (long) shop.getIntent().<Shop>getParcelableExtra("shop").getId());
    }

    @Test
    public void filesTabOpensAFileAndRemovesItFromFavourites() {
        MainActivity main = openFavorites("ivanova");
        waitUntil("the files", () -> count(main, FilesFragment.class) == 1);
        RecyclerView files = list(main, FilesFragment.class);
        assertEquals("Регламент_инвентаризации.pdf", text(files, 0, R.id.photoName));

        files.findViewHolderForAdapterPosition(0).itemView.performClick();
        WebviewActivity page = nextActivity(main, WebviewActivity.class);
        String path = backend.backend().getStore().get("files", 300).get("path").getAsString();
        assertEquals("http://127.0.0.1:" + backend.backend().getPort() + "/" + path, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        // The delete button removes the favourite on the server; the wait ends when no favourites
        // record points at file 300.
        files.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnDelete).performClick();
        waitUntil("the removal", () -> backend.backend().getStore().all("favorites").stream()
                .noneMatch(favorite -> favorite.get("fileId").getAsLong() == 300));
        // With the only file removed, the list is hidden and the page shows its empty label
        // instead.
        assertEquals(View.GONE, files.getVisibility());
        assertEquals(View.VISIBLE, page(main, FilesFragment.class).requireView().findViewById(R.id.lblEmpty).getVisibility());
    }

    @Test
    public void photosTabOpensAPhotoFullScreenAndRemovesItFromFavourites() {
        MainActivity main = openFavorites("ivanova");
        waitUntil("the photos", () -> count(main, PhotosFragment.class) == 1);
        RecyclerView photos = list(main, PhotosFragment.class);
        assertEquals("vitrina_vesna_1.png", text(photos, 0, R.id.photoName));

        photos.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A photo opens in a full-screen dialog whose counter reads "1 из 1" for the only photo.
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        assertEquals("1 из 1", ((TextView) viewer.findViewById(R.id.imageNumText)).getText().toString());
        viewer.dismiss();

        photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnDelete).performClick();
        waitUntil("the removal", () -> backend.backend().getStore().all("favorites").stream()
                .noneMatch(favorite -> favorite.get("fileId").getAsLong() == 200));
        assertEquals(View.GONE, photos.getVisibility());
    }

    @Test
    public void removedFilesAreMarkedAndDoNotOpen() {
        // Both favourites are marked removed in the store before the screen loads, so the rows
        // arrive already flagged.
        backend.backend().getStore().get("files", 200).addProperty("isRemoved", true);
        backend.backend().getStore().get("files", 300).addProperty("isRemoved", true);
        MainActivity main = openFavorites("ivanova");
        waitUntil("the lists", () -> count(main, PhotosFragment.class) == 1 && count(main, FilesFragment.class) == 1);

        View photo = list(main, PhotosFragment.class).findViewHolderForAdapterPosition(0).itemView;
        // A removed photo shows its label, and a tap only raises a toast: no dialog appears.
        assertEquals(View.VISIBLE, photo.findViewById(R.id.lblDelete).getVisibility());
        photo.performClick();
        assertEquals("Фото удалено", ShadowToast.getTextOfLatestToast());
        // getLatestDialog is expected to be null because no dialog has been shown in this test.
        assertNull(ShadowDialog.getLatestDialog());

        View file = list(main, FilesFragment.class).findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, file.findViewById(R.id.lblDelete).getVisibility());
        file.performClick();
        assertEquals("Файл удален", ShadowToast.getTextOfLatestToast());
        // A removed file likewise opens no activity.
        assertNull(shadowOf(main).peekNextStartedActivity());
    }

    @Test
    public void offlineARemovalKeepsTheRowAndTheFavourite() {
        MainActivity main = openFavorites("ivanova");
        waitUntil("the files", () -> count(main, FilesFragment.class) == 1);
        // Clearing the active network makes the app see itself as offline before the delete tap.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        list(main, FilesFragment.class).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnDelete).performClick();
        // Running the main looper's pending work makes sure any reaction to the tap has happened
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // Offline, the row stays in the list and the server keeps the favourite for file 300.
        assertEquals(1, count(main, FilesFragment.class));
        assertTrue(backend.backend().getStore().all("favorites").stream()
                .anyMatch(favorite -> favorite.get("fileId").getAsLong() == 300));
    }

    @Test
    public void leavingFavouritesLeavesNoneOfItsPagesBehind() {
        MainActivity main = openFavorites("ivanova");
        // Requests started by the favourites screen are allowed to finish before leaving it.
        backend.waitForRequests();
        NavigationView navigation = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(navigation.getMenu().findItem(R.id.nav_library));
        shadowOf(Looper.getMainLooper()).idle();
        // Only the activity's own fragment manager is checked: none of the three tab fragments may
        // remain there after switching to the library.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            assertFalse(fragment.toString(), fragment instanceof ShopsFavoriteFragment
                    || fragment instanceof PhotosFragment || fragment instanceof FilesFragment);
        }
    }

    private MainActivity openFavorites(String login) {
        backend.signIn(login);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView navigation = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(navigation.getMenu().findItem(R.id.nav_favorites));
        return main;
    }

    private static Fragment page(MainActivity main, Class<? extends Fragment> tab) {
        Fragment favorites = main.getSupportFragmentManager().findFragmentByTag(FavoritesFragment.class.getSimpleName());
        // Assumes FavoritesFragment is present; returns null when no child fragment matches the
        // tab class yet.
        for (Fragment fragment : favorites.getChildFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return fragment;
            }
        }
        return null;
    }

    private static RecyclerView list(MainActivity main, Class<? extends Fragment> tab) {
        Fragment fragment = page(main, tab);
        return fragment == null || fragment.getView() == null ? null : fragment.getView().findViewById(R.id.rv);
    }

    private static int count(MainActivity main, Class<? extends Fragment> tab) {
        RecyclerView list = list(main, tab);
        // -1 covers a missing page, list or adapter, so waits for a count cannot match early.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
