/*
 * Shows the user's chat subscriptions in a pull-to-refresh list whose adapter also carries a
 * search box, filtering rows by the user's first or last name. The presenter loads data and calls
 * back setDialogs, which stores it in list and pushes a filtered result to the adapter. The search
 * listener re-filters that stored list locally without reloading. Loads start on resume, on
 * pull-to-refresh, after returning from a chat opened by openDialogChat, and through refreshList.
 * The first three check networkAvailable first and show a toast when offline; refreshList does
 * not.
 */
package com.drarero.befree_social.view.fragments.chats.dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drarero.befree_social.BsnApplication;
import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.ChatSubscription;
import com.drarero.befree_social.entities.pojo.User;
import com.drarero.befree_social.view.activity.chat.ChatActivity;
import com.drarero.befree_social.view.mvp.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ChatDialogsFragment extends BaseFragment implements ChatDialogsView {
    /**
     * Passed to startActivityForResult in openDialogChat; onActivityResult reloads dialogs only
     * for this code.
     */
    public static final int OPEN_CHAT_REQUEST_KEY = 111;
    private static final String TAG = "WS";

    @BindView(R.id.dialogsTabRecyclerView)
    RecyclerView dialogsTabRecyclerView;

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    @Inject
    ChatDialogsPresenter presenter;

    private ChatDialogsAdapter dialogsAdapter;
    private List<ChatSubscription> list;
    private Unbinder unbinder;
    /**
     * Current search text, where empty means no name filter; setDialogs reads it so a reload keeps
     * the active filter.
     */
    private String query = "";
    /**
     * Built once per view, so repeated search edits while offline reuse one Toast instance instead
     * of creating a new one each time.
     */
    private Toast noInternetToast;

    public static ChatDialogsFragment newInstance() {
        return new ChatDialogsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // presenter must be injected here, before onCreateView calls attachView on it.
        BsnApplication.appComponent.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_dialogs, container, false);
        unbinder = ButterKnife.bind(this, view);
        presenter.attachView(this, requireContext());
        list = new ArrayList<>();
        // The spinner stays on until setDialogs or an offline refresh turns it off.
        swipeRefresh.setRefreshing(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        dialogsTabRecyclerView.setLayoutManager(layoutManager);

        dialogsAdapter = new ChatDialogsAdapter(presenter);
        dialogsTabRecyclerView.setAdapter(dialogsAdapter);

        swipeRefresh.setOnRefreshListener(() -> {
            if (networkAvailable()) {
                presenter.loadDialogs();
            } else {
                swipeRefresh.setRefreshing(false);
                Toast.makeText(requireContext(), "Нет интернет-соединения", Toast.LENGTH_SHORT).show();
            }
        });

        dialogsTabRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops while row 0 is at least partly visible, the list scrolls
                // back to position 0.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.findFirstVisibleItemPosition() == 0) {
                    layoutManager.scrollToPosition(0);
                }
            }
        });

        noInternetToast = Toast.makeText(requireContext(), "Нет интернет-соединения", Toast.LENGTH_SHORT);
        // While offline the shown list is left unchanged; only a change flagged fromEditorAction
        // also hides the keyboard.
        dialogsAdapter.setOnSearchTextChangeListener((searchText, fromEditorAction) -> {
            query = searchText;
            if (networkAvailable()) {
                // Empty text removes entries with no user from list itself. Any other text filters
                // a copy so list stays whole for later searches. Example: "ann" keeps a user named
                // "Anna" because the match ignores case, and drops "Bob Smith".
                if (searchText.equals("")) {
                    List<ChatSubscription> arrayRemove = new ArrayList<>();
                    for (ChatSubscription contact : list) {

                        if (contact.getUser() == null) {
                            arrayRemove.add(contact);
                        }
                    }
                    list.removeAll(arrayRemove);
                    dialogsAdapter.setDialogs(list);
                } else {
                    List<ChatSubscription> copy = new ArrayList<>(list);
                    List<ChatSubscription> arrayRemove = new ArrayList<>();
                    for (ChatSubscription contact : copy) {
                        if (contact.getUser() == null) {
                                arrayRemove.add(contact);
                                continue;
                        }
                        if (!(contact.getUser().getLastName().toLowerCase().contains(searchText.toLowerCase()) ||
                                contact.getUser().getFirstName().toLowerCase().contains(searchText.toLowerCase()))) {
                            arrayRemove.add(contact);
                        }
                    }
                    copy.removeAll(arrayRemove);
                    dialogsAdapter.setDialogs(copy);
                }
            } else {
                if (fromEditorAction) {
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
        unbinder.unbind();
    }

    @Override
    public void setDialogs(List<ChatSubscription> dialogs) {
        // Replaces the stored list with the new load, then applies the same filter as the search
        // listener using the saved query.
        swipeRefresh.setRefreshing(false);
        list.clear();
        list.addAll(dialogs);
        if (query.equals("")) {
            List<ChatSubscription> arrayRemove = new ArrayList<>();
            for (ChatSubscription contact : list) {

                if (contact.getUser() == null) {
                    arrayRemove.add(contact);
                }
            }
            list.removeAll(arrayRemove);
            dialogsAdapter.setDialogs(list);
        } else {
            // Filtering a copy leaves list unchanged, so clearing the search later shows every
            // entry that has a user.
            List<ChatSubscription> copy = new ArrayList<>(list);
            List<ChatSubscription> arrayRemove = new ArrayList<>();
            for (ChatSubscription contact : copy) {

                if (contact.getUser() == null) {
                    arrayRemove.add(contact);
                    continue;
                }
                if (!(contact.getUser().getLastName().toLowerCase().contains(query.toLowerCase()) ||
                        contact.getUser().getFirstName().toLowerCase().contains(query.toLowerCase()))) {
                    arrayRemove.add(contact);
                }
            }
            copy.removeAll(arrayRemove);
            dialogsAdapter.setDialogs(copy);
        }
    }

    @Override
    public void openDialogChat(String roomId, User user) {
        if (networkAvailable()) {
            // Disabled while the chat opens; onResume enables it again when the fragment returns.
            dialogsTabRecyclerView.setEnabled(false);
            startActivityForResult(ChatActivity.newInstanceForDirect(requireContext(), roomId, user), OPEN_CHAT_REQUEST_KEY);
        } else{
            Toast.makeText(requireContext(), "Нет интернет-соединения", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode and data are ignored, so any return from the chat triggers a reload.
        if (requestCode == OPEN_CHAT_REQUEST_KEY) {
            if (networkAvailable()) {
                presenter.loadDialogs();
            } else{
                Toast.makeText(requireContext(), "Нет интернет-соединения", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        dialogsTabRecyclerView.setEnabled(true);
        // Runs each time the fragment resumes, turning the spinner on before the load.
        if (networkAvailable()) {
            swipeRefresh.setRefreshing(true);
            presenter.loadDialogs();
        } else{
            swipeRefresh.setRefreshing(false);
            Toast.makeText(requireContext(), "Нет интернет-соединения", Toast.LENGTH_SHORT).show();
        }
    }

    public void refreshList() {
        // presenter is null until onCreate injects it, so an early call does nothing instead of
        // throwing.
        if (presenter != null) {
            presenter.loadDialogs();
        }
    }


}
