/*
 * Declares the two callbacks EducationStagesPresenter uses to show either a non-empty list of
 * training stages or an empty state.
 */
package com.drarero.befree_social.view.fragments.education.stages;

import com.drarero.befree_social.entities.pojo.TrainingStage;
import com.drarero.befree_social.view.mvp.BaseView;

import java.util.List;

public interface EducationStagesView extends BaseView {
    void fillStagesList(List<TrainingStage> stages);
    void handleEmptyStagesList();
}
