/*
 * Lists training search results as rows, each with an icon, a name and an optional section > stage
 * line, and reports taps to a listener. File items get an icon from their file extension or,
 * failing that, their MIME type. A tap on one opens a URL made of the media base URL and the file
 * path. Video items show a play icon and pass their code on. Rows are appended by setFilesData and
 * emptied by clearData, and binding the second-to-last row asks the pagination listener for more.
 */
package com.drarero.befree_social.view.fragments.education;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.TrainingContentSearch;
import com.drarero.befree_social.util.PreferencesManager;

import java.util.ArrayList;
import java.util.List;

public class EduFilesAdapter extends RecyclerView.Adapter<EduFilesAdapter.EduSearchViewHolder> {
    public static final String TAG = "EduFilesAdapter";


    private OnFileViewClickedListener onFileViewClickedListener;
    private OnBottomReachedListener onBottomReachedListener;

    private List<TrainingContentSearch> listItems = new ArrayList<>();
    /**
     * Taken from the parent in onCreateViewHolder and used to load the icon drawables while
     * binding.
     */
    private Context context;

    @Override
    public EduSearchViewHolder  onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edu_file, parent, false);
        context = parent.getContext();
        return new EduSearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EduSearchViewHolder holder, int position) {

        final TrainingContentSearch item = listItems.get(position);

        if (onBottomReachedListener != null){
            // Fires when the second-to-last row binds, e.g. position 18 of 20 rows; with fewer
            // than two rows it never fires. The row position is passed, not a page number.
            if (position == listItems.size() - 2){
                onBottomReachedListener.requestNextPage(position);
            }
        }
        if (item.getType().equals("File") ) {
            // Part before the first slash, so image/png gives image; a MIME type without a slash
            // is kept whole.
            String mainType = item.getFile().getMimeType().split("/", 2)[0];

            // Extensions are checked first, ignoring case, in the order pdf, xls/xlsx, doc/docx,
            // ppt/pptx. Only after those does an image MIME type get the image icon, and anything
            // else gets the generic icon.
            if ( item.getFile().getName().toLowerCase().endsWith(".pdf")) {
                holder.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.file_pdf));
            } else if (item.getFile().getName().toLowerCase().endsWith(".xls") ||
                    item.getFile().getName().toLowerCase().endsWith(".xlsx")) {
                holder.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.file_xls));
            } else if (item.getFile().getName().toLowerCase().endsWith(".doc") ||
                    item.getFile().getName().toLowerCase().endsWith(".docx")) {
                holder.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.file_doc));
            } else if (item.getFile().getName().toLowerCase().endsWith(".ppt") ||
                    item.getFile().getName().toLowerCase().endsWith(".pptx")) {
                holder.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.file_ppt));
            } else  if (mainType.equals("image")){
                    holder.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.file_image));
            }else {
                // Default icon for other file types
                    holder.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.file_other));
            }

            holder.fileNameText.setText(item.getFile().getName());

            if (mainType.equals("image")){
                // Both branches open the same URL: the media base URL with the file path appended.
                holder.itemView.setOnClickListener(view -> onFileViewClickedListener.onFileViewClicked(PreferencesManager.getMediaUrl() + item.getFile().getPath()));
            } else {
                holder.itemView.setOnClickListener(view -> onFileViewClickedListener.onFileViewClicked(PreferencesManager.getMediaUrl() + item.getFile().getPath()));

                }

        } else if(item.getType().equals("Video")) {
        holder.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.file_play));
        holder.fileNameText.setText(item.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Videos are passed on by their code rather than a URL.
                onFileViewClickedListener.onVideoViewClicked(item.getCode());
            }
        });

        }

        // The subtitle needs both a section and a stage; if either is missing, the view is removed
        // from the layout with GONE.
        if (item.getTrainingSection() != null && item.getTrainingStage() != null) {
            holder.timeText.setVisibility(View.VISIBLE);
            holder.timeText.setText(item.getTrainingSection().getName() + " > " + item.getTrainingStage().getName());
        } else {
            holder.timeText.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    class EduSearchViewHolder extends RecyclerView.ViewHolder {

        View itemView;
        ImageView fileIcon;
        TextView fileNameText;
        TextView timeText;

        EduSearchViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            fileIcon = itemView.findViewById(R.id.fileIcon);
            fileNameText = itemView.findViewById(R.id.fileNameText);
            timeText = itemView.findViewById(R.id.timeText);

        }
    }
    /**
     * Must be set before a row is tapped, since the click handlers call it without a null check.
     */
    public interface OnFileViewClickedListener{
        void onFileViewClicked(String file);

        void onVideoViewClicked(String code);
    }
    public interface OnBottomReachedListener{
        void requestNextPage(int currentPage);
    }

    public void setFilesAdapterListener(OnFileViewClickedListener listener){
        onFileViewClickedListener = listener;
    }

    public void setPaginationAdapterListener(OnBottomReachedListener listener){
        onBottomReachedListener = listener;
    }
    /**
     * Appends to the current rows; call clearData first to replace them.
     */
    public void setFilesData(List<TrainingContentSearch> trainingContentSearch){
        listItems.addAll(trainingContentSearch);
        notifyDataSetChanged();
    }


    public void clearData() {
        listItems.clear();
        notifyDataSetChanged();
    }
}
