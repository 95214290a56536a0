/*
 * Loads the training stages of one education section for an EducationStagesView.
 * requestEducationStagesList runs the BsnApi call on the io scheduler and delivers the result on
 * the Android main thread. It adds the subscription to the inherited disposables. The view then
 * gets either the list or an empty-list callback.
 */
package com.drarero.befree_social.view.fragments.education.stages;

import com.drarero.befree_social.network.BsnApi;
import com.drarero.befree_social.util.PreferencesManager;
import com.drarero.befree_social.view.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class EducationStagesPresenter extends BasePresenter<EducationStagesView> {
    private final BsnApi bsnApi;
    private final PreferencesManager preferencesManager;

    @Inject
    public EducationStagesPresenter(BsnApi bsnApi, PreferencesManager preferencesManager) {
        this.bsnApi = bsnApi;
        this.preferencesManager = preferencesManager;
    }

    /**
     * The token is read from PreferencesManager at call time, so each request uses the current
     * value.
     */
    public void requestEducationStagesList(long sectionId) {
        disposables.add(bsnApi.getEduSectionStage(sectionId, preferencesManager.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A response with no body or no data reaches neither view callback, and errors
                    // are only printed. For example, a null list or a list of size 0 calls
                    // handleEmptyStagesList, while a list of size 3 calls fillStagesList.
                    if (response.body() != null && response.body().getData() != null) {
                        if (response.body().getData().getTrainingStages() != null && response.body().getData().getTrainingStages().size()>0)
                        getView().fillStagesList(response.body().getData().getTrainingStages());
                        else getView().handleEmptyStagesList();
                    }
                }, Throwable::printStackTrace)
        );
    }
}
