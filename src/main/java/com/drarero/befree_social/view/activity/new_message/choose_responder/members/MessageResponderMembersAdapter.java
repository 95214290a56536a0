/*
 * Feeds a RecyclerView with a search box row followed by a growing list of user rows, each showing
 * a name, a position, an avatar and optionally a checkbox. A placeholder entry sits at index 0 of
 * usersList so the header takes a slot there, and real users start at index 1. Typed text goes out
 * through a PublishSubject that the host subscribes to. Binding the second-to-last row asks the
 * pagination listener for the next page, which the host then appends with setUsersData. In
 * checkable mode, checkbox changes go to the item click listener and are written back to the list;
 * otherwise tapping a row calls the pagination listener's onUserClicked.
 */
package com.drarero.befree_social.view.activity.new_message.choose_responder.members;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.UserCheckable;
import com.drarero.befree_social.util.GlideApp;
import com.drarero.befree_social.util.PreferencesManager;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class MessageResponderMembersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    private static final String TAG = "WS!";
    public static final int VIEW_TYPE_SEARCH = 0;
    public static final int VIEW_TYPE_ITEM = 1;
    /**
     * Index 0 is the header placeholder, and every other entry maps to the user row at the same
     * adapter position, so getItemCount includes the header.
     */
    private List<UserCheckable> usersList = new ArrayList<>();
    private List<Long> checkedUsersList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private OnBottomReachedListener onBottomReachedListener;
    private OnSearchTextChangeListener onSearchTextChangeListener;
    private PublishSubject<String> searchSubject;
    /**
     * When true, rows show a checkbox. When false, the checkbox is hidden and tapping a row calls
     * onUserClicked instead.
     */
    public boolean isCheckable=false;
    private Fragment fragment;
    
    public MessageResponderMembersAdapter(){
        // placeholder item occupying position 0 for the search header
        usersList.add(new UserCheckable());
        searchSubject = PublishSubject.create();
    }
    
    /**
     * Emits the raw search text on every edit and on every editor action, with no filtering. A
     * subscriber therefore sees repeats, which the fragment smooths out with a debounce.
     */
    public Observable<String> getSearchObservable(){
        return searchSubject;
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only returns 0 or 1, so the final null return is not reached by this
        // adapter's own view types.
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choosing, parent, false);
            return new UserViewHolder(view);
        } else if (viewType == VIEW_TYPE_SEARCH) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search, parent, false);
            return new DepartmentSearchViewHolder(view);
        }
        return null;
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position==0){
            DepartmentSearchViewHolder viewHolder = (DepartmentSearchViewHolder) holder;
        
            // A recycled header holder still carries its old watcher. Removing it first keeps a
            // single watcher attached, so each edit is published once.
            viewHolder.searchText.removeTextChangedListener(viewHolder.searchWatcher);
            viewHolder.searchText.addTextChangedListener(viewHolder.searchWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }
            
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }
            
                @Override
                public void afterTextChanged(Editable editable) {
                    searchSubject.onNext(editable.toString());
                }
            });
        
            // Returning false leaves the editor action unconsumed, so the keyboard's default
            // handling still runs after the text is published.
            viewHolder.searchText.setOnEditorActionListener((textView, i, keyEvent) -> {
                searchSubject.onNext(textView.getText().toString());
                return false;
            });
        }else{
            UserViewHolder viewHolder = (UserViewHolder) holder;
    
            final UserCheckable departmentCheckable = usersList.get(position);
    
            // Prefetch trigger: with the header plus 20 users the list size is 21, so binding
            // position 19 requests the next page before the last row appears. The position is
            // passed along, but the fragment's listener does not use it.
            if (position==usersList.size()-2) {
                if (onBottomReachedListener!=null){
                    onBottomReachedListener.requestNextPage(position);
                }
            }
            
            // The position name fills the second text line. It is blanked when missing, because a
            // recycled row would otherwise keep the previous user's text.
            viewHolder.nameText.setText(departmentCheckable.getFirstName()+" "+departmentCheckable.getLastName());
            if (departmentCheckable.getUserPosition()!=null){
                viewHolder.membersCountText.setText(departmentCheckable.getUserPosition().getName());
            } else {
                viewHolder.membersCountText.setText("");
            }
            viewHolder.membersCountText.setVisibility(View.VISIBLE);
            
            if (isCheckable){
                viewHolder.chooseCheckbox.setVisibility(View.VISIBLE);
            }else{
                viewHolder.chooseCheckbox.setVisibility(View.GONE);
                viewHolder.itemView.setOnClickListener(view -> {
                    onBottomReachedListener.onUserClicked(departmentCheckable);
                });
            }
    
            // The listener captures this row's position and writes the new state back into
            // usersList, so the setChecked call below restores it when the row is bound again.
            viewHolder.chooseCheckbox.setOnCheckedChangeListener((compoundButton, b) -> {
                onItemClickListener.onCheckViewClicked(departmentCheckable, b);
                usersList.get(position).setChecked(b);
            });
            viewHolder.chooseCheckbox.setChecked(departmentCheckable.isChecked());
    
            // The avatar URL is the media base from PreferencesManager joined with the large
            // preview path, cropped to a circle. Users without an avatar get a fixed drawable.
            if (departmentCheckable.getAvatar() != null) {
                GlideApp.with(viewHolder.icon.getContext())
                        .load(PreferencesManager.getMediaUrl()+departmentCheckable.getAvatar().getPreviewLarge())
                        .apply(RequestOptions.circleCropTransform())
                        .into(viewHolder.icon);
            } else {
                viewHolder.icon.setImageDrawable(ContextCompat.getDrawable(viewHolder.icon.getContext(), R.drawable.bird));
            }
        }
    }
    
    @Override
    public int getItemCount() {
        return usersList.size();
    }
    
    public interface OnItemClickListener {
        void onCheckViewClicked(UserCheckable departmentCheckable, boolean isChecked);
    }
    
    public interface OnBottomReachedListener {
        void requestNextPage(int currentPage);
    
        void onUserClicked(UserCheckable userCheckable);
    }
    
    public interface OnSearchTextChangeListener {
        void onSearchTextChangeListener(String text);
    }
    
    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    
    public void setGroupPaginationListener(OnBottomReachedListener onBottomReachedListener) {
        this.onBottomReachedListener = onBottomReachedListener;
    }
    
    public void setOnSearchTextChangeListener(OnSearchTextChangeListener onSearchTextChangeListener) {
        this.onSearchTextChangeListener = onSearchTextChangeListener;
    }
    
    class UserViewHolder extends RecyclerView.ViewHolder {
        
        View itemView;
        
        @BindView(R.id.chooseCheckbox)
        CheckBox chooseCheckbox;
        @BindView(R.id.photoreportIcon)
        ImageView icon;
        @BindView(R.id.photoreportName)
        TextView nameText;
        @BindView(R.id.photosCountText)
        TextView membersCountText;
        
        UserViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }
    
    class DepartmentSearchViewHolder extends RecyclerView.ViewHolder {
        
        View itemView;
        
        @BindView(R.id.searchText)
        EditText searchText;
        
        TextWatcher searchWatcher;
        
        public DepartmentSearchViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }
    
    /**
     * Appends rather than replaces, so successive pages pile up after the header, and then the
     * whole list is rebound.
     */
    public void setUsersData(List<UserCheckable> usersData){
        usersList.addAll(usersData);
        notifyDataSetChanged();
    }
    
    public void clearUserData(){
        // removes all users but keeps the search header item at position 0
        List<UserCheckable> tempList = new ArrayList<>(usersList);
        tempList.remove(0);
        usersList.removeAll(tempList);
        notifyDataSetChanged();
    }
    
    @Override
    public int getItemViewType(int position) {
        // Position 0 is the search header whatever its content; every other position is a user
        // row.
        if (position == 0) return VIEW_TYPE_SEARCH;
        return VIEW_TYPE_ITEM;
    }
}
