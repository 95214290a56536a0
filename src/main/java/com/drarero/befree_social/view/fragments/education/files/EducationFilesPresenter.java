/*
 * Loads the content items of one education stage and hands them to the files view. The request
 * runs on the io scheduler and its result is delivered on the main thread. The subscription is
 * added to the disposables inherited from BasePresenter. Failures are only printed, so the view
 * gets no call when the request fails.
 */
package com.drarero.befree_social.view.fragments.education.files;

import com.drarero.befree_social.network.BsnApi;
import com.drarero.befree_social.util.PreferencesManager;
import com.drarero.befree_social.view.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class EducationFilesPresenter extends BasePresenter<EducationFilesView> {

    private final BsnApi bsnApi;
    private final PreferencesManager preferencesManager;

    @Inject
    public EducationFilesPresenter(BsnApi bsnApi, PreferencesManager preferencesManager) {
        this.bsnApi = bsnApi;
        this.preferencesManager = preferencesManager;
    }

    /**
     * id selects the stage. The token is read from PreferencesManager at call time rather than
     * cached.
     */
    public void requestEduFilesList(long id) {
        disposables.add(bsnApi.getEduStageContent(id, preferencesManager.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        objectResponse -> {
                            // A null body or null data leaves the view untouched. Only a present
                            // data object leads to one of the two view callbacks.
                            if (objectResponse.body() != null){
                                if (objectResponse.body().getData() != null){
                                    if (objectResponse.body().getData().getTrainingContent() != null &&
                                            objectResponse.body().getData().getTrainingContent().size() > 0){
                                        getView().fillFilesList(objectResponse.body().getData().getTrainingContent());
                                    } else {
                                        // A null content list and an empty one both end here.
                                        getView().handleEmptyFilesList();
                                    }

                                }
                            }
                        }
                        ,
                        Throwable::printStackTrace
                )
        );
    }
}
