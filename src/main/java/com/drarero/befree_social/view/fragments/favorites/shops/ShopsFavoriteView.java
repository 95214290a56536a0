/*
 * Callback the presenter uses to hand the loaded user to the favorite shops screen.
 */
package com.drarero.befree_social.view.fragments.favorites.shops;

import com.drarero.befree_social.entities.pojo.User;
import com.drarero.befree_social.view.mvp.BaseView;

public interface ShopsFavoriteView extends BaseView {
    void fillUserProfile(User user);
}
