/*
 * Shows the details of the Shop passed in the "shop" extra: description, phone and an address
 * joined from city name and house. Tapping the phone opens a dialog whose positive button starts
 * the dialer with a tel: URI. The dialog's buttons are restyled after it is shown. onResume hides
 * the soft keyboard.
 */
package com.drarero.befree_social.view.activity.shop_details;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.drarero.befree_social.R;
import com.drarero.befree_social.databinding.ActivityShopDetailsBinding;
import com.drarero.befree_social.entities.pojo.Shop;
import com.drarero.befree_social.view.mvp.BaseActivity;

public class ShopDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityShopDetailsBinding binding = ActivityShopDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Every line below dereferences shop, so the caller must always put the "shop" extra.
        Shop shop = getIntent().getParcelableExtra("shop");

        binding.backButton.setOnClickListener(v -> onBackPressed());
        // A null description and an empty one both fall back to R.string.empty_shop_description.
        if (shop.getDescription() != null && !"".equals(shop.getDescription()))
            binding.lblAboutVal.setText(shop.getDescription());
        else
            binding.lblAboutVal.setText(R.string.empty_shop_description);

        binding.lblPhoneVal.setText(shop.getPhone());

        binding.lblPhoneVal.setOnClickListener(v -> showPhoneDialog(shop));

        StringBuilder addressBuilder = new StringBuilder();

        if (shop.getCity() != null)
            addressBuilder.append(shop.getCity().getName());

        String street = shop.getHouse();

        // Examples: city "Kazan" and house "5" give "Kazan, 5". No city gives "5". Neither gives
        // an empty label.
        if (street != null) {
            // The separator is added only when a city name is already in the builder, so the
            // address never starts with ", ".
            if (addressBuilder.length() > 0)
                addressBuilder.append(", ");

            addressBuilder.append(shop.getHouse());
        }

        binding.lblAddressVal.setText(addressBuilder.toString());
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideSoftKeyboard();
    }

    private void showPhoneDialog(Shop shop) {
        AlertDialog alertDialog = new AlertDialog.Builder(ShopDetailsActivity.this)
                .setTitle(shop.getPhone())
                .setNegativeButton(R.string.cancel, (dialogInterface, i) -> dialogInterface.dismiss())
                .setPositiveButton(R.string.to_call, (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + shop.getPhone())));
                })
                .show();

        // getButton is called after show(), because the dialog's buttons exist only once it has
        // been created.
        Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);

        // Above API 22 the buttons get a plain transparent color. On API 22 and below they get the
        // transparent_button drawable.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            positiveButton.setBackgroundColor(Color.TRANSPARENT);
            negativeButton.setBackgroundColor(Color.TRANSPARENT);
        } else {
            positiveButton.setBackground(AppCompatResources.getDrawable(ShopDetailsActivity.this, R.drawable.transparent_button));
            negativeButton.setBackground(AppCompatResources.getDrawable(ShopDetailsActivity.this, R.drawable.transparent_button));
        }

        // Both buttons share the primary color so they match the app theme.
        int color = ContextCompat.getColor(ShopDetailsActivity.this, R.color.colorPrimary);
        positiveButton.setTextColor(color);
        negativeButton.setTextColor(color);
    }
}
