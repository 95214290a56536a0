/*
 * Reply envelope whose data payload is the current User object.
 */
package com.drarero.befree_social.entities.responses;

import com.drarero.befree_social.entities.pojo.User;

public class CurrentUserResponse extends BaseResponse<User> {
}
