/*
 * Holds one photo-report category: a name, a value, its own copy of the category's images, and a
 * counter that grows by one on each tracked change. Methods that change state call markChanges
 * before they make the change. The diff callback compares these counters between the old and new
 * models to decide whether a category needs redrawing. The four-argument constructor lets a copy
 * keep the source's counter, so the two compare equal until one of them changes.
 */
package com.drarero.befree_social.view.fragments.new_post.photoreport;

import com.drarero.befree_social.entities.pojo.PhotoreportItemImage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PhotoreportCategoryModel {
    /**
     * The model owns this backing list, because both constructors and the setter copy their input
     * into a new ArrayList.
     */
    private List<PhotoreportItemImage> photoreportItemImages;
    private String reportCategoryName;
    private String reportCategoryValue;
    /**
     * Starts at 0 unless a value is passed in. For example, calling addPhotoreportItemImage and
     * then setPhotoreportItemImages leaves it at 2.
     */
    private int changesIncrementalMarker;

    public PhotoreportCategoryModel(List<PhotoreportItemImage> photoreportItemImages, String reportCategoryName, String reportCategoryValue) {
        this.photoreportItemImages = new ArrayList<>(photoreportItemImages);
        this.reportCategoryName = reportCategoryName;
        this.reportCategoryValue = reportCategoryValue;
        this.changesIncrementalMarker = 0;
    }

    public PhotoreportCategoryModel(List<PhotoreportItemImage> photoreportItemImages, String reportCategoryName, String reportCategoryValue, int changesIncrementalMarker) {
        this.photoreportItemImages = new ArrayList<>(photoreportItemImages);
        this.reportCategoryName = reportCategoryName;
        this.reportCategoryValue = reportCategoryValue;
        this.changesIncrementalMarker = changesIncrementalMarker;
    }

    public String getReportCategoryName() {
        return reportCategoryName;
    }

    public void setReportCategoryName(String reportCategoryName) {
        markChanges();
        this.reportCategoryName = reportCategoryName;
    }

    public String getReportCategoryValue() {
        return reportCategoryValue;
    }

    public void setReportCategoryValue(String reportCategoryValue) {
        this.reportCategoryValue = reportCategoryValue;
    }

    /**
     * Replaces the current images with a copy of the given ones.
     */
    public void setPhotoreportItemImages(List<PhotoreportItemImage> photoreportItemImages) {
        markChanges();
        this.photoreportItemImages = new ArrayList<> (photoreportItemImages);
    }
    public void addPhotoreportItemImage(PhotoreportItemImage photoreportItemImage){
        markChanges();
        this.photoreportItemImages.add(photoreportItemImage);
    }

    /**
     * Gives a read-only view of the live list, so later changes made through this model show up in
     * it.
     */
    public final List<PhotoreportItemImage> getImmutablePhotoreportItemImages() {
        return Collections.unmodifiableList(this.photoreportItemImages);
    }

    /**
     * This counts as a change because the caller gets the backing list itself and may edit it
     * without any further notice.
     */
    public List<PhotoreportItemImage> getEditablePhotoreportItemImages(){
        markChanges();
        return this.photoreportItemImages;
    }

    public void markChanges(){
        this.changesIncrementalMarker += 1;
    }

    public int getChangesIncrementalMarker(){
        return this.changesIncrementalMarker;
    }
}
