package com.drarero.befree_social.entities.responses;

import java.util.Map;

/**
 * Envelope for the properties call: data maps each requested property name to its value.
 */
public class ActualVersionsResponse extends BaseResponse<Map<String, String>> {
}
