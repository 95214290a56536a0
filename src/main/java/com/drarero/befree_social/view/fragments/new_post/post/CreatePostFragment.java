/*
 * Screen for writing a new post, a repost or an edit of an existing post, which it turns into a
 * NewPostRequest for the injected presenter. onCreate reads the mode and the pin state from the
 * arguments. onCreateView sets the title, the button text and the repost or photo report id.
 * onViewCreated builds the photo strip and the audience chips, then prefills them from the post
 * being edited. Attachments are either one uploaded file or up to nine images: the presenter
 * uploads them and reports back through addLocalImage, addFile or showPhotoIsTooBigError. The host
 * context must implement OnCreatePostFragmentListener, which receives completion and back presses.
 */
package com.drarero.befree_social.view.fragments.new_post.post;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.Group;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageContract;
import com.canhub.cropper.CropImageContractOptions;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarero.befree_social.BsnApplication;
import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.Department;
import com.drarero.befree_social.entities.pojo.File;
import com.drarero.befree_social.entities.pojo.Image;
import com.drarero.befree_social.entities.pojo.PhotoReport;
import com.drarero.befree_social.entities.pojo.Post;
import com.drarero.befree_social.entities.pojo.PostAccess;
import com.drarero.befree_social.entities.pojo.PreviewImage;
import com.drarero.befree_social.entities.pojo.UploadedFile;
import com.drarero.befree_social.entities.requests.NewPostRequest;
import com.drarero.befree_social.util.FragmentUtils;
import com.drarero.befree_social.util.ImagesUtils;
import com.drarero.befree_social.util.Utils;
import com.drarero.befree_social.view.activity.choose_category.ChooseCategoriesActivity;
import com.drarero.befree_social.view.mvp.BaseFragment;
import com.nbsp.materialfilepicker.MaterialFilePicker;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Implements CreatePostView so the presenter can push upload results, errors, pin button
 * visibility and post completion back into this screen.
 */
public class CreatePostFragment extends BaseFragment implements CreatePostView {


    public static final String MODE_CREATE = "create";
    public static final String MODE_REPOST = "repost";
    /**
     * Only the edit factory below stores this value under MODE_KEY. Modes are compared with
     * equals, so the string value matters, not the constant name.
     */
    static final String MODE_EDIT = "EDIT_MODE";
    public static final String MODE_KEY = "mode";
    public static final String REPOST_ID_KEY = "REPOST_ID_KEY";
    public static final String PHOTOREPORT_ID_KEY = "PHOTOREPORT_ID_KEY";
    /**
     * Holds the Post parcelable being edited. Its presence in the arguments is what the submit
     * handler uses to send a real post id instead of -1.
     */
    private static final String EDIT_POST = "EDIT_POST";
    /**
     * Pin state at the moment the editor opened; on submit it is compared with the isPinned field
     * to detect a change.
     */
    private static final String IS_PINNED = "IS_PINNED";
    private OnCreatePostFragmentListener createPostFragmentListener;
    /**
     * Registered in onCreate because result launchers must be registered before the fragment
     * starts.
     */
    private ActivityResultLauncher<CropImageContractOptions> cropImage;

    @Inject
    CreatePostPresenter presenter;
    @BindView(R.id.postModeTitle)
    TextView postModeTitle;
    @BindView(R.id.postTextInput)
    EditText postTextInput;
    @BindView(R.id.createPostButton)
    TextView createPostButton;
    @BindView(R.id.attachFileButton)
    ImageView attachFileButton;
    @BindView(R.id.attachPhotoButton)
    ImageView attachPhotoButton;
    @BindView(R.id.progress)
    FrameLayout progress;
    @BindView(R.id.categoriesChipGroup)
    ChipGroup categoriesChipGroup;
    @BindView(R.id.postPhotos)
    RecyclerView postPhotos;
    @BindView(R.id.fileLayoutGroup)
    Group fileLayoutGroup;
    @BindView(R.id.fileIconImage)
    ImageView fileIconImage;
    @BindView(R.id.fileNameText)
    TextView fileNameText;
    @BindView(R.id.fileSizeText)
    TextView fileSizeText;
    @BindView(R.id.fileRemoveButton)
    ImageView fileRemoveButton;
    @BindView(R.id.btnPinRecord)
    ImageView pinBtnView;

    /**
     * Holds attached images as PreviewImage entries; on submit only their image ids go into the
     * request.
     */
    CreatePostAttachedPhotosAdapter photosAdapter;

    /**
     * Audience departments. When empty, the screen shows the single "send to all" chip and the
     * request carries an empty access list.
     */
    List<Department> departmentList = new ArrayList<>();
    Unbinder unbinder;

    private String mode;

    /**
     * Zero means no repost. Submit attaches a repost only when the value is above 0, and a
     * non-zero value also keeps the pin button hidden.
     */
    private Long repostId = 0L;
    /**
     * Zero means no photo report; submit attaches one only when the value is above 0.
     */
    private Long photoreportId = 0L;

    private static final int CHOOSE_FOR_RESULT = 44;
    /**
     * Must match the literal 45 passed to withRequestCode in openFilePicker, or picked files will
     * never reach onActivityResult.
     */
    public static final int FILE_REQUEST_CODE = 45;
    private static final int PERMISSIONS_REQUEST_CODE = 42;
    /**
     * Non-null while a file is attached. A file excludes photos, and a second file, until
     * fileRemoveButton clears it.
     */
    private UploadedFile attachedFile;
    /**
     * Current pin toggle state. It starts from the IS_PINNED argument and is flipped by
     * btnPinRecord.
     */
    private boolean isPinned;

    /**
     * No arguments are set, so onCreate falls back to MODE_CREATE.
     */
    public static CreatePostFragment newInstance() {
        return new CreatePostFragment();
    }

    /**
     * Edit entry point: the post and its current pin state are stored as arguments, and the mode
     * is MODE_EDIT.
     */
    public static CreatePostFragment newInstance(Post post, boolean isPinned) {
        Bundle bundle = new Bundle();
        bundle.putString(CreatePostFragment.MODE_KEY, CreatePostFragment.MODE_EDIT);
        bundle.putParcelable(CreatePostFragment.EDIT_POST, post);
        bundle.putBoolean(CreatePostFragment.IS_PINNED, isPinned);
        CreatePostFragment fragment = new CreatePostFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must happen before onCreateView, which calls presenter.attachView.
        BsnApplication.appComponent.inject(CreatePostFragment.this);

        // On a successful crop with a file path, the upload starts at screen width and the
        // progress overlay is shown until the presenter answers. On failure, a user cancel is only
        // logged, while other errors also show a toast.
        cropImage = registerForActivityResult(new CropImageContract(), result -> {
            if (result.isSuccessful()) {
                // use the returned uri
                final String mCropImageUri = result.getUriFilePath(requireContext(), false);
                if (mCropImageUri != null) {
                    presenter.uploadUserImage(mCropImageUri, FragmentUtils.getScreenWidthInPx(CreatePostFragment.this));
                    progress.setVisibility(View.VISIBLE);
                }
            } else {
                // an error occurred
                final Exception exception = result.getError();
                if (exception != null) {
                    if (!(result instanceof CropImage.CancelledResult)) {
                        showMessage(CreatePostFragment.this.getString(R.string.imageLoadFail, exception.getLocalizedMessage()));
                    }
                    System.err.println(result);
                    exception.printStackTrace();
                }
            }
        });

        Bundle args = getArguments();

        // Without arguments the screen is in create mode. Otherwise the mode comes from MODE_KEY
        // and the pin state from IS_PINNED, which defaults to false.
        if (args == null) mode = CreatePostFragment.MODE_CREATE;
        else {
            mode = getArguments().getString(CreatePostFragment.MODE_KEY);
            isPinned = getArguments().getBoolean(CreatePostFragment.IS_PINNED, false);
        }

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_create_post, container, false);
        presenter.attachView(this, requireContext());
        unbinder = ButterKnife.bind(this, view);

        // A repost cannot carry attachments here, so both attach buttons are hidden. A non-zero
        // REPOST_ID_KEY wins; otherwise the photo report id is read and defaults to 0.
        if (mode.equals(CreatePostFragment.MODE_REPOST)) {

            if (getArguments() == null) return view;

            attachPhotoButton.setVisibility(View.INVISIBLE);
            attachFileButton.setVisibility(View.INVISIBLE);

            if (getArguments().getLong(CreatePostFragment.REPOST_ID_KEY, 0L) != 0L) {
                repostId = getArguments().getLong(CreatePostFragment.REPOST_ID_KEY);
            } else {
                photoreportId = getArguments().getLong(CreatePostFragment.PHOTOREPORT_ID_KEY);
            }

            postModeTitle.setText(getResources().getText(R.string.repost));
            createPostButton.setText(R.string.createPost);
        } else if (mode.equals(CreatePostFragment.MODE_EDIT)) {

            // In edit mode attachments stay available unless the edited post is itself a repost.
            // In that case its repost id is kept, so saving preserves the repost link and the
            // attach buttons disappear (GONE).
            if (getArguments() == null) {
                attachPhotoButton.setVisibility(View.VISIBLE);
                attachFileButton.setVisibility(View.VISIBLE);

            } else {
                Post post = getArguments().getParcelable(CreatePostFragment.EDIT_POST);
                if (post == null) {
                    attachPhotoButton.setVisibility(View.VISIBLE);
                    attachFileButton.setVisibility(View.VISIBLE);
                } else {
                    if (post.getRepost() == null) {
                        attachPhotoButton.setVisibility(View.VISIBLE);
                        attachFileButton.setVisibility(View.VISIBLE);
                    } else {
                        repostId = post.getRepost().getId();
                        attachPhotoButton.setVisibility(View.GONE);
                        attachFileButton.setVisibility(View.GONE);
                    }
                }
            }

            postModeTitle.setText(R.string.editing);
            createPostButton.setText(R.string.save);

        } else {
            postModeTitle.setText(getResources().getText(R.string.newPost));
            createPostButton.setText(R.string.createPost);
        }

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Attached photos scroll in one horizontal row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        postPhotos.setLayoutManager(layoutManager);
        photosAdapter = new CreatePostAttachedPhotosAdapter();
        postPhotos.setAdapter(photosAdapter);

        categoriesChipGroup.setChipSpacingHorizontal(33);
        // Added before fillView. When the edited post has access entries, updateDepartments clears
        // this chip and replaces it with department chips.
        addSendToAllChip();

        if (getArguments() != null) {
            Post post = getArguments().getParcelable(CreatePostFragment.EDIT_POST);
            if (post != null) fillView(post);
        }

        // Called last, once the adapter, chips and prefilled fields exist.
        presenter.onCreateView(mode);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Fails fast at attach time if the host cannot receive onNewPostCreated and
        // onBackButtonPressed.
        if (context instanceof CreatePostFragment.OnCreatePostFragmentListener) {
            createPostFragmentListener = (CreatePostFragment.OnCreatePostFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnCreatePostFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so the detached fragment no longer holds it.
        createPostFragmentListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings. The bound view fields are invalid until the next
        // onCreateView binds them again.
        unbinder.unbind();
    }

    /**
     * Prefills from an edited post. Departments come from its access entries, and each image
     * contributes only the first preview and its id, with images that have no preview skipped. A
     * file is considered only when the post has no images, and it is kept by id alone so saving
     * sends the same file id again.
     */
    private void fillView(Post post) {

        if (post.getPostAccess() != null && post.getPostAccess().size() > 0) {
            departmentList.clear();
            for (PostAccess postAccess : post.getPostAccess()) {
                departmentList.add(postAccess.getDepartment());
            }
            updateDepartments();
        }

        postTextInput.setText(post.getMsg());

        if (post.getImages() != null && post.getImages().size() > 0) {

            for (Image image : post.getImages()) {
                List<PreviewImage> previewImages = image.getPreviewImages();
                if (previewImages != null && previewImages.size() > 0) {
                    PreviewImage preparedPreviewImage = new PreviewImage();
                    preparedPreviewImage.setImageId(image.getId());
                    preparedPreviewImage.setPreview(previewImages.get(0).getPreview());

                    photosAdapter.addImage(preparedPreviewImage);
                }
            }

        } else if (post.getFile() != null) {

            fileLayoutGroup.setVisibility(View.VISIBLE);
            fileNameText.setText(post.getFile().getName());
            fileSizeText.setText(Utils.humanReadableByteCount(post.getFile().getSize().longValue()));
            attachedFile = new UploadedFile(post.getFile().getId());

        }
    }

    @OnClick({R.id.btnPinRecord, R.id.createPostButton, R.id.categoriesAddButton, R.id.backButton, R.id.fileRemoveButton,
            R.id.attachFileButton, R.id.attachPhotoButton})

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fileRemoveButton:
                fileLayoutGroup.setVisibility(View.GONE);
                attachedFile = null;
                break;
            case R.id.attachFileButton:
                // A file is allowed only when nothing is attached. For example, one attached photo
                // already triggers the overflow toast.
                if (attachedFile != null || photosAdapter.getItemCount() != 0) {
                    Toast.makeText(requireContext(), getResources().getText(R.string.attachOverflow), Toast.LENGTH_SHORT).show();
                    return;
                }
                checkPermissionsAndOpenFilePicker();
                break;
            case R.id.attachPhotoButton:
                // Photos are refused once a file is attached or 9 images exist, so 9 is the
                // maximum and a tenth attempt only shows the toast.
                if (attachedFile != null || photosAdapter.getItemCount() >= 9) {
                    Toast.makeText(requireContext(), getResources().getText(R.string.attachOverflow), Toast.LENGTH_SHORT).show();
                    return;
                }
                ImagesUtils.launchImageCropper(cropImage);
                break;
            case R.id.backButton:
                createPostFragmentListener.onBackButtonPressed();
                break;
            case R.id.createPostButton:

                // Builds the request from the message text, the repost or photo report when its id
                // is above 0, either the file id or the image ids, and one access entry per chosen
                // department.
                List<Image> imageKeys = new ArrayList<>();
                List<PostAccess> postAccessList = new ArrayList<>();

                NewPostRequest newPostRequest = new NewPostRequest();
                newPostRequest.setMsg(postTextInput.getText().toString());

                if (repostId > 0L) {
                    Post repostPost = new Post();
                    repostPost.setId(repostId);
                    newPostRequest.setRepost(repostPost);
                }

                if (photoreportId > 0L) {
                    newPostRequest.setPhotoReport(new PhotoReport(photoreportId));
                }

                if (attachedFile == null) {
                    if (photosAdapter.getImages().size() > 0) {
                        for (PreviewImage previewImage : photosAdapter.getImages()) {
                            Image image = new Image(previewImage.getImageId());
                            imageKeys.add(image);
                        }
                        newPostRequest.setImages(imageKeys);
                    }
                } else {
                    File file = new File();
                    file.setId(attachedFile.getId());
                    newPostRequest.setFile(file);
                }

                for (Department department : departmentList) {
                    // Any NullPointerException while reading the subdepartment flag falls back to
                    // false. Every department therefore still yields exactly one PostAccess entry.
                    try {
                        if(department.getHasSubdepts())
                        postAccessList.add(new PostAccess(department, true));
                        else
                            postAccessList.add(new PostAccess(department, false));
                    } catch (NullPointerException e){
                        e.printStackTrace();
                        postAccessList.add(new PostAccess(department, false));
                    }
                }

                newPostRequest.setPostAccess(postAccessList);

                hideSoftKeyboard();

                Bundle args = getArguments();          // смотрю на аргументы...

                // Если это режим редактирования, то взять передаваемый пост и отправить его ID.
                // Сравниваю состояние закрепления: если оно изменилось, то даю на сервер IS_PINNED = true, иначе false.
                // Если это не режим редактирования, то передается ID -1.
                // isPined при изменении в UI обновляется в свойстве класса

                if ( args != null ) {

                    Post post = getArguments().getParcelable(CreatePostFragment.EDIT_POST);    // если уже есть пост, значит это редактирование
                    long postId = -1;                                                            // дефолтное значение
                    if (post != null) {
                        postId = post.getId();
                    }
                    // Worked values: opened pinned (true) and toggled off (false) sends true,
                    // while opened pinned and left alone sends false. With repost arguments there
                    // is no EDIT_POST, so postId stays -1 and the flag equals the field.
                    boolean isPinned = getArguments().getBoolean(CreatePostFragment.IS_PINNED, false);
                    isPinned = isPinned != this.isPinned;

                    presenter.newPost(newPostRequest, postId, isPinned);
                } else {

                    presenter.newPost(newPostRequest, -1, false);

                }

                break;

            case R.id.btnPinRecord:
                // The tint shows the state: colorPrimary when pinned, black when not.
                if (getContext() == null ) return;

                if (isPinned) {
                    isPinned = false;
                    ImageViewCompat.setImageTintList(pinBtnView, ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.black)));
                } else {
                    isPinned = true;
                    ImageViewCompat.setImageTintList(pinBtnView, ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorPrimary)));
                }
                break;

            case R.id.categoriesAddButton:
                // The chooser receives the current selection, and its answer returns in
                // onActivityResult under CHOOSE_FOR_RESULT.
                Intent chooseIntent = ChooseCategoriesActivity.newInstance(requireContext(), departmentList);
                startActivityForResult(new Intent(chooseIntent), CreatePostFragment.CHOOSE_FOR_RESULT);
                break;
        }

    }

    private void openFilePicker() {
        // Browses from the external storage root. The chosen path returns to onActivityResult
        // under request code 45.
        new MaterialFilePicker()
                .withPath(Environment.getExternalStorageDirectory().toString())
                .withSupportFragment(CreatePostFragment.this)
                .withRequestCode(45)
                .start();
    }

    /**
     * If permission is granted, the picker opens. If a rationale is due, only a toast is shown and
     * no request is made. Otherwise the system dialog is shown and the answer arrives in
     * onRequestPermissionsResult.
     */
    private void checkPermissionsAndOpenFilePicker() {
        String permission = Manifest.permission.READ_EXTERNAL_STORAGE;

        if (ContextCompat.checkSelfPermission(requireContext(),
                permission)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(),
                    permission)) {
                showError();
            } else {
                requestPermissions(
                        new String[]{permission},
                        PERMISSIONS_REQUEST_CODE);
            }
        } else {
            openFilePicker();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            // Only one permission is requested, so checking the first result is enough; an empty
            // array counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openFilePicker();

            } else {
                showError();
            }
        }
    }

    private void showError() {
        Toast.makeText(requireContext(), "Разрешите чтение файлов с устройства", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // On OK the selection is replaced wholesale by parsing the "MAP" extra as a JSON List of
        // Department, and the chips are rebuilt.
        if (requestCode == CHOOSE_FOR_RESULT) {

            if (resultCode == Activity.RESULT_OK) {

                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    String string = bundle.getString("MAP");
                    Type listType = new TypeToken<List<Department>>() {
                    }.getType();
                    departmentList = new Gson().fromJson(string, listType);
                    updateDepartments();
                }
            }
        } else if (requestCode == FILE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {

            if (data != null) {
                // The picker returns the path in the "result_file_path" extra. Progress stays
                // visible until addFile hides it.
                String filePath = data.getStringExtra("result_file_path");

                progress.setVisibility(View.VISIBLE);
                presenter.uploadFile(filePath);
            }

        }
    }

    /**
     * Rebuilds the chip group from departmentList, one closable chip per department. Closing a
     * chip removes it and the first department with the same name. When the last chip goes, the
     * "send to all" chip returns and the list is cleared, which is also what an empty list
     * produces.
     */
    private void updateDepartments() {
        categoriesChipGroup.removeAllViews();
        if (departmentList.size() > 0) {


            for (int i = 0; i < departmentList.size(); i++) {

                Chip chip = new Chip(requireContext());
                chip.setText(departmentList.get(i).getName());
                chip.setCloseIconVisible(true);
                chip.setCloseIcon(AppCompatResources.getDrawable(requireContext(), R.drawable.close));
                chip.setCloseIconTint(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
                chip.setOnCloseIconClickListener(v -> {
                    categoriesChipGroup.removeView(chip);

                    for (Department department : departmentList) {
                        // Matching is by name, so with two departments sharing a name the first in
                        // the list is removed, whichever chip was closed.
                        if (chip.getText().toString().equals(department.getName())) {
                            departmentList.remove(department);
                            break;
                        }
                    }

                    if (categoriesChipGroup.getChildCount() == 0) {
                        addSendToAllChip();
                        departmentList.clear();
                    }
                });
                chip.setChipIcon(AppCompatResources.getDrawable(requireContext(), R.drawable.users));
                categoriesChipGroup.addView(chip);
            }

        } else {
            categoriesChipGroup.removeAllViews();
            addSendToAllChip();
            departmentList.clear();
        }
    }

    /**
     * Adds the non-closable chip that marks an unrestricted audience. onViewCreated calls it, and
     * so does updateDepartments whenever the list becomes empty.
     */
    public void addSendToAllChip() {
        Chip chip = new Chip(requireContext());
        chip.setText("Всем");
        chip.setCloseIconVisible(false);
        chip.setChipIcon(AppCompatResources.getDrawable(requireContext(), R.drawable.users));
        categoriesChipGroup.addView(chip);
    }

    @Override
    public void addLocalImage(PreviewImage uploadedPreviewImage) {

        // Hides the overlay shown when the crop upload started.
        progress.setVisibility(View.GONE);
        photosAdapter.addImage(uploadedPreviewImage);

    }

    @Override
    public void addFile(UploadedFile uploadedFile) {

        // Storing the file here blocks further photo or file attachments until it is removed.
        this.attachedFile = uploadedFile;
        progress.setVisibility(View.GONE);
        fileLayoutGroup.setVisibility(View.VISIBLE);
        fileNameText.setText(uploadedFile.getName());
        fileSizeText.setText(Utils.humanReadableByteCount(uploadedFile.getSize().longValue()));

    }

    @Override
    public void onPostCreated() {
        createPostFragmentListener.onNewPostCreated();
    }

    @Override
    public void showPhotoIsTooBigError() {
        progress.setVisibility(View.GONE);
        Toast.makeText(requireContext(), "Слишком большое фото", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setPinBtnVisibility(boolean isVisible) {

        // Does nothing in repost mode or when repostId is non-zero (editing a repost), so the pin
        // button is left as it is there. Otherwise it shows or hides the button and tints it from
        // isPinned.
        if (!(mode.equals(MODE_CREATE) || mode.equals(MODE_EDIT)) || repostId != 0 ) return;

        pinBtnView.setVisibility(isVisible ? View.VISIBLE : View.GONE);

        if (getContext() == null || !isVisible) return;

        if ( isPinned ) {
            ImageViewCompat.setImageTintList(pinBtnView, ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorPrimary)));
        } else {
            ImageViewCompat.setImageTintList(pinBtnView, ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.black)));
        }
    }

    /**
     * Callbacks the host context must provide: one when the presenter reports the post saved, one
     * for the back button.
     */
    public interface OnCreatePostFragmentListener {
        void onNewPostCreated();

        void onBackButtonPressed();
    }

}
