/*
 * Holds the role name string that marks a user as moderator.
 */
package com.drarero.befree_social.util;

public final class AppConstants {

    public static final String USER_ROLE_MODERATOR = "MODERATOR";
}
