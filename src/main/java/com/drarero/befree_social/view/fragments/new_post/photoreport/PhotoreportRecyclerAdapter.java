package com.drarero.befree_social.view.fragments.new_post.photoreport;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.drarero.befree_social.R;
import com.drarero.befree_social.databinding.ItemPhotoreportCategoryBinding;
import com.drarero.befree_social.databinding.ItemPhotoreportsCreateModeHeaderBinding;
import com.drarero.befree_social.databinding.ItemPhotoreportsViewModeHeaderBinding;
import com.drarero.befree_social.entities.pojo.PhotoReport;
import com.drarero.befree_social.entities.pojo.User;
import com.drarero.befree_social.util.GlideApp;
import com.drarero.befree_social.util.PreferencesManager;
import com.drarero.befree_social.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A photo report as one list: a header at position 0, then one row per category with its photos in
 * a grid. In create mode (the default) the header takes the report's date and comment and each
 * category ends with an add-photo cell; setViewMode switches to a read-only report whose header
 * shows the author, the description, likes, comments and repost.
 */
public class PhotoreportRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_CREATE_MODE_HEADER = 0;
    private static final int TYPE_VIEW_MODE_HEADER = 1;
    private static final int TYPE_CATEGORY = 2;
    /**
     * Rows before the first category. Category positions in the diff are shifted by this.
     */
    private static final int HEADER_COUNT = 1;
    private static final int PHOTOS_SPAN_COUNT = 3;

    private final Context context;
    /**
     * Set when the context is a screen that handles likes, comments and reposts of single photos.
     */
    private PhotoreportItemAdapter.OnPhotoreportItemActionListener onPhotoreportItemActionListener;
    private PhotoreportItemAdapter.OnPhotoreportItemListener onPhotoreportItemListener;
    private OnLikeClickListener onLikeClickListener;
    private OnRepostClickedListener onRepostClickedListener;
    private OnCommentsClickedListener onCommentsClickedListener;
    private OnDateChangedListener onDateChangedListener;
    private OnCommentChangedListener onCommentChangedListener;

    private boolean isViewMode = false;

    /**
     * The list last passed to setList, as the caller holds it.
     */
    private List<PhotoreportCategoryModel> photoreportCategoryModels = new ArrayList<>();
    /**
     * Copies of those models taken at setList, with their change markers. The caller edits its
     * models in place, so the next setList is compared against these copies.
     */
    private List<PhotoreportCategoryModel> shownCategoryModels = new ArrayList<>();
    /**
     * One photo adapter per category name, kept while rows are recycled.
     */
    private final Map<String, PhotoreportItemAdapter> itemAdapters = new HashMap<>();

    private PhotoReport photoReport;
    private long userId;

    private String dateText;
    private String comment = "";

    public PhotoreportRecyclerAdapter(Context context) {
        this.context = context;
        if (context instanceof PhotoreportItemAdapter.OnPhotoreportItemActionListener) {
            onPhotoreportItemActionListener = (PhotoreportItemAdapter.OnPhotoreportItemActionListener) context;
        }
        dateText = formatDateText(Calendar.getInstance());
    }

    @Override
    public int getItemViewType(int position) {
        if (position < HEADER_COUNT) {
            return isViewMode ? TYPE_VIEW_MODE_HEADER : TYPE_CREATE_MODE_HEADER;
        }
        return TYPE_CATEGORY;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_CREATE_MODE_HEADER:
                return new CreateModeHeaderViewHolder(ItemPhotoreportsCreateModeHeaderBinding.inflate(inflater, parent, false));
            case TYPE_VIEW_MODE_HEADER:
                return new ViewModeHeaderViewHolder(ItemPhotoreportsViewModeHeaderBinding.inflate(inflater, parent, false));
            default:
                return new CategoryViewHolder(ItemPhotoreportCategoryBinding.inflate(inflater, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CreateModeHeaderViewHolder) {
            bindCreateModeHeader((CreateModeHeaderViewHolder) holder);
        } else if (holder instanceof ViewModeHeaderViewHolder) {
            bindViewModeHeader((ViewModeHeaderViewHolder) holder);
        } else {
            bindCategory((CategoryViewHolder) holder, shownCategoryModels.get(position - HEADER_COUNT));
        }
    }

    @Override
    public int getItemCount() {
        return HEADER_COUNT + shownCategoryModels.size();
    }

    private void bindCreateModeHeader(CreateModeHeaderViewHolder holder) {
        holder.binding.dateText.setText(dateText);
        // Setting the text also reports it through the watcher, so an edited report keeps its
        // comment even if it is not touched.
        if (!holder.binding.commentText.getText().toString().equals(comment)) {
            holder.binding.commentText.setText(comment);
        }
    }

    /**
     * Fills the header the same way the post screen shows a photo report. The like button asks for
     * the opposite of the current state, which is "liked" when userId is among the report's likers.
     * The like, comments and repost listeners must be set before the report is shown.
     */
    private void bindViewModeHeader(ViewModeHeaderViewHolder holder) {
        if (photoReport == null) return;
        ItemPhotoreportsViewModeHeaderBinding binding = holder.binding;
        User author = photoReport.getAuthor();

        if (author.getAvatar() != null) {
            GlideApp.with(binding.userIcon)
                    .load(PreferencesManager.getMediaUrl() + author.getAvatar().getPreviewNormal())
                    .error(ContextCompat.getDrawable(context, R.drawable.bird))
                    .apply(RequestOptions.circleCropTransform())
                    .into(binding.userIcon);
        } else {
            binding.userIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bird));
        }
        binding.userName.setText(author.getFirstName() + " " + author.getLastName());
        if (author.getUserPosition() != null) {
            binding.userRole.setText(author.getUserPosition().getName());
        } else {
            binding.userRole.setText("");
        }
        binding.publicationDate.setText(Utils.getDateFromCreatedWithoutTime(photoReport.getDate()));
        binding.publicationTime.setText("");
        binding.photoreportDescription.setText(photoReport.getDescription());

        // A zero count leaves the label blank instead of showing 0.
        if (photoReport.getLikes() > 0) {
            binding.likeCounter.setText(String.valueOf(photoReport.getLikes()));
        } else {
            binding.likeCounter.setText("");
        }
        boolean isLiked = false;
        if (photoReport.getUsers() != null) {
            for (User user : photoReport.getUsers()) {
                if (user.getId() == userId) {
                    isLiked = true;
                }
            }
        }
        final boolean likeToSend = !isLiked;
        binding.likeButton.setImageDrawable(ContextCompat.getDrawable(context, isLiked ? R.drawable.like_my : R.drawable.like_empty));
        binding.likeButton.setOnClickListener(v -> onLikeClickListener.onLikeClicked(photoReport.getId(), likeToSend));

        binding.commentsCounter.setText("");
        binding.commentsButton.setOnClickListener(v -> onCommentsClickedListener.onCommentsClicked(photoReport));
        binding.repostButton.setOnClickListener(v -> onRepostClickedListener.onRepostClicked(photoReport.getId()));
        // Editing and deleting the report are offered by the screen's toolbar.
        binding.menuButton.setVisibility(View.GONE);
    }

    private void bindCategory(CategoryViewHolder holder, PhotoreportCategoryModel model) {
        holder.binding.itemHeaderText.setText(model.getReportCategoryValue());
        PhotoreportItemAdapter itemAdapter = itemAdapters.get(model.getReportCategoryName());
        if (itemAdapter == null) {
            itemAdapter = new PhotoreportItemAdapter(model.getReportCategoryName(), onPhotoreportItemListener, onPhotoreportItemActionListener);
            if (isViewMode) itemAdapter.setViewMode();
            itemAdapters.put(model.getReportCategoryName(), itemAdapter);
        }
        if (holder.binding.categoryRecyclerView.getAdapter() != itemAdapter) {
            holder.binding.categoryRecyclerView.setAdapter(itemAdapter);
        }
        // A copy, because the photo adapter refills its own list from the one it is given.
        itemAdapter.setImageList(new ArrayList<>(model.getImmutablePhotoreportItemImages()));
    }

    /**
     * Rows are changed only for categories whose name, photo count or change marker differ from
     * the last list; a photo adapter then diffs its photos itself.
     */
    public void setList(List<PhotoreportCategoryModel> list) {
        List<PhotoreportCategoryModel> newShownModels = new ArrayList<>();
        for (PhotoreportCategoryModel model : list) {
            newShownModels.add(new PhotoreportCategoryModel(
                    model.getImmutablePhotoreportItemImages(),
                    model.getReportCategoryName(),
                    model.getReportCategoryValue(),
                    model.getChangesIncrementalMarker()));
        }
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
                new PhotoreportRecyclerDiffUtilCallback(shownCategoryModels, newShownModels));
        photoreportCategoryModels = list;
        shownCategoryModels = newShownModels;
        diffResult.dispatchUpdatesTo(new ListUpdateCallback() {
            @Override
            public void onInserted(int position, int count) {
                notifyItemRangeInserted(position + HEADER_COUNT, count);
            }

            @Override
            public void onRemoved(int position, int count) {
                notifyItemRangeRemoved(position + HEADER_COUNT, count);
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                notifyItemMoved(fromPosition + HEADER_COUNT, toPosition + HEADER_COUNT);
            }

            @Override
            public void onChanged(int position, int count, Object payload) {
                notifyItemRangeChanged(position + HEADER_COUNT, count, payload);
            }
        });
    }

    public List<PhotoreportCategoryModel> getPhotoreportCategoryModels() {
        return photoreportCategoryModels;
    }

    /**
     * One-way switch to the read-only report. Photos lose their edit controls and the add-photo
     * cell.
     */
    public void setViewMode() {
        isViewMode = true;
        for (PhotoreportItemAdapter itemAdapter : itemAdapters.values()) {
            itemAdapter.setViewMode();
        }
        notifyDataSetChanged();
    }

    /**
     * userId is the current user, whose like the header shows.
     */
    public void setViewModeHeader(PhotoReport photoReport, long userId) {
        this.photoReport = photoReport;
        this.userId = userId;
        notifyItemChanged(0);
    }

    /**
     * Shows the date text and the comment of a report being edited.
     */
    public void setCreateModeHeader(String dateText, String comment) {
        this.dateText = dateText;
        this.comment = comment != null ? comment : "";
        notifyItemChanged(0);
    }

    /**
     * Updates the like of the photo at position in the named category; a category without a
     * shown row is left alone.
     */
    public void refreshLikedPhoto(String category, int position, boolean like) {
        PhotoreportItemAdapter itemAdapter = itemAdapters.get(category);
        if (itemAdapter != null) {
            itemAdapter.refreshLikedPhoto(position, like);
        }
    }

    /**
     * "За сегодня (05.03.2021)", "За вчера (04.03.2021)" or "За 01.03.2021", the form the create
     * screen uses for an edited report.
     */
    private String formatDateText(Calendar date) {
        Calendar today = Calendar.getInstance();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        String day = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(date.getTime());
        if (isSameDay(date, today)) {
            return "За сегодня (" + day + ")";
        } else if (isSameDay(date, yesterday)) {
            return "За вчера (" + day + ")";
        }
        return "За " + day;
    }

    private boolean isSameDay(Calendar first, Calendar second) {
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * The picked date goes to the listener as yyyy-MM-dd, the form the report is sent with.
     */
    private void showDatePicker(CreateModeHeaderViewHolder holder) {
        Calendar now = Calendar.getInstance();
        new DatePickerDialog(context, (view, year, month, dayOfMonth) -> {
            Calendar picked = Calendar.getInstance();
            picked.set(year, month, dayOfMonth);
            dateText = formatDateText(picked);
            holder.binding.dateText.setText(dateText);
            if (onDateChangedListener != null) {
                onDateChangedListener.onDateChanged(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(picked.getTime()));
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
    }

    public void setOnPhotoreportItemListener(PhotoreportItemAdapter.OnPhotoreportItemListener onPhotoreportItemListener) {
        this.onPhotoreportItemListener = onPhotoreportItemListener;
    }

    public void setOnLikeClickListener(OnLikeClickListener onLikeClickListener) {
        this.onLikeClickListener = onLikeClickListener;
    }

    public void setOnRepostClickedListener(OnRepostClickedListener onRepostClickedListener) {
        this.onRepostClickedListener = onRepostClickedListener;
    }

    public void setOnCommentsClickedListener(OnCommentsClickedListener onCommentsClickedListener) {
        this.onCommentsClickedListener = onCommentsClickedListener;
    }

    public void setOnDateChangedListener(OnDateChangedListener onDateChangedListener) {
        this.onDateChangedListener = onDateChangedListener;
    }

    public void setOnCommentChangedListener(OnCommentChangedListener onCommentChangedListener) {
        this.onCommentChangedListener = onCommentChangedListener;
    }

    public interface OnLikeClickListener {
        /**
         * like is the state being asked for.
         */
        void onLikeClicked(Long photoreportId, boolean like);
    }

    public interface OnRepostClickedListener {
        void onRepostClicked(Long photoreportId);
    }

    public interface OnCommentsClickedListener {
        void onCommentsClicked(PhotoReport photoReport);
    }

    public interface OnDateChangedListener {
        void onDateChanged(String date);
    }

    public interface OnCommentChangedListener {
        void onCommentChanged(String comment);
    }

    class CreateModeHeaderViewHolder extends RecyclerView.ViewHolder {
        final ItemPhotoreportsCreateModeHeaderBinding binding;

        CreateModeHeaderViewHolder(ItemPhotoreportsCreateModeHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.dateIcon.setOnClickListener(v -> showDatePicker(this));
            binding.dateText.setOnClickListener(v -> showDatePicker(this));
            binding.commentText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    comment = s.toString();
                    if (onCommentChangedListener != null) {
                        onCommentChangedListener.onCommentChanged(comment);
                    }
                }
            });
        }
    }

    class ViewModeHeaderViewHolder extends RecyclerView.ViewHolder {
        final ItemPhotoreportsViewModeHeaderBinding binding;

        ViewModeHeaderViewHolder(ItemPhotoreportsViewModeHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {
        final ItemPhotoreportCategoryBinding binding;

        CategoryViewHolder(ItemPhotoreportCategoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.categoryRecyclerView.setLayoutManager(new GridLayoutManager(binding.getRoot().getContext(), PHOTOS_SPAN_COUNT));
            // The outer list scrolls; the photo grid is laid out in full inside its row.
            binding.categoryRecyclerView.setNestedScrollingEnabled(false);
        }
    }
}
