package com.drarero.befree_social.view.fragments.cabinet;

import com.drarero.befree_social.entities.pojo.Avatar;
import com.drarero.befree_social.entities.pojo.Image;
import com.drarero.befree_social.entities.pojo.User;
import com.drarero.befree_social.network.BsnApi;
import com.drarero.befree_social.util.PreferencesManager;
import com.drarero.befree_social.view.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Collections;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Loads the current user for the cabinet and saves the user's about text and avatar. Every result
 * comes back on the main thread.
 */
public class CabinetPresenter extends BasePresenter<CabinetView> {

    private final BsnApi bsnApi;
    private final PreferencesManager preferencesManager;

    @Inject
    public CabinetPresenter(BsnApi bsnApi, PreferencesManager preferencesManager) {
        this.bsnApi = bsnApi;
        this.preferencesManager = preferencesManager;
    }

    /**
     * The user id and department id are saved to preferences before the profile is handed to the
     * view; the saves below send that id.
     */
    public void requestProfileData() {
        disposables.add(bsnApi.getCurrentUser(preferencesManager.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A missing body or data leaves the view as it is.
                    if (response.body() != null && response.body().getData() != null) {
                        User user = response.body().getData();
                        preferencesManager.saveUserId(user.getId());
                        preferencesManager.saveUserDepartmentId(user.getUserDepartment().getId());
                        getView().fillUserProfile(user);
                    }
                }, Throwable::printStackTrace));
    }

    /**
     * Sends a user that carries only the new description. Any code other than 200 shows the
     * generic error.
     */
    public void saveAboutUserInfo(String about) {
        disposables.add(bsnApi.saveUserDescription(preferencesManager.getUserId(), new User(about), preferencesManager.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.code() == 200) {
                        getView().hideKeyboard();
                    } else showErrorMessage();
                }, throwable -> {
                    throwable.printStackTrace();
                    showErrorMessage();
                }));
    }

    /**
     * Uploads the cropped image as part "file0", then makes the uploaded image the user's avatar.
     * Any failure on the way ends in avatarLoadingFail.
     */
    public void uploadUserAvatar(String path) {
        File file = new File(path);
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file0", file.getName(), fileBody);

        disposables.add(bsnApi.uploadImageFilesList(Collections.singletonList(part), preferencesManager.getToken(), null)
                .flatMap(uploadResponse -> bsnApi.putNewUserAvatar(
                        preferencesManager.getUserId(),
                        new Avatar(new Image(uploadResponse.body().getData().get(0).getImageId())),
                        preferencesManager.getToken()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.code() == 200) {
                        getView().avatarSuccessfullyLoaded();
                    } else getView().avatarLoadingFail();
                }, throwable -> {
                    throwable.printStackTrace();
                    getView().avatarLoadingFail();
                }));
    }
}
