/*
 * Reply envelope whose data payload is a list of PreviewImage objects.
 */
package com.drarero.befree_social.entities.responses;

import com.drarero.befree_social.entities.pojo.PreviewImage;

import java.util.List;

public class PreviewImagesResponse extends BaseResponse<List<PreviewImage>> {
}
