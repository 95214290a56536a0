/*
 * Fetches the education sections and paged search results and delivers them to the attached view
 * on the main thread. Each request sends the token from PreferencesManager and runs on the io
 * scheduler. Each subscription goes into the inherited disposables, which clearQueries empties to
 * cancel whatever is still pending. Errors are only printed, and the view gets no call for them.
 */
package com.drarero.befree_social.view.fragments.education.sections;

import android.util.Log;

import com.drarero.befree_social.network.BsnApi;
import com.drarero.befree_social.util.PreferencesManager;
import com.drarero.befree_social.view.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class EducationSectionsPresenter extends BasePresenter<EducationSectionsView> {

    private final BsnApi bsnApi;
    private final PreferencesManager preferencesManager;

    @Inject
    public EducationSectionsPresenter(BsnApi bsnApi, PreferencesManager preferencesManager) {
        this.bsnApi = bsnApi;
        this.preferencesManager = preferencesManager;
    }

    public void requestEducationSectionsList() {
        disposables.add(bsnApi.getEduSections(preferencesManager.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            // A missing body or data is ignored, and the sections list stays as it
                            // was.
                            if (response.body() != null && response.body().getData() != null) {
                                getView().fillSectionsList(response.body().getData());
                            }
                        },
                        Throwable::printStackTrace
                )
        );
    }

    public void getEduSearchResultPage(String query, int page) {
        // Page size is fixed at 20. page is passed through unchanged, and the fragment starts
        // every new query at 0.
        disposables.add(bsnApi.getEduSearchResult(query, page, 20, preferencesManager.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            Log.d("response", response.toString());
                            // The whole body goes to the view, which reads the page number, page
                            // count and elements from it.
                            if (response.body() != null) {
                                getView().fillSearchList(response.body());
                            }
                        }
                        ,
                        Throwable::printStackTrace
                )
        );
    }

    /**
     * clear disposes every subscription in the set, including a sections request still in flight,
     * and leaves the set open for new ones.
     */
    public void clearQueries() {
        if (disposables.size() > 0)
            disposables.clear();
    }
}
