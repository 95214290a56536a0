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

/**
 * Binds Department items into the same item_department_group row and GroupViewHolder as
 * GroupsAdapter.
 */
public class RegionsAdapter extends RecyclerView.Adapter<GroupViewHolder> {

    private List<Department> users;
    /**
     * This holds a GroupsAdapter.OnItemClickListener, so one listener implementation can be passed
     * to both adapters.
     */
    GroupsAdapter.OnItemClickListener onItemClickListener;

    public RegionsAdapter(List<Department> users) {
        this.users = users;
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_department_group, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(GroupViewHolder userViewHolder, int position) {
        // The position indexes the list given to the constructor. Changes to that list need a
        // RecyclerView notify call to be shown.
        Department department = users.get(position);
        userViewHolder.lblName.setText(department.getName());
        // The preview is requested only when an avatar exists. A failed load falls back to the
        // bird drawable.
        if (department.getAvatar() != null) {
            GlideApp.with(userViewHolder.imgAvatar).load(PreferencesManager.getMediaUrl() + department.getAvatar().getPreviewLarge())
                    .error(R.drawable.bird)
                    .apply(RequestOptions.circleCropTransform())
                    .into(userViewHolder.imgAvatar);
        } else {
            GlideApp.with(userViewHolder.imgAvatar).clear(userViewHolder.imgAvatar);
            userViewHolder.imgAvatar.setImageResource(R.drawable.bird);
        }
        // Captures this row's Department, so a click reports the item bound here.
        userViewHolder.itemView.setOnClickListener(v -> {
            onItemClickListener.onItemClick(department);
        });
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public void setOnItemClickListener(GroupsAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(Department department);
    }

}
