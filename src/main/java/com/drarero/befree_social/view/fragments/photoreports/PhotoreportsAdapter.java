/*
 * Shows report rows in a RecyclerView, each with the shop's name and avatar, the report date and a
 * photo count. The adapter owns one growing list. Callers add pages through addPhotoReports or
 * addPhotoReportsWithFilter and empty it with clear, and each of these is followed by a full
 * redraw. Binding a row wires its click to the item listener and, on the next-to-last row, asks
 * the bottom listener for more, so both listeners must be set before rows are bound.
 */
package com.drarero.befree_social.view.fragments.photoreports;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.PhotoReport;
import com.drarero.befree_social.util.GlideApp;
import com.drarero.befree_social.util.PreferencesManager;
import com.drarero.befree_social.util.Utils;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class PhotoreportsAdapter extends RecyclerView.Adapter<PhotoreportsAdapter.PhotoreportsViewHolder> {

    private List<PhotoReport> photoReports = new ArrayList<>();

    private OnPhotoreportItemClickListener onPhotoreportItemClickListener;
    private OnBottomReachedListener onBottomReachedListener;

    @Override
    public int getItemCount() {
        return photoReports.size();
    }

    @NonNull
    @Override
    public PhotoreportsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_photoreport, viewGroup, false);
        return new PhotoreportsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoreportsViewHolder photoreportsViewHolder, int i) {
        PhotoReport photoReport = photoReports.get(i);

        photoreportsViewHolder.photoreportName.setText(photoReport.getShop().getName());
        photoreportsViewHolder.photoreportDateText.setText(Utils.getDateFromCreatedWithoutTime(photoReport.getDate()));
        photoreportsViewHolder.photosCountText.setText(photoReport.getImageCount() + " фото");
        // Rows are recycled, so the processing label is hidden on every bind rather than left to
        // the state the layout was inflated with.
        photoreportsViewHolder.textProcessingPhotoreport.setVisibility(View.GONE);

        if (photoReport.getShop().getAvatar() != null) {
            GlideApp.with(photoreportsViewHolder.photoreportIcon.getContext())
                    .load(PreferencesManager.getMediaUrl() + photoReport.getShop().getAvatar().getPreviewNormal())
                    .error(R.drawable.bird)
                    .placeholder(R.drawable.bird)
                    .circleCrop()
                    .into(photoreportsViewHolder.photoreportIcon);
        } else {
            // Cancels any load still running into this recycled view, so an earlier shop's avatar
            // cannot replace the default drawable after it is set.
            GlideApp.with(photoreportsViewHolder.photoreportIcon.getContext()).clear(photoreportsViewHolder.photoreportIcon);
            photoreportsViewHolder.photoreportIcon.setImageDrawable(ContextCompat.getDrawable(photoreportsViewHolder.photoreportIcon.getContext(), R.drawable.bird));
        }

        // The report is captured at each bind, so a click on a recycled holder reports the row it
        // currently shows.
        photoreportsViewHolder.itemView.setOnClickListener(view -> onPhotoreportItemClickListener.onPhotoreportItemClickListener(photoReport));

        // Ask for the next page shortly before the end of the list
        if (i == photoReports.size() - 2) {
            // With 20 rows this fires when row 18 binds; a list of one row never matches, since
            // size minus 2 is then -1.
            onBottomReachedListener.requestNextPage(i);
        }
    }

    public void addPhotoReports(@NotNull List<PhotoReport> photoReports) {
        this.photoReports.addAll(photoReports);
        notifyDataSetChanged();
    }

    /**
     * Appends the incoming reports, skipping any whose id already appears in the list. Example:
     * list ids 1,2 and incoming 2,3 give l = [report 2], the incoming list shrinks to [3], and the
     * list becomes 1,2,3.
     */
    public void addPhotoReportsWithFilter(@NotNull List<PhotoReport> photoReports) {
        List<PhotoReport> l = new ArrayList<>();
        for (PhotoReport p1 : this.photoReports) {
            for (PhotoReport p2 : photoReports) {
                if (p1.getId().equals(p2.getId())) {
                    l.add(p2);
                }
            }
        }

        // Removes from the caller's own list, not this adapter's, so the passed list is changed as
        // a side effect.
        photoReports.removeAll(l);

        this.photoReports.addAll(photoReports);
        notifyDataSetChanged();
    }

    public void clear() {
        photoReports.clear();
        notifyDataSetChanged();
    }

    public void setOnPhotoreportItemClickListener(@NotNull OnPhotoreportItemClickListener onPhotoreportItemClickListener) {
        this.onPhotoreportItemClickListener = onPhotoreportItemClickListener;
    }

    public void setOnBottomReachedListener(@NotNull OnBottomReachedListener onBottomReachedListener) {
        this.onBottomReachedListener = onBottomReachedListener;
    }

    public interface OnPhotoreportItemClickListener {
        void onPhotoreportItemClickListener(@NotNull PhotoReport photoReport);
    }

    public interface OnBottomReachedListener {
        void requestNextPage(int position);
    }

    /**
     * Holds one row's views; the fields are filled by the matching _ViewBinding class when the
     * constructor calls ButterKnife.bind.
     */
    class PhotoreportsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.photoreportDateText)
        TextView photoreportDateText;
        @BindView(R.id.photosCountText)
        TextView photosCountText;
        @BindView(R.id.photoreportName)
        TextView photoreportName;
        @BindView(R.id.photoreportIcon)
        ImageView photoreportIcon;
        @BindView(R.id.textProcessingPhotoreport)
        TextView textProcessingPhotoreport;

        PhotoreportsViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
