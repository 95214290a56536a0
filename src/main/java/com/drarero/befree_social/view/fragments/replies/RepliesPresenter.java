/*
 * Declares an empty public class with no fields or methods of its own.
 */
package com.drarero.befree_social.view.fragments.replies;

public class RepliesPresenter {
}
