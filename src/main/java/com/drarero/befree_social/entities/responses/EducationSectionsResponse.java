/*
 * Reply envelope whose data payload is a list of TrainingSection objects.
 */
package com.drarero.befree_social.entities.responses;

import com.drarero.befree_social.entities.pojo.TrainingSection;

import java.util.List;

public class EducationSectionsResponse extends BaseResponse<List<TrainingSection>> {

}
