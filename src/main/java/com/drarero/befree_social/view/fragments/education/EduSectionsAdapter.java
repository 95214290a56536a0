/*
 * Shows training sections as a list of names and reports a tap on one, with its id and name, to a
 * listener. Sections are appended by setSectionsData and removed by clearSectionsData, and each
 * change redraws the whole list.
 */
package com.drarero.befree_social.view.fragments.education;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.TrainingSection;

import java.util.ArrayList;
import java.util.List;

public class EduSectionsAdapter extends RecyclerView.Adapter<EduSectionsAdapter.EduSectionsViewHolder> {

    private static final String TAG = "EduSectionsAdapter";

    /**
     * Set through setSectionListeners; it must be set before any row is tapped, because the click
     * handler calls it without a null check.
     */
    private OnSectionViewClickedListener onSectionViewClickedListener;

    private List<TrainingSection> trainingSectionList = new ArrayList<>();

    @NonNull
    @Override
    public EduSectionsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edu_sections, parent, false);
        return new EduSectionsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EduSectionsViewHolder holder, int position) {

        final TrainingSection finalTrainingSection = trainingSectionList.get(position);
        Log.i(TAG, "onBindViewHolder: ");

        // Passes the tapped section's id and name through onFileViewClicked, capturing the item
        // bound at this position.
        holder.itemView.setOnClickListener(view -> onSectionViewClickedListener.onFileViewClicked(finalTrainingSection.getId(),finalTrainingSection.getName()));
        holder.roleText.setText(finalTrainingSection.getName());



    }

    @Override
    public int getItemCount() {
        Log.i(TAG, "getItemCount: " + trainingSectionList.size());
        return trainingSectionList.size();
    }

    class EduSectionsViewHolder extends RecyclerView.ViewHolder {

        View itemView;
        TextView roleText;

        EduSectionsViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView=itemView;
            roleText = itemView.findViewById(R.id.roleText);

        }
    }

    /**
     * Receives the tapped section's id and name.
     */
    public interface OnSectionViewClickedListener{
        void onFileViewClicked(long sectionID, String sectionName);
    }

    public void setSectionListeners(OnSectionViewClickedListener listener){
        onSectionViewClickedListener = listener;
    }
    /**
     * Appends to the sections already held; call clearSectionsData first to replace them.
     */
    public void setSectionsData(List<TrainingSection> trainingSectionList){
        this.trainingSectionList.addAll(trainingSectionList);

        notifyDataSetChanged();

    }

    /**
     * Empties the list and redraws, so the view shows no rows until new data is set.
     */
    public void clearSectionsData() {
        trainingSectionList.clear();
        notifyDataSetChanged();
    }
}
