/*
 * Shows departments as RecyclerView rows with a name, a member count and a round avatar. Callers
 * append pages with setDepartmentsData and empty the list with clearDepartmentsData. Binding the
 * second-to-last row asks the pagination listener for the next page. Tapping a row hands its
 * department to the click listener. Both listeners are called without null checks, so they must be
 * set before rows are bound or tapped.
 */
package com.drarero.befree_social.view.activity.choose_category;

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

import com.bumptech.glide.request.RequestOptions;
import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.Department;
import com.drarero.befree_social.util.GlideApp;
import com.drarero.befree_social.util.PreferencesManager;

import java.util.ArrayList;
import java.util.List;

public class DepartmentsRecyclerAdapter extends RecyclerView.Adapter<DepartmentsRecyclerAdapter.DepartmentViewHolder> {

    private static final String TAG = "DepartmentsRecyclerAdapter";

    private OnDepartmentViewClickedListener onDepartmentViewClickedListener;

    private OnBottomReachedListener onBottomReachedListener;

    /**
     * Grows only by appending pages; clearDepartmentsData is the one place it shrinks.
     */
    private List<Department> departmentList = new ArrayList<>();

    interface OnDepartmentViewClickedListener {
        void onDepartmentViewClicked(Department department);
    }

    interface OnBottomReachedListener {
        void requestNextPage(int position);
    }

    @NonNull
    @Override
    public DepartmentViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_choosing, viewGroup, false);
        return new DepartmentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DepartmentViewHolder departmentViewHolder, int position) {
        Department department = departmentList.get(position);

        // With 20 rows, binding position 18 triggers a request. Each rebind of that row, for
        // example after scrolling back, calls the listener again. With a single row, size minus
        // two is -1, so no position matches and no request is made.
        if (position == departmentList.size() - 2) {
            onBottomReachedListener.requestNextPage(position);
        }

        departmentViewHolder.catNameText.setText(department.getName());
        // The count is shown after a fixed label; a null count would print as text rather than
        // fail.
        departmentViewHolder.membersCountText.setText("Участников " + department.getNumberOfEmployees());

        // The lambda captures this position's department, so a recycled holder gets a fresh
        // listener on every bind.
        departmentViewHolder.itemView.setOnClickListener(v -> {
            onDepartmentViewClickedListener.onDepartmentViewClicked(department);
        });

        if (department.getAvatar() != null) {
            // The full URL is the media base from PreferencesManager followed by the avatar's
            // large preview path.
            String iconPath = PreferencesManager.getMediaUrl() + department.getAvatar().getPreviewLarge();

            // If the download fails, the bird drawable is shown, cropped to a circle like a real
            // avatar.
            GlideApp.with(departmentViewHolder.categoryIcon.getContext())
                    .load(iconPath)
                    .error(R.drawable.bird)
                    .apply(RequestOptions.circleCropTransform())
                    .into(departmentViewHolder.categoryIcon);
        } else {
            // Rows with no avatar get the bird drawable directly, without going through Glide.
            departmentViewHolder.categoryIcon.setImageDrawable(ContextCompat.getDrawable(departmentViewHolder.categoryIcon.getContext(),
                    R.drawable.bird));
        }
    }

    @Override
    public int getItemCount() {
        return departmentList.size();
    }

    public void setDepartmentsListener(OnDepartmentViewClickedListener onDepartmentViewClickedListener) {
        this.onDepartmentViewClickedListener = onDepartmentViewClickedListener;
    }

    public void setDepartmentPaginationListener(OnBottomReachedListener onBottomReachedListener) {
        this.onBottomReachedListener = onBottomReachedListener;
    }

    /**
     * Appends rather than replaces, so call clearDepartmentsData first when switching to a
     * different list.
     */
    public void setDepartmentsData(List<Department> departments) {
        departmentList.addAll(departments);
        notifyDataSetChanged();
    }

    public void clearDepartmentsData() {
        this.departmentList.clear();

        notifyDataSetChanged();
    }

    class DepartmentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.myDepartmentChip)
        TextView myDepartmentChip;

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

        DepartmentViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            this.itemView = itemView;
        }
    }
}
