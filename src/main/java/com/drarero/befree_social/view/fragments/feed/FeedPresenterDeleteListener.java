/*
 * Forwards a feed adapter's delete tap to FeedPresenter.deletePost, passing along the post id and
 * its list position.
 */
package com.drarero.befree_social.view.fragments.feed;

public final class FeedPresenterDeleteListener implements FeedAdapter.OnDeleteClickListener {
    public final FeedPresenter presenter;

    public FeedPresenterDeleteListener(FeedPresenter feedPresenter) {
        presenter = feedPresenter;
    }

    @Override
    public final void onDeleteClick(long id, int position) {
        presenter.deletePost(id, position);
    }
}
