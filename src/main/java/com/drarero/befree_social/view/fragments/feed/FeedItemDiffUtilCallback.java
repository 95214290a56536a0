/*
 * Tells DiffUtil how two post lists differ. Two posts are the same item when their ids are equal,
 * and a matched pair counts as unchanged only when a long chain of fields agree. The size methods
 * treat a null list as empty. getChangePayload keeps the default null payload, so a changed item
 * is rebound in full.
 */
package com.drarero.befree_social.view.fragments.feed;

import androidx.recyclerview.widget.DiffUtil;

import com.drarero.befree_social.entities.pojo.Post;

import java.util.List;

public class FeedItemDiffUtilCallback extends DiffUtil.Callback {

    private final List<Post> oldFeedList;
    private final List<Post> newFeedList;

    /**
     * Keeps both lists by reference, with no copy, so neither may change while the diff is
     * computed.
     */
    FeedItemDiffUtilCallback(List<Post> oldFeedList, List<Post> newFeedList) {
        this.oldFeedList = oldFeedList;
        this.newFeedList = newFeedList;
    }

    @Override
    public int getOldListSize() {
        // A null old list gives size 0, so every post in the new list is reported as inserted.
        return oldFeedList == null ? 0 : oldFeedList.size();
    }

    @Override
    public int getNewListSize() {
        return newFeedList == null ? 0 : newFeedList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Post oldFeedItem = oldFeedList.get(oldItemPosition);
        Post newFeedItem = newFeedList.get(newItemPosition);
        // equals is called on the old post's id, so that id must be non-null here.
        return oldFeedItem.getId().equals(newFeedItem.getId());
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Post oldFeedItem = oldFeedList.get(oldItemPosition);
        Post newFeedItem = newFeedList.get(newItemPosition);

        // Each field must be non-null on the old post before it is compared, and && stops at the
        // first false result. A post without one of these parts, for example one with no repost or
        // no photo report, is therefore always reported as changed and rebound. A post that
        // differs only in its pinned flag also counts as changed, so pinning or unpinning redraws
        // it.
        return oldFeedItem.getLiked() != null
                && oldFeedItem.getLiked() == newFeedItem.getLiked()
                && oldFeedItem.getCommentCount() != null
                && oldFeedItem.getCommentCount().equals(newFeedItem.getCommentCount())
                && oldFeedItem.getId() != null
                && oldFeedItem.getId().equals(newFeedItem.getId())
                && oldFeedItem.getLikes() != null
                && oldFeedItem.getLikes().equals(newFeedItem.getLikes())
                && oldFeedItem.getCreated() != null
                && oldFeedItem.getCreated().equals(newFeedItem.getCreated())
                && oldFeedItem.getDepartment() != null
                && oldFeedItem.getDepartment().getId() != null
                && oldFeedItem.getDepartment().getId().equals(newFeedItem.getDepartment().getId())
                && oldFeedItem.getFile() != null
                && oldFeedItem.getFile().getId() != null
                && newFeedItem.getFile() != null
                && newFeedItem.getFile().getId() != null
                && oldFeedItem.getFile().getId().equals(newFeedItem.getFile().getId())
                && oldFeedItem.getImage() != null
                && oldFeedItem.getImage().getId() != null
                && oldFeedItem.getImage().getId().equals(newFeedItem.getImage().getId())
                && oldFeedItem.getImage().getCommentCount() != null
                && oldFeedItem.getImage().getCommentCount().equals(
                newFeedItem.getImage().getCommentCount())
                && oldFeedItem.getImages() != null
                && oldFeedItem.getImages().size() == newFeedItem.getImages().size()
                && oldFeedItem.getPhotoReport() != null
                && oldFeedItem.getPhotoReport().getId() != null
                && oldFeedItem.getPhotoReport().getId().equals(newFeedItem.getPhotoReport().getId())
                && oldFeedItem.getMsg() != null
                && oldFeedItem.getMsg().equals(newFeedItem.getMsg())
                && oldFeedItem.getAuthor() != null
                && oldFeedItem.getAuthor().getId() != null
                && oldFeedItem.getAuthor().getId().equals(newFeedItem.getAuthor().getId())
                && oldFeedItem.getAuthor().getId() != null
                && oldFeedItem.getAuthor().getId().equals(newFeedItem.getAuthor().getId())
                && oldFeedItem.getAuthor().getUserDepartment() != null
                && oldFeedItem.getAuthor().getUserDepartment().getId().equals(
                newFeedItem.getAuthor().getUserDepartment().getId())
                && oldFeedItem.getRepost() != null
                && oldFeedItem.getRepost().getId() != null
                && oldFeedItem.getRepost().getId().equals(newFeedItem.getRepost().getId())
                && oldFeedItem.getRepost().getAuthor() != null
                && oldFeedItem.getRepost().getAuthor().getId().equals(
                        newFeedItem.getRepost().getAuthor().getId())
                && oldFeedItem.getRepost().getLikes() != null
                && oldFeedItem.getRepost().getLikes().equals(newFeedItem.getRepost().getLikes())
                && oldFeedItem.getRepost().getCommentCount() != null
                && oldFeedItem.getRepost().getCommentCount().equals(
                        newFeedItem.getRepost().getCommentCount())
                && oldFeedItem.isPinned() == newFeedItem.isPinned();
    }
}
