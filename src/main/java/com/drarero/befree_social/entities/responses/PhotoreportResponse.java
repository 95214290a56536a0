/*
 * Reply envelope whose data payload is a single PhotoReport object.
 */
package com.drarero.befree_social.entities.responses;

import com.drarero.befree_social.entities.pojo.PhotoReport;

public class PhotoreportResponse extends BaseResponse<PhotoReport> {
}
