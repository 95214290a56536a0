/*
 * Callbacks the files presenter uses for a stage's content: fillFilesList receives a non-empty
 * list, and handleEmptyFilesList runs when the list is null or empty.
 */
package com.drarero.befree_social.view.fragments.education.files;

import com.drarero.befree_social.entities.pojo.TrainingContentSearch;
import com.drarero.befree_social.view.mvp.BaseView;

import java.util.List;

public interface EducationFilesView extends BaseView {
    void fillFilesList(List<TrainingContentSearch> trainingSectionList);
    void handleEmptyFilesList();
}
