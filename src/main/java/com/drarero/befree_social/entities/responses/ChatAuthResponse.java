/*
 * Reply envelope whose data payload is a ChatAuth object.
 */
package com.drarero.befree_social.entities.responses;

import com.drarero.befree_social.entities.pojo.ChatAuth;

public class ChatAuthResponse extends BaseResponse<ChatAuth> {
}
