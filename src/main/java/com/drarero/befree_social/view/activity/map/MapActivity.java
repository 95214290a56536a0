package com.drarero.befree_social.view.activity.map;

import android.os.Bundle;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarero.befree_social.entities.pojo.Shop;
import com.drarero.befree_social.view.mvp.BaseActivity;

import java.util.Locale;

/**
 * Shows where the Shop passed as the "shop" extra is: its name, address and coordinates. No map is
 * drawn, and there is no layout for this screen, so its views are built here.
 */
public class MapActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Shop shop = getIntent().getParcelableExtra("shop");

        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        TextView nameText = new TextView(this);
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        nameText.setText(shop.getName());
        root.addView(nameText);

        // "city, house", the same address the shop screen shows.
        TextView addressText = new TextView(this);
        addressText.setText(shop.getCity().getName() + ", " + shop.getHouse());
        root.addView(addressText);

        // ShopActivity opens this screen only for a shop with a location.
        TextView coordinatesText = new TextView(this);
        coordinatesText.setText(String.format(Locale.US, "Координаты: %.6f, %.6f",
                shop.getLocation().getLatitude(), shop.getLocation().getLongitude()));
        root.addView(coordinatesText);

        setContentView(root);
    }
}
