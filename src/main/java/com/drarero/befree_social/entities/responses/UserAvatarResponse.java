/*
 * Reply envelope whose data payload is a UserAvatar object.
 */
package com.drarero.befree_social.entities.responses;

import com.drarero.befree_social.entities.pojo.UserAvatar;

public class UserAvatarResponse extends BaseResponse<UserAvatar> {
}
