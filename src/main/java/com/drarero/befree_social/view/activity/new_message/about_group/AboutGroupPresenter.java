/*
 * Presents the about-group screen: it creates a private group or renames an existing one, removes
 * members, checks whether the current user owns the room, leaves the room, lists members and
 * uploads a group image. Most actions build JSON method messages by string concatenation and send
 * them through the shared SocketService. Replies are parsed with Gson, and view updates are posted
 * to the main looper. REST calls go through BsnApi with the stored token on the io scheduler, and
 * their subscriptions are kept in the inherited disposables. setParams must run before
 * createGroup, checkUserRole or leaveGroup, since those read roomId and name.
 */
package com.drarero.befree_social.view.activity.new_message.about_group;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.drarero.befree_social.entities.pojo.PreviewUpload;
import com.drarero.befree_social.entities.pojo.RoomEvent;
import com.drarero.befree_social.entities.pojo.RoomRolesRequest;
import com.drarero.befree_social.entities.pojo.User;
import com.drarero.befree_social.entities.pojo.UserCheckable;
import com.drarero.befree_social.entities.responses.PreviewImagesResponse;
import com.drarero.befree_social.network.BsnApi;
import com.drarero.befree_social.network.sockets.BaseSocketModel;
import com.drarero.befree_social.network.sockets.CreatePrivateGroupResponse;
import com.drarero.befree_social.network.sockets.SocketCallback;
import com.drarero.befree_social.network.sockets.SocketService;
import com.drarero.befree_social.util.PreferencesManager;
import com.drarero.befree_social.view.mvp.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.Timed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.WebSocket;

import retrofit2.Response;

public class AboutGroupPresenter extends BasePresenter<AboutGroupView> {
    /**
     * Message code that marks the room-subscription reply loadUsers waits for; replies with any
     * other code are ignored there.
     */
    private static final String ROOM_EVENT = "added";
    /**
     * Fixed request id put on the remove-user call so its reply can be told apart from other
     * socket traffic.
     */
    public static final String DELETE_FROM_GROUP_ID = "DELETE_FROM_GROUP_ID";
    /**
     * Fixed request id for the create-group call, matched the same way by createGroup's listener.
     */
    public static final String CREATE_GROUP_ID = "CREATE_GROUP_ID";

    private final BsnApi bsnApi;
    private final PreferencesManager preferencesManager;
    private final SocketService socketService;

    /**
     * Latest preview-request observable; it is reassigned on every pollServerForPreviews call.
     */
    private Observable<Response<PreviewImagesResponse>> imagePreviews;

    /**
     * Null means the screen creates a new group; when set, the screen edits that existing room and
     * name holds its current title.
     */
    private String roomId;
    private String name;
    private final Gson gson;

    @Inject
    public AboutGroupPresenter(BsnApi bsnApi, PreferencesManager preferencesManager, SocketService socketService, Gson gson) {
        this.bsnApi = bsnApi;
        this.preferencesManager = preferencesManager;
        this.socketService = socketService;
        this.gson = gson;
    }

    /**
     * Pass a null roomId for a new group. When roomId is set, name must be non-null because
     * createGroup calls equals on it.
     */
    public void setParams(final String roomId, final String name) {
        this.roomId = roomId;
        this.name = name;
    }

    /**
     * Removing oneself is refused locally with the last-owner error, and nothing is sent.
     * Otherwise the remove call is sent, and the user leaves the view's list only after an
     * error-free reply whose id is DELETE_FROM_GROUP_ID.
     */
    public void deleteFromRoom(final Long userId, final String roomId) {
        if (userId.equals(preferencesManager.getUserId())) {
            getView().showLastOwnerError();
            return;
        }
        final String socketMessage = "{" +
                "\"id\":\"" + DELETE_FROM_GROUP_ID + "\"," +
                "\"method\":\"removeUserFromRoom\"," +
                "\"msg\":\"method\"," +
                "\"params\":[{" +
                "\"rid\":\"" + roomId + "\"," +
                "\"username\":\"" + userId + "\"" +
                "}]" +
                "}";
        // The listener reacts only to replies carrying DELETE_FROM_GROUP_ID, so replies to other
        // requests pass through it without effect.
        socketService.setSocketListener(new SocketService.SocketServiceInterface() {
            @Override
            public void onMessageReceived(WebSocket webSocket, String message, String messageType, String messageCode) {
                BaseSocketModel baseSocketModel = gson.fromJson(message, BaseSocketModel.class);
                if (baseSocketModel.getError() == null && DELETE_FROM_GROUP_ID.equals(baseSocketModel.getId())) {
                    new Handler(Looper.getMainLooper()).post(() -> getView().removeUser(userId));
                }
            }

            @Override
            public void onConnected(WebSocket webSocket, okhttp3.Response response) {
                System.out.println("CONNECTED");
            }
        });
        socketService.sendTextMessage(socketMessage);
    }

    /**
     * Uploads one image file as a multipart part named file. Each returned item is mapped to a
     * PreviewUpload by its id, and the collected list goes to pollServerForPreviews. No observeOn
     * is applied, so that hand-off runs on an io thread.
     */
    public void uploadUserImage(String imagePath) {
        //Create a file object using file path
        File file = new File(imagePath);
        // Create a request body with file and image media type
        RequestBody fileReqBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        // Create MultipartBody.Part using file request-body,file name and part name
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), fileReqBody);

        List<MultipartBody.Part> imageList = new ArrayList<>();
        imageList.add(part);

        disposables.add(bsnApi.uploadImageFilesList(imageList, preferencesManager.getToken(), null)
                .subscribeOn(Schedulers.io())
                .flatMap(imagePreviewResponse -> Observable.fromIterable(imagePreviewResponse.body().getData())
                        .map(previewImage -> new PreviewUpload(previewImage.getId()))
                        .toList().toObservable())
                .subscribe(this::pollServerForPreviews, Throwable::printStackTrace)
        );

    }

    /**
     * Asks the server for previews of the uploaded images and repeats the request until a reply
     * has a body. repeatWhen resubscribes five seconds after each completed request, so replies
     * without a body lead to retries at roughly 5 s intervals. An error ends the loop, because
     * repeatWhen reacts only to completion.
     */
    private void pollServerForPreviews(List<PreviewUpload> previewUploadList) {

        imagePreviews =
                bsnApi.createImagePreviews(previewUploadList, preferencesManager.getToken());

        disposables.add(imagePreviews
                .timeInterval(TimeUnit.SECONDS)
                .repeatWhen(o -> o.delay(5, TimeUnit.SECONDS))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<Timed<Response<PreviewImagesResponse>>>() {
                            @Override
                            public void accept(Timed<Response<PreviewImagesResponse>> timed) {
                                // On the first reply with a body, the element at index 1 of its
                                // data becomes the group image. Clearing disposables then stops
                                // the poll and also disposes every other subscription this
                                // presenter still holds.
                                if (timed.value().body() != null) {
                                    getView().updateGroupImage(timed.value().body().getData().get(1));
                                    disposables.clear();
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable error) {
                                error.printStackTrace();
                                System.out.println(error.getLocalizedMessage());
                            }
                        }
                ));

    }

    private static final String TAG = "WS";

    /**
     * With roomId set, the screen closes at once, and a saveRoomSettings rename is sent only when
     * the title changed; no reply is awaited. Otherwise a createPrivateGroup call is sent, and its
     * reply either opens the new room or, for a duplicate name, shows a toast.
     */
    public void createGroup(List<UserCheckable> selectedUsers, final String groupName) {
        if (roomId != null) {
            getView().close();
            if (!name.equals(groupName)) {
                final String renameMessage = "{" +
                        "\"id\":\"" + UUID.randomUUID().toString() + "\"," +
                        "\"method\":\"saveRoomSettings\"," +
                        "\"msg\":\"method\"," +
                        "\"params\":[" +
                        "\"" + roomId + "\"," +
                        "\"roomName\"," +
                        gson.toJson(groupName) +
                        "]}";
                socketService.sendTextMessage(renameMessage);
            }
            return;
        }
        socketService.setSocketListener(new SocketService.SocketServiceInterface() {
            @Override
            public void onMessageReceived(WebSocket webSocket, String message, String messageType, String messageCode) {
                BaseSocketModel baseSocketModel = gson.fromJson(message, BaseSocketModel.class);
                if (baseSocketModel.getError() != null) {
                    // Only the duplicate-name error gets user feedback; any other error reply is
                    // dropped.
                    if (baseSocketModel.getError().getError().equals("error-duplicate-channel-name")) {
                        new Handler(Looper.getMainLooper()).post(
                                () -> Toast.makeText(
                                        context,
                                        "Группа с таким именем уже существует",
                                        Toast.LENGTH_SHORT
                                ).show()
                        );
                    }
                } else {
                    if (CREATE_GROUP_ID.equals(baseSocketModel.getId())) {
                        CreatePrivateGroupResponse createPrivateGroupResponse = gson.fromJson(message, CreatePrivateGroupResponse.class);
                        new Handler(Looper.getMainLooper()).post(
                                () -> getView().openRoom(createPrivateGroupResponse.getResult().getRid(), groupName));
                    }
                }
            }

            @Override
            public void onConnected(WebSocket webSocket, okhttp3.Response response) {
                System.out.println("CONNECTED");
            }
        });

        // Builds a JSON array of ids as strings. For users 3 and 7 the loop yields ["3","7", and
        // trimming the last character gives ["3","7"].
        final StringBuilder userIds = new StringBuilder("[");
        for (final User user : selectedUsers) {
            userIds.append("\"");
            userIds.append(String.valueOf(user.getId()));
            userIds.append("\",");
        }
        // drop the trailing comma
        if (!selectedUsers.isEmpty()) {
            userIds.setLength(userIds.length() - 1);
        }
        userIds.append("]");
        final String message = "{" +
                "\"id\":\"" + CREATE_GROUP_ID + "\"," +
                "\"method\":\"createPrivateGroup\"," +
                "\"msg\":\"method\"," +
                "\"params\":[" +
                gson.toJson(groupName) + "," +
                userIds +
                "]}";
        socketService.sendTextMessage(message);
    }

    /**
     * Requests the role list for roomId. setupForOwner is called on the main thread when an entry
     * for this room belongs to the socket's current user and includes owner. The user id is read
     * before sending, so the callback compares against the id held at request time.
     */
    public void checkUserRole() {
        final String message = "{" +
                "\"msg\": \"method\", " +
                "\"method\": \"getRoomRoles\", " +
                "\"id\": \"" + UUID.randomUUID() + "\", " +
                "\"params\": [" +
                " \"" + roomId + "\"" +
                " ]}";

        final String currentUserId = socketService.getUserId();
        socketService.sendTextMessage(message, new SocketCallback() {
            @Override
            public void onMessageReceived(String message, String messageType, String messageCode) {
                final RoomRolesRequest request = gson.fromJson(message, RoomRolesRequest.class);
                final List<RoomRolesRequest.RoomWithRoles> rooms = request.getRooms();
                for (final RoomRolesRequest.RoomWithRoles roomWithRoles : rooms) {
                    // Logs the first role of every entry, including entries for other rooms.
                    Log.d(TAG, "onMessageReceived: " + roomWithRoles.getUser().getId() + " " + roomWithRoles.getRoles().get(0));
                    if (roomWithRoles.getRoomId().equals(roomId)) {
                        final String userId = roomWithRoles.getUser().getId();
                        if (userId.equals(currentUserId) && roomWithRoles.getRoles().contains("owner")) {
                            if (getView() != null) {
                                new Handler(Looper.getMainLooper()).post(() -> getView().setupForOwner());
                            }
                        }
                    }
                }
            }
        });
    }


    /**
     * Does nothing when no room is set. An error-free reply closes the screen, and any error reply
     * is shown as the last-owner error.
     */
    public void leaveGroup() {
        if(roomId != null) {
            final String message = "{" +
                    "\"msg\": \"method\", " +
                    "\"method\": \"leaveRoom\", " +
                    "\"id\": \"" + UUID.randomUUID().toString() + "\", " +
                    "\"params\": [\"" + roomId + "\"]" +
                    "}";
            socketService.sendTextMessage(message, new SocketCallback() {
                @Override
                public void onMessageReceived(String message, String messageType, String messageCode) {
                    BaseSocketModel baseSocketModel = gson.fromJson(message, BaseSocketModel.class);
                    Handler handler = new Handler(Looper.getMainLooper());
                    if (baseSocketModel.getError() == null) {
                        handler.post(() -> getView().close());
                    } else {
                        handler.post(() -> getView().showLastOwnerError());
                    }
                }
            });
        }
    }

    public void showUserProfile(final User user) {
        getView().showUserProfile(user);
    }

    /**
     * Subscribes to the room stream with the room id prefixed by p. On the first reply whose code
     * is added, it loads the member list and unsubscribes using the same subscription id.
     */
    public void loadUsers(final String roomId) {
        final String subscribeMessage = "{" +
                "\"id\":\"rocketchat_room\"," +
                "\"msg\":\"sub\"," +
                "\"name\":\"room\"," +
                "\"params\":[" +
                "\"" +
                "p" +
                roomId + "\"]" +
                "}";
        socketService.sendTextMessage(subscribeMessage, new SocketCallback() {
            @Override
            public void onMessageReceived(String message, String messageType, String messageCode) {
                RoomEvent roomEvent;
                if (ROOM_EVENT.equals(messageCode)) {
                    roomEvent = gson.fromJson(message, RoomEvent.class);
                    handleRoomEvent(roomEvent);
                    socketService.sendTextMessage("{" +
                            "\"msg\": \"unsub\", " +
                            "\"id\": \"rocketchat_room\"" +
                            "}"
                    );
                }
            }
        });
    }

    /**
     * Resolves the usernames in the room event into checkable users through BsnApi. The result is
     * shown on the main thread, and the update is skipped if the view has gone.
     */
    private void handleRoomEvent(final RoomEvent roomEvent) {
        final List<String> usernames = roomEvent.getFields().getUsernames();
        disposables.add(bsnApi.getCheckableUsersByIds(preferencesManager.getToken(), usernames)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (getView() != null) {
                        getView().showUsers(response.body().getData());
                    }
                }, Throwable::printStackTrace));
    }
}
