/*
 * Reply envelope whose data payload is a single Post object.
 */
package com.drarero.befree_social.entities.responses;

import com.drarero.befree_social.entities.pojo.Post;

public class PostResponse extends BaseResponse<Post> {

}
