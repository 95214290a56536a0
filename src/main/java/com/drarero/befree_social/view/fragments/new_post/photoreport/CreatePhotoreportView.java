/*
 * Callbacks the photo report presenter uses to update the screen: image previews and rotation
 * results, the category list, the create button's enabled state, and the outcome of creating or
 * editing a report.
 */
package com.drarero.befree_social.view.fragments.new_post.photoreport;

import com.drarero.befree_social.entities.pojo.PhotoReportCategory;
import com.drarero.befree_social.entities.pojo.PhotoreportItemImage;
import com.drarero.befree_social.view.mvp.BaseView;

import java.io.File;
import java.util.List;

public interface CreatePhotoreportView extends BaseView {

    void showTimeoutAndClose();
    void showPhotoIsTooBigError();
    /**
     * The presenter's upload completion callback passes null for realImageId and localPreview, so
     * implementations must accept both as null.
     */
    void showLocalPreview(Long realImageId, String photoReportCategoryCode, Long photoreportItemId, File localPreview);
    void photoreportUploaded();
    void photoreportUploadFail(String error);
    void rotateImage(PhotoreportItemImage photoreportItemImage);
    void unrotateImage(PhotoreportItemImage photoreportItemImage);
    void fillReportCategories(List<PhotoReportCategory> reportCategories);
    void enableCreateButton();
    void disableCreateButton();
    void photoreportEdited();
}
