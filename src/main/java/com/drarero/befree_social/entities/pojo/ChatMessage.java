package com.drarero.befree_social.entities.pojo;

import com.google.gson.annotations.SerializedName;
import com.stfalcon.chatkit.commons.models.MessageContentType;

import java.util.Date;
import java.util.List;

/**
 * Chat message as the socket sends it (id, text, author, time and the type code t of service
 * messages), plus what the app derives from it: Utils.parseMessage fills the image, file and
 * photoreport fields from a special text, and the presenter sets the loading, favorite, deleted
 * and typing state.
 */
public class ChatMessage implements MessageContentType.Image {

    @SerializedName("_id")
    private String id;

    @SerializedName("msg")
    private String textMessage;

    @SerializedName("u")
    private Author author;

    @SerializedName("ts")
    private ChatDate createdAt;

    /**
     * Null for an ordinary message; "r", "au", "ru" or "ul" for a service message.
     */
    @SerializedName("t")
    private String t;

    //client-side data
    private String imageUrl;
    private String fileName;
    private String filePath;
    private String loadingMessageId;
    private String photoreportId;
    private String photoreportName;
    private boolean photoreportDeleted;
    private boolean favorite;
    private boolean loading;
    /**
     * Set only on the typing indicator, where it holds the names of the users typing.
     */
    private List<String> typingUsers;

    public ChatMessage() {
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The same text as getTextMessage, for the chat list.
     */
    @Override
    public String getText() {
        return textMessage;
    }

    public String getTextMessage() {
        return textMessage;
    }

    public void setTextMessage(String textMessage) {
        this.textMessage = textMessage;
    }

    @Override
    public Author getUser() {
        return author;
    }

    public Author getAuthor() {
        return author;
    }

    public void setAuthor(Author author) {
        this.author = author;
    }

    /**
     * Null when the message carries no time.
     */
    @Override
    public Date getCreatedAt() {
        if (createdAt == null || createdAt.getDate() == null) {
            return null;
        }
        return new Date(createdAt.getDate());
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = new ChatDate(createdAt);
    }

    public String getT() {
        return t;
    }

    /**
     * Non-null makes the chat list show the message as an image.
     */
    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getLoadingMessageId() {
        return loadingMessageId;
    }

    public void setLoadingMessageId(String loadingMessageId) {
        this.loadingMessageId = loadingMessageId;
    }

    public String getPhotoreportId() {
        return photoreportId;
    }

    public void setPhotoreportId(String photoreportId) {
        this.photoreportId = photoreportId;
    }

    public String getPhotoreportName() {
        return photoreportName;
    }

    public void setPhotoreportName(String photoreportName) {
        this.photoreportName = photoreportName;
    }

    public boolean isPhotoreportDeleted() {
        return photoreportDeleted;
    }

    public void setPhotoreportDeleted(boolean photoreportDeleted) {
        this.photoreportDeleted = photoreportDeleted;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public List<String> getTypingUsers() {
        return typingUsers;
    }

    public void setTypingUsers(List<String> typingUsers) {
        this.typingUsers = typingUsers;
    }

    /**
     * Date as the chat protocol writes it, {"$date": milliseconds since the epoch}.
     */
    public static class ChatDate {
        @SerializedName("$date")
        private Long date;

        public ChatDate() {
        }

        public ChatDate(Long date) {
            this.date = date;
        }

        public Long getDate() {
            return date;
        }
    }
}
