// Stand-in for ChatKit's MessagesListAdapter: the chat's messages, each bound through the holder
// that MessageHolders gives for its content type and direction.
package com.stfalcon.chatkit.messages;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.models.IMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Position 0 is the start of the list. Messages whose user id equals senderId are outgoing.
 * Scrolling to within LOAD_MORE_THRESHOLD rows of the end asks the load-more listener for more,
 * once until addToEnd brings them.
 */
public class MessagesListAdapter<MESSAGE extends IMessage>
        extends RecyclerView.Adapter<MessageHolders.BaseMessageViewHolder<MESSAGE>> {

    private static final int LOAD_MORE_THRESHOLD = 5;

    private final String senderId;
    private final MessageHolders holders;
    private final ImageLoader imageLoader;
    private final List<MESSAGE> items = new ArrayList<>();

    private OnLoadMoreListener loadMoreListener;
    private OnMessageClickListener<MESSAGE> onMessageClickListener;
    private OnMessageViewClickListener<MESSAGE> onMessageViewClickListener;
    private RecyclerView recyclerView;
    private boolean loadingMore;
    private int page;

    private final RecyclerView.OnScrollListener loadMoreScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
            if (loadMoreListener == null || loadingMore || items.isEmpty()) {
                return;
            }
            int lastVisible = ((LinearLayoutManager) view.getLayoutManager()).findLastVisibleItemPosition();
            if (lastVisible + LOAD_MORE_THRESHOLD >= items.size()) {
                loadingMore = true;
                page++;
                loadMoreListener.onLoadMore(page, items.size());
            }
        }
    };

    public MessagesListAdapter(String senderId, MessageHolders holders, ImageLoader imageLoader) {
        this.senderId = senderId;
        this.holders = holders;
        this.imageLoader = imageLoader;
    }

    public void addToStart(MESSAGE message, boolean scroll) {
        // Only the message row is inserted here, so positions count messages alone; ChatKit's
        // adapter also inserts a date header row when the new message falls on another day.
        items.add(0, message);
        notifyItemInserted(0);
        if (scroll && recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Appends the messages after the last one, in reverse order when reverse is set.
     */
    public void addToEnd(List<MESSAGE> messages, boolean reverse) {
        // The copy keeps the caller's list in its order here; ChatKit's addToEnd reverses the
        // passed list itself and also adds date header rows between days.
        List<MESSAGE> added = new ArrayList<>(messages);
        if (reverse) {
            Collections.reverse(added);
        }
        int start = items.size();
        items.addAll(added);
        notifyItemRangeInserted(start, added.size());
        loadingMore = false;
    }

    public void delete(MESSAGE message) {
        deleteById(message.getId());
    }

    public void deleteById(String id) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId().equals(id)) {
                items.remove(i);
                notifyItemRemoved(i);
                return;
            }
        }
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
        loadingMore = false;
        page = 0;
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setOnMessageClickListener(OnMessageClickListener<MESSAGE> onMessageClickListener) {
        this.onMessageClickListener = onMessageClickListener;
    }

    public void setOnMessageViewClickListener(OnMessageViewClickListener<MESSAGE> onMessageViewClickListener) {
        this.onMessageViewClickListener = onMessageViewClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return holders.getViewType(items.get(position), senderId);
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public MessageHolders.BaseMessageViewHolder<MESSAGE> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MessageHolders.BaseMessageViewHolder<MESSAGE> holder =
                (MessageHolders.BaseMessageViewHolder<MESSAGE>) holders.createHolder(parent, viewType);
        holder.imageLoader = imageLoader;
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MessageHolders.BaseMessageViewHolder<MESSAGE> holder, int position) {
        MESSAGE message = items.get(position);
        holder.onBind(message);
        holder.itemView.setOnClickListener(view -> {
            if (onMessageClickListener != null) {
                onMessageClickListener.onMessageClick(message);
            }
            if (onMessageViewClickListener != null) {
                onMessageViewClickListener.onMessageViewClick(view, message);
            }
        });
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(loadMoreScrollListener);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        recyclerView.removeOnScrollListener(loadMoreScrollListener);
        this.recyclerView = null;
    }

    /**
     * page counts the requests made since the list was created or cleared.
     */
    public interface OnLoadMoreListener {

        void onLoadMore(int page, int totalItemsCount);
    }

    public interface OnMessageClickListener<MESSAGE extends IMessage> {

        void onMessageClick(MESSAGE message);
    }

    public interface OnMessageViewClickListener<MESSAGE extends IMessage> {

        void onMessageViewClick(View view, MESSAGE message);
    }
}
