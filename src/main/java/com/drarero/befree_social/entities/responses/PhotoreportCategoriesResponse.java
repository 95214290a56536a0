/*
 * Reply envelope whose data payload is a PhotoReportCategories object.
 */
package com.drarero.befree_social.entities.responses;

import com.drarero.befree_social.entities.pojo.PhotoReportCategories;

public class PhotoreportCategoriesResponse extends BaseResponse<PhotoReportCategories> {
}
