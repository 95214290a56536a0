/*
 * Callbacks a photo report presenter uses to push results to its screen: the loaded report, its
 * categories, like state, deletion and timeout. PhotoreportActivity implements each of them.
 */
package com.drarero.befree_social.view.activity.photoreport;

import com.drarero.befree_social.entities.pojo.PhotoReport;
import com.drarero.befree_social.entities.pojo.PhotoReportCategory;
import com.drarero.befree_social.entities.pojo.RepliesLike;
import com.drarero.befree_social.view.mvp.BaseView;

import java.util.List;

public interface PhotoreportView extends BaseView {
    void setPhotoreport(PhotoReport item);
    void fillReportCategories(List<PhotoReportCategory> list);
    void setLikes(List<RepliesLike> repliesLikes, Boolean liked);
    void onLikeListener(Long id, boolean like);

    void onPhotoreportDelete();

    void refreshLikedPhoto(String category, int pos, boolean like);

    void showTimeoutAndClose();
}
