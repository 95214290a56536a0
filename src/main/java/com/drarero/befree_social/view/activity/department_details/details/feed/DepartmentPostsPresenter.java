/*
 * Runs the department feed's requests for the activity. Each network method calls BsnApi with the
 * stored token, subscribes on the IO scheduler, receives the result on the main thread and passes
 * it to the attached view. Each subscription is added to the inherited disposables, and failures
 * are only printed. The photoreport check reads cached user data and makes no request.
 */
package com.drarero.befree_social.view.activity.department_details.details.feed;

import android.widget.Toast;

import com.drarero.befree_social.entities.requests.NewFavoriteContent;
import com.drarero.befree_social.network.BsnApi;
import com.drarero.befree_social.util.PreferencesManager;
import com.drarero.befree_social.view.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class DepartmentPostsPresenter extends BasePresenter<DepartmentPostsView> {

  private final BsnApi bsnApi;
  private final PreferencesManager preferencesManager;

  @Inject
  public DepartmentPostsPresenter(BsnApi bsnApi,
      PreferencesManager preferencesManager) {
    this.bsnApi = bsnApi;
    this.preferencesManager = preferencesManager;
  }

  /**
   * Asks for 20 posts per page. The activity sends 0 as its first page, and the response's page
   * and total are handed unchanged to fillNewsFeed.
   */
  public void getPostsFeed(Long id, int pageToRequest) {
    disposables.add(bsnApi.getDepartmentPosts(id, pageToRequest,20, preferencesManager.getToken())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(data -> {
          getView().fillNewsFeed(data.body().getData());
        }, Throwable::printStackTrace));
  }

  public void checkPhotoreportCreatingPermission() {
    // Only users whose own department has type "SHOP" may create a photoreport; everyone else gets
    // a long toast built with the inherited context.
    if(preferencesManager.getUserData().getUserDepartment().getType().equals("SHOP")) {
      getView().proceedCreatingPhotoreport();
    } else {
      Toast.makeText(context, "Отчет можно создать только если вы состоите в магазине", Toast.LENGTH_LONG).show();
    }
  }

  public void setPostLiked(Long id, int position) {
    disposables.add(bsnApi.setPostLiked(id, preferencesManager.getToken())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(response -> {
          // Success means no error body. The position is passed back so the adapter updates the
          // same row that started the request.
          if (response.errorBody() == null) {
            getView().refreshLikedItem(position, true);
          } else {
            getView().errorLike(position);
          }
        }, Throwable::printStackTrace));
  }

  public void setPostUnliked(Long id, int position) {
    disposables.add(bsnApi.setPostUnliked(id, preferencesManager.getToken())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(response -> {
          if (response.errorBody() == null) {
            getView().refreshLikedItem(position, false);
          } else {
            getView().errorLike(position);
          }
        }, Throwable::printStackTrace));
  }

  public void getPost(Long id, int position) {
    disposables.add(bsnApi.getPost(id, preferencesManager.getToken())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(response -> {
          // If the body has no data, nothing is sent to the view and the row stays as it was.
          if (response.body().getData() != null)
            getView().refreshPost(position, response.body().getData());
        }, Throwable::printStackTrace));
  }

  public void favoriteItem(Long id, String type) {
    // The type string goes into the request body. The response is ignored, because the activity
    // has already updated the row.
    disposables.add(bsnApi.setFavorite(id, preferencesManager.getToken(), new NewFavoriteContent(type))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(response -> {

        }, Throwable::printStackTrace));
  }

  public void unfavoriteItem(Long id) {
    // The response is ignored here as well; no type is sent when removing a favorite.
    disposables.add(bsnApi.setUnfavorite(id, preferencesManager.getToken())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(response -> {

        }, Throwable::printStackTrace));
  }


}
