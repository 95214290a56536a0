/*
 * Loads feed pages and runs post actions for a FeedView, each request on the io scheduler with its
 * result delivered on the main thread and held in disposables. A feed load fetches a page of posts
 * and then the pinned post. When the pinned post has an id, it is taken out of the page and, on
 * page 0, put first and marked pinned. Like, unlike, reload and delete report back by adapter
 * position, while the favorite calls ignore the reply. getPostsFeed loads 20 posts a page;
 * updatePostsFeed reloads page 0 with a size the caller chooses.
 */
package com.drarero.befree_social.view.fragments.feed;

import com.drarero.befree_social.entities.pojo.Post;
import com.drarero.befree_social.entities.requests.NewFavoriteContent;
import com.drarero.befree_social.entities.responses.BaseResponse;
import com.drarero.befree_social.network.BsnApi;
import com.drarero.befree_social.util.PreferencesManager;
import com.drarero.befree_social.view.mvp.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import retrofit2.Response;

public class FeedPresenter extends BasePresenter<FeedView> {

    private final BsnApi bsnApi;
    private final PreferencesManager preferencesManager;
    /**
     * The last page asked for by getPostsFeed.
     */
    private int page = 0;

    @Inject
    public FeedPresenter(BsnApi bsnApi, PreferencesManager preferencesManager) {
        this.bsnApi = bsnApi;
        this.preferencesManager = preferencesManager;
    }

    void getPostsFeed(int page) {
        this.page = page;

        // A null body is filtered out, so the stream ends without any call to the view.
        disposables.add(bsnApi.getPostsPage(page, 20, preferencesManager.getToken())
                .subscribeOn(Schedulers.io())
                .map(Response::body)
                .filter(element -> element != null)
                .map(element -> element.getData())
                .flatMapSingle(newsFeedResponse -> bsnApi
                        .getPinPost(preferencesManager.getToken())
                        .onErrorReturnItem(new BaseResponse<>())
                        .flatMap(pinPostResponse -> {
                            // A failed pin request arrives here as a new empty BaseResponse,
                            // because onErrorReturnItem replaced the error, so the page load never
                            // fails because of it.
                            Post pinnedPost = pinPostResponse.getData();
                            if (pinnedPost != null) {
                                if (pinnedPost.getId() != null) {
                                    // The pinned post is removed by id so it never shows twice.
                                    // For example, a page with ids 7, 5, 3 and pinned id 5 becomes
                                    // 7, 3, and on page 0 it then becomes 5, 7, 3.
                                    return Observable
                                            .fromIterable(newsFeedResponse.getPosts())
                                            .filter(post -> !post
                                                    .getId()
                                                    .equals(pinnedPost.getId())
                                            )
                                            .toList()
                                            .doOnSuccess(postList -> {
                                                // This page is the method's parameter captured by
                                                // the lambda, not the field, so a later call can't
                                                // change it.
                                                if (page == 0) {
                                                    pinnedPost.setPinned(true);
                                                    postList.add(0, pinnedPost);
                                                }
                                            })
                                            .doOnSuccess(newsFeedResponse::setPosts)
                                            .map(postList -> newsFeedResponse);
                                }
                            }

                            // With no pinned post, or one with no id, the page goes through
                            // unchanged.
                            return Single.just(newsFeedResponse);
                        }))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newsFeedResponse -> {
                    // The moderator flag is true only when the stored role equals MODERATOR
                    // exactly.
                    getView().fillNewsFeed(newsFeedResponse);
                    getView().setUser(
                            preferencesManager.getUserId(),
                            preferencesManager.getUserData().getUserRole().equals("MODERATOR"));
                }, Throwable::printStackTrace));
    }

    /**
     * size is the adapter's item count, so one page of that size covers every post on screen. The
     * page field is left unchanged.
     */
    void updatePostsFeed(int size) {
        disposables.add(bsnApi.getPostsPage(0, size, preferencesManager.getToken())
                .subscribeOn(Schedulers.io())
                .map(Response::body)
                .filter(element -> element != null)
                .map(element -> element.getData())
                .flatMapSingle(newsFeedResponse -> bsnApi
                        .getPinPost(preferencesManager.getToken())
                        .onErrorReturnItem(new BaseResponse<>())
                        .flatMap(pinPostResponse -> {
                            Post pinnedPost = pinPostResponse.getData();
                            if (pinnedPost != null) {
                                if (pinnedPost.getId() != null) {
                                    return Observable
                                            .fromIterable(newsFeedResponse.getPosts())
                                            .filter(post -> !post
                                                    .getId()
                                                    .equals(pinnedPost.getId())
                                            )
                                            .toList()
                                            .doOnSuccess(postList -> {
                                                // The reload is page 0, so the pinned post goes
                                                // on top, as getPostsFeed does.
                                                pinnedPost.setPinned(true);
                                                postList.add(0, pinnedPost);
                                            })
                                            .doOnSuccess(newsFeedResponse::setPosts)
                                            .map(postList -> newsFeedResponse);
                                }
                            }

                            return Single.just(newsFeedResponse);
                        }))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newsFeedResponse -> {
                    getView().fillNewsFeed(newsFeedResponse);
                    getView().setUser(
                            preferencesManager.getUserId(),
                            preferencesManager.getUserData().getUserRole().equals("MODERATOR"));
                }, Throwable::printStackTrace));
    }

    /**
     * Success calls refreshLikedItem with true; an error body or a failed call both call errorLike
     * for the same position.
     */
    void setPostLiked(Long postId, int position) {
        disposables.add(bsnApi.setPostLiked(postId, preferencesManager.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(voidResponse -> {
                    // Retrofit gives an error body only for responses outside the 2xx range, so
                    // this separates HTTP errors from success.
                    if (voidResponse.errorBody() == null) {
                        getView().refreshLikedItem(position, true);
                    } else {
                        getView().errorLike(position);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    getView().errorLike(position);
                }));
    }

    void setPostUnliked(Long postId, int position) {
        disposables.add(bsnApi.setPostUnliked(postId, preferencesManager.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(voidResponse -> {
                    if (voidResponse.errorBody() == null) {
                        getView().refreshLikedItem(position, false);
                    } else {
                        getView().errorLike(position);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    getView().errorLike(position);
                }));
    }

    void getPost(Long postId, int position) {
        disposables.add(bsnApi.getPost(postId, preferencesManager.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // When data is null, the item is left as it is.
                    if (response.body().getData() != null) {
                        getView().refreshPost(position, response.body().getData());
                    }
                }, Throwable::printStackTrace));
    }

    /**
     * The item is removed from the adapter only once the delete completes, at the position
     * captured when the user tapped.
     */
    void deletePost(Long postId, int position) {
        disposables.add(bsnApi.deletePost(postId, preferencesManager.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> getView().deletePost(position), Throwable::printStackTrace));
    }

    /**
     * type is sent in the request body; the fragment always passes POST. The reply is ignored and
     * errors are only printed.
     */
    void favoriteItem(Long itemId, String type) {
        disposables.add(bsnApi.setFavorite(
                itemId, preferencesManager.getToken(), new NewFavoriteContent(type))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                }, Throwable::printStackTrace));
    }

    /**
     * As with favoriteItem, nothing is reported to the view.
     */
    void unfavoriteItem(Long itemId) {
        disposables.add(bsnApi.setUnfavorite(
                itemId, preferencesManager.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                }, Throwable::printStackTrace));
    }
}
