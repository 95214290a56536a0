/*
 * Feeds a RecyclerView with a search header followed by department rows, and turns user input into
 * events for its host. Position 0 is always the header, backed by a placeholder Department that
 * the constructor puts into groupList, so each list index is also the adapter position. Text typed
 * into the header goes into a PublishSubject that the fragment subscribes to through
 * getSearchObservable. Binding the second-to-last row calls the pagination listener, and tapping a
 * row passes its Department to the click listener. setGroupsData appends pages and clearGroupsData
 * cuts the list back to the header.
 */
package com.drarero.befree_social.view.activity.new_message.choose_responder.departments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.Department;
import com.drarero.befree_social.util.GlideApp;
import com.drarero.befree_social.util.PreferencesManager;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class MessageResponderDepartmentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int VIEW_TYPE_SEARCH = 0;
    public static final int VIEW_TYPE_ITEM = 1;

    /**
     * Index 0 holds the header placeholder and real departments start at index 1, so the list size
     * is exactly getItemCount.
     */
    private List<Department> groupList = new ArrayList<>();
    private Fragment fragment;

    /**
     * When true, the header hides its EditText and shows the big divider instead of wiring up
     * search listeners.
     */
    private boolean hideSearch = false;
    /**
     * Read on every department-row bind to choose between the big and the normal divider.
     */
    private boolean bigDividerVisible = false;

    public MessageResponderDepartmentsAdapter(Fragment fragment) {
        // Placeholder that keeps position 0 for the header; clearGroupsData keeps it in place.
        groupList.add(new Department());
        searchSubject = PublishSubject.create();
        this.fragment = fragment;
    }

    private OnBottomReachedListener onBottomReachedListener;
    private OnSearchTextChangeListener onSearchTextChangeListener;
    /**
     * A PublishSubject does not replay, so text emitted while nobody is subscribed, before the
     * fragment's onStart or after its onStop, is lost.
     */
    private PublishSubject<String> searchSubject;
    private OnItemViewClickListener onItemViewClickListener;


    public Observable<String> getSearchObservable() {
        return searchSubject;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choosing, parent, false);
            return new DepartmentViewHolder(v);
        } else if (viewType == VIEW_TYPE_SEARCH) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search, parent, false);
            return new DepartmentSearchViewHolder(v);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Position 0 is always the search type in getItemViewType, so this cast holds.
        if (position == 0) {
            DepartmentSearchViewHolder viewHolder = (DepartmentSearchViewHolder) holder;
            if (!hideSearch) {
                viewHolder.searchText.requestFocus();
                // A rebound header still carries the watcher from its previous bind; removing it
                // first keeps one watcher per field, otherwise each edit would be emitted once per
                // earlier bind.
                viewHolder.searchText.removeTextChangedListener(viewHolder.searchWatcher);
                viewHolder.searchWatcher = new TextWatcher() {

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Every edit, including clearing the field, emits the full current text;
                        // the fragment debounces these emissions.
                        searchSubject.onNext(s.toString());
                    }
                };
                viewHolder.searchText.addTextChangedListener(viewHolder.searchWatcher);
                viewHolder.searchText.setOnEditorActionListener((v, actionId, event) -> {
                    // The IME action emits the current text as well; returning false leaves the
                    // event unconsumed, so the default action still runs.
                    searchSubject.onNext(v.getText().toString());
                    return false;
                });
            } else {
                // In this branch no watcher or editor listener is attached, so the header sends
                // nothing to searchSubject.
                viewHolder.searchText.setVisibility(View.GONE);
                viewHolder.vBigDivider.setVisibility(View.VISIBLE);
            }

        } else {

            DepartmentViewHolder viewHolder = (DepartmentViewHolder) holder;
            Department department = groupList.get(position);

            if (bigDividerVisible) {
                viewHolder.vBigDivider.setVisibility(View.VISIBLE);
                viewHolder.vDivider.setVisibility(View.GONE);
            } else {
                viewHolder.vDivider.setVisibility(View.VISIBLE);
                viewHolder.vBigDivider.setVisibility(View.GONE);
            }

            // Fires when the second-to-last row is bound. Example: header plus 20 departments
            // gives size 21, so binding position 19 asks for more; the listener gets the adapter
            // position, not a page number.
            if (position == groupList.size() - 2 && onBottomReachedListener != null)
                onBottomReachedListener.requestNextPage(position);

            // The click lambda captures the Department bound at this moment, so a tap reports the
            // row's current item.
            if (onItemViewClickListener != null)
                viewHolder.itemView.setOnClickListener(view -> {
                    onItemViewClickListener.onClick(department);
                });

            viewHolder.catNameText.setText(department.getName());
            viewHolder.membersCountText.setText("Участников " + department.getNumberOfEmployees());
            viewHolder.chooseCheckbox.setVisibility(View.GONE);

            // Rows whose department has an avatar load its large preview from the media base URL,
            // cropped to a circle; the rest show the local bird drawable.
            if (department.getAvatar() != null)
                GlideApp.with(viewHolder.categoryIcon.getContext())
                        .load(PreferencesManager.getMediaUrl() + department.getAvatar().getPreviewLarge())
                        .apply(RequestOptions.circleCropTransform())

                        .into(((DepartmentViewHolder) holder).categoryIcon);
            else
                viewHolder.categoryIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                                viewHolder.categoryIcon.getContext(),
                                R.drawable.bird));
        }
    }

    @Override
    public int getItemCount() {
        return groupList.size();
    }

    /**
     * One-way switch with no reset, and it does not notify the adapter, so it shows only on rows
     * bound after the call.
     */
    public void setBigDividerVisible() {
        this.bigDividerVisible = true;
    }

    /**
     * Does not notify either; the header picks the value up at its next bind, for example after
     * the notifyDataSetChanged in setGroupsData.
     */
    public void setHideSearch(boolean hide) {
        this.hideSearch = hide;
    }

    public void setGroupPaginationListener(OnBottomReachedListener onBottomReachedListener) {
        this.onBottomReachedListener = onBottomReachedListener;
    }

    public void setOnItemViewClickListener(OnItemViewClickListener listener) {
        this.onItemViewClickListener = listener;
    }

    public void setOnSearchTextChangeListener(OnSearchTextChangeListener listener) {
        this.onSearchTextChangeListener = listener;
    }

    /**
     * Appends rather than replaces, so successive pages pile up after the header; a new search has
     * to call clearGroupsData first.
     */
    public void setGroupsData(List<Department> departmentList) {
        groupList.addAll(departmentList);
        notifyDataSetChanged();
    }

    // Removes every item except the search header at position 0
    public void clearGroupsData() {
        // Removing from groupList every element of a copy that lacks the header leaves only the
        // header at index 0.
        List<Department> newList = new ArrayList<>(groupList);
        newList.remove(0);
        groupList.removeAll(newList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {

        if (position == 0)
            return VIEW_TYPE_SEARCH;
        else
            return VIEW_TYPE_ITEM;
    }

    /**
     * Receives the adapter position of the row that crossed the bottom threshold.
     */
    public interface OnBottomReachedListener {
        void requestNextPage(int position);
    }

    public interface OnItemViewClickListener {
        void onClick(Department department);
    }

    public interface OnSearchTextChangeListener {
        void onSearchTextChangeListener(String text);
    }


    class DepartmentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.chooseCheckbox)
        CheckBox chooseCheckbox;

        @BindView(R.id.photoreportIcon)
        ImageView categoryIcon;
        @BindView(R.id.photoreportName)
        TextView catNameText;
        @BindView(R.id.photosCountText)
        TextView membersCountText;
        @BindView(R.id.myDepartmentChip)
        TextView myDepartmentChip;
        @BindView(R.id.vBigDivider)
        View vBigDivider;
        @BindView(R.id.vDivider)
        View vDivider;

        /**
         * Hides the inherited ViewHolder.itemView field and is set to the same inflated view.
         */
        View itemView;

        DepartmentViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            itemView = v;
        }
    }

    /**
     * Header holder; searchWatcher remembers the watcher attached last, so the next bind can
     * detach it.
     */
    class DepartmentSearchViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.searchText)
        EditText searchText;
        TextWatcher searchWatcher;
        @BindView(R.id.vBigDivider)
        View vBigDivider;

        View itemView;

        public DepartmentSearchViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            itemView = v;
        }
    }
}
