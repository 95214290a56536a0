/*
 * Shows a list of shops below one fixed header row that holds a search field and a filter button.
 * Adapter position 0 is always the header, and position n maps to shopList index n-1. Binding a
 * shop row near the end asks the pagination listener for more. Typing in the search field forwards
 * the text to the selection listener and then empties the list. setGroupsData appends; clear
 * resets both the list and the paging guard.
 */
package com.drarero.befree_social.view.fragments.shops;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.Shop;
import com.drarero.befree_social.util.GlideApp;
import com.drarero.befree_social.util.PreferencesManager;
import com.drarero.befree_social.view.activity.choose_category.GroupsRecyclerAdapter;
import com.drarero.befree_social.view.activity.fliter.FilterActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShopsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int HEADER_TYPE = 0;
    private static final int ITEM_TYPE = 1;
    private List<Shop> shopList = new ArrayList<>();
    private GroupsRecyclerAdapter.OnBottomReachedListener onBottomReachedListener;
    /**
     * Index of the shop row that last triggered a next-page request; -1 means none yet.
     */
    private int requestedPosition = -1;

    private OnShopSelectedListener onShopSelectedListener;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // View type 1 (ITEM_TYPE) gets a shop row; 0 (HEADER_TYPE) gets the search-and-filter
        // header.
        if (i>0) {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_shop, viewGroup, false);
            return new ShopsViewHolder(itemView);
        }
        else {
            View itemView1 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_filters_and_search, viewGroup, false);
            return new SearchFilterItemViewHolder(itemView1);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        if (pos==0) {
            SearchFilterItemViewHolder viewHolder = (SearchFilterItemViewHolder) holder;

            // Show filters activity
            viewHolder.filterView.setOnClickListener(view -> {
                // With no selection listener set, the filter screen is opened directly with an
                // empty filter map, and any exception from starting it is printed.
                if (onShopSelectedListener != null) {
                    onShopSelectedListener.onFiltersSelected();
                }
                else {
                    try {
                        holder.itemView.getContext().startActivity(FilterActivity.newInstance(
                                        holder.itemView.getContext(), new HashMap<>(), true));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // The header holder can be rebound, so the watcher from the last bind is kept in the
            // field's tag and removed first; otherwise each bind would add one more watcher and
            // one edit would fire several times.
            if (viewHolder.searchText.getTag() instanceof TextWatcher) {
                viewHolder.searchText.removeTextChangedListener((TextWatcher) viewHolder.searchText.getTag());
            }
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (onShopSelectedListener != null) {
                        onShopSelectedListener.onQueryTextChanged(String.valueOf(s));
                        // After the query is forwarded, the list is emptied so rows for the old
                        // text disappear; it stays empty until setGroupsData is called again.
                        clear();
                    }
                }
            };
            viewHolder.searchText.setTag(watcher);
            viewHolder.searchText.addTextChangedListener(watcher);
        }
        else {
            // Shift by one for the header: adapter position 3 reads shopList index 2.
            int position = pos-1;
            ShopsViewHolder viewHolder = (ShopsViewHolder) holder;
            viewHolder.shopName.setText(shopList.get(position).getName());
            viewHolder.btnAction.setVisibility(View.VISIBLE);
            // City and house are joined as "city, house"; if the shop has no city, the catch
            // leaves the line blank.
            try {
                viewHolder.shopCityText.setText(shopList.get(position).getCity().getName() + ", " + shopList.get(position).getHouse());
            }
            catch (NullPointerException e) {
                viewHolder.shopCityText.setText("");
            }

            //set icon
            GlideApp.with(viewHolder.shopIcon).clear(viewHolder.shopIcon);
            // Any pending image load for this recycled view is cancelled just before, and the
            // default bird icon is set, so a shop without an avatar does not show a previous row's
            // image.
            viewHolder.shopIcon.setImageDrawable(ContextCompat.getDrawable(viewHolder.shopIcon.getContext(), R.drawable.bird));

            viewHolder.itemView.setOnClickListener(v -> {
                // position is captured at bind time, so the click reports the shop that was bound
                // here.
                onShopSelectedListener.onShopSelected(shopList.get(position));
            });
            if (shopList.get(position).getAvatar() != null) {
                // The URL is the media base URL followed by the small preview path; the bird icon
                // shows while loading and on error, and the image is cropped to a circle.
                GlideApp.with(viewHolder.shopIcon)
                        .load(PreferencesManager.getMediaUrl() + shopList.get(position).getAvatar().getPreviewSmall())
                        .error(R.drawable.bird)
                        .placeholder(R.drawable.bird).circleCrop().into(viewHolder.shopIcon);
            }
            // Fires when the second-to-last shop is bound, once per list end. With 20 shops,
            // binding index 18 calls requestNextPage(18) and stores 18, so binding index 18 again
            // sends nothing; after more shops arrive, the new second-to-last index differs.
            if (position == shopList.size() - 2 && position != requestedPosition) {
                requestedPosition = position;
                onBottomReachedListener.requestNextPage(position);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty list still shows the search field.
        return shopList.size()+1;
    }

    public void setGroupsData(List<Shop> shops) {

        // Appends rather than replaces; clear must be called first to start over.
        shopList.addAll(shops);
        notifyDataSetChanged();
    }

    public void clear() {
        shopList.clear();
        // Resetting the guard lets the next list end request a page, even at an index already
        // used.
        requestedPosition = -1;
        notifyDataSetChanged();
    }


    public void setGroupPaginationListener(GroupsRecyclerAdapter.OnBottomReachedListener bottomReachedListener) {
        this.onBottomReachedListener = bottomReachedListener;
    }

    public void setOnShopSelectedListener(OnShopSelectedListener shopSelectedListener) {
        this.onShopSelectedListener = shopSelectedListener;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEADER_TYPE;
        } else {
            return ITEM_TYPE;
        }
    }

    /**
     * Callbacks from the header and from shop rows to the screen that hosts the list.
     */
    public interface OnShopSelectedListener {
        void onShopSelected(Shop shop);

        void onFiltersSelected ();

        void onQueryTextChanged (String query);
    }

    public interface OnBottomReachedListener {
        void requestNextPage(int page);
    }

}
