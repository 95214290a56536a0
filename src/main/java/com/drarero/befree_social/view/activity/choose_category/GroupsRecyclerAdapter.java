/*
 * Shows groups as checkable rows with a name, a member count and an avatar, loading more pages as
 * the user nears the end. Check state is read from checkedGroups, the caller's own list stored by
 * setGroupsData. The adapter never adds to or removes from that list. It only reports checkbox
 * changes through OnGroupsAdapterListener, so rows show new check states after a rebind only if
 * the listener's owner updates the shared list.
 */
package com.drarero.befree_social.view.activity.choose_category;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.Department;
import com.drarero.befree_social.util.GlideApp;
import com.drarero.befree_social.util.PreferencesManager;

import java.util.ArrayList;
import java.util.List;

public class GroupsRecyclerAdapter extends RecyclerView.Adapter<GroupsRecyclerAdapter.GroupViewHolder> {

    private OnGroupsAdapterListener onGroupsAdapterListener;

    private OnGroupsViewClicked onGroupsViewClicked;

    private OnBottomReachedListener onBottomReachedListener;

    private List<Department> groupList = new ArrayList<>();
    private List<Department> checkedGroups = new ArrayList<>();
    /**
     * -1 means no page has been requested since the last clear; otherwise it is the list size at
     * the last request.
     */
    private int lastRequestedSize = -1;

    public void setOnGroupsViewClicked(OnGroupsViewClicked onGroupsViewClicked) {
        this.onGroupsViewClicked = onGroupsViewClicked;
    }

    public interface OnGroupsViewClicked{
        void onGroupsViewClicked(Department department);
    }

    public interface OnBottomReachedListener {
        void requestNextPage(int position);
    }

    @NonNull
    @Override
    public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_choosing, viewGroup, false);
        return new GroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupViewHolder groupViewHolder, int position) {
        Department group = groupList.get(position);

        // Same pagination trigger as the departments list: the second-to-last row asks for the
        // next page once per list size, and the listener must be set first.
        if (position == groupList.size() - 2 && lastRequestedSize != groupList.size()) {
            // With 20 groups, binding row 18 records 20 and requests a page. Rebinding row 18 then
            // does nothing until the list grows. If it grows to 40, row 38 triggers the next
            // request.
            lastRequestedSize = groupList.size();
            onBottomReachedListener.requestNextPage(position);
        }

        groupViewHolder.catNameText.setText(group.getName());
        groupViewHolder.membersCountText.setText("Участников " + group.getNumberOfEmployees());

        // Detaching first stops setChecked on a recycled checkbox from firing the previous row's
        // listener and reporting a change for the wrong group.
        groupViewHolder.chooseCheckbox.setOnCheckedChangeListener(null);
        groupViewHolder.chooseCheckbox.setVisibility(View.VISIBLE);
        // contains compares with Department.equals, so a checked group must be equal to, not
        // necessarily the same object as, this row's group.
        if (checkedGroups.contains(group)) {
            groupViewHolder.chooseCheckbox.setChecked(true);
        } else {
            groupViewHolder.chooseCheckbox.setChecked(false);
        }
        // The checkbox listener is not null-checked, so setGroupsListener must be called before
        // users can toggle rows.
        groupViewHolder.chooseCheckbox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            onGroupsAdapterListener.onCheckViewClicked(group, isChecked);
        });


        if (group.getAvatar() != null) {
            String iconPath = PreferencesManager.getMediaUrl() + group.getAvatar().getPreviewLarge();

            GlideApp.with(groupViewHolder.categoryIcon.getContext())
                    .load(iconPath)
                    .apply(RequestOptions.circleCropTransform())
                    .into(groupViewHolder.categoryIcon);
        } else {
            // Clearing cancels any earlier Glide load on this recycled view, so another group's
            // avatar cannot arrive later and replace the bird drawable.
            GlideApp.with(groupViewHolder.categoryIcon).clear(groupViewHolder.categoryIcon);
            groupViewHolder.categoryIcon.setImageDrawable(ContextCompat.getDrawable(groupViewHolder.categoryIcon.getContext(),
                    R.drawable.bird));
        }

        // Unlike the checkbox and pagination listeners, the row click listener may be left unset.
        groupViewHolder.itemView.setOnClickListener(v -> {
            if (onGroupsViewClicked!=null){
                onGroupsViewClicked.onGroupsViewClicked(group);
            }
        });
    }

    @Override
    public int getItemCount() {
        return groupList.size();
    }

    /**
     * Reports each unchecked group as checked through the listener; it does not change
     * checkedGroups itself. For groups A, B and C with B already checked, the listener gets A and
     * C. Whether the rows then appear checked depends on the listener updating the shared list
     * before the refresh.
     */
    public void checkAll() {
        for (Department group : groupList) {
            if (!checkedGroups.contains(group)) {
                onGroupsAdapterListener.onCheckViewClicked(group, true);
            }
        }
        notifyDataSetChanged();
    }

    public interface OnGroupsAdapterListener {
        void onCheckViewClicked(Department item, boolean isChecked);
    }

    public void setGroupsListener(OnGroupsAdapterListener onGroupsAdapterListener) {
        this.onGroupsAdapterListener = onGroupsAdapterListener;
    }

    public void setGroupPaginationListener(OnBottomReachedListener onBottomReachedListener) {
        this.onBottomReachedListener = onBottomReachedListener;
    }

    /**
     * A null checkedGroups keeps the previous selection list. The new groups are appended to those
     * already shown.
     */
    public void setGroupsData(List<Department> groups, List<Department> checkedGroups) {

        if (checkedGroups != null) {
            this.checkedGroups = checkedGroups;

        }

        groupList.addAll(groups);

        notifyDataSetChanged();
    }

    /**
     * Only the rows and the pagination marker are reset; checkedGroups is kept, so selections
     * survive a reload.
     */
    public void clearGroupsData() {
        this.groupList.clear();
        lastRequestedSize = -1;

        notifyDataSetChanged();
    }

    class GroupViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.myDepartmentChip)
        TextView myDepartmentChip;

        @BindView(R.id.chooseCheckbox)
        CheckBox chooseCheckbox;

        @BindView(R.id.photoreportIcon)
        ImageView categoryIcon;

        @BindView(R.id.photoreportName)
        TextView catNameText;

        @BindView(R.id.photosCountText)
        TextView membersCountText;

        /**
         * Holds the same view as the inherited itemView field, which this field hides.
         */
        View itemView;

        GroupViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }
}
