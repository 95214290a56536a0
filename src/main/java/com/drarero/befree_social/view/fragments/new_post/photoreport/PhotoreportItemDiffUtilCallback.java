/*
 * Tells RecyclerView's DiffUtil how two lists of photo-report images differ, so only changed image
 * cells are rebound. Items are matched by id. A matched pair counts as unchanged only when loaded
 * state, status, id, image id, preview, preview type and uploaded image all agree. Both lists are
 * kept as given rather than copied, so they must not change while a diff runs.
 */
package com.drarero.befree_social.view.fragments.new_post.photoreport;

import androidx.recyclerview.widget.DiffUtil;

import com.drarero.befree_social.entities.pojo.PhotoreportItemImage;

import java.util.List;
import java.util.Objects;

public class PhotoreportItemDiffUtilCallback extends DiffUtil.Callback {
    private static final String TAG = "PhotoreportRecyclerAdap";
    private final List<PhotoreportItemImage> oldPreviewImagesList;
    private final List<PhotoreportItemImage> newPreviewImagesList;

    public PhotoreportItemDiffUtilCallback(List<PhotoreportItemImage> oldPreviewImagesList, List<PhotoreportItemImage> newPreviewImagesList){
        this.oldPreviewImagesList = oldPreviewImagesList;
        this.newPreviewImagesList = newPreviewImagesList;
    }

    @Override
    public int getOldListSize() {
        return oldPreviewImagesList.size();
    }

    @Override
    public int getNewListSize() {
        return newPreviewImagesList.size();
    }

    /**
     * Ids are compared with Objects.equals, so two null ids count as the same item instead of
     * throwing.
     */
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        System.out.println("TESTOBJ " + oldPreviewImagesList.get(oldItemPosition).getId());
        System.out.println("TESTOBJ " + newPreviewImagesList.get(newItemPosition).getId());
        return Objects.equals(this.oldPreviewImagesList.get(oldItemPosition).getId(), this.newPreviewImagesList.get(newItemPosition).getId());
    }

    /**
     * Each reference field is null-checked on the old item only. If the old item has any of these
     * fields null, it never counts as unchanged and is rebound. A null field on the new item
     * simply makes equals return false.
     */
    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        PhotoreportItemImage oldPreviewImage = this.oldPreviewImagesList.get(oldItemPosition);
        PhotoreportItemImage newPreviewImage = this.newPreviewImagesList.get(newItemPosition);
        return oldPreviewImage.getLoaded() != null &&
                oldPreviewImage.getLoaded().equals(newPreviewImage.getLoaded()) &&
                oldPreviewImage.getStatus() == newPreviewImage.getStatus() &&
                oldPreviewImage.getId() == newPreviewImage.getId() &&
                oldPreviewImage.getImageId() != null &&
                oldPreviewImage.getImageId().equals(newPreviewImage.getImageId()) &&
                oldPreviewImage.getPreview() != null &&
                oldPreviewImage.getPreview().equals(newPreviewImage.getPreview()) &&
                oldPreviewImage.getPreviewType() != null &&
                oldPreviewImage.getPreviewType().equals(newPreviewImage.getPreviewType()) &&
                oldPreviewImage.getUploadedImage() != null &&
                oldPreviewImage.getUploadedImage().equals(newPreviewImage.getUploadedImage());
    }
}
