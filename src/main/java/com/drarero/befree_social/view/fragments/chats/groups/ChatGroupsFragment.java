/*
 * Shows the user's group chats in a two-column grid whose first item spans the whole row, and
 * filters them by a search text that comes from the adapter. Each load goes through the presenter,
 * and only when the network is available. Loads start in onResume, on swipe-to-refresh and when
 * the chat screen returns. Results come back through setDialogs, which stores them in the shared
 * list and applies the stored query. A tap goes to onGroupClicked, which asks the presenter to
 * recheck membership; the presenter then calls openGroupChat or showDeletedFromGroupError.
 */
package com.drarero.befree_social.view.fragments.chats.groups;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drarero.befree_social.BsnApplication;
import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.ChatSubscription;
import com.drarero.befree_social.view.activity.chat.ChatActivity;
import com.drarero.befree_social.view.mvp.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Страница с списком бесед, где пользователь является участником
 * */
public class ChatGroupsFragment extends BaseFragment implements ChatGroupsView {

    private static final String TAG = "WS";
    /**
     * Request code passed to startActivityForResult when a chat opens and matched in
     * onActivityResult to reload the list when that chat returns.
     */
    public static final int OPEN_CHAT_REQUEST_KEY = 212;

    private Unbinder unbinder;

    @Inject
    ChatsGroupsPresenter presenter;

    @BindView(R.id.groupsTabRecyclerView)
    RecyclerView groupsTabRecyclerView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Every subscription from the latest load. The search path copies it before filtering, but the
     * empty-query path removes nameless entries from it in place.
     */
    private List<ChatSubscription> list;

    private ChatGroupsAdapter groupsAdapter;
    /**
     * Last search text, kept so that setDialogs can apply the same filter to freshly loaded data.
     * An empty string means only nameless entries are hidden.
     */
    private String query = "";
    /**
     * Created once in onCreateView and reused for every search change made while offline.
     */
    private Toast noInternetToast;

    public static ChatGroupsFragment newInstance(){
        return new ChatGroupsFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills presenter before onCreateView attaches to it and hands it to the adapter.
        BsnApplication.appComponent.inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_groups, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Attached before the adapter receives the presenter, so clicks and loads have a view to
        // report to.
        presenter.attachView(this, requireContext());
        list = new ArrayList<>();

        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 2);
        // Position 0 takes both columns and every other item takes one. For example, item 0 fills
        // row one and items 1 and 2 share row two.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if(position == 0){
                    return 2;
                }else {
                    return 1;
                }
            }
        });
        groupsTabRecyclerView.setLayoutManager(layoutManager);
        groupsAdapter = new ChatGroupsAdapter(presenter);
        groupsTabRecyclerView.setAdapter(groupsAdapter);
        // When online, the spinner keeps running until setDialogs stops it. When offline, it is
        // stopped here at once.
        swipeRefresh.setOnRefreshListener(()->{
            if(networkAvailable()){
                presenter.loadGroups();
            } else {
                swipeRefresh.setRefreshing(false);
                Toast.makeText(requireContext(), "Нет интернет-соединения", Toast.LENGTH_SHORT).show();
            }

        });

        // When scrolling stops with item 0 still partly on screen, the list snaps back to the top
        // so that item shows in full.
        groupsTabRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    if (firstVisibleItem == 0) {
                        layoutManager.scrollToPosition(0);
                    }
                }
            }
        });

        noInternetToast = Toast.makeText(requireContext(), "Нет интернет-соединения", Toast.LENGTH_SHORT);
        // The query is saved before the network check, so a later setDialogs still applies it even
        // if this change happened offline.
        groupsAdapter.setOnSearchTextChangeListener((charSequence, b) -> {
            query = charSequence;
            if(networkAvailable()){
                // With no query, nameless entries are dropped from list itself and the rest are
                // shown.
                if(charSequence.equals("")){
                    List<ChatSubscription> chatSubscriptions = new ArrayList<>();
                    for(ChatSubscription chat : list){
                        if(chat.getName() == null){
                            chatSubscriptions.add(chat);
                        }
                    }
                    list.removeAll(chatSubscriptions);
                    groupsAdapter.setGroups(list);
                } else {
                    // Filtering works on a copy and keeps only named entries whose name contains
                    // the query, ignoring case. For example, the query "Dev" keeps "Android
                    // developers" but drops "Team" and any nameless chat.
                    List<ChatSubscription> chatSubscriptions = new ArrayList<>(list);
                    List<ChatSubscription> subscriptionsToRemove = new ArrayList<>();
                    for (ChatSubscription chat : chatSubscriptions){
                        if(chat.getName() == null){
                            subscriptionsToRemove.add(chat);
                        } else {
                            if(!chat.getName().toLowerCase().contains(charSequence.toLowerCase())){
                                subscriptionsToRemove.add(chat);
                            }
                        }
                    }
                    chatSubscriptions.removeAll(subscriptionsToRemove);

                    groupsAdapter.setGroups(chatSubscriptions);
                }
            } else {
                if (b) {
                    hideSoftKeyboard();
                }
                noInternetToast.show();
            }

        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields that the binding set in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void setDialogs(List<ChatSubscription> dialogs) {
        // Stops the spinner whichever path started the load.
        swipeRefresh.setRefreshing(false);

        // The list is refilled rather than replaced, so the same instance stays in use by the
        // search listener.
        list.clear();

        list.addAll(dialogs);
        // Same filter as the search listener, applied to the new data with the stored query.
        if(query.equals("")){
            List<ChatSubscription> chatSubscriptions = new ArrayList<>();
            for(ChatSubscription chat : list){
                if(chat.getName() == null){
                    chatSubscriptions.add(chat);
                }
            }
            list.removeAll(chatSubscriptions);
            groupsAdapter.setGroups(list);
        } else {
            List<ChatSubscription> chatSubscriptions = new ArrayList<>(list);
            List<ChatSubscription> subscriptionsToRemove = new ArrayList<>();
            for (ChatSubscription chat : chatSubscriptions){
                if(chat.getName() == null){
                    subscriptionsToRemove.add(chat);
                } else {
                    if(!chat.getName().toLowerCase().contains(query.toLowerCase())){
                        subscriptionsToRemove.add(chat);
                    }
                }
            }
            chatSubscriptions.removeAll(subscriptionsToRemove);
            groupsAdapter.setGroups(chatSubscriptions);
        }
    }

    @Override
    public void onGroupClicked(String roomId) {
        if(networkAvailable()){
            // Blocks further taps while the presenter rechecks membership. onResume enables it
            // again.
            groupsTabRecyclerView.setEnabled(false);
            presenter.refreshGroupsAndOpen(roomId);
        } else {
            Toast.makeText(requireContext(), "Нет интернет-соединения", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void openGroupChat(String id, String name) {
        // Uses the request code so that onActivityResult reloads the list on return.
        startActivityForResult(ChatActivity.newInstanceForGroup(requireContext(), id, name), OPEN_CHAT_REQUEST_KEY);
    }

    @Override
    public void showDeletedFromGroupError() {
        Toast.makeText(requireContext(), "Вы больше не состоите в данной группе", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Reloads whatever resultCode the chat returned.
        if(requestCode == OPEN_CHAT_REQUEST_KEY){
           if(networkAvailable()){
               presenter.loadGroups();
           }else {
               Toast.makeText(requireContext(), "Нет интернет-соединения", Toast.LENGTH_SHORT).show();
           }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Undoes the disabling done in onGroupClicked.
        groupsTabRecyclerView.setEnabled(true);
        if(networkAvailable()){
            presenter.loadGroups();
        } else {
            Toast.makeText(requireContext(), "Нет интернет-соединения", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Reload hook for outside callers. The null check skips calls made before onCreate injected
     * the presenter.
     */
    public void refreshList() {
        if (presenter != null) {
            presenter.loadGroups();
        }
    }
}
