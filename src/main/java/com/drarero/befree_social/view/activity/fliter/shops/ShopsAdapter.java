/*
 * Holds a growing list of shops for a RecyclerView and binds each row's name, a "city, house" line
 * and a round avatar. Taps go to the selection listener. When the second-to-last row is bound, the
 * bottom-reached listener is called at most once for each list size. setGroupsData grows the list
 * and so arms the trigger again, while clearGroupsData empties it and resets the trigger. Both
 * listeners are called without null checks, so they must be set before rows are bound.
 */
package com.drarero.befree_social.view.activity.fliter.shops;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.Shop;
import com.drarero.befree_social.util.GlideApp;
import com.drarero.befree_social.util.PreferencesManager;
import com.drarero.befree_social.view.activity.choose_category.GroupsRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShopsAdapter extends RecyclerView.Adapter<ShopsAdapter.ShopsViewHolder> {

    private List<Shop> shopList;

    private GroupsRecyclerAdapter.OnBottomReachedListener onBottomReachedListener;
    private ShopsAdapter.OnShopSelectedListener onShopSelectedListener;
    /**
     * List size at the last next-page request; -1 means no request yet.
     */
    private int lastRequestedSize = -1;

    public ShopsAdapter() {
        this.shopList = new ArrayList<>();
    }

    @Override
    public ShopsAdapter.ShopsViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Context context = parent.getContext();
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_shop, parent, false);

        return new ShopsAdapter.ShopsViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(ShopsViewHolder holder, int i) {
        holder.shopName.setText(shopList.get(i).getName());
        // A null city makes the chained getName call throw, and the row then shows an empty
        // location line.
        try {
            holder.shopCityText.setText(shopList.get(i).getCity().getName() + ", " + shopList.get(i).getHouse());
        } catch (NullPointerException e) {
            holder.shopCityText.setText("");
        }
        // Recycled rows may still hold an earlier shop's image or pending load, so the load is
        // cleared and the default bird drawable is restored before a shop without an avatar is
        // shown.
        GlideApp.with(holder.shopIcon).clear(holder.shopIcon);
        holder.shopIcon.setImageDrawable(ContextCompat.getDrawable(holder.shopIcon.getContext(), R.drawable.bird));
        // The lambda keeps the bound position and looks up the shop in the list at tap time.
        holder.itemView.setOnClickListener((v) -> onShopSelectedListener.onShopSelected(shopList.get(i)));

        // The image URL is the media base URL from PreferencesManager plus the small preview path,
        // and the bird drawable serves as both placeholder and error image.
        if (shopList.get(i).getAvatar() != null)
        GlideApp.with(holder.shopIcon)
                .load(PreferencesManager.getMediaUrl() + shopList.get(i).getAvatar().getPreviewSmall())
                .error(R.drawable.bird)
                .placeholder(R.drawable.bird)
                .circleCrop()
                .into(holder.shopIcon);

        // Ask for the next page shortly before the end of the list is reached
        if (i == shopList.size() - 2 && lastRequestedSize != shopList.size()) {
            // With 20 shops loaded, this fires when position 18 is bound, once per list size.
            lastRequestedSize = shopList.size();
            onBottomReachedListener.requestNextPage(i);
        }
    }

    @Override
    public int getItemCount() {
        // One row per stored shop, with no header or loading rows.
        return shopList.size();
    }

    public void setGroupsData(List<Shop> groupElementsList) {
        this.shopList.addAll(groupElementsList);
        // A full refresh rebinds the visible rows, and so the new second-to-last row can fire the
        // page request.
        notifyDataSetChanged();
    }

    public void clearGroupsData() {
        shopList.clear();
        // Resetting to -1 lets the trigger fire again once the list refills to a size it reached
        // before.
        lastRequestedSize = -1;
        notifyDataSetChanged();
    }

    class ShopsViewHolder extends RecyclerView.ViewHolder {

        TextView shopName;
        TextView shopCityText;
        ImageView shopIcon;

        ShopsViewHolder(View itemView) {
            super(itemView);
            // Row views are taken from the item_shop layout by their ids.
            shopName = itemView.findViewById(R.id.photoreportName);
            shopCityText = itemView.findViewById(R.id.photosCountText);
            shopIcon = itemView.findViewById(R.id.photoreportIcon);
        }
    }

    /**
     * Takes the listener type declared in GroupsRecyclerAdapter, which is the one onBindViewHolder
     * calls.
     */
    public void setGroupPaginationListener(GroupsRecyclerAdapter.OnBottomReachedListener onBottomReachedListener) {
        this.onBottomReachedListener = onBottomReachedListener;
    }

    public void setOnShopSelectedListener(OnShopSelectedListener onShopSelectedListener) {
        this.onShopSelectedListener = onShopSelectedListener;
    }

    public interface OnShopSelectedListener {
        void onShopSelected(Shop shopElement);
    }

    public interface OnBottomReachedListener {
        void requestNextPage(int position);
    }
}
