package com.drarero.befree_social.entities.pojo;

import java.util.List;

/**
 * Comments left on one of the current user's entities. entity is that post, photo report, comment
 * or image as raw JSON, and entityType tells which ("POST", "PHOTO_REPORT", "COMMENT" or
 * "PHOTO_REPORT_IMAGE"). The two expanded flags are UI state kept on the object.
 */
public class RepliesComment {

    private String entityType;

    private Object entity;

    private List<Comment> comments;

    //client-side data
    private boolean isPostTextExpanded;

    private boolean isRepostTextExpanded;

    public String getEntityType() {
        return entityType;
    }

    public Object getEntity() {
        return entity;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public boolean isPostTextExpanded() {
        return isPostTextExpanded;
    }

    public void setPostTextExpanded(boolean postTextExpanded) {
        isPostTextExpanded = postTextExpanded;
    }

    public boolean isRepostTextExpanded() {
        return isRepostTextExpanded;
    }

    public void setRepostTextExpanded(boolean repostTextExpanded) {
        isRepostTextExpanded = repostTextExpanded;
    }
}
