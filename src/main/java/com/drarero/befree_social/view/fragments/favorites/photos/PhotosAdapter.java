/*
 * Shows favorite photos as list rows and turns taps into actions. The delete button reports the
 * file id and row position to an OnDeletePhotoListener, and a tap on a file marked removed is
 * reported through the same listener. A tap on any other row opens the image full screen in an
 * ImageViewer with a custom overlay. The overlay offers sharing through ShareTask, and saving to
 * the public Pictures folder through the system DownloadManager once storage write permission is
 * granted. The parent remembered in onCreateViewHolder is reused to inflate that overlay, so rows
 * must exist before any tap.
 */
package com.drarero.befree_social.view.fragments.favorites.photos;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.FavoriteContent;
import com.drarero.befree_social.util.PreferencesManager;
import com.drarero.befree_social.util.ShareTask;
import com.drarero.befree_social.util.Utils;
import com.stfalcon.frescoimageviewer.ImageViewer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class PhotosAdapter extends RecyclerView.Adapter<PhotoItemViewHolder> {
    /**
     * Package-visible so the fragment can remove deleted rows in place; the adapter keeps the list
     * reference it was given, so such removals appear here after a notify call.
     */
    List<FavoriteContent> items;
    private OnDeletePhotoListener onDeletePhotoListener;
    /**
     * Last parent passed to onCreateViewHolder, used as the inflation context and layout parent
     * for the full-screen overlay.
     */
    private ViewGroup parent;

    /**
     * Implemented by the host: one callback for the delete button with the file id and adapter
     * position, one for taps on a file already marked removed.
     */
    interface OnDeletePhotoListener {
        void onDeletePhotoClick(Long id, int position);
        void onDeletedClickListener();
    }

    public PhotosAdapter(List<FavoriteContent> items, OnDeletePhotoListener onDeletePhotoListener) {
        this.items = items;
        this.onDeletePhotoListener = onDeletePhotoListener;
    }

    @NonNull
    @Override
    public PhotoItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        this.parent = parent;
        return new PhotoItemViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoItemViewHolder holder, int position) {
        FavoriteContent item = items.get(position);

        // Row text comes from the favorite's file: its name, the created time formatted by Utils,
        // and the owner's first and last name joined by a space.
        holder.photoName.setText(item.getFile().getName());
        holder.photoDateText.setText(Utils.getDateFromCreated(item.getCreated()));
        holder.photoAuthorText.setText(item.getFile().getOwner().getFirstName() + " " + item.getFile().getOwner().getLastName());

        // The divider is hidden only under the last row; with 3 items, position 2 hides it and
        // positions 0 and 1 show it. Both branches set visibility because a recycled holder keeps
        // the state of the row it showed before.
        if (position == items.size() - 1)
            holder.vDivider.setVisibility(View.GONE);
        else
            holder.vDivider.setVisibility(View.VISIBLE);

        holder.btnDelete.setOnClickListener(v -> onDeletePhotoListener.onDeletePhotoClick(item.getFile().getId(), position));

        // lblDelete marks files flagged as removed; such rows can still be dropped with the delete
        // button but never open the viewer.
        if (item.getFile().isRemoved())
            holder.lblDelete.setVisibility(View.VISIBLE);
        else
            holder.lblDelete.setVisibility(View.GONE);

        holder.itemView.setOnClickListener(viewItem -> {
            if (item.getFile().isRemoved()) {
                onDeletePhotoListener.onDeletedClickListener();
            } else {
                // The full address is the media base URL from PreferencesManager followed by the
                // file's path.
                String url = PreferencesManager.getMediaUrl() + item.getFile().getPath();

                View overlayView = LayoutInflater
                        .from(parent.getContext()).inflate(R.layout.item_image_photoreport_overlay, parent, false);
                // If the image fails to load, the viewer shows bird_highres instead.
                GenericDraweeHierarchyBuilder hierarchyBuilder = GenericDraweeHierarchyBuilder.newInstance(holder.itemView.getResources()).setFailureImage(R.drawable.bird_highres);

                // The viewer gets a one-element array, so start position 0 is its only image.
                new ImageViewer.Builder<>(holder.itemView.getContext(), new String[] { url })
                        .setStartPosition(0)
                        .hideStatusBar(false)
                        .setCustomDraweeHierarchyBuilder(hierarchyBuilder)
                        .setImageChangeListener(n -> {
                            // Each time the viewer reports the current image, the overlay hides
                            // its bottom bar, like, comment and favorites controls, leaving the
                            // counter, share and download; the counter shows n + 1 against a fixed
                            // total of one.
                            overlayView.findViewById(R.id.bottomOverlay).setVisibility(View.GONE);
                            overlayView.findViewById(R.id.likeButton).setVisibility(View.GONE);
                            overlayView.findViewById(R.id.likeCounter).setVisibility(View.GONE);
                            overlayView.findViewById(R.id.commentsButton).setVisibility(View.GONE);
                            overlayView.findViewById(R.id.favoritesButton).setVisibility(View.GONE);
                            overlayView.findViewById(R.id.commentsCounter).setVisibility(View.GONE);
                            ((TextView)overlayView.findViewById(R.id.imageNumText)).setText((n + 1) + " из 1");
                            // Sharing passes the image URL to ShareTask, run with the row's
                            // context.
                            overlayView.findViewById(R.id.btnShare).setOnClickListener(v -> new ShareTask(holder.itemView.getContext(), url).execute());
                            overlayView.findViewById(R.id.btnDownload).setOnClickListener(v -> {
                                // Without write permission the tap only requests it, with request
                                // code 1, and downloads nothing; the user must tap again after
                                // granting it.
                                if (ContextCompat.checkSelfPermission(overlayView.getContext(),
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        != PackageManager.PERMISSION_GRANTED) {
                                    // When the system says a rationale should be shown, the
                                    // request is made the same way. The overlay context must be an
                                    // Activity, or this cast throws.
                                    if (!ActivityCompat.shouldShowRequestPermissionRationale((Activity)overlayView.getContext(),
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                        ActivityCompat.requestPermissions((Activity)overlayView.getContext(),
                                                new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
                                                1);
                                    } else {
                                        ActivityCompat.requestPermissions((Activity)overlayView.getContext(),
                                                new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
                                                1);
                                    }
                                } else {
                                    // The file's name serves both as the download title and as the
                                    // file name under the public Pictures folder.
                                    String filename = item.getFile().getName();
                                    DownloadManager dm = (DownloadManager) overlayView.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
                                    Uri uri = Uri.parse(url);
                                    DownloadManager.Request request = new DownloadManager.Request(uri);
                                    // The download may use Wi-Fi or mobile data but not roaming,
                                    // shows a notification while it runs, and is labeled
                                    // image/jpeg regardless of the file.
                                    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                                            .setAllowedOverRoaming(false).setTitle(filename)
                                            .setMimeType("image/jpeg")
                                            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                                            .setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, File.separator + filename);
                                    // enqueue returns at once and the system service does the
                                    // transfer, so the toast only confirms that the download was
                                    // queued.
                                    dm.enqueue(request);
                                    Toast.makeText(overlayView.getContext(), "Загрузка...", Toast.LENGTH_SHORT).show();
                                }
                            });
                        })
                        .setOverlayView(overlayView)
                        .build()
                        .show();
            }});
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Writes the bitmap as PNG into the app's external Pictures directory, with a file name
     * stamped with the current time in milliseconds, and returns a file Uri; on IOException it
     * prints the trace and returns null. PNG is lossless, so the quality value 90 has no effect.
     */
    public Uri getLocalBitmapUri(Bitmap bmp, Context context) {
        Uri bmpUri = null;
        try {
            File file =  new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            bmpUri = Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }
}
