/*
 * Runs the create and edit post screen. It sets the pin button's visibility from the user's role,
 * uploads images through ImagesRepository and files as multipart through BsnApi, and submits new
 * or edited posts with an optional pin request afterward. Each subscription is added to the
 * inherited disposables. Results are observed on the main thread before CreatePostView is called.
 * Every API call passes the stored token from PreferencesManager.
 */
package com.drarero.befree_social.view.fragments.new_post.post;

import android.util.Log;

import com.drarero.befree_social.data.repository.images.ImagesRepository;
import com.drarero.befree_social.data.repository.images.exception.ImageOverSizeException;
import com.drarero.befree_social.entities.pojo.Department;
import com.drarero.befree_social.entities.pojo.Post;
import com.drarero.befree_social.entities.pojo.PreviewImage;
import com.drarero.befree_social.entities.requests.NewPostRequest;
import com.drarero.befree_social.network.BsnApi;
import com.drarero.befree_social.util.PreferencesManager;
import com.drarero.befree_social.view.mvp.BasePresenter;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CreatePostPresenter extends BasePresenter<CreatePostView> {

    private final ImagesRepository imagesRepository;

    private static final String TAG = "CreatePostPresenter";

    private final BsnApi bsnApi;
    private final PreferencesManager preferencesManager;

    @Inject
    public CreatePostPresenter(ImagesRepository imagesRepository, BsnApi bsnApi, PreferencesManager preferencesManager) {
        this.imagesRepository = imagesRepository;
        this.bsnApi = bsnApi;
        this.preferencesManager = preferencesManager;
    }

    /**
     * The pin button can show only in "create" or "EDIT_MODE" mode, and then only for the
     * "MODERATOR" role. Any other mode hides it. A null mode throws, because equals is called on
     * it.
     */
    void onCreateView(String createPostMode) {
        if (createPostMode.equals("create") || createPostMode.equals("EDIT_MODE")) {
            boolean isModerator = "MODERATOR".equals(preferencesManager.getUserData().getUserRole());
            getView().setPinBtnVisibility(isModerator);
        } else {
            getView().setPinBtnVisibility(false);
        }
    }

    /**
     * Success adds a preview built from the uploaded image's local preview and id. An
     * ImageOverSizeException shows the size error, and any other error shows the generic message.
     * No subscribeOn is applied here, so the work runs on whatever thread uploadImage sets up.
     */
    void uploadUserImage(String filepath, int targetWidth) {
        disposables.add(
                imagesRepository.uploadImage(filepath, targetWidth)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(image -> getView().addLocalImage(new PreviewImage(image.getLocalPreview(), image.getId())),
                                e -> {
                                    e.printStackTrace();
                                    if (e instanceof ImageOverSizeException) getView().showPhotoIsTooBigError();
                                    else showErrorMessage();
                                }, () -> {
                                    // On completion the view also receives a default-constructed
                                    // PreviewImage.
                                    getView().addLocalImage(new PreviewImage());
                                })
        );
    }

    /**
     * The suppression covers file possibly being null after the catch, in which case
     * file.getName() below would throw.
     */
    @SuppressWarnings("ConstantConditions")
    public void uploadFile(String filePath) {
        File file = null;
        Log.d(TAG, "uploadFile: " + filePath);
        try {
            file = new File(filePath);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d(TAG, "uploadFile: " + file.getName());
        // The limit is 22 × 1024 × 1024 = 23,068,672 bytes, and files over it get the photo size
        // error. A path with no file behind it has length 0, so it passes this check.
        if (file.length() > 22 * 1024 * 1024) {
            getView().showPhotoIsTooBigError();
            return;
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);

        // Sent as a single part under form field "file", carrying the file's own name and a
        // generic binary media type.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        List<MultipartBody.Part> files = new ArrayList<>();
        files.add(body);
        disposables.add(bsnApi.uploadFilesList(files, preferencesManager.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uploadedFilesListResponse -> {
                    // Only the first uploaded entry goes to the view; upload errors are printed
                    // and shown.
                    getView().addFile(uploadedFilesListResponse.getData().get(0));
                }, error -> {
                    error.printStackTrace();
                    showErrorMessage();
                }));
    }

    /**
     * Mutates the caller's request by setting its department to the stored user department id. A
     * postId of -1 selects creation; any other value edits that post.
     */
    void newPost(NewPostRequest body, long postId, boolean needToPin) {
        Department department = new Department();
        department.setId(preferencesManager.getUserDepartmentId());
        body.setDepartment(department);
        if (postId == -1) {
            postNewPost(body, needToPin);
        } else {
            editPost(postId, body, needToPin);
        }
    }

    /**
     * The pin request runs only after creation succeeds and the response holds a post;
     * onPostCreated fires after both, and a failure at either step is printed and shown.
     */
    private void postNewPost(NewPostRequest body, boolean isNeedPin) {
        disposables.add(bsnApi.postNewPost(preferencesManager.getToken(), body)
                .flatMapCompletable(postResponse -> {
                    Post newPost = postResponse.getData();
                    if (newPost != null && isNeedPin)
                        return bsnApi.changePostPinState(newPost.getId(), preferencesManager.getToken(), new Object());
                    return Completable.complete();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getView()::onPostCreated, error -> {
                    error.printStackTrace();
                    showErrorMessage();
                }));
    }

    /**
     * Unlike creation, the pin request does not depend on the response content. It uses the postId
     * passed in whenever isNeedPin is true, and onPostCreated also signals a finished edit.
     */
    private void editPost(long postId, NewPostRequest body, boolean isNeedPin) {
        disposables.add(
                bsnApi.editPost(postId, body, preferencesManager.getToken())
                        .flatMapCompletable(editedPost -> {
                            if (isNeedPin)
                                return bsnApi.changePostPinState(postId, preferencesManager.getToken(), new Object());
                            return Completable.complete();
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(getView()::onPostCreated, error -> {
                            error.printStackTrace();
                            showErrorMessage();
                        }));
    }
}
