package com.drarero.befree_social.entities.pojo;

import com.google.gson.annotations.SerializedName;
import com.stfalcon.chatkit.commons.models.IUser;

/**
 * Chat user as a message carries it under "u": the chat user id and the username, which is the
 * app's user id in decimal. The avatar URL is not in the JSON; the presenter sets it after looking
 * up the user's profile.
 */
public class Author implements IUser {

    @SerializedName("_id")
    private String id;

    @SerializedName("username")
    private String name;

    //client-side data
    private String avatarUrl;

    public Author() {
    }

    public Author(String id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String getId() {
        return id;
    }

    /**
     * The app's user id as text, for example "42"; callers parse it with Long.parseLong.
     */
    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getAvatar() {
        return avatarUrl;
    }

    /**
     * Null until the presenter has looked the user up; then a full URL or "".
     */
    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
