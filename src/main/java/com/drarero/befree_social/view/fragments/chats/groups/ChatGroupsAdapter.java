/*
 * Shows chat groups in a RecyclerView whose first row is always a search field and whose remaining
 * rows are group items. Row 0 is backed by an empty placeholder ChatSubscription, added both in
 * the constructor and in setGroups, so list positions and adapter positions coincide. Text typed
 * into the search row is reported to an optional listener. Tapping a group asks the presenter to
 * open it, and rapid repeat taps are ignored.
 */
package com.drarero.befree_social.view.fragments.chats.groups;

import android.os.SystemClock;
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
import com.drarero.befree_social.entities.pojo.ChatSubscription;
import com.drarero.befree_social.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class ChatGroupsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ChatSubscription> groups;

    private ChatsGroupsPresenter presenter;

    public final static int VIEW_TYPE_SEARCH = 0;
    public final static int VIEW_TYPE_ITEM = 1;
    private OnSearchTextChangeListener onSearchTextChangeListener;
    /**
     * Elapsed-realtime milliseconds of the last accepted group tap. It is shared by all item
     * holders, so the one-second throttle applies across rows.
     */
    private long lastClickTime = 0;

    /**
     * Inserts the placeholder at index 0 of the caller's own list and keeps that list, so the
     * caller sees the extra element too; 5 groups become 6 rows.
     */
    public void setGroups(List<ChatSubscription> groups) {
        groups.add(0, new ChatSubscription());
        this.groups = groups;
        notifyDataSetChanged();
    }

    public List<ChatSubscription> getGroups() {
        return groups;
    }

    public ChatGroupsAdapter(ChatsGroupsPresenter presenter) {
        this.presenter = presenter;
        groups = new ArrayList<>();
        groups.add(0, new ChatSubscription());

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == VIEW_TYPE_SEARCH){
            View searchView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search, parent, false);
            return new SearchViewHolder(searchView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group, parent, false);
        return new ChatGroupsViewHolder(view);
    }

    /**
     * Fires after every edit with the full current text and isSubmit set to false. A single shared
     * instance is used so it can be removed again before rebinding.
     */
    private TextWatcher searchListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (onSearchTextChangeListener != null) {
                onSearchTextChangeListener.onSearchTextChangeListener(s.toString(), false);
            }
        }
    };

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChatSubscription group = groups.get(position);
        // The cast relies on getItemViewType: position 0 always gets a SearchViewHolder and every
        // later position a ChatGroupsViewHolder.
        if (position > 0) {
            ChatGroupsViewHolder viewHolder = (ChatGroupsViewHolder) holder;
            viewHolder.bindGroup(group);
        } else {
            SearchViewHolder viewHolder = (SearchViewHolder) holder;
            // Removing before adding keeps a rebound search row from reporting each edit twice.
            viewHolder.searchText.removeTextChangedListener(searchListener);
            viewHolder.searchText.addTextChangedListener(searchListener);
            viewHolder.searchText
                    .setOnEditorActionListener((v, actionId, event) -> {
                        if (onSearchTextChangeListener != null) {
                            onSearchTextChangeListener.onSearchTextChangeListener(((SearchViewHolder) holder).searchText.getText().toString(), true);
                        }
                        return true;
                    });
        }
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    public void setOnSearchTextChangeListener(OnSearchTextChangeListener onSearchTextChangeListener) {
        this.onSearchTextChangeListener = onSearchTextChangeListener;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE_SEARCH;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }

    class ChatGroupsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageAvatar)
        ImageView imageAvatar;

        @BindView(R.id.textGroupName)
        TextView textGroupName;

        @BindView(R.id.textRole)
        TextView textRole;

        @BindView(R.id.notification)
        TextView notification;

        private ChatSubscription group;
        View itemView;

        public ChatGroupsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
            itemView.setOnClickListener(view -> {
                // Taps less than 1000 ms after the last accepted one are dropped: a tap at 5000 ms
                // opens the group, one at 5600 ms is ignored, and one at 6100 ms opens again.
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                // Uses the subscription stored by the latest bindGroup, so a recycled holder opens
                // whichever group it currently shows.
                presenter.openGroup(group.getRoomId(), group.getName());
            });
        }

        public void bindGroup(ChatSubscription group) {
            this.group = group;
            textGroupName.setText(group.getName());
            // An alerted group shows a fixed badge text of 1 rather than a count; otherwise the
            // badge is removed from the layout.
            if (group.isAlert()){
                notification.setText("1");
                notification.setVisibility(View.VISIBLE);
            } else notification.setVisibility(View.GONE);

            // Shows the subscription's date and time on two lines, both derived from the same date
            // value.
            textRole.setText(Utils.getDateFromCreated(group.getDate().getDate()) + "\n" + Utils.getTimeFromCreated(group.getDate().getDate()));
        }


    }

    class SearchViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.searchText)
        EditText searchText;

        View itemView;

        public SearchViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            searchText.setHint("Группы");
            this.itemView = itemView;
        }

    }

    public interface OnSearchTextChangeListener {
        void onSearchTextChangeListener(String text, Boolean isSubmit);
    }

}
