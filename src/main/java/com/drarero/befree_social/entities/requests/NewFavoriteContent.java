package com.drarero.befree_social.entities.requests;

/**
 * Body of the call that adds an item to the favourites; type tells where it was marked, "POST" or
 * "MESSAGE".
 */
public class NewFavoriteContent {
    private String type;

    public NewFavoriteContent(String type) {
        this.type = type;
    }
}
