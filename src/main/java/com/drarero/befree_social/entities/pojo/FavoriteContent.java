package com.drarero.befree_social.entities.pojo;

/**
 * An image or file in the user's favourites, with the time it was added.
 */
public class FavoriteContent {
    private UploadedFile file;
    private String created;

    public UploadedFile getFile() {
        return file;
    }

    public String getCreated() {
        return created;
    }
}
