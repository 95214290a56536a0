/*
 * Reply envelope whose data payload is itself a LoginResponse, with no fields of its own.
 */
package com.drarero.befree_social.entities.responses;

public class LoginResponse extends BaseResponse<LoginResponse> {

}
