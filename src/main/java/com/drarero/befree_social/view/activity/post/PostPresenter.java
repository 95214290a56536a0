/*
 * Loads a post or photoreport for PostView and carries out likes, comments and favorites through
 * BsnApi, passing the session token from PreferencesManager on every call. Each method builds one
 * request, runs it on the IO scheduler and hands the result to the view on the Android main
 * thread. It also adds the subscription to the inherited disposables container. Writes are
 * followed by reads: posting or editing a comment re-fetches the matching comment list, and liking
 * or unliking reports the new state to the view. Comment lists are fetched in full by
 * re-requesting with a larger page size when the first page falls short.
 */
package com.drarero.befree_social.view.activity.post;

import com.drarero.befree_social.entities.pojo.Comment;
import com.drarero.befree_social.entities.pojo.CommentImage;
import com.drarero.befree_social.entities.pojo.RepliesLike;
import com.drarero.befree_social.entities.requests.CommentRequest;
import com.drarero.befree_social.entities.requests.NewFavoriteContent;
import com.drarero.befree_social.network.BsnApi;
import com.drarero.befree_social.util.PreferencesManager;
import com.drarero.befree_social.view.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class PostPresenter extends BasePresenter<PostView> {

    /**
     * Serves as the first page size for every comment load.
     */
    private static final int COMMENTS_PER_PAGE = 20;

    /**
     * Both collaborators come in through the injected constructor and are never reassigned.
     */
    private final BsnApi bsnApi;
    private final PreferencesManager preferencesManager;

    @Inject
    public PostPresenter(BsnApi bsnApi, PreferencesManager preferencesManager) {
        this.bsnApi = bsnApi;
        this.preferencesManager = preferencesManager;
    }

    /**
     * Reads the current user id from preferences on each call.
     */
    public long getUserId() {
        return preferencesManager.getUserId();
    }

    /**
     * A response whose body has null data is treated like a network failure. Both paths end in
     * errorGetPost, so the view has a single failure callback for this load.
     */
    public void getPost(Long postId)
    {
        disposables.add(bsnApi.getPost(postId, preferencesManager.getToken())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    if (response.body().getData()!=null)
                        getView().onPostRefresh(response.body().getData());
                    else
                        getView().errorGetPost();
                },(e)->{
                    e.printStackTrace();
                    getView().errorGetPost();
                }));
    }

    public void getLikes(Long postId)
    {
        // Post likes are requested up to 1000 at once. Photoreport likes below use the same
        // limit.
        disposables.add(bsnApi.getPostLikes(postId,1000,preferencesManager.getToken())
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe((response) ->
        {
            // The flag becomes true if any like belongs to the current user, compared by id with
            // equals. For likers 7, 12 and 30 and current user 12, the view gets the list with
            // true.
            boolean mustHighlightAvatar = false;
            // An empty list skips the scan and is passed on with false, the same result the loop
            // would give.
            if (response.body().getData().getElements().size() > 0 ) {
                for (RepliesLike user : response.body().getData().getElements()) {
                    if (user.getUser().getId().equals(preferencesManager.getUserId())) mustHighlightAvatar = true;
                }
                if (mustHighlightAvatar) getView().setLikes(response.body().getData().getElements(), true);
                else getView().setLikes(response.body().getData().getElements(), false);
            }
            else getView().setLikes(response.body().getData().getElements(), false);

        }, Throwable::printStackTrace));
    }

    /**
     * Mirrors getLikes for a photoreport, with the same 1000 limit, and reports through
     * setPhotoreportLikes instead.
     */
    public void getPhotoreportLikes(Long photoreportId)
    {
        disposables.add(bsnApi.getPhotoreportLikes(photoreportId, 1000,preferencesManager.getToken())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) ->
                {
                    boolean mustHighlightAvatar = false;
                    if (response.body().getData().getElements().size() > 0 ) {
                        for (RepliesLike user : response.body().getData().getElements()) {
                            if (user.getUser().getId().equals(preferencesManager.getUserId())) mustHighlightAvatar = true;
                        }
                        if (mustHighlightAvatar) getView().setPhotoreportLikes(response.body().getData().getElements(), true);
                        else getView().setPhotoreportLikes(response.body().getData().getElements(), false);
                    }
                    else getView().setPhotoreportLikes(response.body().getData().getElements(), false);

                }, Throwable::printStackTrace));
    }

    /**
     * Public entry point: always starts from page 0 with COMMENTS_PER_PAGE as the size.
     */
    public void getComments(Long postId, boolean scrollToBottom) {
        getComments(postId, scrollToBottom, COMMENTS_PER_PAGE);
    }

    /**
     * threshold is both the requested page size and the bar that the reported total is compared
     * against.
     */
    private void getComments(Long postId, boolean scrollToBottom, int threshold) {
        disposables.add(bsnApi.getPostComments(postId, 0, threshold,preferencesManager.getToken())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    long totalComments = response.body().getData().getTotalElements();
                    // If the server reports more comments than were asked for, page 0 is requested
                    // again, sized to the total. With 45 comments, the first call asks for 20 and
                    // sees 45 > 20. The second call asks for 45, and 45 > 45 is false, so the full
                    // list is delivered. The loop ends once a response's total fits in the
                    // requested size.
                    if (totalComments > threshold) {
                        getComments(postId, scrollToBottom, (int) totalComments);
                    } else {
                        List<Comment> comments = response.body().getData().getElements();
                        // The list is reversed in place before display, so the view receives the
                        // server's order backwards.
                        Collections.reverse(comments);
                        getView().setComments(comments, scrollToBottom);
                    }
                }, Throwable::printStackTrace));
    }

    public void getPhotoreportsComments(Long photoreportId, boolean scrollToBottom) {
        getPhotoreportsComments(photoreportId, scrollToBottom, COMMENTS_PER_PAGE);

    }

    private void getPhotoreportsComments(Long photoreportId, boolean scrollToBottom, int threshold) {
        disposables.add(bsnApi.getPhotoreportComments(photoreportId, 0, threshold,preferencesManager.getToken())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Unlike the post and image variants, this one checks the status code. Any
                    // non-200 response goes to showErrorMessage instead of reading the body.
                    if (response.code() ==200) {
                        long totalComments = response.body().getData().getTotalElements();
                        if (totalComments > threshold) {
                            getPhotoreportsComments(photoreportId, scrollToBottom, (int) totalComments);
                        } else {
                            List<Comment> comments = response.body().getData().getElements();
                            Collections.reverse(comments);
                            getView().setPhotoreportComments(comments, scrollToBottom);
                        }
                    } else showErrorMessage();
                }, Throwable::printStackTrace));
    }

    public void getPhotoreportImageComments(Long imageId, boolean scrollToBottom) {
        getPhotoreportImageComments(imageId, scrollToBottom, COMMENTS_PER_PAGE);
    }

    /**
     * Same fetch-all loop for comments on a single photoreport image, delivered through
     * setImageComments, with no status check.
     */
    private void getPhotoreportImageComments(Long imageId, boolean scrollToBottom, int threshold) {
        disposables.add(bsnApi.getImagesComments(imageId, 0, threshold,preferencesManager.getToken())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    long totalComments = response.body().getData().getTotalElements();
                    if (totalComments > threshold) {
                        getPhotoreportImageComments(imageId, scrollToBottom, (int) totalComments);
                    } else {
                        List<Comment> comments = response.body().getData().getElements();
                        Collections.reverse(comments);
                        getView().setImageComments(comments, scrollToBottom);
                    }
                }, Throwable::printStackTrace));
    }

    /**
     * Any emitted response marks the post liked in the view, whatever its status; only a thrown
     * error skips the update.
     */
    public void setPostLiked (Long postId)
    {
        disposables.add(bsnApi.setPostLiked(postId, preferencesManager.getToken())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> getView().refreshLikedItem(true), Throwable::printStackTrace));
    }

    /**
     * The unlike counterpart reports false on the same terms.
     */
    public void setPostUnliked (Long postId)
    {
        disposables.add(bsnApi.setPostUnliked(postId, preferencesManager.getToken())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> getView().refreshLikedItem(false), Throwable::printStackTrace));
    }

    public void setPhotoreportLiked (Long photoreportId)
    {
        disposables.add(bsnApi.setPhotoreportLiked(photoreportId, preferencesManager.getToken())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> getView().refreshLikedPhotoreport(true), Throwable::printStackTrace));
    }

    public void setPhotoreportUnliked (Long photoreportId)
    {
        disposables.add(bsnApi.setPhotoreportUnliked(photoreportId, preferencesManager.getToken())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> getView().refreshLikedPhotoreport(false), Throwable::printStackTrace));
    }


    /**
     * The trim writes back into the caller's request object before it is sent, so leading and
     * trailing whitespace never reaches the server.
     */
    public void postComment(Long postId, CommentRequest commentPost) {
        commentPost.setText(commentPost.getText().trim());

        // After the comment is stored, the full list is reloaded with scrollToBottom true. The
        // edit methods below reload with false instead.
        disposables.add(bsnApi.postPostComment(postId, preferencesManager.getToken(),commentPost)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> getComments(postId, true), Throwable::printStackTrace));
    }

    public void editComment (Long commentId, CommentRequest commentRequest, Long postId)
    {
        commentRequest.setText(commentRequest.getText().trim());

        disposables.add(bsnApi.putPostComment(commentId, preferencesManager.getToken(),commentRequest)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> getComments(postId, false), Throwable::printStackTrace));
    }

    /**
     * Edits go through putPostComment, just like post comments, keyed only by comment id. The
     * photoreport id is used only to reload that photoreport's comments afterwards.
     */
    public void editPhotoreportComment (Long commentId, CommentRequest commentRequest, Long photoreportId)
    {
        commentRequest.setText(commentRequest.getText().trim());

        disposables.add(bsnApi.putPostComment(commentId, preferencesManager.getToken(),commentRequest)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> getPhotoreportsComments(photoreportId, false), Throwable::printStackTrace));
    }

    /**
     * Same edit path for an image comment, followed by a reload of that image's comments.
     */
    public void editPhotoreportImageComment (Long commentId, CommentRequest commentRequest, Long photoId)
    {
        commentRequest.setText(commentRequest.getText().trim());

        disposables.add(bsnApi.putPostComment(commentId, preferencesManager.getToken(),commentRequest)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> getPhotoreportImageComments(photoId, false), Throwable::printStackTrace));
    }

    public void photoreportPostComment(Long photoreportId, CommentRequest commentPost) {
        commentPost.setText(commentPost.getText().trim());

        disposables.add(bsnApi.photoreportPostComment(photoreportId, preferencesManager.getToken(),commentPost)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> getPhotoreportsComments(photoreportId, true), Throwable::printStackTrace));
    }

    /**
     * Sends a CommentImage rather than a CommentRequest as the body, but trims and reloads the
     * same way.
     */
    public void postImageComment(Long imageId, CommentImage commentPost) {
        commentPost.setText(commentPost.getText().trim());

        disposables.add(bsnApi.imagePostComment(imageId, preferencesManager.getToken(),commentPost)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> getPhotoreportImageComments(imageId, true), Throwable::printStackTrace));
    }

    public void getPhotoreport(Long photoreportId)
    {
        disposables.add(bsnApi.getPhotoreport(preferencesManager.getToken(), photoreportId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) ->
                {
                    // Only a 200 response is passed to setPhotoreport. Other statuses show the
                    // error message, and thrown errors are only logged.
                    if (response.code() == 200) {
                        getView().setPhotoreport(response.body().getData());
                    } else showErrorMessage();
                }, Throwable::printStackTrace));
    }

    /**
     * Image likes check the status before telling the view, unlike the post and photoreport like
     * calls.
     */
    public void setImageLiked(Long imageId) {
        disposables.add(bsnApi.likeImage(imageId, preferencesManager.getToken())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.code() == 200) getView().refreshImageLiked(true);
                        else showErrorMessage();
                }, Throwable::printStackTrace));
    }

    public void setImageUnliked(Long imageId) {
        disposables.add(bsnApi.unlikeImage(imageId, preferencesManager.getToken())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.code() == 200) getView().refreshImageLiked(false);
                    else showErrorMessage();
                }, Throwable::printStackTrace));
    }

    /**
     * The favorite text is wrapped in NewFavoriteContent. The success callback is empty, so the
     * view is told nothing of the result, and errors are only logged.
     */
    public void favoritePhoto(Long photoreportId, String text) {
        disposables.add(bsnApi.setFavorite(photoreportId, preferencesManager.getToken(), new NewFavoriteContent(text))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {

                }, Throwable::printStackTrace));

    }

    /**
     * Same empty-success pattern for removing a favorite.
     */
    public void unfavoritePhoto(Long photoreportId) {
        disposables.add(bsnApi.setUnfavorite(photoreportId, preferencesManager.getToken())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe( response -> {

                }, Throwable::printStackTrace));
    }
}
