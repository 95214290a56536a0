/*
 * Shows a paged list of shops, one row each with a name, a "city, house" line and an avatar.
 * Callers append pages with setGroupsData or empty the list with clear. While binding, the adapter
 * asks the pagination listener for more data near the end of the list and hands a tapped row's
 * shop to the selection listener. Both listeners must be set before rows are bound or tapped.
 */
package com.drarero.befree_social.view.activity.department_details.details.region;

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
import com.drarero.befree_social.view.activity.choose_category.GroupsRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class RegionShopsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int HEADER_TYPE = 0;
    private static final int ITEM_TYPE = 1;
    private OnShopSelectedListener onShopSelectedListener;

    private GroupsRecyclerAdapter.OnBottomReachedListener onBottomReachedListener;
    private List<Shop> shopList;

    public RegionShopsAdapter() {
        shopList = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_shop, parent, false);
        return new ShopsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ShopsViewHolder shopsViewHolder = (ShopsViewHolder) holder;
        shopsViewHolder.shopName.setText(shopList.get(position).getName());
        // The row's action button is always hidden in this list.
        shopsViewHolder.btnAction.setVisibility(View.GONE);
        // If the shop has no city, the chained call throws NullPointerException and the line is
        // blanked so it does not keep a recycled row's text.
        try {
        shopsViewHolder.shopCityText.setText(shopList.get(position).getCity().getName() + ", " + shopList.get(position).getHouse());
        } catch (NullPointerException e){
            shopsViewHolder.shopCityText.setText("");
        }
        // The default bird icon is set first so a recycled row never keeps the previous shop's
        // avatar when this shop has none.
        shopsViewHolder.shopIcon.setImageDrawable(ContextCompat.getDrawable(shopsViewHolder.shopIcon.getContext(), R.drawable.bird));
        // The lambda captures position at bind time and needs onShopSelectedListener set before
        // any tap.
        shopsViewHolder.itemView.setOnClickListener(v -> onShopSelectedListener.onShopSelected(shopList.get(position)));
        if (shopList.get(position).getAvatar() != null) {
            // The URL is the media base URL followed by the avatar's large preview path; the bird
            // icon shows while loading and on failure.
            GlideApp.with(shopsViewHolder.shopIcon)
                    .load(PreferencesManager.getMediaUrl() + shopList.get(position).getAvatar().getPreviewLarge())
                    .error(R.drawable.bird)
                    .placeholder(R.drawable.bird)
                    .circleCrop()
                    .into(shopsViewHolder.shopIcon);
        }
        // Ask for the next page shortly before the end of the list is reached
        if (position == shopList.size() - 2) {
            // Example: with 20 shops, binding position 18 calls requestNextPage(18); with a single
            // shop the trigger index is -1, so it never fires.
            onBottomReachedListener.requestNextPage(position);
        }
    }


    @Override
    public int getItemCount() {
        return shopList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return ITEM_TYPE;
    }

    public void setGroupsData(List<Shop> shopList) {
        // Appends rather than replaces, so a new query needs clear() first; a full redraw follows.
        this.shopList.addAll(shopList);
        notifyDataSetChanged();
    }

    public void clear() {
        shopList.clear();
        notifyDataSetChanged();
    }


    public void setGroupPaginationListener(GroupsRecyclerAdapter.OnBottomReachedListener onBottomReachedListener) {
        this.onBottomReachedListener = onBottomReachedListener;
    }

    public void setOnShopSelectedListener(OnShopSelectedListener onShopSelectedListener){
        this.onShopSelectedListener = onShopSelectedListener;
    }

    public interface OnShopSelectedListener {
        void onShopSelected(Shop shop);
        void onFiltersSelected();
        void onQueryTextChanged(String query);
    }

    public interface OnBottomReachedListener {
        void requestNextPage(int skip);
    }

}
