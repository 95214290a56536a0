/*
 * Shows training stages as a numbered list of names and reports a tap on one, with its id and
 * name, to a listener. Stages are appended by setStagesData and removed by clearStagesData, and
 * each change redraws the whole list.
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
import com.drarero.befree_social.entities.pojo.TrainingStage;

import java.util.ArrayList;
import java.util.List;

public class EduStagesAdapter extends RecyclerView.Adapter<EduStagesAdapter.EduStagesViewHolder> {

    private static final String TAG = "EduStagesAdapter";

    /**
     * Set through setStagesListeners; it must be set before any row is tapped, because the click
     * handler calls it without a null check.
     */
    private OnStagesViewClickedListener onStagesViewClickedListener;


    private List<TrainingStage> trainingStageList = new ArrayList<>();

    @NonNull
    @Override
    public EduStagesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edu_stages, parent, false);
        return new EduStagesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EduStagesViewHolder holder, int position) {

        final TrainingStage finalTrainingStage = trainingStageList.get(position);
        Log.i(TAG, "onBindViewHolder: ");
        // Captures the stage bound at this position, so a tap reports that stage's id and name.
        holder.itemView.setOnClickListener(view -> onStagesViewClickedListener.onStageViewClicked(finalTrainingStage.getId(),finalTrainingStage.getName()));
        // Numbers are 1-based row positions: position 0 shows 1 and position 4 shows 5. They
        // follow list order, not any field of the stage.
        holder.serialNumber.setText(String.valueOf(position +1));
        holder.stageInfoText.setText(finalTrainingStage.getName());




    }

    @Override
    public int getItemCount() {
        Log.i(TAG, "getItemCount: " + trainingStageList.size());
        return trainingStageList.size();
    }

    class EduStagesViewHolder extends RecyclerView.ViewHolder {

        View itemView;
        TextView serialNumber;
        TextView stageInfoText;

        EduStagesViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView=itemView;
            serialNumber = itemView.findViewById(R.id.serialNumber);
            stageInfoText = itemView.findViewById(R.id.stageInfoText);

        }
    }

    /**
     * Receives the tapped stage's id and name.
     */
    public interface OnStagesViewClickedListener{

        void onStageViewClicked(long stageId,String stageName);

    }

    public void setStagesListeners(OnStagesViewClickedListener listener){
        onStagesViewClickedListener = listener;
    }
    /**
     * Appends to the stages already held, so numbering continues from the existing rows; call
     * clearStagesData first to replace them.
     */
    public void setStagesData(List<TrainingStage> trainingStageList){
        this.trainingStageList.addAll(trainingStageList);
        notifyDataSetChanged();

    }

    public void clearStagesData() {
        trainingStageList.clear();
        notifyDataSetChanged();
    }

}
