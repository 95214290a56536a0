package com.drarero.befree_social.entities.responses;

/**
 * Envelope of the app version properties. Nothing in the app reads the payload, so it is typed
 * as Object and any JSON value parses.
 */
public class ActualVersionsResponse extends BaseResponse<Object> {
}
