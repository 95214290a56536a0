/*
 * Shows one category's photo-report images in a RecyclerView, in one of two modes. In edit mode a
 * trailing cell adds photos, and each image cell offers delete, rotate and apply controls. In view
 * mode there are only images, and tapping one opens a full-screen Fresco-based viewer with like,
 * share, download and comment controls. The adapter owns imageList: setImageList refills it
 * through DiffUtil, and click handlers change its elements' angles and status before rebinding.
 * Adding, deleting, rotating on the server, liking and opening comments go to two listener
 * interfaces given to the constructor, and refreshLikedPhoto feeds a like result back as a
 * likes-only payload rebind.
 */
package com.drarero.befree_social.view.fragments.new_post.photoreport;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.Service;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.Group;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.PhotoreportItemImage;
import com.drarero.befree_social.entities.pojo.PreviewImage;
import com.drarero.befree_social.util.GlideApp;
import com.drarero.befree_social.util.PreferencesManager;
import com.drarero.befree_social.util.ShareTask;
import com.stfalcon.frescoimageviewer.ImageViewer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PhotoreportItemAdapter extends RecyclerView.Adapter<PhotoreportItemAdapter.PhotoreportItemViewHolder> {

    /**
     * The tag is 23 characters long, which fits the limit that older Android versions put on log
     * tag length.
     */
    private static final String TAG = "PhotoreportRecyclerAdap";

    /**
     * Passed back unchanged with delete, add, rotate and like events, so the receiver can tell
     * which category's adapter raised them.
     */
    private String currentCategory;

    /**
     * Switched on only by setViewMode; no method here switches it back, so once set it stays set
     * for the life of the adapter.
     */
    private boolean isViewMode = false;
    /**
     * The adapter keeps this one list instance for its whole life: setImageList clears and refills
     * it, so a reference from getImageList sees later updates, and click handlers change its
     * elements in place.
     */
    private List<PhotoreportItemImage> imageList = new ArrayList<>();
    private OnPhotoreportItemListener onPhotoreportItemListener;
    private OnPhotoreportItemActionListener onPhotoreportItemActionListener;

    /**
     * Chooses between the full-width layout with a like and comment row, and the grid thumbnail
     * layout, which picks its image by upload status.
     */
    private boolean isOneColumn = false;

    /**
     * Captured in onCreateViewHolder and stays null until the first holder is created; the viewer
     * overlay and getLocalBitmapUri take their Context from it, so both need at least one holder
     * to exist.
     */
    private ViewGroup parent;
    /**
     * One overlay shared by the whole adapter: each tap on a photo in view mode replaces it, and
     * the viewer's page-change callback rewires whichever overlay is current.
     */
    private View overlay;

    /**
     * Package-private, so only code in this package creates the adapter; none of the three
     * arguments is checked for null, and the listeners are called without checks later.
     */
    PhotoreportItemAdapter(String currentCategory,
                           OnPhotoreportItemListener onPhotoreportItemListener,
                           OnPhotoreportItemActionListener onPhotoreportItemActionListener) {
        this.currentCategory = currentCategory;
        this.onPhotoreportItemListener = onPhotoreportItemListener;
        this.onPhotoreportItemActionListener = onPhotoreportItemActionListener;
    }

    @Override
    public PhotoreportItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches item views itself; the layout params
        // still come from viewGroup.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_photoreport_add_photo, viewGroup, false);
        parent = viewGroup;
        return new PhotoreportItemViewHolder(view);
    }

    /**
     * Values for PhotoreportItemViewHolder.likeStatus. That field records a like or unlike tapped
     * in the open viewer, and it overrides the image's getLiked() until the viewer moves to
     * another page.
     */
    public static final int LIKE_STATUS_NONE = 0;
    public static final int LIKE_STATUS_LIKE = 1;
    public static final int LIKE_STATUS_UNLIKE = 2;

    /**
     * Binds one cell. In edit mode there is one more cell than images, and position ==
     * imageList.size() is the add-photo cell. The click listeners below read the holder's
     * position when tapped, because a cell that only moves is not bound again.
     */
    @Override
    public void onBindViewHolder(PhotoreportItemViewHolder holder, int position, List<Object> payloads) {
        // Runs before the payload check, so even a likes-only rebind sets the delete button to
        // match the mode; a full bind in edit mode may hide it again further down.
        if (isViewMode) {
            holder.deleteButton.setVisibility(View.GONE);
        } else {
            holder.deleteButton.setVisibility(View.VISIBLE);
        }
        // refreshLikedPhoto posts UPDATE_LIKES as the payload; only the first payload is checked,
        // and in that case only the like icon, counter and click listener are redrawn, leaving the
        // loaded image and other controls as they are.
        if (!payloads.isEmpty() && payloads.get(0).equals(UPDATE_LIKES)) {
            bindLikes(holder, position);
        } else {
            Log.d(TAG, "BIND ITEM");
            if (!isViewMode) {
                // The like and comment row belongs to the one-column view-mode layout, so it is
                // hidden during editing whatever isOneColumn is.
                holder.actionGroup.setVisibility(View.GONE);
                // The cell after the last image is the "add photo" cell
                holder.photoreportItem.setOnClickListener(v -> {
                    if (holder.getAdapterPosition() == imageList.size()) {
                        onPhotoreportItemListener.addPhoto(this, currentCategory);
                    }
                });

                // The position is read again when the positive button is pressed, since the list
                // can change while the dialog is open; the bounds check skips the add cell and
                // stale positions. The adapter does not remove the image from imageList here.
                holder.deleteButton.setOnClickListener(delPhoto -> {
                    final android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(
                            new ContextThemeWrapper(holder.photoreportItem.getContext(), R.style.AppTheme));
                    android.app.AlertDialog dialog = alertDialog.setTitle("Удалить фото?")
                            .setNegativeButton("Отмена", (dialog1, which) -> dialog1.dismiss())
                            .setPositiveButton("Да", (dialog12, which) -> {
                                dialog12.dismiss();
                                int pos = holder.getAdapterPosition();
                                if (pos != RecyclerView.NO_POSITION && pos < imageList.size()) {
                                    onPhotoreportItemListener.deletePhoto(imageList.get(pos), currentCategory);
                                }
                            })
                            .create();

                    dialog.show();
                    // On API levels above 22 both dialog buttons get a flat background color; on
                    // 22 and below they get the transparent_button drawable. It runs after show(),
                    // because getButton returns the buttons only once the dialog has been shown.
                    if (Build.VERSION.SDK_INT > 22) {
                        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                                .setBackgroundColor(Color.parseColor("#00000000"));
                        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                                .setBackgroundColor(Color.parseColor("#00000000"));
                    } else {
                        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                                .setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.transparent_button));
                        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                                .setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.transparent_button));
                    }
                    // Both buttons get the same text color whatever the API level.
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                            .setTextColor(Color.parseColor("#55C2BF"));
                    dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                            .setTextColor(Color.parseColor("#55C2BF"));
                });

                // Asks the listener to apply the rotation, then marks the image STATUS_ROTATING
                // and rebinds it. With that status and relAngle above 0 the bind shows the
                // progress bar and hides the rotate, apply and delete buttons until a later update
                // changes the status.
                holder.applyButton.setOnClickListener(applyPhoto -> {
                    // If the holder is no longer bound to a position, the tap is ignored.
                    int pos = holder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    onPhotoreportItemListener.rotatePhoto(imageList.get(pos), currentCategory);
                    imageList.get(pos).setStatus(PhotoreportItemImage.STATUS_ROTATING);
                    notifyItemChanged(pos);
                });

                holder.rotateButton.setOnClickListener(v -> {
                    int pos = holder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }

                    // Both angles go 0, 90, 180, 270 and back to 0. For example, a tap at 270
                    // stores 0, not 360. angle sets the rotation for locally previewed statuses,
                    // and relAngle plus oldRelAngle sets it for server-backed ones.
                    if (imageList.get(pos).getAngle() != 270) {
                        imageList.get(pos).setAngle(imageList.get(pos).getAngle() + 90);
                    } else {
                        imageList.get(pos).setAngle(0);
                    }

                    if (imageList.get(pos).getRelAngle() != 270) {
                        imageList.get(pos).setRelAngle(imageList.get(pos).getRelAngle() + 90);
                    } else {
                        imageList.get(pos).setRelAngle(0);
                    }

                    // Turns the shown image at once, without a rebind, to relAngle plus
                    // oldRelAngle; for example, oldRelAngle 90 with relAngle 180 shows a
                    // 270-degree rotation.
                    holder.photoImage.setRotation(imageList.get(pos).getRelAngle() + imageList.get(pos).getOldRelAngle());

                    // A relAngle above 0 means a rotation is waiting to be applied, so the status
                    // becomes STATUS_PREPARE_ROTATE, and the apply button replaces the delete
                    // button.
                    if (imageList.get(pos).getRelAngle() > 0) {
                        imageList.get(pos).setStatus(PhotoreportItemImage.STATUS_PREPARE_ROTATE);
                        if (imageList.get(pos).getStatus() != PhotoreportItemImage.STATUS_ROTATING) {
                            holder.applyButton.setVisibility(View.VISIBLE);
                            holder.deleteButton.setVisibility(View.GONE);
                        } else {
                            holder.applyButton.setVisibility(View.GONE);
                            holder.deleteButton.setVisibility(View.GONE);
                        }

                        // Across four taps relAngle goes 90, 180, 270, 0, so addRotateFlag is
                        // called on the first tap and removeRotateFlag on the fourth, once for
                        // each full turn.
                        if (imageList.get(pos).getRelAngle() == 90) {
                            onPhotoreportItemListener.addRotateFlag();
                        }
                    } else {
                        onPhotoreportItemListener.removeRotateFlag();
                        holder.applyButton.setVisibility(View.GONE);
                        holder.deleteButton.setVisibility(View.VISIBLE);
                    }
                });

                // Shown by default, then reset below from the image status, and hidden for the add
                // cell.
                holder.rotateButton.setVisibility(View.VISIBLE);

                // Positions below imageList.size() are image cells; the one at imageList.size() is
                // the add cell, which exists only in edit mode.
                if (position != imageList.size()) {
                    int status = imageList.get(position).getStatus();

                    // Uploading, rotating and local-preview images show the progress bar, because
                    // they are still waiting for the server.
                    if (status == PhotoreportItemImage.STATUS_UPLOADING
                            || status == PhotoreportItemImage.STATUS_ROTATING
                            || status == PhotoreportItemImage.STATUS_LOCAL_PREVIEW) {
                        holder.progress.setVisibility(View.VISIBLE);
                    } else {
                        holder.progress.setVisibility(View.GONE);
                    }

                    // Rotation is offered only for images that are on the server or already have a
                    // rotation waiting.
                    if (status == PhotoreportItemImage.STATUS_SERVER_PREVIEW
                            || status == PhotoreportItemImage.STATUS_SERVER_UPLOADED
                            || status == PhotoreportItemImage.STATUS_PREPARE_ROTATE) {
                        holder.rotateButton.setVisibility(View.VISIBLE);
                    } else {
                        holder.rotateButton.setVisibility(View.GONE);
                    }


                    // The apply button replaces the delete button only while a rotation is waiting
                    // and the status is not STATUS_SERVER_PREVIEW; while the rotation is being
                    // applied, both are hidden.
                    if (imageList.get(position).getRelAngle() > 0 && imageList.get(position).getStatus() != PhotoreportItemImage.STATUS_SERVER_PREVIEW) {
                        if (imageList.get(position).getStatus() != PhotoreportItemImage.STATUS_ROTATING) {
                            holder.applyButton.setVisibility(View.VISIBLE);
                            holder.deleteButton.setVisibility(View.GONE);
                        } else {
                            holder.applyButton.setVisibility(View.GONE);
                            holder.deleteButton.setVisibility(View.GONE);
                        }
                    } else {
                        holder.applyButton.setVisibility(View.GONE);
                        holder.deleteButton.setVisibility(View.VISIBLE);
                    }
                    holder.photoIcon.setVisibility(View.GONE);
                    holder.photoImage.setVisibility(View.VISIBLE);
                } else {
                    // The add cell shows only the add icon, with no progress or editing controls.
                    holder.progress.setVisibility(View.GONE);
                    holder.photoIcon.setVisibility(View.VISIBLE);
                    holder.photoImage.setVisibility(View.GONE);
                    holder.deleteButton.setVisibility(View.GONE);
                    holder.rotateButton.setVisibility(View.GONE);
                    holder.applyButton.setVisibility(View.GONE);
                }
            } else {
                // View mode shows only the image: every editing control and the add icon are
                // hidden.
                holder.deleteButton.setVisibility(View.GONE);
                holder.photoIcon.setVisibility(View.GONE);
                holder.progress.setVisibility(View.GONE);
                holder.rotateButton.setVisibility(View.GONE);
                holder.applyButton.setVisibility(View.GONE);
                holder.photoImage.setVisibility(View.VISIBLE);

                // Builds full-size URLs (getPath, not the preview) for every image in list order.
                // In view mode there is no add cell, so the adapter position of the tapped cell is
                // also its index in this list, and the viewer opens on that image.
                holder.photoImage.setOnClickListener(v -> {

                    ArrayList<String> list = new ArrayList<>();
                    for (PhotoreportItemImage image : imageList) {
                        list.add(PreferencesManager.getMediaUrl() + image.getPath());
                    }
                    Log.i(TAG, "onBindViewHolder: " + list);
                    // A new overlay is inflated on each tap; attachToRoot is false because the
                    // viewer, not the RecyclerView, hosts it.
                    overlay  = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_image_photoreport_overlay, parent, false);

                    GenericDraweeHierarchyBuilder builder = GenericDraweeHierarchyBuilder.newInstance(holder.itemView.getResources())
                            .setFailureImage(R.drawable.bird_highres);

                    // The viewer is kept on the holder so that the overlay's comments button can
                    // dismiss it.
                    holder.viewer = new ImageViewer.Builder<>(holder.photoImage.getContext(), list)
                            .setStartPosition(holder.getAdapterPosition())
                            .hideStatusBar(false)
                            .setCustomDraweeHierarchyBuilder(builder)
                            .setImageChangeListener((imageIndex) -> {
                                // Runs when the viewer shows the image at imageIndex. It clears
                                // any like tapped on the previous image and rebinds every overlay
                                // control to this index, because one overlay serves every page.
                                holder.likeStatus = LIKE_STATUS_NONE;
                                overlay.findViewById(R.id.btnShare).setOnClickListener(share -> {
                                    // Shares the full-size URL of the image being shown, not its
                                    // preview.
                                    new ShareTask(holder.itemView.getContext(), list.get(imageIndex)).execute();
                                });

                                overlay.findViewById(R.id.btnDownload).setOnClickListener(download -> {
                                    // The file name is the part after the last slash, so
                                    // ".../photos/pic.jpg" gives "pic.jpg"; String.split drops
                                    // trailing empty strings, so a URL ending in a slash gives the
                                    // part before it.
                                    final String[] filenameArray = list.get(imageIndex).split("/");
                                    final String filename = filenameArray[filenameArray.length-1];

                                    // Without the storage permission this tap only asks for it
                                    // (request code 1) and downloads nothing; a later tap, once it
                                    // is granted, starts the download. The casts require the
                                    // overlay's Context to be an Activity.
                                    if (ContextCompat.checkSelfPermission(overlay.getContext(),android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                        if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) overlay.getContext(),
                                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                            ActivityCompat.requestPermissions((Activity) overlay.getContext(),
                                                    new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                    1);
                                        } else {
                                            ActivityCompat.requestPermissions((Activity) overlay.getContext(),
                                                    new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                    1);
                                        }
                                    } else {
                                        // The system DownloadManager fetches the image over Wi-Fi
                                        // or mobile data but not when roaming, saves it under its
                                        // own file name in the public Pictures folder, and posts a
                                        // notification when done. The MIME type is always
                                        // image/jpeg.
                                        DownloadManager downloadManager = (DownloadManager) overlay.getContext().getSystemService(Service.DOWNLOAD_SERVICE);
                                        Uri uri = Uri.parse(list.get(imageIndex));
                                        DownloadManager.Request request = new DownloadManager.Request(uri);
                                        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                                                .setAllowedOverRoaming(false)
                                                .setTitle(filename)
                                                .setMimeType("image/jpeg")
                                                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                                                .setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, File.separator + filename);
                                        downloadManager.enqueue(request);
                                        Toast.makeText(overlay.getContext(), "Загрузка...", Toast.LENGTH_SHORT).show();
                                    }
                                });

                                // The favorites control is not offered for photo-report images.
                                overlay.findViewById(R.id.favoritesButton).setVisibility(View.GONE);
                                overlay.findViewById(R.id.likeButton).setOnClickListener(l -> {
                                    // The image counts as liked if it was liked in this viewer
                                    // visit, or if the server says it is liked and it has not been
                                    // unliked in this visit. Only the overlay and likeStatus
                                    // change here; imageList is changed by refreshLikedPhoto.
                                    if (holder.likeStatus == LIKE_STATUS_LIKE || (imageList.get(imageIndex).getLiked() && holder.likeStatus != LIKE_STATUS_UNLIKE)) {
                                        // The new count comes from the counter text, with blank
                                        // meaning 0; for example, "1" becomes 0 and is shown
                                        // blank, and "4" becomes "3".
                                        int result = 0;
                                        if (!((TextView)overlay.findViewById(R.id.likeCounter)).getText().toString().equals("")) {
                                            result = Integer.valueOf(((TextView)overlay.findViewById(R.id.likeCounter)).getText().toString()) - 1;
                                        }
                                        if (result > 0) {
                                            ((TextView)overlay.findViewById(R.id.likeCounter)).setText(String.valueOf(result));
                                        } else {
                                            ((TextView)overlay.findViewById(R.id.likeCounter)).setText("");
                                        }

                                        ((ImageView) overlay.findViewById(R.id.likeButton))
                                                .setImageDrawable(ContextCompat.getDrawable(holder.likeButton.getContext(),
                                                        R.drawable.like_empty));
                                        holder.likeStatus = LIKE_STATUS_UNLIKE;
                                        // The image's index in imageList is passed as the
                                        // position, the same index that refreshLikedPhoto takes
                                        // later.
                                        onPhotoreportItemActionListener.likePhoto(
                                                imageList.get(imageIndex).getImageId(), false, currentCategory, imageIndex);

                                    } else {
                                            // On a like, a blank counter becomes "1" and a number
                                            // goes up by one, for example "4" to "5".
                                            if (((TextView)overlay.findViewById(R.id.likeCounter)).getText().toString().equals("")) {
                                                ((TextView)overlay.findViewById(R.id.likeCounter)).setText("1");
                                            } else {
                                                ((TextView)overlay.findViewById(R.id.likeCounter)).setText(String.valueOf(
                                                        Integer.valueOf(((TextView)overlay.findViewById(R.id.likeCounter)).getText().toString()) + 1));
                                            }

                                        ((ImageView) overlay.findViewById(R.id.likeButton))
                                                .setImageDrawable(ContextCompat.getDrawable(holder.likeButton.getContext(),
                                                        R.drawable.like_my));

                                        holder.likeStatus = LIKE_STATUS_LIKE;

                                        onPhotoreportItemActionListener.likePhoto(
                                                imageList.get(imageIndex).getImageId(), true, currentCategory, imageIndex);
                                    }
                                });

                                // The starting icon and counter for this page come from imageList;
                                // an unchanged likeStatus of LIKE_STATUS_NONE then defers to
                                // getLiked() on the first tap.
                                if (imageList.get(imageIndex).getLiked()) {
                                    ((ImageView) overlay.findViewById(R.id.likeButton))
                                            .setImageDrawable(ContextCompat.getDrawable(holder.likeButton.getContext(),
                                                    R.drawable.like_my));
                                } else {
                                    ((ImageView) overlay.findViewById(R.id.likeButton))
                                            .setImageDrawable(ContextCompat.getDrawable(holder.likeButton.getContext(),
                                                    R.drawable.like_empty));
                                }
                                // A count of zero is shown as a blank counter, not as "0", which
                                // matches how the like handler above reads the blank text.
                                if (imageList.get(imageIndex).getLikes() > 0) {
                                    ((TextView) overlay.findViewById(R.id.likeCounter))
                                            .setText(String.valueOf(imageList.get(imageIndex).getLikes()));
                                } else {
                                    ((TextView) overlay.findViewById(R.id.likeCounter))
                                            .setText("");
                                }

                                // The one-column and grid layouts open comments through different
                                // listener methods; either way the viewer is then dismissed, so
                                // the comments screen is not left behind it.
                                overlay.findViewById(R.id.commentsButton).setOnClickListener(l -> {
                                    if (isOneColumn) {
                                        onPhotoreportItemActionListener.toComments(imageList.get(imageIndex));
                                    } else {
                                        onPhotoreportItemActionListener.toCommentsFromGrid(imageList.get(imageIndex));
                                    }
                                    holder.viewer.onDismiss();
                                });

                                ((TextView) overlay.findViewById(R.id.imageNumText))
                                        .setText(String.valueOf(imageIndex + 1) + " из " + String.valueOf(list.size()));

                                // Sets the like counter from imageList once more, the same way as
                                // just above.
                                if (imageList.get(imageIndex).getLikes() > 0) {
                                    ((TextView) overlay.findViewById(R.id.likeCounter))
                                            .setText(String.valueOf(imageList.get(imageIndex).getLikes()));
                                } else {
                                    ((TextView) overlay.findViewById(R.id.likeCounter))
                                            .setText("");
                                }
                                // As with likes, a comment count of zero leaves the counter blank.
                                if (imageList.get(imageIndex).getCommentCount() > 0) {
                                    ((TextView) overlay.findViewById(R.id.commentsCounter))
                                            .setText(String.valueOf(imageList.get(imageIndex).getCommentCount()));
                                } else {
                                    ((TextView) overlay.findViewById(R.id.commentsCounter))
                                            .setText("");
                                }
                            })

                            .setOverlayView(overlay)
                            .build();
                    // show() is called only after build(), once the overlay and all its listeners
                    // have been set up.
                    holder.viewer.show();
                });
                // A cell bound at the add-cell position in view mode is hidden, since view mode
                // offers no add cell.
                if (position == imageList.size()) {
                    holder.itemView.setVisibility(View.GONE);
                }
            }

            // This image loading runs in both modes: in view mode it sits under the handlers set
            // above, and in edit mode under the editing controls.
            if (position != imageList.size()) {
                if (isOneColumn) {
                    holder.actionGroup.setVisibility(View.VISIBLE);
                    // The one-column layout always loads the server preview and skips Glide's disk
                    // cache, so a preview that changes under the same URL is fetched again.
                    GlideApp.with(holder.photoImage)
                            .load(PreferencesManager.getMediaUrl() + imageList.get(position).getPreview())
                            .error(holder.photoIcon.getResources().getDrawable(R.drawable.bird))
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(holder.photoImage);

                    holder.likeButton.setVisibility(View.VISIBLE);
                    holder.likeCounter.setVisibility(View.VISIBLE);
                    holder.commentsButton.setVisibility(View.VISIBLE);
                    holder.commentsCounter.setVisibility(View.VISIBLE);
                    // The repost control is hidden, so the one-column row offers only likes and
                    // comments.
                    holder.repostButton.setVisibility(View.GONE);

                    // Uses the same like binding as the UPDATE_LIKES payload path, so a full bind
                    // and a likes-only rebind look the same.
                    bindLikes(holder, position);

                    if (imageList.get(position).getCommentCount() > 0) {
                        holder.commentsCounter.setText(String.valueOf(imageList.get(position).getCommentCount()));
                    } else {
                        holder.commentsCounter.setText("");
                    }

                    // Reads the position when tapped, because a cell that only moves keeps the
                    // listener from its earlier bind.
                    holder.commentsButton.setOnClickListener(toc -> {
                        int pos = holder.getAdapterPosition();
                        if (pos == RecyclerView.NO_POSITION) {
                            return;
                        }
                        onPhotoreportItemActionListener.toComments(imageList.get(pos));
                    });

                } else {
                    // The grid has no action row; it chooses its thumbnail by upload status.
                    holder.actionGroup.setVisibility(View.GONE);
                    int status = imageList.get(position).getStatus();
                    // The third source, the local preview, is tried only for STATUS_SERVER_PREVIEW
                    // and STATUS_PREPARE_ROTATE; a rotating image with neither a preview nor a
                    // path loads nothing new.
                    if (status == PhotoreportItemImage.STATUS_SERVER_PREVIEW || status == PhotoreportItemImage.STATUS_ROTATING || status == PhotoreportItemImage.STATUS_PREPARE_ROTATE) {
                        // Prefer the server preview, then the full image, then the local file
                        if (!(imageList.get(position).getPreview() == null) && !(imageList.get(position).getPreview().equals(""))) {
                            GlideApp.with(holder.photoImage)
                                    .load(PreferencesManager.getMediaUrl() + imageList.get(position).getPreview())
                                    .error(holder.photoIcon.getResources().getDrawable(R.drawable.bird))
                                    .listener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                            // After a failed load, a tap on the image rebinds
                                            // every cell, which starts every load again. In view
                                            // mode this replaces the handler that opens the
                                            // viewer, until the next bind.
                                            holder.photoImage.setOnClickListener(v -> {
                                                notifyDataSetChanged();
                                            });
                                            // Returning false lets Glide go on and show the error
                                            // drawable.
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                            // Returning false lets Glide put the loaded image into
                                            // the view as usual.
                                            return false;
                                        }
                                    })
                                    .override(360, 360)
                                    .centerCrop()
                                    .into(holder.photoImage);
                        } else if (!(imageList.get(position).getPath() == null)) {
                            // Falls back to the full-size image at the same 360 by 360 centre-crop
                            // size, with the same tap-to-retry on failure.
                            GlideApp.with(holder.photoImage)
                                    .load(PreferencesManager.getMediaUrl() + imageList.get(position).getPath())
                                    .error(holder.photoIcon.getResources().getDrawable(R.drawable.bird))
                                    .override(360, 360)
                                    .centerCrop()
                                    .listener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                            // Tap-to-retry, the same as for the preview load
                                            // above.
                                            holder.photoImage.setOnClickListener(v -> {
                                                notifyDataSetChanged();
                                            });
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                            return false;
                                        }
                                    })
                                    .into(holder.photoImage);
                        } else if (status == PhotoreportItemImage.STATUS_SERVER_PREVIEW || status == PhotoreportItemImage.STATUS_PREPARE_ROTATE) {
                            // Uses the local file when the server has neither a preview nor a path
                            // yet.
                            GlideApp.with(holder.photoImage)
                                    .load(imageList.get(position).getLocalPreview())
                                    .error(holder.photoIcon.getResources().getDrawable(R.drawable.bird))
                                    .override(360, 360)
                                    .centerCrop()
                                    .into(holder.photoImage);

                            // Overrides the edit-mode visibility set earlier, so this image shows
                            // as ready with its delete and rotate controls.
                            holder.progress.setVisibility(View.GONE);
                            holder.deleteButton.setVisibility(View.VISIBLE);
                            holder.rotateButton.setVisibility(View.VISIBLE);
                        }
                        // Server-backed statuses turn the image by relAngle plus oldRelAngle, the
                        // same sum the rotate handler sets.
                        holder.photoImage.setRotation(imageList.get(position).getRelAngle() + imageList.get(position).getOldRelAngle());
                    } else if (status == PhotoreportItemImage.STATUS_UPLOADING || status == PhotoreportItemImage.STATUS_LOCAL_PREVIEW || status == PhotoreportItemImage.STATUS_SERVER_UPLOADED) {
                        // Local previews get a white background behind them.
                        holder.photoImage.setBackgroundColor(holder.photoImage.getContext().getResources()
                                .getColor(R.color.colorWhite));
                        GlideApp.with(holder.photoImage)
                                .load(imageList.get(position).getLocalPreview())
                                .error(holder.photoIcon.getResources().getDrawable(R.drawable.bird))
                                .override(360, 360)
                                .centerCrop()
                                .into(holder.photoImage);
                        // Local statuses turn the image by angle alone, not by the relative
                        // angles.
                        holder.photoImage.setRotation(imageList.get(position).getAngle());
                    } else {

                        // Any other status shows the placeholder bird: the background is cleared
                        // and any pending Glide request on the view is cancelled, so a load
                        // started in an earlier bind of this recycled view cannot replace the
                        // placeholder.
                        holder.photoImage.setBackgroundColor(0);
                        GlideApp.with(holder.photoImage).clear(holder.photoImage);
                        holder.photoImage.setImageDrawable(
                                ContextCompat.getDrawable(holder.photoImage.getContext(), R.drawable.bird));
                    }
                }
            }

        }
    }

    /**
     * Left empty: RecyclerView calls the payload overload above for every bind once it is
     * overridden, so all binding happens there.
     */
    @Override
    public void onBindViewHolder(PhotoreportItemViewHolder holder, int position) {
    }

    /**
     * Sets the counter (blank at zero) and the icon from the image's server state, and sets a
     * click handler that sends the opposite state. A liked image sends false, an unliked one sends
     * true, and the view changes only when refreshLikedPhoto triggers another likes rebind.
     */
    private void bindLikes(PhotoreportItemViewHolder holder, int position) {
        if (imageList.get(position).getLikes() > 0) {
            holder.likeCounter.setText(String.valueOf(imageList.get(position).getLikes()));
        } else {
            holder.likeCounter.setText("");
        }

        if (imageList.get(position).getLiked()) {
            holder.likeButton.setImageDrawable(ContextCompat.getDrawable(holder.likeButton.getContext(),
                    R.drawable.like_my));

            holder.likeButton.setOnClickListener(v -> {
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                onPhotoreportItemActionListener.likePhoto(imageList.get(pos).getImageId(),
                        false, currentCategory, pos);
            });
        } else {
            holder.likeButton.setImageDrawable(ContextCompat.getDrawable(holder.likeButton.getContext(),
                    R.drawable.like_empty));

            holder.likeButton.setOnClickListener(v -> {
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                onPhotoreportItemActionListener.likePhoto(imageList.get(pos).getImageId(),
                        true, currentCategory, pos);
            });
        }

    }

    /**
     * Rebinds everything because getItemCount loses the add cell and every cell's controls change.
     */
    public void setViewMode() {
        isViewMode = true;
        notifyDataSetChanged();
    }

    /**
     * Rebinds everything because the layout and image source of every cell depend on this flag.
     */
    public void setOneColumn(boolean state) {
        this.isOneColumn = state;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Edit mode counts one more cell than there are images, for the add cell at the end; for
        // example, 3 images give 4 cells.
        if (isViewMode) {
            return imageList.size();
        } else {
            return imageList.size() + 1;
        }
    }

    public List<PhotoreportItemImage> getImageList() {
        return imageList;
    }

    /**
     * The diff is worked out against the old contents before they are cleared, because the
     * callback reads this.imageList and the list is emptied just after. Only image positions are
     * compared; the add cell simply moves with the size.
     */
    public void setImageList(List<PhotoreportItemImage> imageList) {
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
                new PhotoreportItemDiffUtilCallback(this.imageList, imageList));
        this.imageList.clear();
        this.imageList.addAll(imageList);
        diffResult.dispatchUpdatesTo(this);
    }

    /**
     * Besides caching its child views, each holder keeps state for the view-mode viewer: the like
     * tapped in the open page and the viewer itself.
     */
    class PhotoreportItemViewHolder extends RecyclerView.ViewHolder {

        View photoreportItem;
        ImageView photoImage;
        ImageView photoIcon;
        ProgressBar progress;
        ImageView deleteButton;
        ImageView rotateButton;
        ImageView applyButton;
        Group actionGroup;
        ImageView repostButton;
        ImageView likeButton;
        TextView likeCounter;
        ImageView commentsButton;
        TextView commentsCounter;
        /**
         * Starts at LIKE_STATUS_NONE and is reset to it each time the viewer changes page.
         */
        int likeStatus = 0;
        /**
         * Null until this holder's image is tapped in view mode; then it holds the most recently
         * opened viewer.
         */
        ImageViewer viewer = null;

        PhotoreportItemViewHolder(View itemView) {
            super(itemView);
            photoreportItem = itemView.findViewById(R.id.photoreportItem);
            photoImage = itemView.findViewById(R.id.photoImage);
            photoIcon = itemView.findViewById(R.id.photoIcon);
            progress = itemView.findViewById(R.id.progress);
            deleteButton = itemView.findViewById(R.id.deleteButton);
            rotateButton = itemView.findViewById(R.id.rotateButton);
            applyButton = itemView.findViewById(R.id.applyButton);
            actionGroup = itemView.findViewById(R.id.actionGroup);
            repostButton = itemView.findViewById(R.id.repostButton);
            likeButton = itemView.findViewById(R.id.likeButton);
            likeCounter = itemView.findViewById(R.id.likeCounter);
            commentsButton = itemView.findViewById(R.id.commentsButton);
            commentsCounter = itemView.findViewById(R.id.commentsCounter);
        }
    }

    /**
     * Payload token posted by refreshLikedPhoto and checked with equals at the start of the bind.
     */
    private static final String UPDATE_LIKES = "UPDATE_LIKES";

    /**
     * Edit-mode callbacks; addPhoto receives the calling adapter so the receiver can reply to that
     * instance.
     */
    interface OnPhotoreportItemListener {
        void addPhoto(PhotoreportItemAdapter caller, String category);

        /**
         * Gets the element of imageList at the tapped position, so a PhotoreportItemImage must
         * also be a PreviewImage.
         */
        void deletePhoto(PreviewImage image, String category);

        void rotatePhoto(PhotoreportItemImage image, String category);

        void addRotateFlag();

        void removeRotateFlag();
    }

    /**
     * View-mode callbacks; in likePhoto, state is true to like and false to unlike, and position
     * is the image's index in imageList.
     */
    public interface OnPhotoreportItemActionListener {
        void repostPhoto(Long id);

        void likePhoto(Long id, boolean state, String category, int position);

        void toComments(PhotoreportItemImage image);

        void toCommentsFromGrid(PhotoreportItemImage image);
    }

    /**
     * Writes the bitmap as a PNG with a timestamp name into the app's external Pictures folder and
     * returns a file Uri, or null if writing fails. PNG is lossless, so the quality argument has
     * no effect.
     */
    public Uri getLocalBitmapUri(Bitmap bmp) {
        Uri bmpUri = null;
        try {
            File file =  new File(parent.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            bmpUri = Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }

    /**
     * Updates the stored like state and moves the count by one, for example 3 liked becomes 2 on
     * unlike, then posts UPDATE_LIKES so only the like controls are rebound. position must be a
     * valid index in imageList.
     */
    public void refreshLikedPhoto(int position, boolean state) {
        PhotoreportItemImage image = imageList.get(position);
        image.setLiked(state);
        if (state) {
            image.setLikes(image.getLikes() + 1);
        } else {
            image.setLikes(image.getLikes() - 1);
        }

        notifyItemChanged(position, UPDATE_LIKES);
    }
}
