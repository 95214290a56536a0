/*
 * Reply envelope whose data payload is an UploadedImage object.
 */
package com.drarero.befree_social.entities.responses;

import com.drarero.befree_social.entities.pojo.UploadedImage;

public class UploadedImageResponse extends BaseResponse<UploadedImage> {
}
