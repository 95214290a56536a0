/*
 * Lists cities in a RecyclerView below a fixed search row at position 0, so city i sits at adapter
 * position i + 1. The activity appends pages with setGroupsData and empties the list with
 * clearGroupsData. Binding near the end of the list calls the bottom-reached listener once per
 * list size, text typed into the search row goes to the query listener, and a tap on a city goes
 * to the selection listener. The listeners must be set before the rows that use them are bound.
 */
package com.drarero.befree_social.view.activity.fliter.cities;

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

import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.City;

import java.util.ArrayList;
import java.util.List;

public class CitiesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<City> citiesList = new ArrayList<>();
    private CitiesAdapter.OnBottomReachedListener onBottomReachedListener;
    private OnCitySelectedListener onCitySelectedListener;
    /**
     * Size of citiesList when the next page was last requested, or -1 after a clear, so each list
     * size triggers at most one request.
     */
    private int lastRequestedSize = -1;

    public CitiesAdapter() {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // 0 builds the search row and anything else a city row.
        if (viewType == 0) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search, viewGroup, false);
            return new SearchViewHolder(view);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_region, viewGroup, false);
            return new CitiesViewHolder(view);
        }
    }

    OnQueryChangeListener onQueryChangeListener;
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            SearchViewHolder searchHolder = (SearchViewHolder) holder;
            // A recycled search holder keeps its watcher, so without this flag a rebind would add
            // another watcher and each query would fire several times.
            if (searchHolder.watcherAdded) return;
            searchHolder.watcherAdded = true;
            searchHolder.searchText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Fires on every keystroke with the whole current text, including empty text
                    // when the field is cleared.
                    if (onQueryChangeListener != null) onQueryChangeListener.requestQuery(s.toString());
                }
                @Override
                public void afterTextChanged(Editable s) {}
            });
        } else {
            CitiesViewHolder viewHolder = (CitiesViewHolder) holder;
            viewHolder.cityName.setText(citiesList.get(position - 1).getName());

            viewHolder.itemView.setOnClickListener(view -> onCitySelectedListener.onCitySelected(citiesList.get(position - 1)));

            // Triggers when the third-to-last city is bound. With 20 cities that is position 18
            // (city index 17), and once the next page brings the list to 40 it is position 38. The
            // size check stops repeated binds of the same row from requesting the same page twice.
            if (position == citiesList.size() - 2 && lastRequestedSize != citiesList.size()) {
                lastRequestedSize = citiesList.size();
                onBottomReachedListener.requestNextPage(position - 1);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Plus one for the search row.
        return citiesList.size() + 1;
    }

    /**
     * Appends rather than replaces, so callers clear the list first when they start a new one.
     */
    public void setGroupsData(List<City> citiesList) {
        this.citiesList.addAll(citiesList);
        notifyDataSetChanged();
    }

    // Фильтр списка городов для поиска
    public void filterData(String filter) {
        // Keeps only cities whose name contains the filter, ignoring case, and removes the rest
        // from citiesList itself. Removed cities stay gone until the list is cleared and reloaded.
        List<City> data = new ArrayList<>(citiesList);
        List<City> filteredData = new ArrayList<>();

        for (City city : data)
            if (city.getName().toLowerCase().contains(filter.toLowerCase()))
                filteredData.add(city);


        citiesList.clear();
        citiesList.addAll(filteredData);
        notifyDataSetChanged();
    }

    public void clearGroupsData() {
        citiesList.clear();
        // Reset so that the first page of a new list can trigger paging again.
        lastRequestedSize = -1;
        notifyDataSetChanged();
    }


    class SearchViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.searchText) EditText searchText;
        View itemView;
        boolean watcherAdded;

        public SearchViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }

    public void setOnQueryChangeListener(OnQueryChangeListener onQueryChangeListener) {
        this.onQueryChangeListener = onQueryChangeListener;
    }

    public interface OnQueryChangeListener{
        void requestQuery(String query);
    }

    class CitiesViewHolder extends RecyclerView.ViewHolder {

        ImageView cityIcon;
        TextView cityName;

        public CitiesViewHolder(View itemView) {
            super(itemView);
            // City rows use the photoreport ids from the item_region layout.
            cityIcon = itemView.findViewById(R.id.photoreportIcon);
            cityName = itemView.findViewById(R.id.photoreportName);
        }
    }

    public void setGroupPaginationListener(CitiesAdapter.OnBottomReachedListener onBottomReachedListener) {
        this.onBottomReachedListener = onBottomReachedListener;
    }

    // Используется для пейджинга при скролле. Метод requestNextPage запускается,
    // когда скролл приближается к концу списка
    public interface OnBottomReachedListener {
        void requestNextPage(int page);
    }

    public void setOnCitySelectedListener(OnCitySelectedListener onCitySelectedListener) {
        this.onCitySelectedListener = onCitySelectedListener;
    }

    public interface OnCitySelectedListener{
        void onCitySelected(City city);
    }

    @Override
    public int getItemViewType(int position) {
        // Must agree with onCreateViewHolder and onBindViewHolder, which both treat position 0 as
        // the search row.
        if (position == 0) return 0;
        else return 1;
    }
}
