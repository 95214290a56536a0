/*
 * Loads one page of reply comments for the stored user token and passes it to the attached
 * CommentsTabView.
 */
package com.drarero.befree_social.view.fragments.replies.comments;

import com.drarero.befree_social.entities.responses.BaseResponse;
import com.drarero.befree_social.network.BsnApi;
import com.drarero.befree_social.util.PreferencesManager;
import com.drarero.befree_social.view.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import retrofit2.Response;

public class CommentsTabPresenter extends BasePresenter<CommentsTabView> {

    private final BsnApi bsnApi;
    private final PreferencesManager preferencesManager;

    @Inject
    public CommentsTabPresenter(BsnApi bsnApi, PreferencesManager preferencesManager) {
        this.bsnApi = bsnApi;
        this.preferencesManager = preferencesManager;
    }

    /**
     * Asks for 40 items on the given page. The request runs on the io scheduler and the result
     * comes back on the main thread. A null body is filtered out, so the view is then not called
     * at all, and errors are only printed. The subscription is kept in disposables.
     */
    void getComments(int page) {
        disposables.add(
                bsnApi
                .getRepliesComments(page, 40, preferencesManager.getToken())
                .subscribeOn(Schedulers.io())
                        .map(Response::body)
                        .filter(response -> response != null)
                        .map(BaseResponse::getData)
                        .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        getView()::fillRepliesFeed,
                        Throwable::printStackTrace)
        );
    }
}
