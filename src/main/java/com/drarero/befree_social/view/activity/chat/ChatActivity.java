/*
 * Shows one chat room, either a group or a direct conversation, as a chatkit message list with an
 * input bar, and passes user actions to the injected ChatPresenter, which calls back through the
 * ChatView methods. onCreate only injects, binds views and asks the presenter for favorite
 * messages. The rest of setup runs once the presenter calls favReady: listeners, the adapter, the
 * intent extras, history loading and the socket subscription. Until then chatAdapter is null.
 * Attachments (camera, gallery, photoreports, files) are started for a result and come back
 * through onActivityResult, which checks size and connectivity before handing them to the
 * presenter. lastMessageId is shared by addMessages and addMessage so that a single message
 * already shown is not added twice.
 */
package com.drarero.befree_social.view.activity.chat;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.ImagePickerConfig;
import com.esafirm.imagepicker.features.ImagePickerLauncherKt;
import com.esafirm.imagepicker.model.Image;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.drarero.befree_social.BsnApplication;
import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.ChatMessage;
import com.drarero.befree_social.entities.pojo.PhotoReport;
import com.drarero.befree_social.entities.pojo.User;
import com.drarero.befree_social.entities.pojo.UserCheckable;
import com.drarero.befree_social.util.GlideApp;
import com.drarero.befree_social.util.PreferencesManager;
import com.drarero.befree_social.util.ShareTask;
import com.drarero.befree_social.view.activity.WebviewActivity;
import com.drarero.befree_social.view.activity.chat.holders.IncomingFileViewHolder;
import com.drarero.befree_social.view.activity.chat.holders.IncomingImageViewHolder;
import com.drarero.befree_social.view.activity.chat.holders.IncomingPhotoreportViewHolder;
import com.drarero.befree_social.view.activity.chat.holders.IncomingTextViewHolder;
import com.drarero.befree_social.view.activity.chat.holders.OutcomingFileViewHolder;
import com.drarero.befree_social.view.activity.chat.holders.OutcomingImageViewHolder;
import com.drarero.befree_social.view.activity.chat.holders.OutcomingPhotoreportViewHolder;
import com.drarero.befree_social.view.activity.chat.holders.OutcomingTextViewHolder;
import com.drarero.befree_social.view.activity.chat.holders.SpecialMessageViewHolder;
import com.drarero.befree_social.view.activity.chat.holders.TypingMessageViewHolder;
import com.drarero.befree_social.view.activity.chat.photoreport.AttachPhotoreportActivity;
import com.drarero.befree_social.view.activity.new_message.about_group.AboutGroupActivity;
import com.drarero.befree_social.view.activity.photoreport.PhotoreportActivity;
import com.drarero.befree_social.view.activity.profile.ProfileActivity;
import com.drarero.befree_social.view.mvp.BaseActivity;
import com.nbsp.materialfilepicker.MaterialFilePicker;
import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.messages.MessageHolders;
import com.stfalcon.chatkit.messages.MessageInput;
import com.stfalcon.chatkit.messages.MessagesList;
import com.stfalcon.chatkit.messages.MessagesListAdapter;
import com.stfalcon.frescoimageviewer.ImageViewer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

/**
 * Implements ChatView so the presenter can push messages, room-name changes and navigation
 * requests back into this screen.
 */
public class ChatActivity extends BaseActivity implements ChatView {

    /**
     * Both factory methods put this extra, and favReady reads it as the room identifier for the
     * presenter.
     */
    private static final String EXTRA_ROOM_ID = "room_id";

    /**
     * Whether this extra is present decides the room kind: favReady passes user != null to
     * presenter.setRoomParams as the direct-chat flag.
     */
    private static final String EXTRA_USER = "extra_user";
    private static final String EXTRA_ROOM_NAME = "room_name";
    /**
     * onRequestPermissionsResult acts only on this code, opening the file picker once read access
     * is granted.
     */
    private static final int PERMISSIONS_REQUEST_CODE = 11;
    private static final int FILE_REQUEST_CODE = 12;
    /**
     * Requested from the image viewer's download button. onRequestPermissionsResult does not act
     * on it, so after granting, the user taps download again to start the download.
     */
    private static final int DOWNLOAD_PERMISSIONS_REQUEST_CODE = 14;
    /**
     * Key under which onActivityResult reads the PhotoReport parcelable for
     * PHOTOREPORT_REQUEST_CODE.
     */
    public static final String PHOTOREPORT_ATTACH_KEY = "PHOTOREPORT_ATTACH_KEY";

    // Custom chatkit content types
    private static final byte TYPE_PHOTOREPORT_MESSAGE = 11;
    /**
     * Each custom type is claimed in contentChecker by a message whose matching field is non-null:
     * photoreport id, file name, getT, or typing users.
     */
    private static final byte TYPE_FILE_MESSAGE = 12;
    private static final byte TYPE_SPECIAL_MESSAGE = 13;
    private static final byte TYPE_TYPING_MESSAGE = 14;

    /**
     * These views are filled by ButterKnife.bind in onCreate and are only usable after that call.
     */
    @BindView(R.id.rootView)
    ConstraintLayout rootView;
    @BindView(R.id.input)
    MessageInput messageInput;
    @BindView(R.id.list)
    MessagesList messagesList;
    @BindView(R.id.title)
    TextView textTitle;
    @BindView(R.id.imageAvatar)
    ImageView imageAvatar;
    @BindView(R.id.imageBack)
    ImageView imageBack;
    @BindView(R.id.progressLoading)
    ProgressBar progressLoading;
    /**
     * Filled by appComponent.inject in onCreate, which must run before attachView.
     */
    @Inject
    ChatPresenter presenter;

    private String roomId;
    /**
     * Set only for group rooms in favReady and kept current by updateRoomName. Both
     * AboutGroupActivity launches use it.
     */
    private String roomName;

    /**
     * Built in setupMessagesAdapter, which favReady calls, so any use before favReady finds it
     * null.
     */
    private MessagesListAdapter<ChatMessage> chatAdapter;

    private static final String TAG = "WS!";
    private static final int PHOTOREPORT_REQUEST_CODE = 13;
    /**
     * The text watcher trims input to 999 characters, while the send listener accepts up to 1000.
     */
    private static final int MAX_MESSAGE_LENGTH = 1000;
    /**
     * Used for both AboutGroupActivity launches. A RESULT_OK with data from that screen reloads
     * the history.
     */
    public static final int ABOUT_REQUEST_CODE = 666;

    /**
     * Builds the intent for a group chat. No user extra is added, so favReady treats the room as a
     * group and shows roomName as the title.
     */
    public static Intent newInstanceForGroup(Context context, @NonNull String roomId,
                                             @NonNull String roomName) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(EXTRA_ROOM_ID, roomId);
        intent.putExtra(EXTRA_ROOM_NAME, roomName);
        return intent;
    }

    /**
     * Builds the intent for a direct chat. The parcelable user supplies the title, the avatar and
     * the profile opened on avatar tap.
     */
    public static Intent newInstanceForDirect(Context context, @NonNull String roomId,
                                              @NonNull User user) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(EXTRA_ROOM_ID, roomId);
        intent.putExtra(EXTRA_USER, user);
        return intent;
    }

    /**
     * Holds the id of the newest message added through addMessage or a single-item addMessages,
     * and is compared against later single items to drop repeats.
     */
    String lastMessageId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind can find the bound views.
        setContentView(R.layout.activity_chat);

        BsnApplication.appComponent.inject(this);
        presenter.attachView(this, this);

        ButterKnife.bind(this);

        // The rest of screen setup waits for the presenter to answer with favReady.
        presenter.getFavoriteMessages();

    }

    @Override
    public void favReady() {
        // Works on the position from getFirstVisibleMessagePosition, where index 0 is the newest
        // message.
        messagesList.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // A smaller bottom means the list shrank, for example when the keyboard opens. If
                // one of the three newest items (position 0 to 2) was visible, the list scrolls
                // back to the newest after 100 ms. A position of -1 on an empty list also passes
                // the < 3 test.
                if (bottom < oldBottom) {
                    getFirstVisibleMessagePosition();
                    if (getFirstVisibleMessagePosition() < 3) {
                        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                            messagesList.scrollToPosition(0);
                        }, 100);
                    }
                }
            }
        });
        messageInput.getInputEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires once the text reaches 1000 characters. A paste giving 1005 characters is
                // cut to the first 999 with the cursor at the end. setText re-enters this callback
                // with length 999, which does not trigger again.
                if (s.length() > MAX_MESSAGE_LENGTH - 1) {
                    Toast.makeText(ChatActivity.this, "Слишком длинное сообщение", Toast.LENGTH_SHORT).show();
                    messageInput.getInputEditText().setText(s.subSequence(0, MAX_MESSAGE_LENGTH - 1));
                    messageInput.getInputEditText().setSelection(MAX_MESSAGE_LENGTH - 1);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The back arrow goes through onBackPressed, so it shows the same pending-upload dialog.
        imageBack.setOnClickListener((v) -> {
            onBackPressed();
        });

        // The adapter has to exist before the load-more listener is set and before loadHistory can
        // deliver messages.
        setupMessagesAdapter();

        roomId = getIntent().getStringExtra(EXTRA_ROOM_ID);
        User user = getIntent().getParcelableExtra(EXTRA_USER);
        // A non-null user marks the room as direct for the presenter.
        presenter.setRoomParams(roomId, user != null);

        if (user != null) {
            textTitle.setText(String.format("%s %s", user.getFirstName(), user.getLastName()));
            imageAvatar.setOnClickListener((v) -> {
                // Disabled to block a second launch from repeated taps; onResume enables it again.
                imageAvatar.setEnabled(false);
                Intent intent = ProfileActivity.newInstance(this, true);
                intent.putExtra("UserProfileKey", user);
                startActivity(intent);
            });

            if (user.getAvatar() != null) {
                String avatarUrl = user.getAvatar().getPreviewNormal();
                // The avatar path is relative and is prefixed with the media URL. A failed load
                // shows avatar_placeholder, and an empty path leaves the view unchanged.
                if (!avatarUrl.equals("")) {
                    GlideApp.with(imageAvatar)
                            .load(PreferencesManager.getMediaUrl() + avatarUrl)
                            .error(R.drawable.avatar_placeholder)
                            .apply(RequestOptions.circleCropTransform())
                            .into(imageAvatar);
                }
            }
        } else {
            roomName = getIntent().getStringExtra(EXTRA_ROOM_NAME);
            textTitle.setText(roomName);
            imageAvatar.setOnClickListener((v) -> {
                if (networkAvailable()) {
                    imageAvatar.setEnabled(false);
                    // Passes a null user list here, whereas showUsers passes the list it receives.
                    startActivityForResult(AboutGroupActivity.newInstance(ChatActivity.this, null, roomName, roomId), ABOUT_REQUEST_CODE);
                } else {
                    Toast.makeText(this, "Нет интернет-соединения", Toast.LENGTH_SHORT).show();
                }
            });
        }

        // When offline, no history load, paging or subscription is set up. progressLoading stays
        // visible because only addMessages hides it.
        if (networkAvailable()) {
            presenter.loadHistory();

            // page and totalItemsCount are ignored; each scroll to the end calls the argument-less
            // loadHistory.
            chatAdapter.setLoadMoreListener(new MessagesListAdapter.OnLoadMoreListener() {
                @Override
                public void onLoadMore(int page, int totalItemsCount) {
                    presenter.loadHistory();
                }
            });

            presenter.subscribe();
        } else {
            Toast.makeText(this, "Нет интернет-соединения", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Asks the presenter how many uploads are still running. While any are, leaving needs
        // confirmation from the dialog, and Подождать simply dismisses it.
        if (presenter.getLoadingItemsCount() > 0) {
            new AlertDialog.Builder(this)
                    .setTitle("Не все файлы загрузились на сервер")
                    .setMessage("Некоторые файлы не успели загрузиться на сервер.")
                    .setPositiveButton("Выйти из чата", (dialog, which) -> {
                        dialog.dismiss();
                        hideSoftKeyboard();
                        super.onBackPressed();
                    })
                    .setNegativeButton("Подождать", (dialog, which) -> dialog.dismiss())
                    .show();
        } else {
            hideSoftKeyboard();
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with the disable in the avatar click handlers, so the avatar is tappable again
        // after returning from the profile or group screen.
        imageAvatar.setEnabled(true);
        // Read marks are sent both when the screen becomes visible and when it leaves the
        // foreground.
        presenter.markMessagesAsRead();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.markMessagesAsRead();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The subscription is ended before the presenter's disposables are cleared.
        presenter.unsubscribe();
        presenter.clearDisposables();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results or results without data are ignored entirely.
        if (resultCode == RESULT_OK && data != null) {
            // This check has no else, so the code continues to the request-code checks below,
            // which do not match ABOUT_REQUEST_CODE.
            if (requestCode == ABOUT_REQUEST_CODE)
                presenter.loadHistory();
            // Code 203 is used by both takePhoto and pickPhoto, so camera and gallery results
            // share this branch.
            if (requestCode == 203) {
                List<Image> images = ImagePicker.INSTANCE.getImages(data);
                if (networkAvailable()) {
                    for (Image image : images) {
                        File bitmapFile = new File(image.getPath());
                        // 23068672 is 22 × 1024 × 1024 bytes. Images are uploaded one by one until
                        // the first one over that size. Images before it are already queued, later
                        // ones are skipped, and the return also skips the empty-adapter check
                        // below.
                        if (bitmapFile.length() <= 23068672L) {
                            presenter.uploadUserImage(bitmapFile);
                        } else {
                            Toast.makeText(this, "Слишком большое фото", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                } else {
                    Toast.makeText(this, "Нет интернет-соединения", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == FILE_REQUEST_CODE) {
                // The file picker returns the chosen path under this key.
                String filePath = data.getStringExtra("result_file_path");

                File file = new File(filePath);
                if (file.length() > 23068672L) { // не больше 22 МБ
                    Toast.makeText(this, "Слишком большой файл", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (networkAvailable()) {
                    presenter.uploadFile(filePath);
                } else {
                    Toast.makeText(this, "Нет интернет-соединения", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == PHOTOREPORT_REQUEST_CODE) {
                // The photoreport arrives as a parcelable under PHOTOREPORT_ATTACH_KEY and is sent
                // only when online.
                PhotoReport photoReport = data.getParcelableExtra(PHOTOREPORT_ATTACH_KEY);
                if (networkAvailable()) {
                    presenter.sendPhotoreport(photoReport);
                } else {
                    Toast.makeText(this, "Нет интернет-соединения", Toast.LENGTH_SHORT).show();
                }
            }
            // If the room still has no messages, paging is switched off, as in the send listener.
            if (chatAdapter.isEmpty()) {
                chatAdapter.setLoadMoreListener(null);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            // An empty grantResults array, which can happen when the request is interrupted,
            // counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openFilePicker();
            } else {
                showNoStoragePermissionError();
            }
        }
    }

    @Override
    public void addMessages(List<ChatMessage> messages) {
        // Only single-item batches are de-duplicated. For example, if addMessage already showed id
        // X, a later addMessages([X]) returns early, while larger batches are always appended.
        if (messages.size() == 1) {
            if (lastMessageId.equals(messages.get(0).getId())) {
                return;
            } else {
                lastMessageId = messages.get(0).getId();
            }
        }
        // The spinner is hidden on the first batch delivered.
        progressLoading.setVisibility(View.GONE);
        // Emptiness is captured before appending, so the list jumps to the newest message only on
        // the initial load. The 100 ms delay gives the list time to lay out the new items.
        boolean isEmptyList = chatAdapter.isEmpty();
        // addToEnd places older history after the existing items, which is the top of the reversed
        // list; false keeps the presenter's order.
        chatAdapter.addToEnd(messages, false);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (isEmptyList) messagesList.scrollToPosition(0);
        }, 100);
    }

    @Override
    public void addMessage(ChatMessage message) {
        // Recording the id lets a later single-item addMessages with the same message be dropped.
        lastMessageId = message.getId();
        // Auto-scroll happens only if the newest message (position 0) was visible, so a user
        // reading older messages is not pulled down.
        boolean hasToScrollDown = getFirstVisibleMessagePosition() == 0;
        chatAdapter.addToStart(message, false);
        if (hasToScrollDown) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                messagesList.scrollToPosition(0);
            }, 100);
        }
    }

    @Override
    public void removeMessage(ChatMessage chatMessage) {
        chatAdapter.delete(chatMessage);
    }

    @Override
    public void removeMessageById(String messageId) {
        chatAdapter.deleteById(messageId);
    }

    @Override
    public void clearMessages() {
        chatAdapter.clear();
    }

    private int getFirstVisibleMessagePosition() {
        // Assumes the list uses a LinearLayoutManager. The result is RecyclerView.NO_POSITION (-1)
        // when nothing is visible, which never equals 0 in addMessage.
        return ((LinearLayoutManager) messagesList.getLayoutManager()).findFirstVisibleItemPosition();
    }

    @Override
    public void updateRoomName(String newRoomName) {
        // The stored name is what the next AboutGroupActivity launch receives.
        this.roomName = newRoomName;
        textTitle.setText(newRoomName);
    }

    @Override
    public void showUsers(List<UserCheckable> userCheckables) {
        startActivityForResult(AboutGroupActivity.newInstance(this, userCheckables, roomName, roomId), ABOUT_REQUEST_CODE);
    }

    @Override
    public void showImageViewer(List<String> imageUrls, List<Boolean> favList, List<String> imageNames, int startIndex) {
        // Images that fail to load show bird_highres.
        GenericDraweeHierarchyBuilder hierarchyBuilder = GenericDraweeHierarchyBuilder.newInstance(getResources())
                .setFailureImage(R.drawable.bird_highres);
        // Inflated against rootView only for layout params; ImageViewer attaches it as the
        // overlay.
        View customView = LayoutInflater.from(this).inflate(R.layout.item_image_photoreport_overlay, rootView, false);
        new ImageViewer.Builder<>(this, imageUrls)
                .setStartPosition(startIndex)
                .hideStatusBar(false)
                .setCustomDraweeHierarchyBuilder(hierarchyBuilder)
                .setImageChangeListener((position) -> {
                    // The listener runs for each page shown and rebinds the overlay to that
                    // position. Likes and comments are hidden because chat images do not use them.
                    customView.findViewById(R.id.bottomOverlay).setVisibility(View.GONE);
                    customView.findViewById(R.id.likeButton).setVisibility(View.GONE);
                    customView.findViewById(R.id.likeCounter).setVisibility(View.GONE);
                    customView.findViewById(R.id.commentsButton).setVisibility(View.GONE);
                    customView.findViewById(R.id.commentsCounter).setVisibility(View.GONE);
                    ((TextView) customView.findViewById(R.id.imageNumText)).setText(String.valueOf(position + 1) + " из " + imageUrls.size());
                    customView.findViewById(R.id.btnShare).setOnClickListener(v -> {
                        // Shares the URL of the current page; each tap creates and runs a new
                        // ShareTask.
                        ShareTask task = new ShareTask(this, imageUrls.get(position));
                        task.execute();
                    });
                    customView.findViewById(R.id.btnDownload).setOnClickListener(v -> {
                        // Both rationale branches request the same permission. The download itself
                        // only starts on a tap made once the permission is held.
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                ActivityCompat.requestPermissions(
                                        this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        DOWNLOAD_PERMISSIONS_REQUEST_CODE
                                );
                            } else {
                                ActivityCompat.requestPermissions(
                                        this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        DOWNLOAD_PERMISSIONS_REQUEST_CODE
                                );
                            }
                        } else {
                            // imageNames must match imageUrls by index. The name becomes the
                            // download title and the file name under the public Pictures
                            // directory.
                            final String fileName = imageNames.get(position);

                            DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                            Uri Download_Uri = Uri.parse(imageUrls.get(position));
                            DownloadManager.Request request = new DownloadManager.Request(Download_Uri);

                            // Allows Wi-Fi or mobile data but not roaming, always uses the
                            // image/jpeg MIME type, and posts a notification both during and after
                            // the download.
                            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                                    .setAllowedOverRoaming(false)
                                    .setTitle(fileName)
                                    .setMimeType("image/jpeg")
                                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, File.separator + fileName);

                            downloadManager.enqueue(request);
                            Toast.makeText(this, "Загрузка...", Toast.LENGTH_SHORT).show();
                        }
                    });
                    ImageView favButton = customView.findViewById(R.id.favoritesButton);
                    // The star is hidden, but its icon and click handler are still set for each
                    // page.
                    favButton.setVisibility(View.GONE);
                    // favList is changed in place by the toggle below, so the star state stays
                    // correct when swiping back to a page while the viewer is open.
                    if (favList.get(position)) {
                        favButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.fav_star_active));
                    } else {
                        favButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.fav_star_passive));
                    }
                    favButton.setOnClickListener(v -> {
                        // Toggles the flag, updates the icon and sends either a favorite request
                        // with source "MESSAGE" or a delete request to the presenter, keyed by the
                        // image name.
                        if (!favList.get(position)) {
                            favButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.fav_star_active));
                            favList.set(position, true);
                            presenter.favoritePhoto(imageNames.get(position), "MESSAGE");
                        } else {
                            favButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.fav_star_passive));
                            favList.set(position, false);
                            presenter.deletePhoto(imageNames.get(position));
                        }
                    });
                })
                .setOverlayView(customView)
                .show();
    }

    @Override
    public void showFileViewer(String fileUrl) {
        // Files open in the in-app web view rather than being downloaded.
        startActivity(WebviewActivity.createIntent(this, fileUrl));
    }

    @Override
    public void showPhotoreport(String photoreportId) {
        // Long.valueOf throws NumberFormatException when the id is not a number. Only the id is
        // filled in; PhotoreportActivity receives a PhotoReport with nothing else set.
        PhotoReport photoreport = new PhotoReport(Long.valueOf(photoreportId));
        startActivity(PhotoreportActivity.newInstance(this, photoreport));
    }

    @Override
    public void close() {
        // Lets the presenter close the screen, for example when the room is no longer available.
        finish();
    }

    /**
     * Registers a view holder pair for each custom message type, builds the adapter with the Glide
     * image loader, and wires click, send, typing and attachment listeners.
     */
    private void setupMessagesAdapter() {
        MessageHolders.ContentChecker<ChatMessage> contentChecker = new MessageHolders.ContentChecker<ChatMessage>() {

            @Override
            public boolean hasContentFor(ChatMessage message, byte type) {
                // Messages that no custom type claims fall back to the text and image
                // configurations set below.
                if (type == TYPE_PHOTOREPORT_MESSAGE) {
                    return message.getPhotoreportId() != null;
                } else if (type == TYPE_FILE_MESSAGE) {
                    return message.getFileName() != null;
                } else if (type == TYPE_SPECIAL_MESSAGE) {
                    return message.getT() != null;
                } else if (type == TYPE_TYPING_MESSAGE) {
                    return message.getTypingUsers() != null;
                }
                return false;
            }
        };

        // File messages reuse the photoreport layouts with their own holders. Special messages use
        // one holder and layout for both directions. The typing type uses one holder class for
        // both layouts.
        MessageHolders holdersConfig = new MessageHolders()
                .registerContentType(
                        TYPE_PHOTOREPORT_MESSAGE,
                        IncomingPhotoreportViewHolder.class,
                        R.layout.item_incoming_photoreport,
                        OutcomingPhotoreportViewHolder.class,
                        R.layout.item_outcoming_photoreport,
                        contentChecker)
                .registerContentType(
                        TYPE_FILE_MESSAGE,
                        IncomingFileViewHolder.class,
                        R.layout.item_incoming_photoreport,
                        OutcomingFileViewHolder.class,
                        R.layout.item_outcoming_photoreport,
                        contentChecker)
                .registerContentType(
                        TYPE_SPECIAL_MESSAGE,
                        SpecialMessageViewHolder.class,
                        R.layout.item_special_message,
                        SpecialMessageViewHolder.class,
                        R.layout.item_special_message,
                        contentChecker)
                .registerContentType(
                        TYPE_TYPING_MESSAGE,
                        TypingMessageViewHolder.class,
                        R.layout.item_typing_message,
                        R.layout.item_typing_message,
                        contentChecker)
                .setIncomingTextConfig(
                        IncomingTextViewHolder.class,
                        R.layout.item_incoming_text)
                .setOutcomingTextConfig(
                        OutcomingTextViewHolder.class,
                        R.layout.item_outcoming_text)
                .setIncomingImageConfig(
                        IncomingImageViewHolder.class,
                        R.layout.item_incoming_image)
                .setOutcomingImageConfig(
                        OutcomingImageViewHolder.class,
                        R.layout.item_outcoming_image);

        // The presenter's user id lets chatkit pick outgoing holders for the user's own messages.
        // The loader skips null, empty and "null"-suffixed URLs, and uses the view's current
        // drawable as the placeholder, so a recycled view keeps its old image until the new one
        // loads.
        chatAdapter = new MessagesListAdapter<>(presenter.getUserId(), holdersConfig, (ImageLoader) (imageView, url) -> {
            if (url != null) {
                if (!url.equals("") && !url.endsWith("null"))
                    GlideApp.with(imageView).
                            load(url)
                            .placeholder(imageView.getDrawable())
                            .error(R.drawable.bird_highres)
                            .centerCrop()
                            .into(imageView);
            }
        });
        // true requests a reversed layout, so index 0 is the newest message, which the scroll
        // logic in this class relies on.
        messagesList.setAdapter(chatAdapter, true);
        ((LinearLayoutManager) messagesList.getLayoutManager()).setStackFromEnd(true);
        // Taps go to the presenter only when online; it decides whether to open the image viewer,
        // file viewer or photoreport.
        chatAdapter.setOnMessageClickListener((message) -> {
            if (networkAvailable()) {
                presenter.onMessageClicked(message);
            } else {
                Toast.makeText(this, "Нет интернет-соединения", Toast.LENGTH_SHORT).show();
            }
        });
        chatAdapter.setOnMessageViewClickListener(new MessagesListAdapter.OnMessageViewClickListener<ChatMessage>() {
            @Override
            public void onMessageViewClick(View view, ChatMessage message) {

            }
        });
        // Returning true lets chatkit clear the input. Empty text returns true without sending,
        // and text over 1000 characters or an offline state returns false so the text stays in the
        // box.
        messageInput.setInputListener((charSequence) -> {
            if (networkAvailable()) {
                String text = charSequence.toString();
                if (text.length() <= MAX_MESSAGE_LENGTH) {
                    if (!text.isEmpty()) {
                        // Paging is switched off before the first message is sent in an empty
                        // room.
                        if (chatAdapter.isEmpty()) {
                            chatAdapter.setLoadMoreListener(null);
                        }
                        presenter.sendTextMessage(text);
                    }
                    return true;
                } else {
                    Toast.makeText(this, "Слишком длинное сообщение", Toast.LENGTH_SHORT).show();
                    return false;
                }
            } else {
                Toast.makeText(this, "Нет интернет-соединения", Toast.LENGTH_SHORT).show();
                return false;
            }
        });
        // Start and stop events are passed straight to the presenter as a typing flag.
        messageInput.setTypingListener(new MessageInput.TypingListener() {
            @Override
            public void onStartTyping() {
                presenter.notifyUserTyping(true);
            }

            @Override
            public void onStopTyping() {
                presenter.notifyUserTyping(false);
            }
        });
        messageInput.setAttachmentsListener(new MessageInput.AttachmentsListener() {
            @Override
            public void onAddAttachments() {
                // The item order must match the switch cases in onClick: 0 camera, 1 gallery, 2
                // photoreports, 3 files.
                new AlertDialog.Builder(ChatActivity.this)
                        .setItems(new String[]{
                                        "Сфотографировать",
                                        "Фотогалерея",
                                        "Фотоотчеты",
                                        "Файлы"
                                },
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Connectivity is checked once here, before any picker
                                        // opens; onActivityResult checks it again when the result
                                        // returns.
                                        if (!networkAvailable()) {
                                            Toast.makeText(ChatActivity.this, "Нет интернет-соединения", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        switch (which) {
                                            case 0:
                                                takePhoto();
                                                break;
                                            case 1:
                                                pickPhoto();
                                                break;
                                            case 2:
                                                pickPhotoreport();
                                                break;
                                            case 3:
                                                checkPermissionsAndOpenFilePicker();
                                                break;
                                        }
                                    }
                                })
                        .show();
            }
        });
    }

    private void takePhoto() {
        // Opens the camera-only picker. Its result comes back under code 203, like the gallery's.
        Intent takePhotoIntent = ImagePicker.INSTANCE.cameraOnly().getIntent(this);
        startActivityForResult(takePhotoIntent, 203);
    }

    private void pickPhoto() {
        ImagePickerConfig config = new ImagePickerConfig();
        config.setTheme(R.style.ImagePickerTheme);
        // The gallery picker allows at most 10 images per pick.
        config.setLimit(10);

        Intent pickPhotoIntent = ImagePickerLauncherKt.createImagePickerIntent(this, config);
        startActivityForResult(pickPhotoIntent, 203);
    }

    private void pickPhotoreport() {
        Intent intent = new Intent(this, AttachPhotoreportActivity.class);
        startActivityForResult(intent, PHOTOREPORT_REQUEST_CODE);
    }

    private void checkPermissionsAndOpenFilePicker() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // If a rationale should be shown, meaning the user refused before, only a toast
            // appears and no new request is made.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                showNoStoragePermissionError();
            } else {
                ActivityCompat.requestPermissions(
                        this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        PERMISSIONS_REQUEST_CODE
                );
            }
        } else {
            openFilePicker();
        }
    }

    private void openFilePicker() {
        // Starts browsing at the external storage root. The chosen path returns to
        // onActivityResult under FILE_REQUEST_CODE and key result_file_path.
        new MaterialFilePicker()
                .withPath(Environment.getExternalStorageDirectory().toString())
                .withActivity(this)
                .withRequestCode(FILE_REQUEST_CODE)
                .start();
    }

    private void showNoStoragePermissionError() {
        Toast.makeText(this, "Разрешите чтение файлов с устройства", Toast.LENGTH_SHORT).show();
    }

    public Uri getLocalBitmapUri(Bitmap bmp) {
        Uri bmpUri = null;
        try {
            File file = new File(this.getExternalFilesDir(
                    Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            bmpUri = Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }

}
