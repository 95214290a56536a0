package com.drarero.befree_social.entities.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Envelope for the properties call: one name/value pair for each property name asked for.
 */
public class ActualVersionsResponse extends BaseResponse<List<ActualVersionsResponse.Property>> {

    public static class Property {
        @SerializedName("name")
        private String name;
        /**
         * Null when the server has no such property.
         */
        @SerializedName("value")
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
