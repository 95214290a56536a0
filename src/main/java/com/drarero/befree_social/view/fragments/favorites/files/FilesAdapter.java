/*
 * Shows favorite file entries as rows. Each row has a name, creation date, owner name, an icon
 * chosen from the file extension, a delete button, a removed label and a divider. Row taps and
 * delete presses go back through OnDeleteFileListener. The adapter keeps the caller's list
 * reference, so removals made by the caller appear after a notify call.
 */
package com.drarero.befree_social.view.fragments.favorites.files;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.FavoriteContent;
import com.drarero.befree_social.util.PreferencesManager;
import com.drarero.befree_social.util.Utils;

import java.util.List;

public class FilesAdapter extends RecyclerView.Adapter<FileItemViewHolder> {
    /**
     * Package-visible so that FilesFragment can remove entries from this same list after a delete.
     */
    List<FavoriteContent> items;
    private OnDeleteFileListener onDeleteFileListener;
    private ViewGroup parent;

    public FilesAdapter(List<FavoriteContent> items, OnDeleteFileListener onDeleteFileListener) {
        this.items = items;
        this.onDeleteFileListener = onDeleteFileListener;
    }

    @Override
    public FileItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        parent = viewGroup;
        return new FileItemViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_photo, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(FileItemViewHolder viewHolder, int i) {
        FavoriteContent item = items.get(i);

        viewHolder.photoName.setText(item.getFile().getName());
        viewHolder.photoDateText.setText(Utils.getDateFromCreated(item.getCreated()));

        // The owner's first and last names are joined with a single space.
        viewHolder.photoAuthorText.setText(item.getFile().getOwner().getFirstName()+" "+item.getFile().getOwner().getLastName());

        viewHolder.photoIcon.setImageDrawable(Utils.getFileIconBasedOnExtension(viewHolder.itemView.getResources(), item.getFile().getName()));

        viewHolder.btnDelete.setOnClickListener(v -> {
            // Passes the file id together with the position captured when this row was bound.
            onDeleteFileListener.onDeleteFileClick(item.getFile().getId(), i);
        });

        // Removed files still appear as rows; only the label's visibility changes.
        if (item.getFile().isRemoved()) {
            viewHolder.lblDelete.setVisibility(View.VISIBLE);
        } else viewHolder.lblDelete.setVisibility(View.GONE);

        // hide divider for last item
        if (i == items.size()-1)
            viewHolder.vDivider.setVisibility(View.GONE);
        else viewHolder.vDivider.setVisibility(View.VISIBLE);

        // For a live file, the listener receives PreferencesManager.getMediaUrl() followed
        // directly by the file path, with no separator added. A removed file sends the literal
        // REMOVED, which FilesFragment checks for.
        viewHolder.itemView.setOnClickListener(v -> {
            if (!item.getFile().isRemoved()) {
                onDeleteFileListener.onFileViewClicked(PreferencesManager.getMediaUrl() + item.getFile().getPath());
            } else {
                onDeleteFileListener.onFileViewClicked("REMOVED");
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Package-private and implemented by FilesFragment.
     */
    interface OnDeleteFileListener {
        void onDeleteFileClick(Long file, int position);
        void onFileViewClicked(String fileUri);
    }
}
