/*
 * Shows up to six preview images of one feed post as a RecyclerView grid and opens a full-screen
 * viewer when a tile is tapped. onBindViewHolder loads each preview with Glide and attaches a
 * click handler that builds an ImageViewer over the full-size URLs, or over the previews when
 * there are none. The viewer overlay offers favorite, share and download. Favorite flags live in
 * the public favorites list, which the caller must fill with one entry per viewer image, and
 * setOnImageClicked must be called before a favorite tap or a tap on a failed tile. The parent
 * ViewGroup saved in onCreateViewHolder is reused to inflate the overlay.
 */
package com.drarero.befree_social.view.fragments.feed;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.drarero.befree_social.R;
import com.drarero.befree_social.util.GlideApp;
import com.drarero.befree_social.util.ShareTask;
import com.stfalcon.frescoimageviewer.ImageViewer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class ImagesAdapter extends RecyclerView.Adapter<ImagesAdapter.ImageViewHolder> {

    /**
     * Grid sources: the list size sets the item count, the view types and the "+N" label.
     */
    private List<String> previewUrls;
    /**
     * May be null or empty; the viewer and the download then fall back to previewUrls.
     */
    private List<String> fullSizeUrls;
    /**
     * Position of the owning post in the outer feed, passed back through every OnImageClicked
     * callback.
     */
    private int parentPosition;
    /**
     * Used only by getLocalBitmapUri; the one-argument constructor leaves it null.
     */
    private Context context;
    private OnImageClicked onImageClicked;
    /**
     * Inflated again on every tile tap; the viewer's image-change listener reads whichever overlay
     * was inflated last.
     */
    private View overlay;
    /**
     * The last parent passed to onCreateViewHolder; it is used to inflate the overlay.
     */
    private ViewGroup parent;

    /**
     * Returned by getItemViewType, but onCreateViewHolder inflates the same layout for every type.
     */
    public static final int TYPE_FULL = 0;
    public static final int TYPE_HALF = 1;
    public static final int TYPE_THIRD = 2;

    /**
     * One flag per viewer image, indexed the same way as the viewer list; the overlay reads it and
     * flips it.
     */
    public List<Boolean> favorites;

    /**
     * Leaves fullSizeUrls and context null and parentPosition at 0, so only previews are used.
     */
    public ImagesAdapter(List<String> previewUrls) {
        this.previewUrls = previewUrls;
    }


    public ImagesAdapter(List<String> previewUrls, List<String> fullSizeUrls, int parentPosition, Context context) {
        this.previewUrls = previewUrls;
        this.fullSizeUrls = fullSizeUrls;
        this.parentPosition = parentPosition;
        this.context = context;
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_feed_image_grid, parent, false);
        this.parent = parent;
        return new ImageViewHolder(v);
    }

    @Override
    public int getItemViewType(int position) {
        // Exactly five images gives two half-width tiles and then three third-width tiles; for
        // example, position 3 of 5 is TYPE_THIRD. Any other count, such as 4 or 6, gives TYPE_FULL
        // everywhere.
        if (previewUrls.size() == 5) {
            if (position == 0 ||
                    position == 1) {
                return TYPE_HALF;
            } else {
                return TYPE_THIRD;
            }
        } else {
            return TYPE_FULL;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final ImageViewHolder holder, final int position) {

        // getItemCount caps the count at six, so RecyclerView binds only positions 0 to 5.
        if (position <= 5) {
            // The sixth tile shows how many images are not in the grid. With 9 previews it shows
            // "+3". With exactly 6 previews there is no label, because 6 > 6 is false.
            if (previewUrls.size() > 6 && position == 5) {
                holder.feedImageGridPlus.setVisibility(View.VISIBLE);

                String visiblePlus = "+" + (String.valueOf((previewUrls.size() - 6)));
                holder.feedImageGridPlus.setText(visiblePlus);
            } else {
                holder.feedImageGridPlus.setVisibility(View.GONE);
            }

            // Catches only failures while the listeners and the Glide request are being set up;
            // the lambdas run later, outside this try.
            try {
                holder.feedImageGridItem.setOnClickListener(v -> {
                    GenericDraweeHierarchyBuilder builder = GenericDraweeHierarchyBuilder
                            .newInstance(holder.itemView.getResources())
                            .setFailureImage(R.drawable.bird_highres);
                    // A new overlay for this viewer, stored in the field so the change listener
                    // below can configure it.
                    overlay = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_image_photoreport_overlay, parent, false);

                    // The viewer starts at the tapped tile's position, so index i in the full-size
                    // list is taken to be the same image as preview i.
                    new ImageViewer.Builder<>(holder.feedImageGridItem.getContext(), fullSizeUrls != null && fullSizeUrls.size() > 0 ? fullSizeUrls : previewUrls)
                            .setStartPosition(position)
                            .hideStatusBar(false)
                            .setCustomDraweeHierarchyBuilder(builder)
                            .setImageChangeListener(pos -> {
                                // Reconfigures the overlay for the image at index pos: the like
                                // and comment controls are hidden, and the star, share, download
                                // and counter are bound to this index.
                                overlay.findViewById(R.id.bottomOverlay).setVisibility(View.VISIBLE);
                                overlay.findViewById(R.id.likeButton).setVisibility(View.GONE);
                                overlay.findViewById(R.id.likeCounter).setVisibility(View.GONE);
                                overlay.findViewById(R.id.commentsButton).setVisibility(View.GONE);
                                overlay.findViewById(R.id.commentsCounter).setVisibility(View.GONE);

                                ImageView favoritesButton = overlay.findViewById(R.id.favoritesButton);
                                // An unset or short favorites list would fail here, so it must
                                // cover pos.
                                if (favorites.get(pos)) {
                                    favoritesButton.setImageDrawable(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.fav_star_active));
                                } else {
                                    favoritesButton.setImageDrawable(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.fav_star_passive));
                                }
                                // Reports (parentPosition, pos) first, then chooses the icon from
                                // the old flag before flipping it. For example, false shows the
                                // active star and stores true. notifyDataSetChanged then rebinds
                                // the whole grid.
                                favoritesButton.setOnClickListener(view3 -> {
                                    onImageClicked.onFavoriteClicked(parentPosition, pos);
                                    if (!favorites.get(pos)) {
                                        favoritesButton.setImageDrawable(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.fav_star_active));
                                    } else {
                                        favoritesButton.setImageDrawable(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.fav_star_passive));
                                    }
                                    favorites.set(pos, !favorites.get(pos));

                                    notifyDataSetChanged();
                                });

                                overlay.findViewById(R.id.btnShare).setOnClickListener(view2 -> {
                                    // Sharing uses the preview URL, even when a full-size list is
                                    // present.
                                    ShareTask shareTask = new ShareTask(holder.itemView.getContext(), previewUrls.get(pos));
                                    shareTask.execute();
                                });

                                overlay.findViewById(R.id.btnDownload).setOnClickListener(view2 -> {
                                    // Without write permission, the system dialog is requested
                                    // with code 1 and this tap downloads nothing. When a rationale
                                    // is due, the dialog is requested the same way.
                                    if (ContextCompat.checkSelfPermission(overlay.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                            != PackageManager.PERMISSION_GRANTED) {
                                        if (!ActivityCompat.shouldShowRequestPermissionRationale((Activity) overlay.getContext(),
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                            ActivityCompat.requestPermissions((Activity) overlay.getContext(),
                                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                                        } else {
                                            ActivityCompat.requestPermissions((Activity) overlay.getContext(),
                                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                                        }
                                    } else {
                                        // Same URLs as the viewer: full-size when there are any,
                                        // else the previews.
                                        List<String> downloadUrls = fullSizeUrls != null && fullSizeUrls.size() > 0 ? fullSizeUrls : previewUrls;
                                        // last path segment of the image URL
                                        String[] urlParts = downloadUrls.get(pos).split("/");
                                        // For a URL ending in "/img/photo.jpg" this gives
                                        // "photo.jpg"; any query string stays part of the name.
                                        String fileName = urlParts[urlParts.length - 1];

                                        DownloadManager downloadManager = (DownloadManager) overlay.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
                                        Uri uri = Uri.parse(downloadUrls.get(pos));
                                        DownloadManager.Request request = new DownloadManager.Request(uri);
                                        // Download over Wi-Fi or mobile data but not while
                                        // roaming. The MIME type is fixed as image/jpeg, a
                                        // notification is shown when the download finishes, and
                                        // the file is saved in the public Pictures directory under
                                        // the URL's last segment.
                                        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                                                .setAllowedOverRoaming(false)
                                                .setTitle(fileName)
                                                .setMimeType("image/jpeg")
                                                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                                                .setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, File.separator + fileName);

                                        // enqueue returns at once; the system download service
                                        // fetches the file in the background.
                                        downloadManager.enqueue(request);

                                        Toast.makeText(overlay.getContext(), "Загрузка...", Toast.LENGTH_SHORT).show();
                                    }

                                });
                                TextView imageNumText = overlay.findViewById(R.id.imageNumText);
                                // The counter is 1-based over the preview count; for example, pos
                                // 2 of 7 previews shows "3 из 7".
                                imageNumText.setText(String.valueOf(pos + 1) + " из " + String.valueOf(previewUrls.size()));
                            })
                            .setOverlayView(overlay)
                            .build()
                            .show();
                });

                // Restores the padding captured when the holder was created, removing the 4-pixel
                // padding that a failed load may have left on a recycled holder.
                holder.feedImageGridItem.setPaddingRelative(holder.initialPaddingStart, holder.initialPaddingTop,
                        holder.initialPaddingEnd, holder.initialPaddingBottom);
                GlideApp.with(holder.itemView.getContext())
                        .load(previewUrls.get(position))
                        .centerCrop()
                        .error(holder.feedImageGridItem.getResources().getDrawable((R.drawable.bird)))
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // After a failed load the error image gets 4 px of padding, and
                                // the tap handler is replaced: it reports parentPosition to the
                                // callback instead of opening the viewer.
                                int padding = 4;
                                holder.feedImageGridItem.setPaddingRelative(padding, padding, padding, padding);
                                holder.feedImageGridItem.setOnClickListener(view -> {
                                    onImageClicked.onImageClicked(parentPosition);
                                });
                                // Returning false lets Glide show the error drawable itself.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Returning false lets Glide put the loaded image into the view as
                                // usual.
                                return false;
                            }
                        })
                        .into(holder.feedImageGridItem);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            // Hides any tile beyond the sixth.
            holder.itemView.setVisibility(View.GONE);
        }
    }

    /**
     * Writes bmp as a PNG into the app's external Pictures directory, using a name made unique by
     * the current time, and returns its file Uri. Returns null if writing fails. PNG is lossless,
     * so the quality value 90 has no effect. Requires the four-argument constructor, because it
     * reads context.
     */
    public Uri getLocalBitmapUri(Bitmap bmp) {
        Uri bmpUri = null;
        try {
            File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            bmpUri = Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }

    @Override
    public int getItemCount() {
        // Shows at most six tiles; the sixth carries the "+N" label for any extra images.
        if (previewUrls.size() > 6) {
            return 6;
        }
        return previewUrls.size();
    }

    public void setOnImageClicked(OnImageClicked onImageClicked) {
        this.onImageClicked = onImageClicked;
    }

    /**
     * onImageClicked receives the post position; onFavoriteClicked receives the post position and
     * the image index.
     */
    interface OnImageClicked {
        void onImageClicked(int position);

        void onFavoriteClicked(int position, int pos);
    }

    /**
     * Caches the tile's views and the image view's initial padding so that a rebind can restore
     * it.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder {

        View itemView;
        ImageView feedImageGridItem;
        TextView feedImageGridPlus;
        ConstraintLayout feedImageGridItemLayout;
        int initialPaddingStart, initialPaddingTop, initialPaddingEnd, initialPaddingBottom;

        ImageViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            feedImageGridItem = itemView.findViewById(R.id.feedImageGridItem);
            // Records the padding from the layout before any bind changes it.
            initialPaddingStart = feedImageGridItem.getPaddingStart();
            initialPaddingTop = feedImageGridItem.getPaddingTop();
            initialPaddingEnd = feedImageGridItem.getPaddingEnd();
            initialPaddingBottom = feedImageGridItem.getPaddingBottom();
            feedImageGridPlus = itemView.findViewById(R.id.feedImageGridPlus);
            feedImageGridItemLayout = itemView.findViewById(R.id.feedImageGridItemLayout);
        }

    }
}
