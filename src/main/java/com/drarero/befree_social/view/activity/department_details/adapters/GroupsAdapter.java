/*
 * Shows a list of departments in a RecyclerView, one row per entry, each row a name and a round
 * avatar. RecyclerView asks for rows through onCreateViewHolder, fills them by position in
 * onBindViewHolder and sizes the list from getItemCount, all reading the list given to the
 * constructor. A tap on a row passes that row's department to the listener set through
 * setOnItemClickListener.
 */
package com.drarero.befree_social.view.activity.department_details.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.Department;
import com.drarero.befree_social.util.GlideApp;
import com.drarero.befree_social.util.PreferencesManager;
import com.drarero.befree_social.view.activity.department_details.holders.GroupViewHolder;

import java.util.List;

public class GroupsAdapter extends RecyclerView.Adapter<GroupViewHolder> {

    private List<Department> groups;
    /**
     * Must be set before any row is tapped, because the click handler calls it with no null check.
     */
    OnItemClickListener onItemClickListener;

    public GroupsAdapter(List<Department> groups) {
        this.groups = groups;
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing false leaves attaching the row to RecyclerView; the parent is passed so that the
        // row's layout parameters are resolved against it.
        return new GroupViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_department_group, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(GroupViewHolder groupViewHolder, int position) {
        Department department = groups.get(position);
        groupViewHolder.lblName.setText(department.getName());
        if (department.getAvatar() != null) {
            // The address is the media base URL followed directly by the preview path, with no
            // separator added; a failed load falls back to the bird drawable.
            GlideApp.with(groupViewHolder.imgAvatar).load(PreferencesManager.getMediaUrl() + department.getAvatar().getPreviewLarge())
                    .error(R.drawable.bird)
                    .apply(RequestOptions.circleCropTransform())
                    .into(groupViewHolder.imgAvatar);
        } else {
            // Holders are reused, so this cancels any load started for an earlier department;
            // otherwise that load could finish later and replace the placeholder.
            GlideApp.with(groupViewHolder.imgAvatar).clear(groupViewHolder.imgAvatar);
            groupViewHolder.imgAvatar.setImageResource(R.drawable.bird);
        }
        groupViewHolder.itemView.setOnClickListener(v -> {
            onItemClickListener.onItemClick(department);
        });
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(Department department);
    }

}
