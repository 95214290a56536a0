/*
 * Lets the user narrow a list by region, city, shop or a favorites-only switch and hands the
 * choice back to the launching screen as an activity result. The caller passes the current filters
 * as a string map through newInstance. onCreate shows them, preloads them into an OK result and
 * wires each row to a picker started for result. onActivityResult stores each pick, clears the
 * picks it conflicts with and replaces the pending result, so the last setResult before finishing
 * decides what the caller sees. Apply, clear and back each override that result in their own way.
 */
package com.drarero.befree_social.view.activity.fliter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarero.befree_social.BsnApplication;
import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.City;
import com.drarero.befree_social.entities.pojo.Department;
import com.drarero.befree_social.entities.pojo.Shop;
import com.drarero.befree_social.view.activity.fliter.cities.CitiesActivity;
import com.drarero.befree_social.view.activity.fliter.regions.RegionsActivity;
import com.drarero.befree_social.view.activity.fliter.shops.ShopsActivity;
import com.drarero.befree_social.view.fragments.photoreports.PhotoreportsFragment;
import com.drarero.befree_social.view.mvp.BaseActivity;

import java.util.HashMap;

public class FilterActivity extends BaseActivity implements FilterView {
    public static final String TAG = "FilterActivity";
    /**
     * Extra holding a HashMap<String,String> of current filters; names and ids are stored as
     * strings, so each id value must parse as a long whenever its name is present.
     */
    public static final String FILTERS_KEY = "FILTERS_KEY";
    /**
     * When true, the shop row and the favorites row are hidden for the whole session.
     */
    public static final String HIDE_SHOPS_KEY = "HIDE_SHOPS_KEY";
    /**
     * Request codes tell the three picker results apart in onActivityResult.
     */
    public static final int REQUEST_REGIONS = 309;
    public static final int REQUEST_CITIES = 310;
    public static final int REQUEST_SHOPS = 311;
    /**
     * Picks made on this screen; each stays null until its picker returns OK, and a region or city
     * pick nulls the other two.
     */
    Department region;
    City city;
    Shop shop;
    @BindView(R.id.regionChooseText)
    TextView regionChooseText;
    @BindView(R.id.cityChooseText)
    TextView cityChooseText;
    @BindView(R.id.shopChooseText)
    TextView shopChooseText;
    @BindView(R.id.shopChooseArrow)
    TextView shopChooseArrow;
    @BindView(R.id.shopLabel)
    TextView shopLabel;
    @BindView(R.id.shopChooseView)
    View shopChooseView;
    @BindView(R.id.favoritesChooseSwitch)
    Switch favoritesChooseSwitch;
    @BindView(R.id.applyFiltersButton)
    TextView applyFiltersButton;
    @BindView(R.id.filterClearButton)
    TextView filterClearButton;
    @BindView(R.id.menuIcon)
    ImageView menuIcon;

    boolean hideShops = false;
    boolean hideFav = false;
    /**
     * Mirrors the favorites switch; the apply button reads this instead of the switch.
     */
    boolean favChecked = false;

    /**
     * request holds the incoming filters and is read as a fallback when no region or city was
     * picked here; intentRequest keeps the incoming map for the back path.
     */
    HashMap<String, String> request;
    HashMap<String, String> intentRequest;

    /**
     * The map may be null, in which case onCreate shows no preset and sets no result.
     */
    public static Intent newInstance(@NonNull Context context, HashMap<String, String> filtersMap, boolean hideShops) {
        Intent intent = new Intent(context, FilterActivity.class);
        intent.putExtra(FILTERS_KEY, filtersMap);
        intent.putExtra(HIDE_SHOPS_KEY, hideShops);
        return intent;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);

        // ButterKnife.bind must follow setContentView because it looks the views up in the
        // inflated layout; every later line uses those fields.
        BsnApplication.appComponent.inject(this);
        ButterKnife.bind(this);

        hideShops = getIntent().getBooleanExtra(HIDE_SHOPS_KEY, false);
        hideFav = getIntent().getBooleanExtra(HIDE_SHOPS_KEY, false);
        if (hideShops) {
            shopChooseView.setVisibility(View.GONE);
            shopChooseText.setVisibility(View.GONE);
            shopChooseArrow.setVisibility(View.GONE);
            shopLabel.setVisibility(View.GONE);
            findViewById(R.id.favoritesLabel).setVisibility(View.GONE);
            findViewById(R.id.favoritesChooseSwitch).setVisibility(View.GONE);
            findViewById(R.id.favoritesShopLabel).setVisibility(View.GONE);
        }
        // The cast assumes the extra is a HashMap<String,String>, as newInstance puts it.
        request = (HashMap<String, String>) getIntent().getSerializableExtra(FILTERS_KEY);
        intentRequest = (HashMap<String, String>) getIntent().getSerializableExtra(FILTERS_KEY);
        if (request != null) {
            // Seeds a result that repeats the incoming shop, city and region with ids converted to
            // longs, so finishing without changes returns them with RESULT_OK. Example:
            // {FILTER_CITY_KEY: "A", FILTER_CITY_ID_KEY: "42"} yields extras FILTER_CITY_KEY "A"
            // and FILTER_CITY_ID_KEY 42L. The favorites flag is not copied here.
            Intent intent = new Intent();
            if (request.get("FILTER_SHOP_KEY") != null) {
                shopChooseText.setText(request.get("FILTER_SHOP_KEY"));
                // Long.valueOf throws NumberFormatException if the id entry is absent or not a
                // number.
                intent.putExtra("FILTER_SHOP_ID_KEY", Long.valueOf(request.get("FILTER_SHOP_ID_KEY")));
                intent.putExtra("FILTER_SHOP_KEY", request.get("FILTER_SHOP_KEY"));
            } else {
                shopChooseText.setText("Выбрать");
            }

            if (request.get("FILTER_CITY_KEY") != null) {
                cityChooseText.setText(request.get("FILTER_CITY_KEY"));
                intent.putExtra("FILTER_CITY_ID_KEY", Long.valueOf(request.get("FILTER_CITY_ID_KEY")));
                intent.putExtra("FILTER_CITY_KEY", request.get("FILTER_CITY_KEY"));
            } else {
                cityChooseText.setText("Выбрать >");
            }

            if (request.get("FILTER_REGION_KEY") != null) {
                regionChooseText.setText(request.get("FILTER_REGION_KEY"));
                intent.putExtra("FILTER_REGION_ID_KEY", Long.valueOf(request.get("FILTER_REGION_ID_KEY")));
                intent.putExtra("FILTER_REGION_KEY", request.get("FILTER_REGION_KEY"));
            } else {
                regionChooseText.setText("Выбрать >");
            }

            // Only the exact string "true" turns favorites on and hides every location and shop
            // row; any other value shows them all, and an absent key leaves the layout as
            // inflated.
            if (request.get("FILTER_FAV_KEY") != null) {
                if (request.get("FILTER_FAV_KEY").equals("true")) {
                    favChecked = true;
                    favoritesChooseSwitch.setChecked(true);
                    shopChooseView.setVisibility(View.GONE);
                    shopChooseText.setVisibility(View.GONE);
                    shopChooseArrow.setVisibility(View.GONE);
                    shopLabel.setVisibility(View.GONE);
                    findViewById(R.id.cityLabel).setVisibility(View.GONE);
                    findViewById(R.id.regionLabel).setVisibility(View.GONE);
                    findViewById(R.id.positionLabel).setVisibility(View.GONE);
                    findViewById(R.id.divider2).setVisibility(View.GONE);
                    findViewById(R.id.divider1).setVisibility(View.GONE);
                    cityChooseText.setVisibility(View.GONE);
                    regionChooseText.setVisibility(View.GONE);
                } else {
                    favChecked = false;
                    favoritesChooseSwitch.setChecked(false);
                    shopChooseView.setVisibility(View.VISIBLE);
                    shopChooseText.setVisibility(View.VISIBLE);
                    shopChooseArrow.setVisibility(View.VISIBLE);
                    shopLabel.setVisibility(View.VISIBLE);
                    findViewById(R.id.cityLabel).setVisibility(View.VISIBLE);
                    findViewById(R.id.regionLabel).setVisibility(View.VISIBLE);
                    findViewById(R.id.positionLabel).setVisibility(View.VISIBLE);
                    findViewById(R.id.divider2).setVisibility(View.VISIBLE);
                    findViewById(R.id.divider1).setVisibility(View.VISIBLE);
                    cityChooseText.setVisibility(View.VISIBLE);
                    regionChooseText.setVisibility(View.VISIBLE);
                }
            }

            setResult(RESULT_OK, intent);
        }

        // The toolbar icon goes through onBackPressed so it also cancels the result.
        menuIcon.setOnClickListener((view) -> {
            onBackPressed();
        });

        // Clears this screen's picks and labels and returns RESULT_CLEAR with no data; a later
        // pick replaces that with RESULT_OK. setChecked(false) also fires the switch listener
        // below, which shows the rows again if they were hidden.
        filterClearButton.setOnClickListener((view) -> {
            city = null;
            region = null;
            shop = null;
            favChecked = false;
            favoritesChooseSwitch.setChecked(false);
            shopChooseText.setText("Выбрать");
            cityChooseText.setText("Выбрать >");
            regionChooseText.setText("Выбрать >");
            setResult(PhotoreportsFragment.RESULT_CLEAR);
        });

        // Each picker needs the network, so each row checks it first and otherwise only shows a
        // message.
        regionChooseText.setOnClickListener((view) -> {
            if (networkAvailable()) {
                startActivityForResult(RegionsActivity.newInstance(this), REQUEST_REGIONS);
            } else {
                showMessage("Нет интернет-соединения");
            }
        });

        cityChooseText.setOnClickListener((view) -> {
            if (networkAvailable()) {
                startActivityForResult(CitiesActivity.newInstance(this), REQUEST_CITIES);
            } else {
                showMessage("Нет интернет-соединения");
            }
        });

        shopChooseView.setOnClickListener(v -> {
            if (networkAvailable()) {
                Intent shopsIntent = ShopsActivity.newInstance(this);

                // Scopes the shop picker: a city picked here wins; otherwise the incoming city is
                // passed only if no region was picked here. Region follows the same rule with the
                // roles swapped, so with nothing picked and both incoming, both keys are sent.
                if (city != null) {
                    shopsIntent.putExtra("CITY_KEY", city.getId());
                } else {
                    if (region == null && request != null && request.get("FILTER_CITY_KEY") != null) {
                        shopsIntent.putExtra("CITY_KEY", Long.valueOf(request.get("FILTER_CITY_ID_KEY")));
                    }
                }

                if (region != null) {
                    shopsIntent.putExtra("REGION_KEY", region.getId());
                } else {
                    if (city == null && request != null && request.get("FILTER_REGION_KEY") != null) {
                        shopsIntent.putExtra("REGION_KEY", Long.valueOf(request.get("FILTER_REGION_ID_KEY")));
                    }
                }

                // The picker's answer arrives in onActivityResult under REQUEST_SHOPS.
                startActivityForResult(shopsIntent, REQUEST_SHOPS);
            } else {
                showMessage("Нет интернет-соединения");
            }
        });

        favoritesChooseSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {

        });

        // Checking favorites hides every region, city and shop row and their dividers but leaves
        // the picks in place; unchecking shows them again, and the pending result is not touched
        // either way.
        favoritesChooseSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    shopChooseView.setVisibility(View.GONE);
                    shopChooseText.setVisibility(View.GONE);
                    shopChooseArrow.setVisibility(View.GONE);
                    shopLabel.setVisibility(View.GONE);
                    findViewById(R.id.cityLabel).setVisibility(View.GONE);
                    findViewById(R.id.regionLabel).setVisibility(View.GONE);
                    findViewById(R.id.positionLabel).setVisibility(View.GONE);
                    findViewById(R.id.divider2).setVisibility(View.GONE);
                    findViewById(R.id.divider1).setVisibility(View.GONE);
                    cityChooseText.setVisibility(View.GONE);
                    regionChooseText.setVisibility(View.GONE);
                    favChecked = true;
                } else {
                    shopChooseView.setVisibility(View.VISIBLE);
                    shopChooseText.setVisibility(View.VISIBLE);
                    shopChooseArrow.setVisibility(View.VISIBLE);
                    shopLabel.setVisibility(View.VISIBLE);
                    findViewById(R.id.cityLabel).setVisibility(View.VISIBLE);
                    findViewById(R.id.regionLabel).setVisibility(View.VISIBLE);
                    findViewById(R.id.positionLabel).setVisibility(View.VISIBLE);
                    findViewById(R.id.divider2).setVisibility(View.VISIBLE);
                    findViewById(R.id.divider1).setVisibility(View.VISIBLE);
                    cityChooseText.setVisibility(View.VISIBLE);
                    regionChooseText.setVisibility(View.VISIBLE);
                    favChecked = false;
                }
            }
        });

        // With favorites on, the pending result is replaced by one holding only FILTER_FAV_KEY
        // true, dropping any location or shop; otherwise the last result set stays as it is.
        applyFiltersButton.setOnClickListener((view) -> {
            if (favChecked) {
                Intent favIntent = new Intent();
                favIntent.putExtra("FILTER_FAV_KEY", true);
                setResult(Activity.RESULT_OK, favIntent);
                finish();
            } else {
                finish();
            }
        });
    }

    /**
     * Back always reports RESULT_CANCELED with no data, discarding every pick and any seeded
     * result.
     */
    @Override
    public void onBackPressed() {
        request = intentRequest;
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A picker result that is not OK leaves the picks, labels and pending result unchanged.
        if (requestCode == REQUEST_REGIONS) {
            if (resultCode == Activity.RESULT_OK) {
                // A new region resets city and shop, and the result carries only the region with
                // favorites off. Example: picking region 5 named "R" yields FILTER_REGION_ID_KEY
                // 5L, FILTER_REGION_KEY "R" and FILTER_FAV_KEY false.
                region = data.getParcelableExtra("REGION_KEY");
                regionChooseText.setText(region.getName() + " >");
                city = null;
                shop = null;
                shopChooseText.setText("Выбрать");
                cityChooseText.setText("Выбрать >");

                Intent intent = new Intent();
                intent.putExtra("FILTER_REGION_ID_KEY", region.getId());
                intent.putExtra("FILTER_FAV_KEY", false);
                intent.putExtra("FILTER_REGION_KEY", region.getName());
                setResult(Activity.RESULT_OK, intent);
            }
        } else {
            if (requestCode == REQUEST_CITIES) {
                if (resultCode == Activity.RESULT_OK) {
                    // A city pick mirrors the region case: it clears region and shop, and the
                    // result holds only the city.
                    city = data.getParcelableExtra("CITY_KEY");
                    cityChooseText.setText(city.getName() + " >");
                    region = null;
                    shop = null;
                    shopChooseText.setText("Выбрать");
                    regionChooseText.setText("Выбрать >");

                    Intent intent = new Intent();
                    intent.putExtra("FILTER_CITY_ID_KEY", city.getId());
                    intent.putExtra("FILTER_FAV_KEY", false);
                    intent.putExtra("FILTER_CITY_KEY", city.getName());
                    setResult(Activity.RESULT_OK, intent);
                }
            } else {
                if (requestCode == REQUEST_SHOPS) {
                    if (resultCode == Activity.RESULT_OK) {
                        // Unlike the other two picks, this one leaves region and city as they are.
                        shop = data.getParcelableExtra("SHOP_KEY");
                        shopChooseText.setText(shop.getName());

                        Intent intent = new Intent();
                        intent.putExtra("FILTER_SHOP_ID_KEY", shop.getId());
                        intent.putExtra("FILTER_FAV_KEY", false);
                        intent.putExtra("FILTER_SHOP_KEY", shop.getName());

                        // Keeps one location next to the shop: a new region, then a new city,
                        // then the incoming region, then the incoming city. If the incoming filters
                        // had region A and the user picked city B and then a shop, the result
                        // holds city B.
                        if (region != null) {
                            intent.putExtra("FILTER_REGION_ID_KEY", region.getId());
                            intent.putExtra("FILTER_REGION_KEY", region.getName());
                        } else if (city == null && request != null && request.get("FILTER_REGION_KEY") != null) {
                            intent.putExtra("FILTER_REGION_ID_KEY", Long.valueOf(request.get("FILTER_REGION_ID_KEY")));
                            intent.putExtra("FILTER_REGION_KEY", request.get("FILTER_REGION_KEY"));
                        } else if (city != null) {
                            intent.putExtra("FILTER_CITY_ID_KEY", city.getId());
                            intent.putExtra("FILTER_CITY_KEY", city.getName());
                        } else {
                            if (request != null && request.get("FILTER_CITY_KEY") != null) {
                                intent.putExtra("FILTER_CITY_ID_KEY", Long.valueOf(request.get("FILTER_CITY_ID_KEY")));
                                intent.putExtra("FILTER_CITY_KEY", request.get("FILTER_CITY_KEY"));
                            }
                        }

                        setResult(Activity.RESULT_OK, intent);
                    }
                }
            }
        }
    }
}
