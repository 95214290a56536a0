/*
 * Shows one shop received in the launching intent under "shop": its name, city and house, and
 * avatar, plus taps that open the map, members list, details and photo reports. onCreate attaches
 * to the presenter, requests the current user and the shop's details, and fills the views from the
 * intent's shop. When the details arrive, fillDepartment redraws the views and replaces most click
 * listeners with ones bound to the fetched shop. The more button does nothing until
 * fillUserProfile has stored the user, whose favorites choose between an add popup and a remove
 * popup. favorite and locallyDeleted are shared by both sets of listeners and change as soon as a
 * menu item is tapped.
 */
package com.drarero.befree_social.view.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.drarero.befree_social.BsnApplication;
import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.Shop;
import com.drarero.befree_social.entities.pojo.User;
import com.drarero.befree_social.util.GlideApp;
import com.drarero.befree_social.util.PreferencesManager;
import com.drarero.befree_social.view.activity.map.MapActivity;
import com.drarero.befree_social.view.activity.new_message.choose_responder.members.MessageResponderMembersFragment;
import com.drarero.befree_social.view.activity.shop.photoreports.PhotoreportsActivity;
import com.drarero.befree_social.view.activity.shop_details.ShopDetailsActivity;
import com.drarero.befree_social.view.mvp.BaseActivity;

import javax.inject.Inject;

public class ShopActivity extends BaseActivity implements ShopView {

    /**
     * Filled by appComponent.inject in onCreate, and any presenter call before that line would hit
     * null.
     */
    @Inject
    ShopPresenter presenter;

    /**
     * Comes from the intent and is assigned only once; the favorites scans and the address
     * listener read this copy.
     */
    Shop shop;

    // locallyDeleted keeps a shop removed in this session from being shown as favorite again
    boolean favorite = false, locallyDeleted = false;

    ImageView backButton, moreButton, imgShop;
    TextView title, lblShopReg;
    View vMembers, vAbout, vPhotoreports;

    /**
     * Null until the profile request answers, and while it is null the more button ignores taps.
     * It is fetched once, so its favorites list does not reflect adds or removes made on this
     * screen.
     */
    User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        // Injection has to come before attachView, which is the first use of presenter.
        BsnApplication.appComponent.inject(this);
        presenter.attachView(this, this);
        presenter.requestProfileData();
        // The intent must carry a Shop under "shop", because getDepartment reads its id right away
        // and the setup below reads its fields.
        shop = getIntent().getParcelableExtra("shop");
        // The answer is posted to the main thread, so fillDepartment cannot run before onCreate
        // returns and the views below have been found.
        presenter.getDepartment(shop);
        backButton = findViewById(R.id.backButton);
        moreButton = findViewById(R.id.moreButton);
        title = findViewById(R.id.title);
        imgShop = findViewById(R.id.imgShop);
        lblShopReg = findViewById(R.id.lblShopReg);
        vPhotoreports = findViewById(R.id.vPhotoreports);
        vAbout = findViewById(R.id.vAbout);
        vMembers = findViewById(R.id.vMembers);

        backButton.setOnClickListener(v -> onBackPressed());

        // Any exception stops the rest of the setup and is only
        // printed, so later views may be left without listeners.
        try{
            // Example: if the user's favorites contain a shop with this shop's id and nothing was
            // removed here, favorite becomes true and the remove menu shows. After tapping remove,
            // locallyDeleted stops the unchanged favorites list from setting favorite back to
            // true.
            moreButton.setOnClickListener(v -> {
                if (user != null) {
                    Shop[] shops = user.getFavoriteShops();
                    // The loop only ever sets favorite to true; only the remove menu item clears
                    // it.
                    for (Shop s : shops) {
                        if (s.getId().equals(shop.getId())) {
                            if(!locallyDeleted) {
                                favorite = true;
                            }
                        }
                    }
                    if (favorite) {
                        PopupMenu popup = new PopupMenu(this, v);
                        popup.inflate(R.menu.menu_rem_fav);
                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            public boolean onMenuItemClick(MenuItem item) {
                                // The flags change right away, before the server answers. A failed
                                // request is only printed, and the flags stay as set.
                                presenter.deleteFavoriteShop(shop.getId());
                                favorite = false;
                                locallyDeleted = true;
                                return true;
                            }
                        });
                        popup.show();
                    } else {
                        PopupMenu popup = new PopupMenu(this, v);
                        popup.inflate(R.menu.menu_add_fav);
                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            public boolean onMenuItemClick(MenuItem item) {
                                presenter.favoriteShop(shop.getId());
                                favorite = true;
                                // Clearing locallyDeleted lets the favorites scan mark this shop
                                // again on the next tap.
                                locallyDeleted = false;
                                return true;
                            }
                        });
                        popup.show();
                    }
                }
            });

            title.setText(shop.getName());
            // Example: a city named Riga and house "12" give "Riga, 12"; with no city, only the
            // house is shown.
            lblShopReg.setText((shop.getCity() != null ? shop.getCity().getName() + ", " : "") + shop.getHouse());
            lblShopReg.setOnClickListener(v -> {
                // Without a location, the tap does nothing.
                if (shop.getLocation() != null) {
                    final Intent intent = new Intent(this, MapActivity.class);
                    intent.putExtra("shop", shop);
                    this.startActivity(intent);
                }
            });
            // The image is chosen in this order: large preview, then original image path, then
            // normal preview, each appended to the media base URL. A shop without an avatar gets
            // the bundled bird drawable.
            if (shop.getAvatar() != null) {
                if (shop.getAvatar().getPreviewLarge() != null) {
                    GlideApp
                            .with(this)
                            .load(PreferencesManager.getMediaUrl() + shop.getAvatar().getPreviewLarge())
                            .into(imgShop);
                } else {
                    // When there is no large preview and no original image path, the normal
                    // preview is used.
                    if (shop.getAvatar().getOriginalImage() != null && shop.getAvatar().getOriginalImage().getPath() != null) {
                        GlideApp
                                .with(this)
                                .load(PreferencesManager.getMediaUrl() + shop.getAvatar().getOriginalImage().getPath())
                                .into(imgShop);
                    } else {
                        GlideApp
                                .with(this)
                                .load(PreferencesManager.getMediaUrl() + shop.getAvatar().getPreviewNormal())
                                .into(imgShop);
                    }
                }
            } else {
                GlideApp
                        .with(this)
                        .load(R.drawable.bird_highres)
                        .into(imgShop);
            }

            // The members fragment gets the whole shop under "DEPARTMENT_KEY", with FROM_MAIN_KEY
            // set to true.
            vMembers.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putParcelable("DEPARTMENT_KEY", shop);
                bundle.putBoolean("FROM_MAIN_KEY", true);
                MessageResponderMembersFragment messageResponderMembersFragment =
                        new MessageResponderMembersFragment();
                messageResponderMembersFragment.setArguments(bundle);
                initTransaction(messageResponderMembersFragment, true);
            });

            // The details and photo report screens both receive the shop under the same "shop" key
            // this screen reads.
            vAbout.setOnClickListener(v -> {
                final Intent intent = new Intent(ShopActivity.this, ShopDetailsActivity.class);
                intent.putExtra("shop", shop);
                startActivity(intent);
            });

            vPhotoreports.setOnClickListener(v -> {
                final Intent intent = new Intent(ShopActivity.this, PhotoreportsActivity.class);
                intent.putExtra("shop", shop);
                startActivity(intent);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void fillUserProfile(User user) {
        // Only stores the user; nothing is redrawn, and the next tap on the more button reads it.
        this.user = user;
    }

    @Override
    public void fillDepartment(Shop shop){
        shop.setDescription(shop.getDescription());
        try {
            moreButton.setOnClickListener(view -> {
                if (user != null) {
                    Shop[] shops = user.getFavoriteShops();
                    for (Shop s : shops) {
                        // This check reads the field, which holds the intent's shop, while the
                        // menu actions below use the fetched shop passed to this method.
                        if (s.getId().equals(this.shop.getId())) {
                            if(!locallyDeleted) {
                                favorite = true;
                            }
                        }
                    }
                    if (favorite) {
                        PopupMenu popup = new PopupMenu(this, view);
                        popup.inflate(R.menu.menu_rem_fav);
                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            public boolean onMenuItemClick(MenuItem item) {
                                presenter.deleteFavoriteShop(shop.getId());
                                favorite = false;
                                locallyDeleted = true;
                                return true;
                            }
                        });
                        popup.show();
                    } else {
                        PopupMenu popup = new PopupMenu(this, view);
                        popup.inflate(R.menu.menu_add_fav);
                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            public boolean onMenuItemClick(MenuItem item) {
                                presenter.favoriteShop(shop.getId());
                                favorite = true;
                                locallyDeleted = false;
                                return true;
                            }
                        });
                        popup.show();
                    }
                }
            });

            title.setText(shop.getName());
            // lblShopReg keeps the listener set in onCreate, so the map still opens with the
            // intent's shop.
            lblShopReg.setText((shop.getCity() != null ? shop.getCity().getName() + ", " : "") + shop.getHouse());
            if (shop.getAvatar() != null) {
                if (shop.getAvatar().getPreviewLarge() != null) {
                    GlideApp
                            .with(this)
                            .load(PreferencesManager.getMediaUrl() + shop.getAvatar().getPreviewLarge())
                            .into(imgShop);
                } else {
                    if (shop.getAvatar().getOriginalImage() != null && shop.getAvatar().getOriginalImage().getPath() != null) {
                        GlideApp
                                .with(this)
                                .load(PreferencesManager.getMediaUrl() + shop.getAvatar().getOriginalImage().getPath())
                                .into(imgShop);
                    } else {
                        GlideApp
                                .with(this)
                                .load(PreferencesManager.getMediaUrl() + shop.getAvatar().getPreviewNormal())
                                .into(imgShop);
                    }
                }
            } else {
                GlideApp
                        .with(this)
                        .load(R.drawable.bird_highres)
                        .into(imgShop);
            }

            // From here on, the members, details and photo report screens get the fetched shop
            // rather than the intent's one.
            vMembers.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putParcelable("DEPARTMENT_KEY", shop);
                bundle.putBoolean("FROM_MAIN_KEY", true);
                MessageResponderMembersFragment messageResponderMembersFragment =
                        new MessageResponderMembersFragment();
                messageResponderMembersFragment.setArguments(bundle);
                initTransaction(messageResponderMembersFragment, true);
            });

            vAbout.setOnClickListener(v -> {
                final Intent intent = new Intent(ShopActivity.this, ShopDetailsActivity.class);
                intent.putExtra("shop", shop);
                startActivity(intent);
            });

            vPhotoreports.setOnClickListener(v -> {
                final Intent intent = new Intent(ShopActivity.this, PhotoreportsActivity.class);
                intent.putExtra("shop", shop);
                startActivity(intent);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void successAddToFav(boolean added) {
        if (added) {
            Toast.makeText(this, "Успешно добавлено", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Успешно удалено", Toast.LENGTH_SHORT).show();
        }
    }
}
