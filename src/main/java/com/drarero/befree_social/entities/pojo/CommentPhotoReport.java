/*
 * Comment variant whose extra payload is a PhotoReport. Unlike CommentImage it has no short
 * text-and-type constructor, so a new instance is either empty or fully populated, including id,
 * author, created and edited values.
 */
package com.drarero.befree_social.entities.pojo;

public class CommentPhotoReport extends Comment {
    private PhotoReport photoReport;

    public CommentPhotoReport() {
    }

    public CommentPhotoReport(Long id, User author, String text, String type, String created,
                              String edited, Comment replyFor, PhotoReport photoReport) {
        super(id, author, text, type, created, edited, replyFor);
        this.photoReport = photoReport;
    }

    public PhotoReport getPhotoReport() {
        return photoReport;
    }

    public void setPhotoReport(PhotoReport photoReport) {
        this.photoReport = photoReport;
    }
}
