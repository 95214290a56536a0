package com.drarero.befree_social.entities.requests;

/**
 * Body for posting or editing a comment. A reply carries the replied-to comment as a second
 * CommentRequest that holds only its id and type.
 */
public class CommentRequest {
    private Long id;
    private String text;
    /**
     * What the comment belongs to: "Post", "PhotoReport" or "Image".
     */
    private String type;
    private CommentRequest replayFor;

    public CommentRequest(String text, String type) {
        this.text = text;
        this.type = type;
    }

    /**
     * Refers to an existing comment by its id.
     */
    public CommentRequest(Long id, String type) {
        this.id = id;
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setReplayFor(CommentRequest replayFor) {
        this.replayFor = replayFor;
    }
}
