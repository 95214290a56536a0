package com.drarero.befree_social.entities.requests;

/**
 * Asks the server to rotate an uploaded image by angle degrees.
 */
public class RotateImageRequest {
    private Long imageId;
    private Integer angle;

    public RotateImageRequest(Long imageId, Integer angle) {
        this.imageId = imageId;
        this.angle = angle;
    }
}
