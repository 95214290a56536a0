/*
 * Avatar that also records its owning User; the constructor passes six arguments to Avatar, and
 * owner has a getter but no setter.
 */
package com.drarero.befree_social.entities.pojo;

public class UserAvatar extends Avatar {

    private User owner;

    public UserAvatar() {
    }

    public UserAvatar(String created, Image originalImage, CropParams cropParams, String previewSmall, String previewNormal, String previewLarge, User owner) {
        super(created, originalImage, cropParams, previewSmall, previewNormal, previewLarge);
        this.owner = owner;
    }

    public User getOwner() {
        return owner;
    }
}
