/*
 * Shows departments as rows with a name and a round avatar, using the same row layout and holder
 * as the groups list. RecyclerView creates rows in onCreateViewHolder, fills them by position from
 * the list given to the constructor, and counts them through getItemCount. A tap sends the row's
 * department to the listener set through setOnItemClickListener.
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

public class RegionsAdapter extends RecyclerView.Adapter<GroupViewHolder> {

    private List<Department> regions;
    /**
     * Typed with the GroupsAdapter listener interface, so one listener object can be given to both
     * adapters; it must be set before the first tap, since clicks call it with no null check.
     */
    GroupsAdapter.OnItemClickListener onItemClickListener;

    public RegionsAdapter(List<Department> regions) {
        this.regions = regions;
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_department_group, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(GroupViewHolder groupViewHolder, int position) {
        Department department = regions.get(position);
        groupViewHolder.lblName.setText(department.getName());
        if (department.getAvatar() != null) {
            // The base URL and preview path are joined with nothing in between, and the bird
            // drawable appears if the load fails.
            GlideApp.with(groupViewHolder.imgAvatar).load(PreferencesManager.getMediaUrl() + department.getAvatar().getPreviewLarge())
                    .error(R.drawable.bird)
                    .apply(RequestOptions.circleCropTransform())
                    .into(groupViewHolder.imgAvatar);
        } else {
            // Cancels a pending load left from the holder's previous row, so it cannot overwrite
            // the placeholder set next.
            GlideApp.with(groupViewHolder.imgAvatar).clear(groupViewHolder.imgAvatar);
            groupViewHolder.imgAvatar.setImageResource(R.drawable.bird);
        }
        groupViewHolder.itemView.setOnClickListener(v -> {
            onItemClickListener.onItemClick(department);
        });
    }

    @Override
    public int getItemCount() {
        return regions.size();
    }

    public void setOnItemClickListener(GroupsAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(Department department);
    }

}
