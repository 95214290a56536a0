/*
 * Loads one page of reply likes and pushes it to the attached view. getReplies requests the page
 * with a fixed size of 40 and the stored token on an IO thread, then delivers the result on the
 * main thread. The subscription is kept in the inherited disposables.
 */
package com.drarero.befree_social.view.fragments.replies.likes;

import com.drarero.befree_social.network.BsnApi;
import com.drarero.befree_social.util.PreferencesManager;
import com.drarero.befree_social.view.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class RepliesTabPresenter extends BasePresenter<RepliesTabView> {

  private final BsnApi bsnApi;
  private final PreferencesManager preferencesManager;

  @Inject
  public RepliesTabPresenter(BsnApi bsnApi, PreferencesManager preferencesManager) {
    this.bsnApi = bsnApi;
    this.preferencesManager = preferencesManager;

  }

  public void getReplies(int page) {
    disposables.add(bsnApi.getRepliesLikes(page, 40, preferencesManager.getToken())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(response -> {
              // Only the data part of the response body reaches the view; a failed request is
              // printed and nothing reaches the view.
              getView().fillRepliesFeed(response.body().getData());
            }, Throwable::printStackTrace));
  }

}
