package com.drarero.befree_social.view.fragments.chats.dialogs;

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

import com.bumptech.glide.request.RequestOptions;
import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.ChatMessage;
import com.drarero.befree_social.entities.pojo.ChatSubscription;
import com.drarero.befree_social.util.GlideApp;
import com.drarero.befree_social.util.PreferencesManager;
import com.drarero.befree_social.util.Utils;
import com.drarero.befree_social.view.fragments.chats.groups.ChatGroupsAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChatDialogsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int VIEW_TYPE_SEARCH = 0;
    public static final int VIEW_TYPE_ITEM = 1;

    private List<ChatSubscription> dialogs;
    ChatDialogsPresenter presenter;
    private long mLastClickTime = 0;

    private ChatGroupsAdapter.OnSearchTextChangeListener onSearchTextChangeListener;

    private TextWatcher searchListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
        @Override
        public void afterTextChanged(Editable s) {
            if (onSearchTextChangeListener!=null){
                onSearchTextChangeListener.onSearchTextChangeListener(s.toString(),false);
            }
        }
    };

    public ChatDialogsAdapter(ChatDialogsPresenter presenter) {
        this.presenter = presenter;
        dialogs = new ArrayList<>();
        dialogs.add(0, new ChatSubscription());
    }

    public void setDialogs(List<ChatSubscription> dialogs) {
        // position 0 is reserved for the search field
        dialogs.add(0, new ChatSubscription());
        this.dialogs = dialogs;
        notifyDataSetChanged();
    }

    public List<ChatSubscription> getDialogs(){
        return dialogs;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_SEARCH) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_search, parent, false);
            return new SearchViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_contact, parent, false);
            return new ChatDialogsViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChatSubscription dialog = dialogs.get(position);
        if (position > 0) {
            ChatDialogsViewHolder dialogsHolder = (ChatDialogsViewHolder) holder;
            dialogsHolder.bindDialog(dialog);
        } else {
            SearchViewHolder searchViewHolder = (SearchViewHolder) holder;
            searchViewHolder.searchText.removeTextChangedListener(searchListener);
            searchViewHolder.searchText.addTextChangedListener(searchListener);
            searchViewHolder.searchText.setOnEditorActionListener((v, actionId, event) -> {
                if (onSearchTextChangeListener!=null){
                    onSearchTextChangeListener.onSearchTextChangeListener(((SearchViewHolder) holder).searchText.getText().toString(),true);
                }
                return true;
            });

        }
    }

    @Override
    public int getItemCount() {
        return dialogs.size();
    }

    public void setOnSearchTextChangeListener(ChatGroupsAdapter.OnSearchTextChangeListener onSearchTextChangeListener){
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

    class ChatDialogsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageAvatar)
        ImageView imageAvatar;

        @BindView(R.id.textName)
        TextView textName;

        @BindView(R.id.textTime)
        TextView textTime;

        @BindView(R.id.textRole)
        TextView textRole;

        @BindView(R.id.textMessage)
        TextView textMessage;

        @BindView(R.id.notification)
        TextView notification;

        private ChatSubscription dialog;
        View itemView;

        public ChatDialogsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;

            itemView.setOnClickListener(view -> {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 2000){
                    return;
                }
                dialog.setUnread(0);
                notification.setVisibility(View.GONE);
                mLastClickTime = SystemClock.elapsedRealtime();
                if (dialog.getUser().getAvatar()!=null){
                    presenter.onDialogClicked(dialog.getRoomId(), dialog.getUser());
                } else{
                    presenter.onDialogClicked(dialog.getRoomId(), dialog.getUser());
                }
            });
        }

        public void bindDialog(ChatSubscription dialog) {
            this.dialog = dialog;


            textName.setText(dialog.getUser().getFirstName() + " " + dialog.getUser().getLastName());

            if (dialog.getLastMessage() != null) {
                ChatMessage message = Utils.parseMessage(dialog.getLastMessage());
                textMessage.setVisibility(View.VISIBLE);
                if (message.getImageUrl()!=null){
                    textMessage.setText("Фото");
                } else if(message.getPhotoreportName()!=null){
                    textMessage.setText(message.getPhotoreportName());
                } else if(message.getFileName()!=null){
                    textMessage.setText(message.getFileName());
                } else{
                    textMessage.setText(message.getText());
                }
            } else {
                textMessage.setVisibility(View.GONE);
            }
            if(dialog.getUnread()>0){
                notification.setText(String.valueOf(dialog.getUnread()));
                notification.setVisibility(View.VISIBLE);
            } else {
                notification.setVisibility(View.GONE);
            }
            if (Utils.getDateFromCreated(dialog.getDate().getDate()).equals("Сегодня")){
                textTime.setText(Utils.getTimeFromCreated(dialog.getDate().getDate()));
            } else {
                textTime.setText(Utils.getDateFromCreated(dialog.getDate().getDate()));
            }
            if (dialog.getUser().getUserPosition()!=null){
                textRole.setText(dialog.getUser().getUserPosition().getName());
            }
            if (dialog.getUser().getAvatar() != null) {
                try {
                    GlideApp.with(imageAvatar)
                            .load(PreferencesManager.getMediaUrl()+dialog.getUser().getAvatar().getPreviewNormal())
                            .error(imageAvatar.getResources().getDrawable(R.drawable.bird))
                            .apply(RequestOptions.circleCropTransform())
                            .into(imageAvatar);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                imageAvatar.setImageDrawable(imageAvatar.getResources().getDrawable(R.drawable.bird));
            }
        }
    }

    class SearchViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.searchText)
        EditText searchText;

        View itemView;

        public SearchViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            searchText.setHint("Контакты");
            this.itemView = itemView;


        }
    }
}
