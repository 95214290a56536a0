/*
 * Reply envelope whose data payload is a single TrainingSection, not a list.
 */
package com.drarero.befree_social.entities.responses;

import com.drarero.befree_social.entities.pojo.TrainingSection;

public class EducationStagesResponse extends BaseResponse<TrainingSection> {
}
