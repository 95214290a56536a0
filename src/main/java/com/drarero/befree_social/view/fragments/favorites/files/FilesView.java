/*
 * Contract by which a favorites screen receives its list of FavoriteContent items to show, in
 * addition to BaseView.
 */
package com.drarero.befree_social.view.fragments.favorites.files;

import com.drarero.befree_social.entities.pojo.FavoriteContent;
import com.drarero.befree_social.view.mvp.BaseView;

import java.util.List;

public interface FilesView extends BaseView {
    void setFiles(List<FavoriteContent> items);
}
