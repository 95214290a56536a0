/*
 * Package-private contract between the sections presenter and fragment: one callback receives the
 * list of training sections, the other a whole search response carrying its page number, page
 * count and elements.
 */
package com.drarero.befree_social.view.fragments.education.sections;

import com.drarero.befree_social.entities.pojo.TrainingSection;
import com.drarero.befree_social.entities.responses.TrainingContentSearchResponse;
import com.drarero.befree_social.view.mvp.BaseView;

import java.util.List;

interface EducationSectionsView extends BaseView {
    void fillSectionsList(List<TrainingSection> trainingSectionList);
    void fillSearchList(TrainingContentSearchResponse trainingContentSearchResponse);
}
