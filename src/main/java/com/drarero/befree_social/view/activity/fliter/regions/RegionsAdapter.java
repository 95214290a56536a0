/*
 * RecyclerView adapter that shows a search field at position 0, with region rows after it. Every
 * edit in the field goes to onQueryChangeListener, and a tap on a row goes to onRegionSelected.
 * Binding a row near the end calls onBottomReachedListener so the screen can load the next page.
 * The owner fills the rows with setGroupsData, addGroupsData and clearGroupsData, and it must set
 * the listeners before rows are bound.
 */
package com.drarero.befree_social.view.activity.fliter.regions;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.Department;
import com.drarero.befree_social.util.GlideApp;
import com.drarero.befree_social.util.PreferencesManager;
import com.drarero.befree_social.view.activity.choose_category.GroupsRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class RegionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the regions only. Adapter position p shows groupList.get(p - 1) because of the search
     * row.
     */
    private List<Department> groupList = new ArrayList<>();
    private GroupsRecyclerAdapter.OnBottomReachedListener onBottomReachedListener;
    private OnRegionSelected onRegionSelected;
    /**
     * List size at which a next-page request last fired. The value -1 lets the first request
     * through.
     */
    private int lastRequestedSize = -1;
    OnQueryChangeListener onQueryChangeListener;

    public static final int SEARCH_TYPE = 0, ITEM_TYPE = 1;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == SEARCH_TYPE) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_search, viewGroup, false);
            return new SearchViewHolder(view);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_region, viewGroup, false);
            return new RegionsViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderItem, int position) {
        // Position 0 is the search field; regions follow it.
        if (position == 0) {
            SearchViewHolder holder = ((SearchViewHolder) holderItem);
            // notifyDataSetChanged rebinds position 0 on every page or search. The flag stops the
            // same EditText from getting extra watchers, each of which would send the query again.
            if (holder.watcherAdded) return;
            holder.watcherAdded = true;
            holder.searchText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Sends the full current text on every keystroke, including the empty string
                    // after clearing.
                    if (onQueryChangeListener != null)
                        onQueryChangeListener.requestQuery(s.toString());

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        } else {
            RegionsAdapter.RegionsViewHolder holder = ((RegionsViewHolder) holderItem);
            // Subtracts 1 to skip the search row. For example, position 1 maps to index 0.
            Department department = groupList.get(position - 1);
            if (department.getAvatar() != null) {
                GlideApp.with(holder.regionIcon.getContext())
                        .load(PreferencesManager.getMediaUrl() + department.getAvatar().getPreviewLarge())
                        .error(R.drawable.bird)
                        .apply(RequestOptions.circleCropTransform())
                        .into(holder.regionIcon);
            } else {
                // Clearing cancels any pending Glide load on a recycled view, so an earlier row's
                // avatar cannot land here after the placeholder.
                GlideApp.with(holder.regionIcon.getContext()).clear(holder.regionIcon);
                holder.regionIcon.setImageResource(R.drawable.bird);
            }
            holder.regionName.setText(department.getName());
            // Assumes setOnRegionSelected has been called. A null listener would throw on tap.
            holder.itemView.setOnClickListener(view -> onRegionSelected.onRegionSelected(department));
            // Paging fires when the row at groupList.size() - 2 is bound. With 20 regions, adapter
            // positions run from 1 to 20, and binding position 18 triggers it, once per list size.
            // onBottomReachedListener must be set before any region row is bound.
            if (position == groupList.size() - 2 && lastRequestedSize != groupList.size()) {
                lastRequestedSize = groupList.size();
                onBottomReachedListener.requestNextPage(position);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Adds one for the search row, so an empty list still shows the field.
        return groupList.size() + 1;
    }

    /**
     * Leaves lastRequestedSize as is. The larger list size makes the guard allow a new request.
     */
    public void addGroupsData(List<Department> groups) {
        groupList.addAll(groups);
        notifyDataSetChanged();
    }

    /**
     * Resets the paging guard, because a new list may end up the same size as the old one.
     */
    public void setGroupsData(List<Department> groups) {
        groupList.clear();
        lastRequestedSize = -1;
        groupList.addAll(groups);
        notifyDataSetChanged();
    }

    /**
     * Leaves only the search row, whose view holder and watcher stay in place.
     */
    public void clearGroupsData() {
        groupList.clear();
        lastRequestedSize = -1;
        notifyDataSetChanged();
    }

    public void setGroupPaginationListener(GroupsRecyclerAdapter.OnBottomReachedListener listener) {
        this.onBottomReachedListener = listener;
    }

    public void setOnRegionSelected(OnRegionSelected listener) {
        this.onRegionSelected = listener;
    }

    public void setOnQueryChangeListener(OnQueryChangeListener listener) {
        this.onQueryChangeListener = listener;
    }

    /**
     * The type must match the position test in onBindViewHolder, which casts the holder based on
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return SEARCH_TYPE;
        } else {
            return ITEM_TYPE;
        }
    }

    public interface OnRegionSelected {
        void onRegionSelected(Department department);
    }

    public interface OnQueryChangeListener {
        void requestQuery(String query);
    }

    public interface OnBottomReachedListener {
        void requestNextPage(int position);
    }

    class SearchViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.searchText)
        EditText searchText;
        /**
         * Lives on the holder, so a newly created holder for position 0 gets its own single
         * watcher.
         */
        boolean watcherAdded;
        View itemView;

        public SearchViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }

    class RegionsViewHolder extends RecyclerView.ViewHolder {
        ImageView regionIcon;
        TextView regionName;

        RegionsViewHolder(View itemView) {
            super(itemView);
            regionIcon = itemView.findViewById(R.id.photoreportIcon);
            regionName = itemView.findViewById(R.id.photoreportName);
        }
    }
}
