/*
 * Response model extending BaseResponse with a photoReportCategory list. It has no setter, so the
 * list is filled by deserialization.
 */
package com.drarero.befree_social.entities.pojo;

import com.drarero.befree_social.entities.responses.BaseResponse;

import java.util.List;

public class PhotoReportCategories extends BaseResponse<PhotoReportCategory> {
    private List<PhotoReportCategory> photoReportCategory;

    public List<PhotoReportCategory> getPhotoReportCategory() {
        return photoReportCategory;
    }
}
