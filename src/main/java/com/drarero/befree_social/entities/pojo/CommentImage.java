/*
 * Comment variant that carries an UploadedImage alongside the base comment fields. The full
 * constructor passes every Comment field up to the superclass. The short one sets only text and
 * type before attaching the image.
 */
package com.drarero.befree_social.entities.pojo;

public class CommentImage extends Comment {
    private UploadedImage image;

    public CommentImage() {
    }

    public CommentImage(Long id, User author, String text, String type, String created, String edited, Comment replyFor, UploadedImage image) {
        super(id, author, text, type, created, edited, replyFor);
        this.image = image;
    }

    public CommentImage(String text, String type, UploadedImage image) {
        super(text, type);
        this.image = image;
    }

    public UploadedImage getImage() {
        return image;
    }

    public void setImage(UploadedImage image) {
        this.image = image;
    }
}
