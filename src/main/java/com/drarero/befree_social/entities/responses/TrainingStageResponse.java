/*
 * Reply envelope whose data payload is a single TrainingStage object.
 */
package com.drarero.befree_social.entities.responses;

import com.drarero.befree_social.entities.pojo.TrainingStage;

public class TrainingStageResponse extends BaseResponse<TrainingStage> {

}
