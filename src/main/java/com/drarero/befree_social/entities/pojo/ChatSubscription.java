package com.drarero.befree_social.entities.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * The current user's membership in one chat room, from the subscriptions/get call. type is "d"
 * for a direct chat and "p" for a group; a direct chat's name is the other user's id in decimal.
 * The last message and the user are filled in by the app, not by the JSON.
 */
public class ChatSubscription {

    @SerializedName("rid")
    private String roomId;

    private String name;

    @SerializedName("t")
    private String type;

    /**
     * Time of the room's last update.
     */
    @SerializedName("_updatedAt")
    private ChatMessage.ChatDate date;

    private int unread;

    private boolean alert;

    //client-side data
    private ChatMessage lastMessage;
    private User user;

    public ChatSubscription() {
    }

    public String getRoomId() {
        return roomId;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public ChatMessage.ChatDate getDate() {
        return date;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public boolean isAlert() {
        return alert;
    }

    public ChatMessage getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(ChatMessage lastMessage) {
        this.lastMessage = lastMessage;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
