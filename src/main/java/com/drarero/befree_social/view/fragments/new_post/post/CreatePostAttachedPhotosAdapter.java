/*
 * Shows the photos attached to a new post in a RecyclerView and lets the user remove them. Each
 * cell loads a thumbnail with Glide, preferring the image's local preview and otherwise using the
 * media URL joined with the server preview path. A fallback drawable is shown if loading fails.
 * The adapter's own list is the data source, and getImages exposes that same list, so the caller
 * reads the final selection including removals.
 */
package com.drarero.befree_social.view.fragments.new_post.post;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.PreviewImage;
import com.drarero.befree_social.util.GlideApp;
import com.drarero.befree_social.util.PreferencesManager;

import java.util.ArrayList;

public class CreatePostAttachedPhotosAdapter extends RecyclerView.Adapter<CreatePostAttachedPhotosAdapter.CreatePostPhotosViewHolder> {

    ArrayList<PreviewImage> images = new ArrayList<>();

    @Override
    public CreatePostPhotosViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_photo_post, viewGroup, false);
        return new CreatePostPhotosViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CreatePostPhotosViewHolder holder, int position) {
        // A non-null local preview is loaded as it is. Otherwise the address is plain string
        // concatenation, so a media URL M and a preview path p give Mp.
        if (images.get(position).getLocalPreview() != null) {
            GlideApp.with(holder.photoIcon)
                    .load(images.get(position).getLocalPreview())
                    .error(holder.photoIcon.getResources().getDrawable(R.drawable.bird))
                    .into(holder.photoIcon);
        } else {
            GlideApp.with(holder.photoIcon)
                    .load(PreferencesManager.getMediaUrl() + images.get(position).getPreview())
                    .error(holder.photoIcon.getResources().getDrawable(R.drawable.bird))
                    .into(holder.photoIcon);
        }
        // The listener removes the image at the position captured when the cell was bound. It then
        // signals both the removal and a full data change.
        holder.removePhotoButton.setOnClickListener(view -> {
            images.remove(position);
            notifyItemRemoved(position);
            notifyDataSetChanged();
        });
    }

    public void addImage(PreviewImage image) {
        images.add(image);
        // Signals a full data change rather than an item insert, so every visible cell is rebound.
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy, so edits made by the caller change what the adapter shows
     * without notifying it.
     */
    public ArrayList<PreviewImage> getImages() {
        return images;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    class CreatePostPhotosViewHolder extends RecyclerView.ViewHolder {
        ImageView photoIcon;
        ImageView removePhotoButton;

        CreatePostPhotosViewHolder(View itemView) {
            super(itemView);
            photoIcon = itemView.findViewById(R.id.photoIcon);
            removePhotoButton = itemView.findViewById(R.id.removePhotoButton);
        }
    }
}
