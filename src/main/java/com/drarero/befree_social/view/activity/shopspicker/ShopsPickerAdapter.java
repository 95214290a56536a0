/*
 * RecyclerView adapter that lists shops, each with a checkbox. setGroupsData appends a page of
 * shops and stores the shared picked list. onBindViewHolder fills each row, derives the checkbox
 * state from that list and reports toggles to OnShopSelectedListener. Near the end of the list it
 * also triggers the pagination listener so the activity loads more. setOnShopSelectedListener has
 * to be called before a checkbox is toggled, since the bound lambda calls the listener without a
 * null check.
 */
package com.drarero.befree_social.view.activity.shopspicker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.Department;
import com.drarero.befree_social.entities.pojo.Shop;
import com.drarero.befree_social.util.GlideApp;
import com.drarero.befree_social.util.PreferencesManager;
import com.drarero.befree_social.view.activity.choose_category.GroupsRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShopsPickerAdapter extends RecyclerView.Adapter<ShopsPickerAdapter.ShopsViewHolder> {

    private List<Shop> shopList = new ArrayList<>();
    private GroupsRecyclerAdapter.OnBottomReachedListener onBottomReachedListener;
    private OnShopSelectedListener onShopSelectedListener;
    private List<Department> pickedDepartments;
    /**
     * Holds the list size at which the last next-page request fired, so each size triggers at most
     * one request. -1 means none has fired yet.
     */
    private int requestedAtSize = -1;

    public interface OnBottomReachedListener {
        void requestNextPage(int position);
    }

    public interface OnShopSelectedListener {
        void onShopSelected(Shop shop, boolean isAdded);
    }

    public ShopsPickerAdapter() {
    }

    @Override
    public ShopsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pickable_shop, parent, false);

        return new ShopsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ShopsViewHolder holder, int position) {
        Shop shop = shopList.get(position);
        holder.shopName.setText(shop.getName());
        // The label is a fixed prefix followed by the employee count.
        holder.shopCountText.setText("Участников " + shop.getNumberOfEmployees());
        // Clearing any pending Glide load stops an earlier avatar request on this recycled view
        // from landing in the new row.
        GlideApp.with(holder.shopIcon).clear(holder.shopIcon);
        holder.shopIcon.setImageDrawable(ContextCompat.getDrawable(holder.shopIcon.getContext(), R.drawable.bird));
        // The listener is removed before setChecked. Otherwise the recycled row's old listener
        // would fire and report a change for the previously bound shop.
        holder.checkShop.setOnCheckedChangeListener(null);
        holder.checkShop.setChecked(isShopPicked(shop));
        holder.checkShop.setOnCheckedChangeListener((buttonView, isChecked) -> onShopSelectedListener.onShopSelected(shop, isChecked));

        // A shop with no avatar keeps the bird drawable set above.
        if (shop.getAvatar() != null) {
            // The image URL is the media base URL followed by the avatar's large preview path. The
            // bird drawable is the placeholder and the error image, and the image is cropped to a
            // circle.
            GlideApp.with(holder.shopIcon)
                    .load(PreferencesManager.getMediaUrl() + shopList.get(position).getAvatar().getPreviewLarge())
                    .error(R.drawable.bird)
                    .placeholder(R.drawable.bird)
                    .circleCrop()
                    .into(holder.shopIcon);
        }

        // Fires when the second-to-last row binds, for example position 18 of 20. The next page is
        // then requested before the end of the list, once per list size, and only when
        // onBottomReachedListener is set.
        if (position == shopList.size() - 2 && onBottomReachedListener != null
                && requestedAtSize != shopList.size()) {
            // Example: with 20 rows, binding position 18 sets requestedAtSize to 20. Scrolling
            // back over row 18 later does not request again. After the list grows to 40, binding
            // position 38 fires once more.
            requestedAtSize = shopList.size();
            onBottomReachedListener.requestNextPage(position);
        }
    }

    @Override
    public int getItemCount() {
        return shopList.size();
    }

    /**
     * Row holder whose views are filled by ButterKnife from item_pickable_shop.
     */
    class ShopsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.photoreportName)
        TextView shopName;
        @BindView(R.id.photosCountText)
        TextView shopCountText;
        @BindView(R.id.photoreportIcon)
        ImageView shopIcon;
        @BindView(R.id.checkShop)
        CheckBox checkShop;

        ShopsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setGroupsData(List<Shop> groupList, List<Department> pickedGroups) {
        // Pages are appended, never replaced, so the list grows one page per call.
        shopList.addAll(groupList);
        pickedDepartments = pickedGroups;

        // Rebinds every row, which also refreshes each checkbox against the new picked list.
        notifyDataSetChanged();
    }

    /**
     * Linear search by id equality. Rows exist only after setGroupsData has stored
     * pickedDepartments, so the list is set by the time this runs.
     */
    private boolean isShopPicked(Shop shop) {
        for (Department group : pickedDepartments) {
            if (group.getId().equals(shop.getId()))
                return true;
        }

        return false;
    }

    public void setGroupPaginationListener(GroupsRecyclerAdapter.OnBottomReachedListener onBottomReachedListener) {
        this.onBottomReachedListener = onBottomReachedListener;
    }

    public void setOnShopSelectedListener(OnShopSelectedListener onShopSelectedListener) {
        this.onShopSelectedListener = onShopSelectedListener;
    }
}
