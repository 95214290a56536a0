/*
 * Callbacks CreatePostPresenter uses to report image previews, uploaded files, finished posts,
 * size errors and pin button visibility. Upload and post results arrive after observeOn on the
 * main thread.
 */
package com.drarero.befree_social.view.fragments.new_post.post;

import com.drarero.befree_social.entities.pojo.PreviewImage;
import com.drarero.befree_social.entities.pojo.UploadedFile;
import com.drarero.befree_social.view.mvp.BaseView;

public interface CreatePostView extends BaseView {

    void addLocalImage(PreviewImage previewImage);

    void onPostCreated();

    /**
     * Also used for non-image files over the presenter's size limit.
     */
    void showPhotoIsTooBigError();

    void addFile(UploadedFile uploadedFile);

    void setPinBtnVisibility(boolean visible);
}
