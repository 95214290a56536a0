package com.drarero.befree_social.entities.pojo;

/**
 * A comment on a post, photo report or image. replayFor is the comment it answers, or null.
 * isExpanded is UI state kept on the object.
 */
public class Comment {
    private Long id;
    private User author;
    private String text;
    /**
     * What the comment belongs to: "Post", "PhotoReport" or "Image".
     */
    private String type;
    private String created;
    private String edited;
    private Comment replayFor;

    //client-side data
    private boolean isExpanded;

    public Comment() {
    }

    public Comment(Long id, User author, String text, String type, String created, String edited,
                   Comment replayFor) {
        this.id = id;
        this.author = author;
        this.text = text;
        this.type = type;
        this.created = created;
        this.edited = edited;
        this.replayFor = replayFor;
    }

    /**
     * For a new comment: only text and type are set; the server fills in the rest.
     */
    public Comment(String text, String type) {
        this.text = text;
        this.type = type;
    }

    public Long getId() {
        return id;
    }

    public User getAuthor() {
        return author;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getCreated() {
        return created;
    }

    public Comment getReplayFor() {
        return replayFor;
    }

    public void setReplayFor(Comment replayFor) {
        this.replayFor = replayFor;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }
}
