/*
 * Tells DiffUtil how two lists of photo-report categories differ. A category keeps its identity
 * through its name. Its cell is redrawn when the change counter, the image count or the name
 * differs.
 */
package com.drarero.befree_social.view.fragments.new_post.photoreport;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public class PhotoreportRecyclerDiffUtilCallback extends DiffUtil.Callback{
    private final List<PhotoreportCategoryModel> oldPhotoreportCategoryModels;
    private final List<PhotoreportCategoryModel> newPhotoreportCategoryModels;

    public PhotoreportRecyclerDiffUtilCallback(List<PhotoreportCategoryModel> oldPhotoreportCategoryModels, List<PhotoreportCategoryModel> newPhotoreportCategoryModels) {
        this.oldPhotoreportCategoryModels = oldPhotoreportCategoryModels;
        this.newPhotoreportCategoryModels = newPhotoreportCategoryModels;
    }

    @Override
    public int getOldListSize() {
        return oldPhotoreportCategoryModels.size();
    }

    @Override
    public int getNewListSize() {
        return newPhotoreportCategoryModels.size();
    }

    /**
     * equals is called on the old model's name, so that name must be non-null.
     */
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return this.oldPhotoreportCategoryModels.get(oldItemPosition).getReportCategoryName().equals(
                this.newPhotoreportCategoryModels.get(newItemPosition).getReportCategoryName());
    }

    /**
     * The counter only detects edits when the old and new lists hold separate model objects, such
     * as copies made with the four-argument constructor. If the same instance is in both lists,
     * its counters always match. For example, an old counter of 3 and a new counter of 4 mean the
     * contents differ even when both hold the same two images.
     */
    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        PhotoreportCategoryModel oldPhotoreportCategory = this.oldPhotoreportCategoryModels.get(oldItemPosition);
        PhotoreportCategoryModel newPhotoreportCategory = this.newPhotoreportCategoryModels.get(newItemPosition);

        return oldPhotoreportCategory.getChangesIncrementalMarker() == newPhotoreportCategory.getChangesIncrementalMarker() &&
                oldPhotoreportCategory.getImmutablePhotoreportItemImages() != null &&
                oldPhotoreportCategory.getImmutablePhotoreportItemImages().size() == newPhotoreportCategory.getImmutablePhotoreportItemImages().size() &&
                oldPhotoreportCategory.getReportCategoryName() != null &&
                oldPhotoreportCategory.getReportCategoryName().equals(newPhotoreportCategory.getReportCategoryName());
    }


}
