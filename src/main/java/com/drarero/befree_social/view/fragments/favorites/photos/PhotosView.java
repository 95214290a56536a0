/*
 * Contract through which PhotosPresenter delivers the list of favorite photos to the screen,
 * adding setPhotos to BaseView.
 */
package com.drarero.befree_social.view.fragments.favorites.photos;

import com.drarero.befree_social.entities.pojo.FavoriteContent;
import com.drarero.befree_social.view.mvp.BaseView;

import java.util.List;

public interface PhotosView extends BaseView {
    void setPhotos(List<FavoriteContent> items);
}
