/*
 * Binds a list of Shop objects into rows inflated from item_shop, showing each shop's name, its
 * city and house, a circular avatar and a divider. It reports row taps to a registered
 * OnShopSelectedListener. Data only grows through setGroupsData, which appends and then redraws
 * the whole list. The listener must be set before a row is tapped, because the click handler calls
 * it directly.
 */
package com.drarero.befree_social.view.fragments.favorites.shops;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.Shop;
import com.drarero.befree_social.util.GlideApp;
import com.drarero.befree_social.util.PreferencesManager;

import java.util.ArrayList;
import java.util.List;

public class ShopsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    /**
     * Starts empty, so getItemCount returns 0 until setGroupsData is called.
     */
    private List<Shop> shopList = new ArrayList<>();
    private OnShopSelectedListener onShopSelectedListener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_shop, parent, false);
        return new ShopsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ShopsViewHolder shopsViewHolder = ((ShopsViewHolder) holder);
        shopsViewHolder.shopName.setText(shopList.get(position).getName());
        shopsViewHolder.btnAction.setVisibility(View.VISIBLE);
        try {
            shopsViewHolder.shopCityText.setText(shopList.get(position).getCity().getName() + ", "
                    + shopList.get(position).getHouse());
        } catch (NullPointerException exception) {
            // the shop may have no city
            shopsViewHolder.shopCityText.setText("");
        }
        // Cancels any Glide load still pending for this recycled ImageView and resets it to the
        // bird drawable, so a row whose shop has no avatar never keeps the previous shop's image.
        GlideApp.with(shopsViewHolder.shopIcon).clear(shopsViewHolder.shopIcon);
        shopsViewHolder.shopIcon.setImageDrawable(
                ContextCompat.getDrawable(shopsViewHolder.shopIcon.getContext(),
                        R.drawable.bird));
        // The handler captures the position at bind time, so a tap passes the shop found at that
        // index.
        holder.itemView.setOnClickListener(view ->
                onShopSelectedListener.onShopSelected(shopList.get(position)));
        // Hides the divider under the last row only: with three shops, position 2 has none and
        // positions 0 and 1 show it.
        if (position == shopList.size() - 1) {
            shopsViewHolder.vDivider.setVisibility(View.GONE);
        } else {
            shopsViewHolder.vDivider.setVisibility(View.VISIBLE);
        }
        // The URL is the media base from PreferencesManager followed by the avatar's large preview
        // path, and the bird drawable shows while loading and on failure.
        if (shopList.get(position).getAvatar() != null) {
            GlideApp.with(shopsViewHolder.shopIcon)
                    .load(PreferencesManager.getMediaUrl() + shopList.get(position).getAvatar().getPreviewLarge())
                    .error(R.drawable.bird)
                    .placeholder(R.drawable.bird)
                    .circleCrop()
                    .into(shopsViewHolder.shopIcon);
        }
    }

    @Override
    public int getItemCount() {
        return shopList.size();
    }

    /**
     * Appends to the current list rather than replacing it, so calling this twice with the same
     * shops shows each shop twice.
     */
    public void setGroupsData(List<Shop> shopList) {
        this.shopList.addAll(shopList);
        notifyDataSetChanged();
    }

    public void setOnShopSelectedListener(OnShopSelectedListener onShopSelectedListener) {
        this.onShopSelectedListener = onShopSelectedListener;
    }

    public interface OnShopSelectedListener {
        void onShopSelected(Shop shop);
    }

}
