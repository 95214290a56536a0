/*
 * Builds and submits a photo report, either as a new one (no arguments) or as an edit of a
 * PhotoReport passed in the arguments. onViewCreated asks the presenter for categories, and the
 * presenter's answer in fillReportCategories builds photoreportCategoryModelList, the list this
 * class mutates and re-sends to the adapter after every change. Picked images enter that list as
 * local previews under temporary ids while they upload, and showLocalPreview later swaps each one
 * to its server id. The counters upload and rotate track requests still waiting for an answer.
 * While rotations are pending, the submit button's click handler is replaced by warning dialogs,
 * and setCreateButtonListener restores the real handler. Submitting validates the categories and
 * calls postNewPhotoreport or editPhotoreport, and the presenter reports back through
 * photoreportUploaded, photoreportEdited or showTimeoutAndClose.
 */
package com.drarero.befree_social.view.fragments.new_post.photoreport;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.esafirm.imagepicker.features.ImagePickerConfig;
import com.esafirm.imagepicker.features.ImagePickerLauncher;
import com.esafirm.imagepicker.features.ImagePickerLauncherKt;
import com.esafirm.imagepicker.model.Image;
import com.drarero.befree_social.BsnApplication;
import com.drarero.befree_social.R;
import com.drarero.befree_social.databinding.FragmentCreatePhotoreportBinding;
import com.drarero.befree_social.entities.pojo.PhotoReport;
import com.drarero.befree_social.entities.pojo.PhotoReportCategory;
import com.drarero.befree_social.entities.pojo.PhotoreportItemImage;
import com.drarero.befree_social.entities.pojo.PreviewImage;
import com.drarero.befree_social.util.FragmentUtils;
import com.drarero.befree_social.view.mvp.BaseFragment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

import javax.inject.Inject;

import kotlin.Unit;

public class CreatePhotoreportFragment extends BaseFragment implements CreatePhotoreportView {
    /**
     * Host activity, captured in onAttach and cleared in onDetach; every exit from this screen in
     * this class goes through it.
     */
    private OnCreatePhotoreportFragmentListener createPhotoreportFragmentListener;
    /**
     * View binding, valid only between onCreateView and onDestroyView; presenter callbacks can
     * arrive outside that window, which is why most writes to it are null-checked and
     * requireBinding is used only during view setup.
     */
    private FragmentCreatePhotoreportBinding binding;
    /**
     * Injected in onCreate through the application component, attached to this view in
     * onCreateView, and its disposables are cleared in onDetach.
     */
    @Inject
    CreatePhotoreportPresenter presenter;
    /**
     * The report being edited, read from the arguments in onViewCreated; it stays null in create
     * mode, and photoreportUploadFail uses that null to choose between posting and editing.
     */
    PhotoReport item;
    /**
     * Created in onViewCreated in both modes; it receives photoreportCategoryModelList through
     * setList after each change here, so a change appears on screen only once setList is called
     * again.
     */
    private PhotoreportRecyclerAdapter photoreportRecyclerAdapter;
    /**
     * Null until fillReportCategories replaces it with a fresh list; the picker callback, the
     * submit handlers and the upload and rotation callbacks iterate it without a null check, so
     * they rely on the categories having arrived first.
     */
    private List<PhotoreportCategoryModel> photoreportCategoryModelList;
    /**
     * Report date as yyyy-MM-dd: today in create mode, the report's own date in edit mode, and
     * after that whatever the adapter's date listener reports.
     */
    private String datePhotoreport = "";
    /**
     * Report text sent to the presenter on submit; it stays "" until the adapter's comment
     * listener fires.
     */
    private String comment = "";
    /**
     * Bundle key of the PhotoReport argument; whether arguments exist at all is what switches
     * every mode check in this class to edit mode.
     */
    public static final String PHOTOREPORT_KEY = "PHOTOREPORT_KEY";
    /**
     * Category for which the picker was opened; set in addPhotoToList and read by the picker
     * callback, which uses the value current at the time the callback runs.
     */
    private String currentCategoryName;
    /**
     * Registered in onCreate and launched from addPhotoToList; its callback is the only place new
     * local images enter the list.
     */
    private ImagePickerLauncher imagePickerLauncher;
    /**
     * Rotations awaiting a server answer: raised by addRotateFlag, lowered by removeRotateFlag,
     * rotateImage and unrotateImage; each of those reinstalls the normal submit handler when it
     * brings the count to 0.
     */
    int rotate = 0;
    /**
     * Picked images whose upload has not answered yet; raised once per image in the picker
     * callback and lowered once per showLocalPreview call, which re-enables the create button when
     * it reaches 0.
     */
    int upload = 0;

    /**
     * Empty public constructor; the framework recreates fragments through it, which is why the
     * newInstance factories pass data through a Bundle rather than constructor parameters.
     */
    public CreatePhotoreportFragment() {

    }

    /**
     * Create mode: no arguments are set, so getArguments() stays null and every mode check in this
     * class takes the create branch.
     */
    public static CreatePhotoreportFragment newInstance() {
        return new CreatePhotoreportFragment();
    }

    /**
     * Edit mode: the report is stored as a Parcelable under PHOTOREPORT_KEY, and both
     * onViewCreated and fillReportCategories read it back from there.
     */
    public static CreatePhotoreportFragment newInstance(PhotoReport photoReport) {
        CreatePhotoreportFragment createPhotoreportFragment = new CreatePhotoreportFragment();
        Bundle args = new Bundle();
        args.putParcelable(PHOTOREPORT_KEY, photoReport);
        createPhotoreportFragment.setArguments(args);
        return createPhotoreportFragment;
    }


    /**
     * Injects dependencies and registers the picker; the injection must happen before
     * onCreateView, which attaches this view to the injected presenter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BsnApplication.appComponent.inject(this);

        // The callback gets the images picked in one launch. For each image it adds a
        // local-preview entry with a temporary id to the category remembered in
        // currentCategoryName and starts that image's upload. It then refreshes the adapter once
        // for the whole batch.
        imagePickerLauncher = ImagePickerLauncherKt.registerImagePicker(
                this,
                images -> {
                    // A null result adds nothing and skips the adapter refresh; Unit is returned
                    // in both cases.
                    if (images != null) {
                        for (Image image : images) {
                            File localPreview = new File(image.getPath());
                            // Counted per image before its upload starts, so the decrement in
                            // showLocalPreview for this image always has a matching increment.
                            upload++;
                            // temporary id, replaced by the server id once the upload finishes
                            long tempImageId = (UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE);
                            // Categories are matched by name with equals; if none matches
                            // currentCategoryName the image gets no entry, but its upload still
                            // starts and upload is still raised.
                            for (PhotoreportCategoryModel photoreportCategoryModel : photoreportCategoryModelList) {

                                if (photoreportCategoryModel.getReportCategoryName().equals(currentCategoryName)) {

                                    // The entry holds the local file, so the adapter can show it
                                    // before the server answers; the local-preview status is what
                                    // the submit handlers look for to detect unfinished uploads.
                                    photoreportCategoryModel.addPhotoreportItemImage(new PhotoreportItemImage(
                                            tempImageId,
                                            PhotoreportItemImage.STATUS_LOCAL_PREVIEW,
                                            localPreview,
                                            currentCategoryName));
                                }

                            }
                            // The temporary id travels with the upload so that showLocalPreview
                            // can later find the entry it belongs to; the screen width in pixels
                            // is passed along with it.
                            presenter.uploadUserImage(
                                    image.getPath(),
                                    currentCategoryName,
                                    tempImageId,
                                    FragmentUtils.getScreenWidthInPx(CreatePhotoreportFragment.this)
                            );
                        }
                        // One refresh after the loop covers every entry added in this batch.
                        photoreportRecyclerAdapter.setList(photoreportCategoryModelList);

                    }
                    // Required return value of the Kotlin function type the launcher expects.
                    return Unit.INSTANCE;
                }
        );
    }

    /**
     * Inflates the binding and attaches this view to the presenter with the fragment's context;
     * the root view is returned to the framework.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentCreatePhotoreportBinding.inflate(inflater, container, false);
        presenter.attachView(this, requireContext());
        return binding.getRoot();
    }

    /**
     * Drops the binding so the destroyed view hierarchy is not kept; callbacks that arrive later
     * see null and skip their UI work.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Sets up the progress bar, back button, category request, recycler and submit handler. The
     * mode is decided by getArguments(): null means a new report dated today, otherwise an edit
     * whose header shows the report's date and description.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        requireBinding().progressBar.setIndeterminate(true);
        requireBinding().progressBar.setVisibility(View.GONE);
        // Leaving an empty report needs no confirmation; if any category holds an image, the user
        // must confirm the discard first.
        requireBinding().backButton.setOnClickListener(v -> {
            if (isEmptyPhotoreport()) {
                createPhotoreportFragmentListener.onBackButtonPressed();
            } else {
                showAlertDialog();
            }
        });

        // Without a network the request is skipped, so fillReportCategories never runs,
        // photoreportCategoryModelList stays null and the adapter gets no add-photo callback.
        if (networkAvailable()) {
            presenter.getCategoriesList();
        } else {
            Toast.makeText(requireContext(), R.string.fetch_photoreport_category_error, Toast.LENGTH_SHORT).show();
        }

        Calendar currentDate = Calendar.getInstance();
        // One pattern both formats today's date and parses the edited report's date, so
        // datePhotoreport keeps the same format in both modes.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        if (getArguments() == null) {
            datePhotoreport = dateFormat.format(currentDate.getTime());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
            requireBinding().photoreportRecyclerView.setLayoutManager(linearLayoutManager);
            photoreportRecyclerAdapter = new PhotoreportRecyclerAdapter(requireContext());
            requireBinding().photoreportRecyclerView.setAdapter(photoreportRecyclerAdapter);
        } else {
            item = getArguments().getParcelable(PHOTOREPORT_KEY);
            LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(requireContext());
            requireBinding().photoreportRecyclerView.setLayoutManager(linearLayoutManager1);
            photoreportRecyclerAdapter = new PhotoreportRecyclerAdapter(requireContext());
            requireBinding().photoreportRecyclerView.setAdapter(photoreportRecyclerAdapter);
            // Any exception in this block, such as a ParseException from a malformed date, is only
            // printed; the header is then not set and datePhotoreport keeps its initial "".
            try {
                String title = "";
                Calendar photoreportCalendar = Calendar.getInstance();
                Date temp;
                String dateTemp;
                String monthTemp = "";
                String dateText = "";
                String operator = "";

                // If parse returned null, the calendar would keep the current time.
                temp = dateFormat.parse(item.getDate());
                if (temp != null) {
                    photoreportCalendar.setTime(temp);
                }
                // Calendar.MONTH is 0-based, so the month is shifted by one and zero-padded: index
                // 2 gives "03" and index 9 gives "10", which is why the test is < 9 and not < 10.
                if (photoreportCalendar.get(Calendar.MONTH) < 9) {
                    monthTemp = "0" + (photoreportCalendar.get(Calendar.MONTH) + 1);
                } else {
                    monthTemp = String.valueOf(photoreportCalendar.get(Calendar.MONTH) + 1);
                }

                // Yesterday is derived by cloning today and subtracting one day, so month and year
                // borders roll over; the first day of a month maps to the last day of the previous
                // one.
                Calendar yesterdayDate = (Calendar) currentDate.clone();
                yesterdayDate.add(Calendar.DAY_OF_MONTH, -1);
                // Day, month and year are compared one by one. A match on today or yesterday adds
                // a prefix word with an opening parenthesis, and operator holds the matching
                // closing one. Any other date gets neither.
                if (photoreportCalendar.get(Calendar.DAY_OF_MONTH) == currentDate.get(Calendar.DAY_OF_MONTH)
                        && photoreportCalendar.get(Calendar.MONTH) == currentDate.get(Calendar.MONTH)
                        && photoreportCalendar.get(Calendar.YEAR) == currentDate.get(Calendar.YEAR)) {
                    title += "сегодня (";
                    operator += ")";
                } else if (photoreportCalendar.get(Calendar.DAY_OF_MONTH) == yesterdayDate.get(Calendar.DAY_OF_MONTH)
                        && photoreportCalendar.get(Calendar.MONTH) == yesterdayDate.get(Calendar.MONTH)
                        && photoreportCalendar.get(Calendar.YEAR) == yesterdayDate.get(Calendar.YEAR)) {
                    title += "вчера (";
                    operator += ")";
                }
                // Day zero-padded to two digits: 5 gives "05", 12 stays "12".
                if (photoreportCalendar.get(Calendar.DAY_OF_MONTH) < 10) {
                    dateTemp = "0" + photoreportCalendar.get(Calendar.DAY_OF_MONTH);
                } else {
                    dateTemp = String.valueOf(photoreportCalendar.get(Calendar.DAY_OF_MONTH));
                }
                // Built as a fixed lead word, the optional prefix, day.month.year, and the
                // optional closing parenthesis; the adapter shows it in the header together with
                // the report's description.
                dateText = "За " + title + dateTemp + "." + monthTemp + "." + photoreportCalendar.get(Calendar.YEAR) + operator;
                String commentTemp = item.getDescription();
                photoreportRecyclerAdapter.setCreateModeHeader(dateText, commentTemp);
                datePhotoreport = item.getDate();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // In edit mode the submit button is labelled as save.
            requireBinding().createPostButton.setText(R.string.save);
        }
        // Installed only after the adapter exists, because both submit handlers read the adapter's
        // category models.
        setCreateButtonListener();

        // These listeners keep the date and comment fields in step with the adapter's header; the
        // fields are read only at submit time.
        photoreportRecyclerAdapter.setOnDateChangedListener(date -> datePhotoreport = date);
        photoreportRecyclerAdapter.setOnCommentChangedListener(comment -> this.comment = comment);


    }

    /**
     * True when no category has an image, including when the adapter holds no categories at all.
     */
    private boolean isEmptyPhotoreport() {
        List<PhotoreportCategoryModel> models = photoreportRecyclerAdapter.getPhotoreportCategoryModels();
        boolean isPhotoreportEmpty = true;
        for (PhotoreportCategoryModel model : models) {
            if (model.getEditablePhotoreportItemImages().size() != 0) isPhotoreportEmpty = false;
        }
        return isPhotoreportEmpty;
    }

    /**
     * Confirms discarding a non-empty report; only the positive button navigates back, and the
     * negative one just closes the dialog.
     */
    private void showAlertDialog() {
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.cancel_creating_photoreport_alert_title)
                .setMessage(R.string.cancel_creating_photoreport_alert_message)
                .setNegativeButton(R.string.no, (di, i) -> di.dismiss())
                .setPositiveButton(R.string.yes, (di, i) -> createPhotoreportFragmentListener.onBackButtonPressed())
                .create().show();
    }

    /**
     * Installs the real submit handler for the current mode, replacing any warning handler set
     * during rotations. It is called from onViewCreated and whenever the rotation count returns to
     * 0, and it does nothing while no view exists. Both handlers first scan the adapter's
     * categories, noting whether any image exists and collecting the values of empty categories,
     * each preceded by a newline.
     */
    public void setCreateButtonListener() {
        if (binding == null) return;
        if (getArguments() == null) {
            binding.createPostButton.setOnClickListener(v -> {
                StringBuilder emptyPhotoreportCategoriesText = new StringBuilder();
                boolean isPhotoreportEmpty = true;

                // With categories A holding 2 images and B and C empty, isPhotoreportEmpty becomes
                // false and the text becomes "\nB\nC" (using each category's value), which sends
                // the flow to the incomplete-categories question.
                for (PhotoreportCategoryModel model : photoreportRecyclerAdapter.getPhotoreportCategoryModels()) {
                    if (model.getEditablePhotoreportItemImages().size() != 0) isPhotoreportEmpty = false;
                    else {
                        emptyPhotoreportCategoriesText.append("\n").append(model.getReportCategoryValue());
                    }
                }
                // A report without any image is refused outright with an OK-only dialog.
                if (isPhotoreportEmpty) {
                    AlertDialog alertDialog = new AlertDialog.Builder(requireContext())
                            .setTitle(R.string.photoreport_without_photo_alert_title)
                            .setMessage(R.string.photoreport_without_photo_alert_message)
                            .setPositiveButton("Ок", (dialogInterface, which) -> dialogInterface.dismiss()).create();

                    // Buttons are styled only after show(), because an AlertDialog creates its
                    // button views when shown and getButton returns null before that.
                    alertDialog.show();

                    // Above API 22 a fully transparent background colour is set directly; older
                    // levels use a drawable resource instead.
                    if (Build.VERSION.SDK_INT > 22) {
                        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setBackgroundColor(Color.parseColor("#00000000"));
                        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setBackgroundColor(Color.parseColor("#00000000"));
                    } else {
                        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.transparent_button));
                        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.transparent_button));
                    }
                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#55C2BF"));
                    alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#55C2BF"));
                } else {
                    // In create mode unfinished uploads are checked before the empty-category
                    // question. Any entry still in local-preview state routes to
                    // photoreportUploadFail, passing along the empty-category text, and the rest
                    // of this handler is skipped.
                    for (PhotoreportCategoryModel model : photoreportCategoryModelList) {
                        for (PhotoreportItemImage photoreportItemImage : model.getEditablePhotoreportItemImages()) {
                            if (photoreportItemImage.getStatus() == PhotoreportItemImage.STATUS_LOCAL_PREVIEW) {
                                photoreportUploadFail(emptyPhotoreportCategoriesText.toString());
                                return;
                            }
                        }
                    }
                    // An empty text means every category has at least one image, so the report is
                    // posted without asking. Otherwise the user chooses between posting anyway and
                    // going back to fill the empty categories.
                    if (emptyPhotoreportCategoriesText.toString().equals("")) {
                        if (networkAvailable()) {
                            // The progress bar stays visible until a presenter callback such as
                            // photoreportUploaded or showTimeoutAndClose hides it.
                            if (binding != null) binding.progressBar.setVisibility(View.VISIBLE);
                            presenter.postNewPhotoreport(
                                    photoreportCategoryModelList,
                                    comment,
                                    datePhotoreport
                            );
                        } else {
                            Toast.makeText(requireContext(), "Нет интернет-соединения", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Uses the stacked dialog style; on API 22 and below the button bar is
                        // also switched to vertical further down.
                        AlertDialog alertDialog = new AlertDialog.Builder(requireContext(), R.style.StackedAlertDialogStyle).create();
                        alertDialog.setTitle("Не все категории заполнены! Создать фотоотчет?");
                        alertDialog.setMessage("Не заполнены категории:" + emptyPhotoreportCategoriesText.toString());
                        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Создать фотоотчет", (dialogInterface, which) -> {
                            if (networkAvailable()) {
                                if (binding != null) binding.progressBar.setVisibility(View.VISIBLE);
                                presenter.postNewPhotoreport(
                                        photoreportCategoryModelList,
                                        comment,
                                        datePhotoreport
                                );
                                // The dialog is dismissed only after the request starts; without a
                                // network it stays open so the user can try again.
                                dialogInterface.dismiss();
                            } else {
                                Toast.makeText(requireContext(), "Нет интернет-соединения", Toast.LENGTH_SHORT).show();
                            }
                        });
                        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Дозаполнить фотоотчет", (dialogInterface, which) -> dialogInterface.dismiss());
                        alertDialog.show();
                        if (Build.VERSION.SDK_INT > 22) {
                            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setBackgroundColor(Color.parseColor("#00000000"));
                            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setBackgroundColor(Color.parseColor("#00000000"));
                        } else {
                            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.transparent_button));
                            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.transparent_button));
                            // The button's parent is cast to LinearLayout; if that fails, the
                            // exception is swallowed and the buttons keep their default layout.
                            try {
                                LinearLayout bar = (LinearLayout) alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).getParent();
                                bar.setOrientation(LinearLayout.VERTICAL);
                            } catch (Exception ignored) {
                            }
                        }
                        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#55C2BF"));
                        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#55C2BF"));
                    }
                }
            });
        } else {
            // Edit-mode handler, in a different order from create mode. When every category has
            // images, the report is saved without checking for entries still in local-preview
            // state. That check runs only on the path where some category is empty.
            binding.createPostButton.setOnClickListener(v -> {

                StringBuilder emptyPhotoreportCategoriesText = new StringBuilder();
                boolean isPhotoreportEmpty = true;

                for (PhotoreportCategoryModel model : photoreportRecyclerAdapter.getPhotoreportCategoryModels()) {
                    if (model.getEditablePhotoreportItemImages().size() != 0) isPhotoreportEmpty = false;
                    else {
                        emptyPhotoreportCategoriesText.append("\n").append(model.getReportCategoryValue());
                    }
                }


                // Same refusal as in create mode, with inline texts and, on API 22 and below,
                // stacked buttons.
                if (isPhotoreportEmpty) {
                    AlertDialog alertDialog = new AlertDialog.Builder(requireContext())
                            .setTitle("В фотоотчете нет фотографий")
                            .setMessage("Нельзя создать фотоотчет без фотографий")
                            .setPositiveButton("Ок", (dialogInterface, which) -> dialogInterface.dismiss()).create();

                    alertDialog.show();

                    if (Build.VERSION.SDK_INT > 22) {
                        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setBackgroundColor(Color.parseColor("#00000000"));
                        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setBackgroundColor(Color.parseColor("#00000000"));
                    } else {
                        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.transparent_button));
                        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.transparent_button));
                        try {
                            LinearLayout bar = (LinearLayout) alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).getParent();
                            bar.setOrientation(LinearLayout.VERTICAL);
                        } catch (Exception ignored) {
                        }
                    }
                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#55C2BF"));
                    alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#55C2BF"));
                } else if (emptyPhotoreportCategoriesText.toString().equals("")) {
                    if (networkAvailable()) {
                        if (binding != null) binding.progressBar.setVisibility(View.VISIBLE);
                        // The edited report is identified by item.getId(), so this path needs item
                        // to have been read from the arguments in onViewCreated.
                        presenter.editPhotoreport(
                                photoreportCategoryModelList,
                                comment,
                                datePhotoreport,
                                item.getId()

                        );
                    } else {
                        Toast.makeText(requireContext(), "Нет интернет-соединения", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Any entry still uploading sends the flow to photoreportUploadFail with the
                    // empty-category text, before the incomplete-categories dialog is built.
                    for (PhotoreportCategoryModel model : photoreportCategoryModelList) {
                        for (PhotoreportItemImage photoreportItemImage : model.getEditablePhotoreportItemImages()) {
                            if (photoreportItemImage.getStatus() == PhotoreportItemImage.STATUS_LOCAL_PREVIEW) {
                                photoreportUploadFail(emptyPhotoreportCategoriesText.toString());
                                return;
                            }
                        }
                    }
                    AlertDialog alertDialog = new AlertDialog.Builder(requireContext(), R.style.StackedAlertDialogStyle).create();
                    alertDialog.setTitle("Не все категории заполнены! Создать фотоотчет?");
                    alertDialog.setMessage("Не заполнены категории:" + emptyPhotoreportCategoriesText.toString());
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Создать фотоотчет", (dialogInterface, which) -> {
                        if (networkAvailable()) {
                            if (binding != null) binding.progressBar.setVisibility(View.VISIBLE);
                            presenter.editPhotoreport(
                                    photoreportCategoryModelList,
                                    comment,
                                    datePhotoreport,
                                    item.getId()

                            );
                            dialogInterface.dismiss();
                        } else {
                            Toast.makeText(requireContext(), "Нет интернет-соединения", Toast.LENGTH_SHORT).show();
                        }
                    });
                    alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Дозаполнить фотоотчет", (dialogInterface, which) -> dialogInterface.dismiss());
                    alertDialog.show();
                    if (Build.VERSION.SDK_INT > 22) {
                        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setBackgroundColor(Color.parseColor("#00000000"));
                        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setBackgroundColor(Color.parseColor("#00000000"));
                    } else {
                        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.transparent_button));
                        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.transparent_button));
                        try {
                            LinearLayout bar = (LinearLayout) alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).getParent();
                            bar.setOrientation(LinearLayout.VERTICAL);
                        } catch (Exception ignored) {
                        }
                    }
                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#55C2BF"));
                    alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#55C2BF"));
                }
            });
        }
    }

    /**
     * Called by the presenter with the server's categories. It rebuilds
     * photoreportCategoryModelList from scratch with one empty model per category, so images added
     * earlier are dropped. It then installs the adapter's per-item callbacks, which means adding
     * photos becomes possible only from here on. In edit mode it fills the models with the
     * report's existing images before giving the list to the adapter.
     */
    @Override
    public void fillReportCategories(List<PhotoReportCategory> listFromServer) {
        photoreportCategoryModelList = new ArrayList<>();
        for (int i = 0; i < listFromServer.size(); i++) {
            // Each model keeps the category name, used to match images, and the category value,
            // used in the empty-category messages.
            photoreportCategoryModelList.add(new PhotoreportCategoryModel(
                    new ArrayList<>(),
                    listFromServer.get(i).getCategoryName(),
                    listFromServer.get(i).getCategoryValue()
            ));
        }
        photoreportRecyclerAdapter.setOnPhotoreportItemListener(new PhotoreportItemAdapter.OnPhotoreportItemListener() {
            // Opens the picker for the category whose add button was tapped.
            @Override
            public void addPhoto(PhotoreportItemAdapter photoreportItemAdapter, String categoryName) {
                addPhotoToList(categoryName);
            }

            // Starts a server rotation and, while it runs, replaces the submit handler with a
            // dialog asking the user to wait. This callback does not change rotate itself;
            // rotateImage or unrotateImage restore the normal handler when rotate reaches 0.
            @Override
            public void rotatePhoto(PhotoreportItemImage photoreportItemImage, String currentCategoryName) {

                if (networkAvailable()) {
                    presenter.rotateImage(photoreportItemImage);
                    if (binding != null) {
                        binding.createPostButton.setOnClickListener(v -> {
                            AlertDialog alertDialog = new AlertDialog.Builder(requireContext(), R.style.StackedAlertDialogStyle)
                                    .create();
                            alertDialog.setTitle("Дождитесь поворота ваших фото.");
                            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Ок", (dialogInterface, which) -> {
                                dialogInterface.dismiss();
                            });
                            alertDialog.show();

                            if (Build.VERSION.SDK_INT > 22) {
                                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setBackgroundColor(Color.parseColor("#00000000"));
                                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setBackgroundColor(Color.parseColor("#00000000"));
                            } else {
                                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.transparent_button));
                                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.transparent_button));
                            }
                            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#55C2BF"));
                            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#55C2BF"));
                        });
                    }


                } else {
                    Toast.makeText(requireContext(), "Нет интернет-соединения", Toast.LENGTH_SHORT).show();
                }
            }

            // Counts one more pending rotation and swaps the submit handler for a dialog asking to
            // save rotations first; each call replaces the previous handler.
            @Override
            public void addRotateFlag() {
                rotate++;
                if (binding != null)
                    binding.createPostButton.setOnClickListener(v -> {
                        AlertDialog alertDialog = new AlertDialog.Builder(requireContext(), R.style.StackedAlertDialogStyle)
                                .create();
                        alertDialog.setTitle("Сохраните повороты ваших фото.");
                        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Ок", (dialogInterface, which) -> {
                            dialogInterface.dismiss();
                        });
                        alertDialog.show();

                        if (Build.VERSION.SDK_INT > 22) {
                            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setBackgroundColor(Color.parseColor("#00000000"));
                            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setBackgroundColor(Color.parseColor("#00000000"));
                        } else {
                            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.transparent_button));
                            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.transparent_button));
                        }
                        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#55C2BF"));
                        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#55C2BF"));
                    });
            }

            // Undoes one addRotateFlag and reinstalls the normal submit handler at 0; the counter
            // is not clamped, so a call without a matching raise takes it below 0.
            @Override
            public void removeRotateFlag() {
                rotate--;
                if (rotate == 0) {
                    setCreateButtonListener();
                }
            }

            // Finds the category by name, removes the first entry with the same image id and
            // stops. An upload still running for that entry continues, and its later
            // showLocalPreview call finds no entry to update.
            @Override
            public void deletePhoto(PreviewImage previewImage, String currentCategoryName) {
                for (int i = 0; i < photoreportCategoryModelList.size(); i++) {
                    if (photoreportCategoryModelList.get(i).getReportCategoryName().equals(currentCategoryName)) {
                        List<PhotoreportItemImage> items = photoreportCategoryModelList.get(i).getEditablePhotoreportItemImages();
                        for (int j = 0; j < items.size(); j++) {
                            if (items.get(j).getImageId().equals(previewImage.getImageId())) {
                                items.remove(j);
                                break;
                            }
                        }
                        break;
                    }
                }
                photoreportRecyclerAdapter.setList(photoreportCategoryModelList);
            }
        });

        // Edit mode: each existing image is added to every category whose name equals the image's
        // category.
        if (getArguments() != null) {
            for (com.drarero.befree_social.entities.pojo.Image image : ((PhotoReport) getArguments().getParcelable(PHOTOREPORT_KEY)).getImages()) {
                for (PhotoreportCategoryModel photoreportCategoryModel : photoreportCategoryModelList) {
                    if (photoreportCategoryModel.getReportCategoryName().equals(image.getImageCategory())) {
                        PhotoreportItemImage photoreportItemImage = null;
                        // The loop does not break, so if several previews have type
                        // PREVIEW_NORMAL, the last one is used.
                        for (PreviewImage previewImage : image.getPreviewImages()) {
                            if (previewImage.getPreviewType().equals("PREVIEW_NORMAL")) {
                                photoreportItemImage = new PhotoreportItemImage(
                                        previewImage,
                                        PhotoreportItemImage.STATUS_SERVER_PREVIEW,
                                        image.getImageCategory(),
                                        image.getAngle()
                                );
                            }
                        }
                        // Without a PREVIEW_NORMAL preview, the preview at index 2 is taken. With
                        // fewer than three previews, get throws, and the image is added as a
                        // placeholder built from its id with the not-prepared status.
                        if (photoreportItemImage == null) {
                            try {
                                photoreportItemImage = new PhotoreportItemImage(
                                        image.getPreviewImages().get(2),
                                        PhotoreportItemImage.STATUS_SERVER_PREVIEW,
                                        image.getImageCategory(),
                                        image.getAngle()
                                );
                            } catch (IndexOutOfBoundsException e) {
                                photoreportItemImage = new PhotoreportItemImage(
                                        new PreviewImage(image.getId()),
                                        PhotoreportItemImage.STATUS_NOT_PREPARED_FOR_EDIT,
                                        image.getImageCategory(),
                                        image.getAngle()
                                );
                            }
                        }
                        photoreportCategoryModel.addPhotoreportItemImage(photoreportItemImage);
                    }
                }
            }
        }

        // The adapter receives the final list only after every existing image has been placed.
        photoreportRecyclerAdapter.setList(photoreportCategoryModelList);
    }

    /**
     * Presenter callback after a new report was posted: hides the keyboard and progress, leaves
     * the screen through the listener, then shows a confirmation toast.
     */
    @Override
    public void photoreportUploaded() {
        hideSoftKeyboard();
        if (binding != null) binding.progressBar.setVisibility(View.GONE);
        createPhotoreportFragmentListener.onBackButtonPressed();
        Toast.makeText(requireContext(), "Фотоотчет успешно загружен", Toast.LENGTH_SHORT).show();
    }

    /**
     * Presenter callback after an edit was saved; it reports through onReportCreated instead of
     * the back callback and shows no toast.
     */
    @Override
    public void photoreportEdited() {
        hideSoftKeyboard();
        if (binding != null) binding.progressBar.setVisibility(View.GONE);
        createPhotoreportFragmentListener.onReportCreated();
    }

    /**
     * Shown when the report still has entries in local-preview state. The positive button sends
     * the report in its current state, and the negative one only closes the dialog. The branch is
     * chosen by item: non-null means edit, null means create. A non-empty category text leads to
     * one more confirmation before sending.
     */
    @Override
    public void photoreportUploadFail(String emptyPhotoreportCategoriesText) {
        AlertDialog alertDialog = new AlertDialog.Builder(requireContext(), R.style.StackedAlertDialogStyle).create();
        alertDialog.setTitle("Не все фотографии загрузились на сервер");
        alertDialog.setMessage("Некоторые фотографии не успели загрузиться на сервер. Фотоотчет будет создан без них");
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Создать фотоотчет", (dialogInterface, which) -> {
            if (networkAvailable()) {
                if (item != null) {
                    if (emptyPhotoreportCategoriesText.equals("")) {
                        if (networkAvailable()) {
                            if (binding != null) binding.progressBar.setVisibility(View.VISIBLE);
                            presenter.editPhotoreport(
                                    photoreportCategoryModelList,
                                    comment,
                                    datePhotoreport,
                                    item.getId()
                            );
                        } else {
                            Toast.makeText(requireContext(), "Нет интернет-соединения", Toast.LENGTH_SHORT).show();
                        }
                    } else {

                        // In edit mode, entries still uploading are checked again before the
                        // empty-category question; if any remain, this dialog reopens with "", so
                        // the next confirmation goes straight to saving.
                        for (PhotoreportCategoryModel model : photoreportCategoryModelList) {
                            for (PhotoreportItemImage photoreportItemImage : model.getEditablePhotoreportItemImages()) {
                                if (photoreportItemImage.getStatus() == PhotoreportItemImage.STATUS_LOCAL_PREVIEW) {
                                    photoreportUploadFail("");
                                    return;
                                }
                            }
                        }

                        AlertDialog alertDialog1 = new AlertDialog.Builder(requireContext(), R.style.StackedAlertDialogStyle).create();
                        alertDialog1.setTitle("Не все категории заполнены! Создать фотоотчет?");
                        alertDialog1.setMessage("Не заполнены категории:" + emptyPhotoreportCategoriesText);
                        alertDialog1.setButton(AlertDialog.BUTTON_POSITIVE, "Создать фотоотчет", (dialogInterface1, which1) -> {
                            if (networkAvailable()) {
                                if (binding != null) binding.progressBar.setVisibility(View.VISIBLE);
                                presenter.editPhotoreport(
                                        photoreportCategoryModelList,
                                        comment,
                                        datePhotoreport,
                                        item.getId()
                                );
                                dialogInterface.dismiss();
                            } else {
                                Toast.makeText(requireContext(), "Нет интернет-соединения", Toast.LENGTH_SHORT).show();
                            }
                        });
                        alertDialog1.setButton(AlertDialog.BUTTON_NEGATIVE, "Дозаполнить фотоотчет", (dialogInterface1, which1) -> dialogInterface.dismiss());
                        alertDialog1.show();
                        if (Build.VERSION.SDK_INT > 22) {
                            alertDialog1.getButton(AlertDialog.BUTTON_POSITIVE).setBackgroundColor(Color.parseColor("#00000000"));
                            alertDialog1.getButton(AlertDialog.BUTTON_NEGATIVE).setBackgroundColor(Color.parseColor("#00000000"));
                        } else {
                            alertDialog1.getButton(AlertDialog.BUTTON_POSITIVE).setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.transparent_button));
                            alertDialog1.getButton(AlertDialog.BUTTON_NEGATIVE).setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.transparent_button));
                        }
                        alertDialog1.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#55C2BF"));
                        alertDialog1.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#55C2BF"));
                    }
                } else {
                    // Create mode does not re-check local previews here; with no empty categories
                    // it posts at once.
                    if (emptyPhotoreportCategoriesText.equals("")) {
                        if (networkAvailable()) {
                            if (binding != null) binding.progressBar.setVisibility(View.VISIBLE);
                            presenter.postNewPhotoreport(
                                    photoreportCategoryModelList,
                                    comment,
                                    datePhotoreport
                            );
                        } else {
                            Toast.makeText(requireContext(), "Нет интернет-соединения", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        AlertDialog alertDialog1 = new AlertDialog.Builder(requireContext(), R.style.StackedAlertDialogStyle).create();
                        alertDialog1.setTitle("Не все категории заполнены! Создать фотоотчет?");
                        alertDialog1.setMessage("Не заполнены категории:" + emptyPhotoreportCategoriesText);
                        alertDialog1.setButton(AlertDialog.BUTTON_POSITIVE, "Создать фотоотчет", (dialogInterface1, which1) -> {
                            if (networkAvailable()) {
                                if (binding != null) binding.progressBar.setVisibility(View.VISIBLE);
                                presenter.postNewPhotoreport(
                                        photoreportCategoryModelList,
                                        comment,
                                        datePhotoreport
                                );
                                dialogInterface1.dismiss();
                            } else {
                                Toast.makeText(requireContext(), "Нет интернет-соединения", Toast.LENGTH_SHORT).show();
                            }
                        });
                        alertDialog1.setButton(AlertDialog.BUTTON_NEGATIVE, "Дозаполнить фотоотчет", (dialogInterface1, which1) -> dialogInterface1.dismiss());
                        alertDialog1.show();
                        if (Build.VERSION.SDK_INT > 22) {
                            alertDialog1.getButton(AlertDialog.BUTTON_POSITIVE).setBackgroundColor(Color.parseColor("#00000000"));
                            alertDialog1.getButton(AlertDialog.BUTTON_NEGATIVE).setBackgroundColor(Color.parseColor("#00000000"));
                        } else {
                            alertDialog1.getButton(AlertDialog.BUTTON_POSITIVE).setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.transparent_button));
                            alertDialog1.getButton(AlertDialog.BUTTON_NEGATIVE).setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.transparent_button));
                        }
                        alertDialog1.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#55C2BF"));
                        alertDialog1.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#55C2BF"));
                    }
                }
            } else {
                Toast.makeText(requireContext(), "Нет интернет-соединения", Toast.LENGTH_SHORT).show();
            }
        });
        // The negative button only closes the dialog; the local-preview entries stay, so a later
        // submit runs the same checks again.
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Подождать", (dialogInterface, which1) -> dialogInterface.dismiss());
        alertDialog.show();
        if (Build.VERSION.SDK_INT > 22) {
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setBackgroundColor(Color.parseColor("#00000000"));
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setBackgroundColor(Color.parseColor("#00000000"));
        } else {
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.transparent_button));
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.transparent_button));
        }
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#55C2BF"));
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#55C2BF"));
    }

    /**
     * The host activity must implement the listener; attaching to any other host fails at once
     * with a RuntimeException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnCreatePhotoreportFragmentListener) {
            createPhotoreportFragmentListener = (OnCreatePhotoreportFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnCreatePhotoreportFragmentListener");
        }
    }

    /**
     * Clears the listener and asks the presenter to clear its disposables, tying the presenter's
     * subscriptions to the fragment's attachment.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        createPhotoreportFragmentListener = null;
        presenter.clearDisposables();
    }

    /**
     * Hands the current list to the adapter again on return to the screen; it is skipped while the
     * categories or the adapter do not exist yet.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (photoreportRecyclerAdapter != null && photoreportCategoryModelList != null) {
            photoreportRecyclerAdapter.setList(photoreportCategoryModelList);
        }
    }

    /**
     * Remembers the category for the picker callback and opens the picker with a limit of 15
     * images per launch.
     */
    public void addPhotoToList(String currentCategoryName) {
        this.currentCategoryName = currentCategoryName;
        ImagePickerConfig config = new ImagePickerConfig();
        config.setTheme(R.style.ImagePickerTheme);
        config.setLimit(15);
        imagePickerLauncher.launch(config);
    }

    /**
     * Presenter callback after an upload finished. It moves the matching entry from its temporary
     * id to the server id, marks it uploaded and refreshes the adapter. If the category or the
     * entry is not found, only the counter changes.
     */
    @Override
    public void showLocalPreview(Long imageIdServer, String currentCategoryName, Long imageIdLocal, File
            localPreview) {
        // Every answer lowers upload, also when its entry was deleted before the answer. The
        // create button is enabled again only after the last outstanding upload has answered.
        upload--;
        if (upload == 0) {
            if (binding != null) binding.createPostButton.setEnabled(true);
        }
        for (int i = 0; i < photoreportCategoryModelList.size(); i++) {
            if (photoreportCategoryModelList.get(i).getReportCategoryName().equals(currentCategoryName)) {
                for (PhotoreportItemImage photoreportItemImage : photoreportCategoryModelList.get(i).getEditablePhotoreportItemImages()) {
                    // The entry is matched by the temporary id.
                    if (photoreportItemImage.getImageId().equals(imageIdLocal)) {
                        // The id and status change together, so from now on the submit handlers no
                        // longer treat this entry as an unfinished upload.
                        photoreportItemImage.setImageId(imageIdServer);
                        photoreportItemImage.setStatus(PhotoreportItemImage.STATUS_SERVER_UPLOADED);
                        photoreportItemImage.setLocalPreview(localPreview);
                        photoreportRecyclerAdapter.setList(photoreportCategoryModelList);

                        return;
                    }
                }
                // Only the first category with this name is searched; the method returns after it
                // whether or not the entry was found, and skips the refresh in that case.
                return;
            }
        }
    }

    /**
     * Presenter callback for an image rejected as too large; it only shows a toast and leaves
     * upload unchanged.
     */
    @Override
    public void showPhotoIsTooBigError() {
        Toast.makeText(requireContext(), "Слишком большое фото", Toast.LENGTH_SHORT).show();
    }

    /**
     * Null-checked, so a call after onDestroyView does nothing; it also resets the text colour
     * dimmed by disableCreateButton.
     */
    @Override
    public void enableCreateButton() {
        if (binding != null) {
            binding.createPostButton.setEnabled(true);
            binding.createPostButton.setTextColor(getResources().getColor(R.color.colorWhite));
        }
    }

    /**
     * Disabling also dims the text: alpha 128 out of 255 leaves the current text colours about
     * half opaque.
     */
    @Override
    public void disableCreateButton() {
        if (binding != null) {
            binding.createPostButton.setEnabled(false);
            binding.createPostButton.setTextColor(binding.createPostButton.getTextColors().withAlpha(128));

        }
    }

    /**
     * Presenter callback for a server timeout: shows a long toast, leaves the screen through the
     * listener and hides the progress bar.
     */
    @Override
    public void showTimeoutAndClose() {
        Toast.makeText(getContext(), "Сервер перегружен. Проверьте созданный фотоотчет", Toast.LENGTH_LONG).show();
        createPhotoreportFragmentListener.onBackButtonPressed();
        if (binding != null) binding.progressBar.setVisibility(View.GONE);
    }

    /**
     * Presenter callback for a rotation that is reverted. It finds the entry by category and id,
     * skipping entries without an id, and replaces it with a new server-preview item built from
     * the given one. The new item gets 0 in the slot where rotateImage passes relAngle, and keeps
     * the local preview file when there is one.
     */
    @Override
    public void unrotateImage(PhotoreportItemImage photoreportItemImage) {
        boolean itemIsFound = false;
        PhotoreportItemImage newPhotoreportItemImage;
        for (int i = 0; i < photoreportCategoryModelList.size(); i++) {
            if (photoreportCategoryModelList.get(i).getReportCategoryName().equals(photoreportItemImage.getImageCategory())) {
                List<PhotoreportItemImage> items = photoreportCategoryModelList.get(i).getEditablePhotoreportItemImages();
                for (int j = 0; j < items.size(); j++) {
                    if (items.get(j).getImageId() != null && items.get(j).getImageId().equals(photoreportItemImage.getImageId())) {
                        if (photoreportItemImage.getLocalPreview() != null) {
                            newPhotoreportItemImage = new PhotoreportItemImage(
                                    photoreportItemImage,
                                    PhotoreportItemImage.STATUS_SERVER_PREVIEW,
                                    0,
                                    photoreportItemImage.getImageCategory(),
                                    photoreportItemImage.getLocalPreview()
                            );
                            items.set(j, newPhotoreportItemImage);
                        } else {
                            newPhotoreportItemImage = new PhotoreportItemImage(
                                    photoreportItemImage,
                                    PhotoreportItemImage.STATUS_SERVER_PREVIEW,
                                    0,
                                    photoreportItemImage.getImageCategory()
                            );
                            items.set(j, newPhotoreportItemImage);
                        }
                        itemIsFound = true;
                        break;
                    }
                }
                break;
            }
        }
        // a new photoreport always counts the callback, an edited one only when the image was found
        if (getArguments() == null || itemIsFound) {
            rotate--;
            photoreportRecyclerAdapter.setList(photoreportCategoryModelList);
            if (rotate == 0) {
                if (binding != null) binding.createPostButton.setEnabled(true);
                setCreateButtonListener();
            }
        }
    }

    /**
     * Presenter callback for a finished rotation. It replaces the matching entry with a
     * server-preview item that carries the wrapped absolute angle and the summed relative angle,
     * and keeps the local preview file when there is one.
     */
    @Override
    public void rotateImage(PhotoreportItemImage photoreportItemImageFromResponse) {
        boolean itemIsFound = false;
        for (int i = 0; i < photoreportCategoryModelList.size(); i++) {
            if (photoreportCategoryModelList.get(i).getReportCategoryName().equals(photoreportItemImageFromResponse.getImageCategory())) {
                List<PhotoreportItemImage> items = photoreportCategoryModelList.get(i).getEditablePhotoreportItemImages();
                for (int j = 0; j < items.size(); j++) {
                    if (items.get(j).getImageId() != null && items.get(j).getImageId().equals(photoreportItemImageFromResponse.getImageId())) {
                        PhotoreportItemImage newPhotoreportItemImage;
                        int angle = photoreportItemImageFromResponse.getAngle();
                        // Only one 360 is subtracted: 450 becomes 90, but 720 becomes 360.
                        if (angle >= 360) {
                            angle = angle - 360;
                        }
                        // The relative angle is the new step plus the previous one, wrapped once:
                        // 270 + 180 = 450 becomes 90.
                        int relAngle = photoreportItemImageFromResponse.getRelAngle() + photoreportItemImageFromResponse.getOldRelAngle();
                        if (relAngle >= 360) {
                            relAngle = relAngle - 360;
                        }
                        if (photoreportItemImageFromResponse.getLocalPreview() != null) {
                            newPhotoreportItemImage = new PhotoreportItemImage(
                                    photoreportItemImageFromResponse,
                                    PhotoreportItemImage.STATUS_SERVER_PREVIEW,
                                    relAngle,
                                    angle,
                                    photoreportItemImageFromResponse.getImageCategory(),
                                    photoreportItemImageFromResponse.getLocalPreview()
                            );
                            items.set(j, newPhotoreportItemImage);
                        } else {
                            newPhotoreportItemImage = new PhotoreportItemImage(
                                    photoreportItemImageFromResponse,
                                    PhotoreportItemImage.STATUS_SERVER_PREVIEW,
                                    relAngle,
                                    angle,
                                    photoreportItemImageFromResponse.getImageCategory()
                            );
                            items.set(j, newPhotoreportItemImage);
                        }
                        itemIsFound = true;
                        break;
                    }
                }
                break;
            }
        }
        // Counted under the same rule as in unrotateImage. While rotations remain, the
        // save-rotations handler is set again; at 0 the button is enabled and the normal submit
        // handler returns.
        if (getArguments() == null || itemIsFound) {
            rotate--;
            photoreportRecyclerAdapter.setList(photoreportCategoryModelList);

            if (rotate == 0) {
                if (binding != null) binding.createPostButton.setEnabled(true);
                setCreateButtonListener();
            } else if (binding != null) binding.createPostButton.setOnClickListener(v -> {
                AlertDialog alertDialog = new AlertDialog.Builder(requireContext(), R.style.StackedAlertDialogStyle)
                        .create();
                alertDialog.setTitle("Сохраните повороты ваших фото.");
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Ок", (dialogInterface, which) -> {
                    dialogInterface.dismiss();
                });
                alertDialog.show();

                if (Build.VERSION.SDK_INT > 22) {
                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setBackgroundColor(Color.parseColor("#00000000"));
                    alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setBackgroundColor(Color.parseColor("#00000000"));
                } else {
                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.transparent_button));
                    alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.transparent_button));
                }
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#55C2BF"));
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#55C2BF"));
            });
        }
    }

    /**
     * Throws NullPointerException when the view is gone; called only from onViewCreated, where the
     * binding exists.
     */
    private FragmentCreatePhotoreportBinding requireBinding() {
        return Objects.requireNonNull(binding);
    }

    /**
     * Implemented by the host activity: onBackButtonPressed is used to leave the screen (back
     * button, after a new report, on timeout), and onReportCreated is used after an edit is saved.
     */
    public interface OnCreatePhotoreportFragmentListener {
        void onBackButtonPressed();

        void onReportCreated();
    }
}
