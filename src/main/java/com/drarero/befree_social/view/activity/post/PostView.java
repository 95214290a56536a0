/*
 * Callback contract a post screen implements so its presenter can push a post, its comments, likes
 * and a photo report into the UI, and can report like changes, file taps and a failed post load.
 * The list setters carry an isRefresh flag next to the data, and what that flag changes is decided
 * by the implementing view.
 */
package com.drarero.befree_social.view.activity.post;

import com.drarero.befree_social.entities.pojo.Comment;
import com.drarero.befree_social.entities.pojo.PhotoReport;
import com.drarero.befree_social.entities.pojo.Post;
import com.drarero.befree_social.entities.pojo.RepliesLike;
import com.drarero.befree_social.view.mvp.BaseView;

import java.util.List;

public interface PostView extends BaseView {
    void onPostRefresh(Post post);

    void setComments(List<Comment> comments, boolean isRefresh);

    /**
     * Unlike setComments, the like setters take a boxed Boolean, so a null flag can reach the
     * implementation.
     */
    void setLikes(List<RepliesLike> likesList, Boolean isRefresh);

    void setPhotoreportComments(List<Comment> comments, boolean isRefresh);

    void setPhotoreportLikes(List<RepliesLike> likesList, Boolean isRefresh);

    void setPhotoreport(PhotoReport photoreport);

    void refreshComments();

    void onLikeListener(Long postId, boolean like);

    void onPhotoreportLikeListener(Long postId, boolean like);

    void refreshImageLiked(boolean like);

    void onFileViewClicked(String fileUrl);

    void errorGetPost();

    void refreshLikedItem(boolean like);

    void refreshLikedPhotoreport(boolean like);

    void setImageComments(List<Comment> comments, boolean isRefresh);
}
