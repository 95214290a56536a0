/*
 * Runs a chat room screen over a socket connection that exchanges JSON request strings built by
 * hand, and uses BsnApi REST calls for user profiles, uploads, favorites and photoreports. On
 * every socket connection it resets paging, requests the newest history page and subscribes to the
 * room's message and typing streams. Each socket reply comes back through a SocketCallback, is
 * parsed with Gson and passed to a handle method, which ends in view updates posted to the main
 * thread. Socket callbacks, Rx subscribers and handler posts all share the paging cursor, the user
 * cache, the typing placeholder and the image list. roomId is embedded in every request, so
 * setRoomParams needs to run before the socket connects.
 */
package com.drarero.befree_social.view.activity.chat;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.drarero.befree_social.entities.pojo.Author;
import com.drarero.befree_social.entities.pojo.ChatHistory;
import com.drarero.befree_social.entities.pojo.ChatMessage;
import com.drarero.befree_social.entities.pojo.ChatMessagesEvent;
import com.drarero.befree_social.entities.pojo.FavoriteContent;
import com.drarero.befree_social.entities.pojo.PhotoReport;
import com.drarero.befree_social.entities.pojo.PreviewImage;
import com.drarero.befree_social.entities.pojo.PreviewUpload;
import com.drarero.befree_social.entities.pojo.RoomEvent;
import com.drarero.befree_social.entities.pojo.User;
import com.drarero.befree_social.entities.pojo.UserTypingEvent;
import com.drarero.befree_social.entities.requests.NewFavoriteContent;
import com.drarero.befree_social.entities.responses.PhotoreportResponse;
import com.drarero.befree_social.network.BsnApi;
import com.drarero.befree_social.network.sockets.SocketCallback;
import com.drarero.befree_social.network.sockets.SocketService;
import com.drarero.befree_social.util.PreferencesManager;
import com.drarero.befree_social.util.Utils;
import com.drarero.befree_social.view.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.MultipartBody;

public class ChatPresenter extends BasePresenter<ChatView> {
    /**
     * Log tag for the room id and photoreport checks.
     */
    private static final String TAG = "WS!";
    /**
     * Serves as both the subscription id and the publication name, so the later unsub with this id
     * matches the sub.
     */
    private static final String MESSAGES_STREAM_ID = "stream-room-messages";
    /**
     * Every loadHistory request uses this same fixed id rather than a fresh UUID.
     */
    private static final String LOAD_HISTORY_ID = "100";
    /**
     * Socket replies whose msg is "changed" carry stream updates (new messages or typing
     * notifications).
     */
    private static final String CHANGED_EVENT = "changed";
    /**
     * The "room" subscription in loadUsers reacts only to replies whose msg equals this value.
     */
    private static final String ROOM_EVENT = "added";

    private SocketService mSocketService;
    private Gson mGson;
    private BsnApi bsnApi;
    private PreferencesManager mPreferencesManager;
    private String roomId;
    private boolean isDirect;
    /**
     * Number of uploads still running. It goes up when an upload starts and down when the upload
     * fails or when its final message text is sent.
     */
    private int loadingItemsCount;
    /**
     * Page size sent with loadHistory. A page of exactly this many messages means more may exist.
     */
    private static final int MESSAGES_PER_PAGE = 20;
    private boolean hasMoreMessages = true;
    /**
     * createdAt in milliseconds of the last message of the latest history page, sent as the date
     * parameter of the next loadHistory call. 0 means no page has been received yet.
     */
    private long newestMessageDate;
    /**
     * Placeholder message showing who is typing. It is re-added after each new message so that it
     * stays last in the list. isTypingMessageAdded tracks whether it is currently shown.
     */
    private ChatMessage typingMessage;
    private boolean isTypingMessageAdded;
    /**
     * Profiles keyed by user id as a string. The key comes from an author name, from the text of
     * "au"/"ru"/"ul" messages, or from the own id in preferences.
     */
    private Map<String, User> usersCache;
    /**
     * Last message handed to sendMessageToView. A following message with the same id is not added
     * a second time.
     */
    private ChatMessage lastMessage;
    /**
     * Image messages seen in history and live events, used to build the image viewer. It is
     * cleared on reconnect because history is loaded again.
     */
    private List<ChatMessage> imageMessages = new ArrayList<>();
    /**
     * Favorite images and favorite files, appended by getFavoriteMessages and getFavoriteFiles.
     * History and live messages are matched against them to set the favorite flag.
     */
    private List<FavoriteContent> favoriteImages = new ArrayList<>();
    private List<FavoriteContent> favoriteFiles = new ArrayList<>();

    /**
     * Main-looper handler, used for view calls coming from socket or io threads.
     */
    private Handler handler;

    /**
     * Registers a connection listener. onConnected reloads everything from scratch, and
     * onDisconnected does nothing.
     */
    @Inject
    public ChatPresenter(SocketService socketService, Gson gson, BsnApi bsnApi, PreferencesManager preferencesManager) {
        mSocketService = socketService;
        mGson = gson;
        this.bsnApi = bsnApi;
        mPreferencesManager = preferencesManager;
        handler = new Handler(Looper.getMainLooper());
        usersCache = new HashMap<>();

        socketService.setConnectionListener(new SocketService.ConnectionListener() {
            @Override
            public void onConnected() {
                // The cursor is reset before loadHistory so that the first request sends null and
                // gets the newest page again.
                hasMoreMessages = true;
                newestMessageDate = 0;
                loadHistory();
                subscribe();

                imageMessages.clear();
                // The view is looked up when the handler runs, and nothing is cleared if no view
                // is attached then.
                handler.post(() -> {
                    if (getView() != null) {
                        getView().clearMessages();
                    }
                });
            }

            @Override
            public void onDisconnected() {

            }
        });
    }

    /**
     * Stores the room id and the direct flag. In direct rooms, message and typing handling skips
     * user profile lookups.
     */
    public void setRoomParams(String roomId, boolean isDirect) {
        Log.d(TAG, "Room id = " + roomId);
        this.roomId = roomId;
        this.isDirect = isDirect;
    }

    /**
     * Fire-and-forget method call with a random request id. It registers no callback, so any reply
     * is not handled here.
     */
    public void markMessagesAsRead() {
        String json = "{" +
                "\"id\":\"" + UUID.randomUUID() + "\"," +
                "\"method\":\"readMessages\"," +
                "\"msg\":\"method\"," +
                "\"params\":[\"" + roomId + "\"]}";

        mSocketService.sendTextMessage(json);
    }

    /**
     * Subscribes to the "room" publication with "p" prefixed to name. No escaping is applied, so
     * name is inserted into the JSON as is.
     */
    public void loadUsers(String name) {
        String json = "{\"id\":\"rocketchat_room\"," +
                "\"msg\":\"sub\"," +
                "\"name\":\"room\"," +
                "\"params\":[\"p" + name + "\"]}";

        mSocketService.sendTextMessage(json, new SocketCallback() {
            @Override
            public void onMessageReceived(String messageText, String id, String msg) {
                // The first "added" reply is turned into a RoomEvent, and its usernames go to
                // handleRoomEvent.
                if (ROOM_EVENT.equals(msg)) {
                    RoomEvent roomEvent = mGson.fromJson(messageText, RoomEvent.class);
                    handleRoomEvent(roomEvent);

                    // The unsub uses the same id as the sub, so the subscription serves a single
                    // room snapshot.
                    mSocketService.sendTextMessage("{" +
                            "\"msg\": \"unsub\", " +
                            "\"id\": \"rocketchat_room\"" +
                            "}");
                }
            }
        });
    }

    /**
     * Requests one page of room history. The reply is handled by handleHistoryMessage, whose
     * sendMessagesToView updates hasMoreMessages and newestMessageDate for the next call.
     */
    public void loadHistory() {
        // A short previous page set this to false, so no more requests are sent until a reconnect
        // resets it.
        if (!hasMoreMessages) {
            return;
        }

        String lastSeen;
        // First call sends null. After a page whose last message has createdAt 1234, the call
        // sends { "$date": 1234 }.
        if (newestMessageDate == 0) {
            lastSeen = "null";
        } else {
            lastSeen = "{ \"$date\": " + (newestMessageDate) + " }";
        }

        // Params in order: room id, date cursor, page size, and a trailing null.
        String json = "{" +
                "\"msg\": \"method\"," +
                " \"method\": \"loadHistory\"," +
                " \"id\": \"" + LOAD_HISTORY_ID + "\"," +
                " \"params\": [\"" + roomId + "\"," +
                lastSeen + "," +
                MESSAGES_PER_PAGE + "," +
                "null]" +
                "}";

        mSocketService.sendTextMessage(json, new SocketCallback() {
            @Override
            public void onMessageReceived(String messageText, String id, String msg) {
                // Every reply for this request is parsed as ChatHistory, whatever its msg value.
                ChatHistory chatHistory = mGson.fromJson(messageText, ChatHistory.class);
                handleHistoryMessage(chatHistory);
            }
        });
    }

    /**
     * Starts two independent chains, one for room messages and one for typing notifications. In
     * each chain the sub is sent only after the server answers the unsub for the same id.
     */
    public void subscribe() {
        //unsubscribe first, then subscribe once the unsubscription is answered

        mSocketService.sendTextMessage("{" +
                        "\"msg\": \"unsub\", " +
                        "\"id\": \"" + MESSAGES_STREAM_ID + "\"" +
                        "}",
                new SocketCallback() {
                    @Override
                    public void onMessageReceived(String messageText, String id, String msg) {
                        String json = "{" +
                                "\"msg\": \"sub\", " +
                                "\"id\": \"" + MESSAGES_STREAM_ID + "\"," +
                                "\"name\": \"" + MESSAGES_STREAM_ID + "\"," +
                                " \"params\":[\"" + roomId + "\", false]" +
                                "}";

                        mSocketService.sendTextMessage(json, new SocketCallback() {
                            @Override
                            public void onMessageReceived(String messageText, String id, String msg) {
                                // Only "changed" replies carry messages; any other reply on this
                                // subscription is ignored.
                                if (CHANGED_EVENT.equals(msg)) {
                                    ChatMessagesEvent chatMessagesEvent = mGson.fromJson(messageText, ChatMessagesEvent.class);
                                    handleChatMessageEvent(chatMessagesEvent);
                                }
                            }
                        });
                    }
                });

        mSocketService.sendTextMessage("{" +
                        "\"msg\": \"unsub\", " +
                        "\"id\": \"stream-notify-room\"" +
                        "}",
                new SocketCallback() {
                    @Override
                    public void onMessageReceived(String messageText, String id, String msg) {
                        String json = "{" +
                                "\"msg\": \"sub\", " +
                                "\"id\": \"stream-notify-room\", " +
                                "\"name\": \"stream-notify-room\"," +
                                " \"params\":[\"" + roomId + "/typing\", false]" +
                                "}";

                        mSocketService.sendTextMessage(json, new SocketCallback() {
                            @Override
                            public void onMessageReceived(String messageText, String id, String msg) {
                                if (CHANGED_EVENT.equals(msg)) {
                                    UserTypingEvent userTypingEvent = mGson.fromJson(messageText, UserTypingEvent.class);
                                    handleUserTypingEvent(userTypingEvent);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Broadcasts the own typing state. The args order (user id from preferences, then the flag)
     * matches what handleUserTypingEvent reads back at index 0 and 1.
     */
    public void notifyUserTyping(boolean isTyping) {
        String json = "{" +
                " \"msg\": \"method\"," +
                " \"method\": \"stream-notify-room\"," +
                " \"id\": \"" + UUID.randomUUID() + "\"," +
                " \"params\": [" +
                " \"" + roomId + "/typing\"," +
                " \"" + mPreferencesManager.getUserId() + "\"," +
                isTyping +
                "]" +
                " }";

        mSocketService.sendTextMessage(json);
    }

    /**
     * Sends both unsubs without waiting for replies, using the same ids as the subs in subscribe.
     */
    public void unsubscribe() {
        mSocketService.sendTextMessage("{" +
                "\"msg\": \"unsub\", " +
                "\"id\": \"" + MESSAGES_STREAM_ID + "\"" +
                "}");

        mSocketService.sendTextMessage("{" +
                "\"msg\": \"unsub\", " +
                "\"id\": \"stream-notify-room\"" +
                "}");
    }

    /**
     * User id as known to the socket service. It is also used as the Author id on local
     * placeholder messages.
     */
    public String getUserId() {
        return mSocketService.getUserId();
    }

    /**
     * Lets the view learn how many uploads are still pending.
     */
    public int getLoadingItemsCount() {
        return loadingItemsCount;
    }

    /**
     * Two UUIDs: msgId is the request id and id becomes the new message's _id.
     */
    public void sendTextMessage(String text) {
        String msgId = UUID.randomUUID().toString();
        String id = UUID.randomUUID().toString();

        // Backslashes are escaped first; doing it after the quote step would double the
        // backslashes just added. Example: a"b\ becomes a\"b\\ and a line break becomes \n.
        text = text.replace("\\", "\\\\");
        text = text.replace("\"", "\\\"");
        text = text.replace("\n", "\\n");

        String json = "{" +
                "\"msg\":\"method\"," +
                "\"method\":\"sendMessage\"," +
                "\"id\":\"" + msgId + "\"," +
                "\"params\":[{" +
                "\"_id\":\"" + id + "\"," +
                "\"rid\":\"" + roomId + "\"," +
                "\"msg\":\"" + text + "\"}]" +
                "}";

        mSocketService.sendTextMessage(json);
    }

    /**
     * Sends the photoreport as a text message built by Utils. An author without an avatar gives an
     * empty preview string.
     */
    public void sendPhotoreport(PhotoReport photoreport) {
        sendTextMessage(Utils.constructPhotoreportMessage(
                photoreport.getId().toString(),
                photoreport.getShop().getName(),
                photoreport.getAuthor().getFirstName() + " " + photoreport.getAuthor().getLastName(),
                photoreport.getAuthor().getAvatar() != null ? photoreport.getAuthor().getAvatar().getPreviewLarge() : ""));
    }

    public void uploadUserImage(File pictureFile) {
        loadingItemsCount++;
        String id = UUID.randomUUID().toString();
        ChatMessage msg = new ChatMessage();
        msg.setId(id);
        msg.setCreatedAt(System.currentTimeMillis());
        msg.setLoading(true);
        msg.setImageUrl("file://" + pictureFile.getAbsolutePath());
        // Despite its name, avatarUri holds the own user id as a string. It is the Author name and
        // the usersCache key.
        String avatarUri = String.valueOf(mPreferencesManager.getUserId());
        Author author = new Author(mSocketService.getUserId(), avatarUri);
        msg.setAuthor(author);

        // Group rooms show an avatar, so a missing profile is fetched first and the placeholder
        // appears only after that fetch succeeds. The upload below starts regardless.
        if (!isDirect) {
            User user = usersCache.get(avatarUri);

            if (user == null) {
                disposables.add(bsnApi.getUserProfile(mPreferencesManager.getUserId(), mPreferencesManager.getToken())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            User u = response.body().getData();
                            usersCache.put(avatarUri, u);

                            if (u.getAvatar() != null) {
                                String avatar = PreferencesManager.getMediaUrl() + u.getAvatar().getPreviewNormal();
                                author.setAvatarUrl(avatar);
                            } else {
                                author.setAvatarUrl("");
                            }

                            if (getView() != null) {
                                sendMessageToView(msg);
                            }
                        }, Throwable::printStackTrace)
                );
            } else {
                if (user.getAvatar() != null) {
                    String avatar = PreferencesManager.getMediaUrl() + user.getAvatar().getPreviewNormal();
                    author.setAvatarUrl(avatar);
                } else {
                    author.setAvatarUrl("");
                }

                sendMessageToView(msg);
            }
        } else {
            sendMessageToView(msg);
        }

        // Sent as multipart field "file0" with type image/jpg.
        MultipartBody.Part imageFile = MultipartBody.Part.createFormData("file0",
                pictureFile.getName(),
                okhttp3.RequestBody.create(
                        okhttp3.MediaType.parse("image/jpg"),
                        pictureFile));

        List<MultipartBody.Part> imageFilesList = new ArrayList<>();
        imageFilesList.add(imageFile);
        // No observeOn, so the success callback runs on an io thread. That is why the error path
        // posts its view work to handler.
        disposables.add(bsnApi.uploadImageFilesList(imageFilesList, mPreferencesManager.getToken(), null)
                .subscribeOn(Schedulers.io())
                .flatMap(previewResponse -> io.reactivex.Observable
                        .fromIterable(previewResponse.body().getData())
                        .map(previewImage -> new PreviewUpload(previewImage.getId()))
                        .toList()
                        .toObservable())
                .subscribe(list -> {
                    // Only the first uploaded image id is used for linking and polling.
                    long photoId = list.get(0).getImageId();
                    connectFileWithChat(String.valueOf(photoId), roomId);
                    pollServerForPreviews(photoId, id);
                }, throwable -> {
                    throwable.printStackTrace();
                    handler.post(() -> {
                        loadingItemsCount--;
                        if (getView() != null) {
                            getView().removeMessageById(id);
                        }
                    });
                }));
    }

    /**
     * Links an uploaded file to the chat room through REST. The response is only printed.
     */
    public void connectFileWithChat(String fileId, String chatId) {
        disposables.add(bsnApi.connectFileWithChat(mPreferencesManager.getToken(), fileId, chatId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    System.out.println(response.toString());
                }, Throwable::printStackTrace));
    }

    /**
     * Same placeholder flow as uploadUserImage, but for any file sent as application/octet-stream
     * in field "file". The final message is built from the uploaded file's name, path and id.
     */
    public void uploadFile(String uri) {
        loadingItemsCount++;
        File file = null;
        try {
            // The File constructor does not touch the disk; a missing file surfaces later, when
            // the upload body is read.
            file = new File(uri);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String messageId = UUID.randomUUID().toString();
        ChatMessage msg = new ChatMessage();
        msg.setId(messageId);
        msg.setCreatedAt(System.currentTimeMillis());
        msg.setLoading(true);
        msg.setFileName(file.getName());
        msg.setFilePath("file://" + file.getAbsolutePath());
        String avatarUri = String.valueOf(mPreferencesManager.getUserId());
        Author author = new Author(mSocketService.getUserId(), avatarUri);
        msg.setAuthor(author);

        if (!isDirect) {
            User user = usersCache.get(avatarUri);

            if (user == null) {
                disposables.add(bsnApi.getUserProfile(mPreferencesManager.getUserId(), mPreferencesManager.getToken())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            User u = response.body().getData();
                            usersCache.put(avatarUri, u);

                            if (u.getAvatar() != null) {
                                String avatar = PreferencesManager.getMediaUrl() + u.getAvatar().getPreviewNormal();
                                author.setAvatarUrl(avatar);
                            } else {
                                author.setAvatarUrl("");
                            }

                            if (getView() != null) {
                                sendMessageToView(msg);
                            }
                        }, Throwable::printStackTrace)
                );
            } else {
                if (user.getAvatar() != null) {
                    String avatar = PreferencesManager.getMediaUrl() + user.getAvatar().getPreviewNormal();
                    author.setAvatarUrl(avatar);
                } else {
                    author.setAvatarUrl("");
                }

                sendMessageToView(msg);
            }
        } else {
            sendMessageToView(msg);
        }

        MultipartBody.Part imageFile = MultipartBody.Part.createFormData("file",
                file.getName(),
                okhttp3.RequestBody.create(
                        okhttp3.MediaType.parse("application/octet-stream"),
                        file));

        List<MultipartBody.Part> imageFilesList = new ArrayList<>();
        imageFilesList.add(imageFile);
        disposables.add(bsnApi.uploadFilesList(imageFilesList, mPreferencesManager.getToken())
                .delay(1, TimeUnit.SECONDS)
                .flatMap(uploadedFileResponse -> bsnApi.getUploadedFile(uploadedFileResponse.getData().get(0).getId(), mPreferencesManager.getToken()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Observed on the main thread, so the counter and view are updated here
                    // directly.
                    loadingItemsCount--;
                    String msgText = Utils.constructFileMessage(result.getData().getName(), result.getData().getPath(), messageId,
                            String.valueOf(result.getData().getId()));
                    connectFileWithChat(String.valueOf(result.getData().getId()), roomId);
                    sendTextMessage(msgText);
                }, throwable -> {
                    throwable.printStackTrace();
                    loadingItemsCount--;
                    if (getView() != null) {
                        getView().removeMessageById(messageId);
                    }
                }));

    }

    /**
     * Polling loop driven by a PublishSubject. Each emission waits one second and requests the
     * preview. A reply without a body or without preview images emits again, which repeats the
     * request. The loop ends when a full-screen preview is found and its photo message is sent.
     */
    private void pollServerForPreviews(Long fileId, String messageId) {
        PublishSubject<Integer> retrySubject = PublishSubject.create();
        disposables.add(retrySubject
                .delay(1, TimeUnit.SECONDS)
                .flatMap(v -> bsnApi.getImagePreview(fileId, mPreferencesManager.getToken())
                        .doOnNext(response -> {
                            // A null response completes the subject, which ends the loop.
                            if (response == null) {
                                retrySubject.onComplete();
                            }
                        }))
                .subscribe(response -> {
                    //no previews yet -> poll server for image previews again
                    if (response.body() == null
                            || response.body().getData().getPreviewImages().length == 0) {
                        //poll more
                        retrySubject.onNext(response.code());
                        return;
                    }

                    System.out.println(response.body().getData().getPath());
                    for (PreviewImage previewImage : response.body().getData().getPreviewImages()) {
                        // Only the first PREVIEW_FULL_SCREEN preview is used, and the counter
                        // drops once for it.
                        if (previewImage.getPreviewType().equals("PREVIEW_FULL_SCREEN")) {
                            handler.post(() -> {
                                loadingItemsCount--;
                                sendTextMessage(Utils.constructPhotoMessage(previewImage.getPreview(), messageId, fileId.toString()));
                            });
                            break;
                        }
                    }
                }, Throwable::printStackTrace));

        // This first emission starts the loop; the value itself is not used.
        retrySubject.onNext(1);
    }

    /**
     * Runs on the main thread and picks one action. Finished image messages open the viewer over
     * all known images. File messages open the file viewer. Photoreports that still exist open the
     * photoreport.
     */
    public void onMessageClicked(ChatMessage message) {
        handler.post(() -> {
            // Placeholders still loading, or URLs ending in "null", fall through to the other
            // branches.
            if (message.getImageUrl() != null && !message.isLoading()
                    && !message.getImageUrl().endsWith("null")) {
                disposables.add(bsnApi.getFavoritePhotos("IMAGE", mPreferencesManager.getToken())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(favoritePhotosResponse -> {
                            // Sorting by createdAt puts viewer pages in chat order. startPosition
                            // ends up at the last entry whose URL equals the clicked one.
                            Collections.sort(imageMessages, new MessageCreatedAtComparator());
                            int startPosition = 0;
                            List<String> urls = new ArrayList<>(imageMessages.size());
                            List<Boolean> isLiked = new ArrayList<>(imageMessages.size());
                            List<String> texts = new ArrayList<>(imageMessages.size());

                            for (int i = 0; i < imageMessages.size(); i++) {
                                ChatMessage msg = imageMessages.get(i);
                                if (message.getImageUrl().equals(imageMessages.get(i).getImageUrl())) {
                                    startPosition = i;
                                }
                                urls.add(imageMessages.get(i).getImageUrl());

                                boolean isFound = false;
                                for (FavoriteContent photo : favoritePhotosResponse.getData()) {
                                    // Image ids are compared without extension or suffix. Example:
                                    // ".../uploads/abc_x.jpg" gives "abc_x.jpg", then "abc_x",
                                    // then "abc". The favorite path "/uploads/abc.jpg" gives
                                    // "/uploads/abc", then "abc", so the two match.
                                    String chatFileName = imageMessages.get(i).getImageUrl().split("uploads/")[1];
                                    String[] splitted = chatFileName.replace(".", "=").split("=");
                                    String chatImageId = splitted[0];

                                    //drop the suffix after an underscore
                                    if (chatImageId.contains("_")) {
                                        chatImageId = chatImageId.split("_")[0];
                                    }

                                    String favoritePath = photo.getFile().getPath();
                                    String photoImageId = favoritePath.replace(".", "=").split("=")[0].replace("/uploads/", "");
                                    if (photoImageId.equals(chatImageId)) {
                                        isLiked.add(true);
                                        isFound = true;
                                    }
                                }

                                // Exactly one liked flag is added per image when at most one
                                // favorite matches, keeping isLiked aligned with urls.
                                if (!isFound) {
                                    isLiked.add(false);
                                }

                                // The caption is the third ';'-separated field of the image
                                // message text.
                                texts.add(imageMessages.get(i).getTextMessage().split(";")[2]);
                            }

                            getView().showImageViewer(urls, isLiked, texts, startPosition);
                        }, Throwable::printStackTrace));
            } else if (message.getFilePath() != null) {
                String filePath = "";
                if (message.getFilePath().startsWith("file")) {
                    filePath = message.getFilePath();
                } else {
                    filePath = PreferencesManager.getMediaUrl() + message.getFilePath();
                }
                getView().showFileViewer(filePath);
            } else if (message.getPhotoreportId() != null && !message.isPhotoreportDeleted()) {
                getView().showPhotoreport(message.getPhotoreportId());
            }
        });
    }

    /**
     * Removes a favorite by numeric id. Long.valueOf throws NumberFormatException for a
     * non-numeric id.
     */
    public void deletePhoto(String id) {
        disposables.add(bsnApi.setUnfavorite(Long.valueOf(id), mPreferencesManager.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(favoritedFileResponse -> {

                }, Throwable::printStackTrace));
    }

    /**
     * Adds a favorite by numeric id, sending the caption in the request body.
     */
    public void favoritePhoto(String id, String caption) {
        disposables.add(bsnApi.setFavorite(Long.valueOf(id), mPreferencesManager.getToken(), new NewFavoriteContent(caption))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(file -> {

                }, Throwable::printStackTrace));
    }

    /**
     * Args hold the user id at index 0 and "true"/"false" at index 1, as sent by notifyUserTyping.
     */
    private void handleUserTypingEvent(UserTypingEvent userTypingEvent) {
        String uid = userTypingEvent.getFields().getArgs().get(0);
        boolean isTyping = Boolean.parseBoolean(userTypingEvent.getFields().getArgs().get(1));

        // A null list means removeUserFromTypingMessage emptied and dropped it, so a new
        // placeholder with a new id is built.
        if (typingMessage == null || typingMessage.getTypingUsers() == null) {
            typingMessage = new ChatMessage();
            typingMessage.setId(UUID.randomUUID().toString());
            typingMessage.setTypingUsers(new ArrayList<>());
            typingMessage.setTextMessage("");
            typingMessage.setAuthor(new Author("", ""));
            typingMessage.setCreatedAt(System.currentTimeMillis());
        }

        // A direct room has one other participant, so no names are collected; the placeholder is
        // only shown or hidden.
        if (isDirect) {
            handler.post(() -> {
                if (isTyping) {
                    // Removing before adding moves the placeholder to the end instead of
                    // duplicating it.
                    getView().removeMessage(typingMessage);
                    getView().addMessage(typingMessage);
                    isTypingMessageAdded = true;
                } else {
                    getView().removeMessage(typingMessage);
                    isTypingMessageAdded = false;
                }
            });
        } else {
            User user = usersCache.get(uid);

            // An unknown user who stops typing is ignored. An unknown user who starts typing is
            // fetched, cached, then added by full name.
            if (user == null && isTyping) {
                disposables.add(bsnApi.getUserProfile(Long.parseLong(uid), mPreferencesManager.getToken())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            User u = response.body().getData();
                            usersCache.put(uid, u);

                            if (getView() != null) {
                                String username = u.getFirstName() + " " + u.getLastName();

                                if (typingMessage.getTypingUsers() != null
                                        && !typingMessage.getTypingUsers().contains(username)) {
                                    typingMessage.getTypingUsers().add(username);
                                    getView().removeMessage(typingMessage);
                                    getView().addMessage(typingMessage);
                                    isTypingMessageAdded = true;
                                }
                            }
                        }, Throwable::printStackTrace));
            } else if (user != null) {
                handler.post(() -> {
                    if (getView() != null) {
                        String username = user.getFirstName() + " " + user.getLastName();

                        if (typingMessage.getTypingUsers() != null) {
                            if (isTyping
                                    && !typingMessage.getTypingUsers().contains(username)) {
                                typingMessage.getTypingUsers().add(username);
                                getView().removeMessage(typingMessage);
                                getView().addMessage(typingMessage);
                                isTypingMessageAdded = true;
                            } else if (!isTyping) {
                                typingMessage.getTypingUsers().remove(username);
                                getView().removeMessage(typingMessage);
                                isTypingMessageAdded = false;

                                if (!typingMessage.getTypingUsers().isEmpty()) {
                                    getView().addMessage(typingMessage);
                                    isTypingMessageAdded = true;
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Loads favorite images, then favorite files, then tells the view via favReady. The results
     * are appended to the lists, not replacing them.
     */
    public void getFavoriteMessages() {
        disposables.add(bsnApi.getFavoritePhotos("IMAGE", mPreferencesManager.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(favoritePhotosResponse -> {
                    favoriteImages.addAll(favoritePhotosResponse.getData());
                    getFavoriteFiles();
                }, Throwable::printStackTrace));
    }

    public void getFavoriteFiles() {
        disposables.add(bsnApi.getFavoritePhotos("FILE", mPreferencesManager.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(favoritePhotosResponse -> {
                    favoriteFiles.addAll(favoritePhotosResponse.getData());
                    getView().favReady();
                }, Throwable::printStackTrace));
    }

    /**
     * Runs on the socket callback thread. An empty page goes straight to the view and bypasses
     * sendMessagesToView, which reads the last element.
     */
    private void handleHistoryMessage(ChatHistory chatHistory) {
        List<ChatMessage> messages = chatHistory.getResult().getMessages();

        if (messages.isEmpty()) {
            handler.post(() -> {
                getView().addMessages(messages);
            });
            return;
        }

        List<ChatMessage> messagesToShow = new ArrayList<>(messages.size());
        for (ChatMessage message : messages) {
            // Each parsed message gets its favorite flag from the same id matching as in
            // onMessageClicked. Image messages are also recorded for the viewer.
            ChatMessage msg = Utils.parseMessage(message);
            messagesToShow.add(msg);
            if (msg.getImageUrl() != null) {
                boolean isFound = false;
                for (FavoriteContent c : favoriteImages) {
                    String chatFileName = msg.getImageUrl().split("uploads/")[1];
                    String[] splitted = chatFileName.replace(".", "=").split("=");
                    String chatImageId = splitted[0];

                    //drop the suffix after an underscore
                    if (chatImageId.contains("_")) {
                        chatImageId = chatImageId.split("_")[0];
                    }

                    String favoritePath = c.getFile().getPath();
                    String photoImageId = favoritePath.replace(".", "=").split("=")[0].replace("/uploads/", "");
                    if (photoImageId.equals(chatImageId)) {
                        msg.setFavorite(true);
                        isFound = true;
                    }
                }

                if (!isFound) {
                    msg.setFavorite(false);
                }
                imageMessages.add(msg);
            }

            if (msg.getFilePath() != null) {
                boolean isFound = false;
                for (FavoriteContent c : favoriteFiles) {
                    String chatFileName = msg.getFilePath().split("uploads/")[1];
                    String[] splitted = chatFileName.replace(".", "=").split("=");
                    String chatImageId = splitted[0];

                    //drop the suffix after an underscore
                    if (chatImageId.contains("_")) {
                        chatImageId = chatImageId.split("_")[0];
                    }

                    String favoritePath = c.getFile().getPath();
                    String photoImageId = favoritePath.replace(".", "=").split("=")[0].replace("/uploads/", "");
                    if (photoImageId.equals(chatImageId)) {
                        msg.setFavorite(true);
                        isFound = true;
                    }
                }

                if (!isFound) {
                    msg.setFavorite(false);
                }
            }
        }

        // Direct rooms skip name resolution. Group rooms resolve user ids on an io thread with
        // blocking calls, and toList keeps page order.
        if (isDirect) {
            handler.post(() -> sendMessagesToView(messagesToShow));
        } else {
            disposables.add(io.reactivex.Observable.fromIterable(messagesToShow)
                    .map(chatMessage -> {
                        // For "au", "ru" and "ul" messages the text is a user id, which is
                        // replaced by the full name. "r" messages are left untouched. For all
                        // other messages the author name is the user id.
                        if ("au".equals(chatMessage.getT())
                                || "ru".equals(chatMessage.getT())
                                || "ul".equals(chatMessage.getT())) {
                            // For these types the text is a numeric user id; Long.parseLong throws
                            // if it is not.
                            Long userId = Long.parseLong(chatMessage.getTextMessage());
                            User user = usersCache.get(chatMessage.getTextMessage());

                            if (user == null) {
                                user = bsnApi.getUserProfile(userId, mPreferencesManager.getToken())
                                        .blockingFirst().body().getData();
                                usersCache.put(chatMessage.getTextMessage(), user);
                            }

                            chatMessage.setTextMessage(user.getFirstName() + " " + user.getLastName());
                        } else if ("r".equals(chatMessage.getT())) {

                        } else {
                            User user = usersCache.get(chatMessage.getAuthor().getName());

                            if (user == null) {
                                user = bsnApi.getUserProfile(Long.parseLong(chatMessage.getAuthor().getName()), mPreferencesManager.getToken())
                                        .blockingFirst().body().getData();
                                usersCache.put(chatMessage.getAuthor().getName(), user);
                            }

                            if (user.getAvatar() != null) {
                                String avatar = PreferencesManager.getMediaUrl() + user.getAvatar().getPreviewNormal();
                                chatMessage.getAuthor().setAvatarUrl(avatar);
                            } else {
                                chatMessage.getAuthor().setAvatarUrl("");
                            }

                            // A photoreport whose lookup returns no body is marked deleted, so a
                            // click on it does nothing.
                            if (chatMessage.getPhotoreportId() != null) {
                                Log.d(TAG, "Checking photoreport " + chatMessage.getPhotoreportName());
                                Long preportId = Long.parseLong(chatMessage.getPhotoreportId());
                                PhotoreportResponse photoreportResponse = bsnApi.getPhotoreport(mPreferencesManager.getToken(), preportId).blockingFirst().body();

                                if (photoreportResponse == null) {
                                    chatMessage.setPhotoreportDeleted(true);
                                }
                            }
                        }

                        return chatMessage;
                    })
                    .toList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(chatMessageList -> {
                        sendMessagesToView(chatMessageList);
                    }, Throwable::printStackTrace)
            );
        }
    }

    /**
     * Example: a 20-message page keeps hasMoreMessages true, while a 7-message page sets it false
     * and stops loadHistory. The cursor becomes the createdAt of the list's last element.
     */
    private void sendMessagesToView(List<ChatMessage> chatMessageList) {
        if (getView() != null) {
            hasMoreMessages = chatMessageList.size() == MESSAGES_PER_PAGE;
            newestMessageDate = chatMessageList.get(chatMessageList.size() - 1).getCreatedAt().getTime();
            getView().addMessages(chatMessageList);
        }
    }

    /**
     * Only the first message of the event is handled; favorite flags and the image list are
     * updated as for history.
     */
    private void handleChatMessageEvent(ChatMessagesEvent chatMessagesEvent) {
        ChatMessage message = Utils.parseMessage(chatMessagesEvent.getFields().getMessages().get(0));

        if (message.getImageUrl() != null) {
            boolean isFound = false;
            for (FavoriteContent c : favoriteImages) {
                String chatFileName = message.getImageUrl().split("uploads/")[1];
                String[] splitted = chatFileName.replace(".", "=").split("=");
                String chatImageId = splitted[0];

                //drop the suffix after an underscore
                if (chatImageId.contains("_")) {
                    chatImageId = chatImageId.split("_")[0];
                }

                String favoritePath = c.getFile().getPath();
                String photoImageId = favoritePath.replace(".", "=").split("=")[0].replace("/uploads/", "");
                if (photoImageId.equals(chatImageId)) {
                    message.setFavorite(true);
                    isFound = true;
                }
            }

            if (!isFound) {
                message.setFavorite(false);
            }
            imageMessages.add(message);
        }

        // The echoed message names the local placeholder it replaces, and that placeholder is
        // removed.
        if (message.getLoadingMessageId() != null) {
            handler.post(() -> getView().removeMessageById(message.getLoadingMessageId()));
        }

        // In a direct room a new message comes from the only other user, so the typing placeholder
        // is dropped.
        if (isDirect) {
            handler.post(() -> {
                sendMessageToView(message);

                if (isTypingMessageAdded) {
                    getView().removeMessage(typingMessage);
                    isTypingMessageAdded = false;
                }
            });
        } else if ("ul".equals(message.getT())) {
            if (Long.valueOf(Long.parseLong(message.getTextMessage())).equals(mPreferencesManager.getUserId())) {
                getView().close();
            }
        } else if ("au".equals(message.getT())
                || "ru".equals(message.getT())) {
            Long userId = Long.parseLong(message.getTextMessage());

            if (userId.equals(mPreferencesManager.getUserId())) {
                getView().close();
                return;
            }

            User user = usersCache.get(message.getTextMessage());

            if (user == null) {
                disposables.add(bsnApi.getUserProfile(userId, mPreferencesManager.getToken())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            if (getView() != null) {
                                User u = response.body().getData();
                                usersCache.put(message.getTextMessage(), u);

                                message.setTextMessage(u.getFirstName() + " " + u.getLastName());
                                sendMessageToView(message);
                            }
                        }, Throwable::printStackTrace)
                );
            } else {
                handler.post(() -> {
                    String username = user.getFirstName() + " " + user.getLastName();
                    message.setTextMessage(username);
                    sendMessageToView(message);
                });
            }
        } else if ("r".equals(message.getT())) {
            handler.post(() -> {
                sendMessageToView(message);
                getView().updateRoomName(message.getText());
            });
        } else {
            Long userId = Long.parseLong(message.getAuthor().getName());
            User user = usersCache.get(message.getAuthor().getName());

            if (user == null) {
                disposables.add(bsnApi.getUserProfile(userId, mPreferencesManager.getToken())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            if (getView() != null) {
                                User u = response.body().getData();
                                usersCache.put(message.getAuthor().getName(), u);
                                String avatar = "";
                                if (u.getAvatar() != null) {
                                    avatar = PreferencesManager.getMediaUrl() + u.getAvatar().getPreviewNormal();
                                }

                                message.getAuthor().setAvatarUrl(avatar);
                                String username = u.getFirstName() + " " + u.getLastName();
                                removeUserFromTypingMessage(username);
                                sendMessageToView(message);
                            }
                        }, Throwable::printStackTrace)
                );
            } else {
                handler.post(() -> {
                    String username = user.getFirstName() + " " + user.getLastName();
                    removeUserFromTypingMessage(username);

                    if (user.getAvatar() != null) {
                        String avatar = PreferencesManager.getMediaUrl() + user.getAvatar().getPreviewNormal();
                        message.getAuthor().setAvatarUrl(avatar);
                    } else {
                        message.getAuthor().setAvatarUrl("");
                    }

                    sendMessageToView(message);
                });
            }
        }
    }

    /**
     * A message with the same id as the previous one is skipped. When the typing placeholder is
     * shown, it is moved behind the new message.
     */
    private void sendMessageToView(ChatMessage message) {
        if (lastMessage == null || !lastMessage.getId().equals(message.getId())) {
            if (isTypingMessageAdded) {
                getView().removeMessage(typingMessage);
                getView().addMessage(message);
                getView().addMessage(typingMessage);
            } else {
                getView().addMessage(message);
            }
        }

        lastMessage = message;
    }

    /**
     * When the last typer is removed, the placeholder is hidden and its list set to null, so the
     * next typing event builds a new one.
     */
    private void removeUserFromTypingMessage(String username) {
        if (isTypingMessageAdded) {
            if (typingMessage.getTypingUsers() != null) {
                typingMessage.getTypingUsers().remove(username);
                if (typingMessage.getTypingUsers().isEmpty()) {
                    isTypingMessageAdded = false;
                    getView().removeMessage(typingMessage);
                    typingMessage.setTypingUsers(null);
                }
            }
        }
    }

    /**
     * Fetches the users for the room's usernames. Without observeOn, showUsers is called on an io
     * thread.
     */
    private void handleRoomEvent(RoomEvent roomEvent) {
        List<String> usernames = roomEvent.getFields().getUsernames();

        disposables.add(bsnApi.getCheckableUsersByIds(mPreferencesManager.getToken(), usernames)
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    if (getView() != null) {
                        getView().showUsers(response.body().getData());
                    }
                }, Throwable::printStackTrace));
    }
}
