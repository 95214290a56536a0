/*
 * Callbacks that ShopPresenter invokes on the main thread: the current user, the fetched shop
 * details, and whether a favorite change added or removed the shop.
 */
package com.drarero.befree_social.view.activity.shop;

import com.drarero.befree_social.entities.pojo.Shop;
import com.drarero.befree_social.entities.pojo.User;
import com.drarero.befree_social.view.mvp.BaseView;

public interface ShopView extends BaseView {
    void fillUserProfile(User user);
    void fillDepartment(Shop shop);
    void successAddToFav(boolean added);
}
