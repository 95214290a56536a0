/*
 * Drives the screen for creating or editing a photo report. It uploads single images, asks the
 * server to rotate them, loads the report categories and submits the finished report. Each request
 * is an Rx stream added to disposables, and its results are observed on the Android main thread
 * and passed to CreatePhotoreportView. A report is built from the category models and keeps only
 * images whose status is neither uploading nor local preview. Its author and shop come from the
 * stored user id and department id. While a submission is in flight, the create button stays
 * disabled.
 */
package com.drarero.befree_social.view.fragments.new_post.photoreport;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.drarero.befree_social.R;
import com.drarero.befree_social.data.repository.images.ImagesRepository;
import com.drarero.befree_social.data.repository.images.exception.ImageOverSizeException;
import com.drarero.befree_social.entities.pojo.Image;
import com.drarero.befree_social.entities.pojo.PhotoReport;
import com.drarero.befree_social.entities.pojo.PhotoreportItemImage;
import com.drarero.befree_social.entities.pojo.PreviewImage;
import com.drarero.befree_social.entities.pojo.Shop;
import com.drarero.befree_social.entities.pojo.User;
import com.drarero.befree_social.entities.requests.RotateImageRequest;
import com.drarero.befree_social.network.BsnApi;
import com.drarero.befree_social.util.PreferencesManager;
import com.drarero.befree_social.view.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MultipartBody;

public class CreatePhotoreportPresenter extends BasePresenter<CreatePhotoreportView> {

    private final BsnApi bsnApi;
    private final PreferencesManager preferencesManager;
    private final ImagesRepository imagesRepository;

    @Inject
    public CreatePhotoreportPresenter(ImagesRepository imagesRepository, BsnApi bsnApi, PreferencesManager preferencesManager) {
        this.bsnApi = bsnApi;
        this.preferencesManager = preferencesManager;
        this.imagesRepository = imagesRepository;
    }

    /**
     * Uploads the image at path with maxImageSize as its limit and one extra form field,
     * "imageCategory0", which carries the category id. An emitted image gives the view its server
     * id and local preview file, and the completion callback passes null for both.
     * ImageOverSizeException shows the too-big error, and any other failure shows a generic upload
     * error. The category and item ids are passed back so the view can find the slot the image
     * belongs to.
     */
    public void uploadUserImage(String path, String reportCategoryId, Long imageItemId, int maxImageSize) {
        disposables.add(imagesRepository.uploadImage(path, maxImageSize, () -> Collections.singletonList(MultipartBody.Part.createFormData("imageCategory" + 0, reportCategoryId)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(image -> getView().showLocalPreview(image.getId(), reportCategoryId, imageItemId, image.getLocalPreview()), throwable -> {
                    throwable.printStackTrace();
                    if (throwable instanceof ImageOverSizeException) {
                        getView().showPhotoIsTooBigError();
                    } else {
                        showErrorMessage("Произошла ошибка при загрузке изображения");
                    }
                }, () -> getView().showLocalPreview(null, reportCategoryId, imageItemId, null)));

    }

    public void rotateImage(PhotoreportItemImage photoreportItemImage) {

        // The request carries the image id and the angle already stored on the item, together with
        // the auth token.
        disposables.add(bsnApi.rotateImage(new RotateImageRequest(photoreportItemImage.getImageId(), photoreportItemImage.getAngle()), preferencesManager.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Any code other than 200, and any transport error, shows an error and undoes
                    // the rotation.
                    if (response.code() == 200) {
                        // The item's path becomes the preview whose type is PREVIEW_NORMAL; if
                        // several match, the last one wins. For example, previews [SMALL,
                        // PREVIEW_NORMAL "a.jpg"] give path "a.jpg". If reading the previews
                        // throws, the body's own path is used instead, and if that also throws the
                        // path stays as it was. In every case the view is then told to apply the
                        // rotation.
                        try {
                            for (PreviewImage image : response.body().getPreviewImages()) {
                                if (image.getPreviewType().equals("PREVIEW_NORMAL")) {
                                    photoreportItemImage.setPath(image.getPreview());
                                }
                            }
                        } catch (Exception e) {
                            try {
                                photoreportItemImage.setPath(response.body().getPath());
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        }
                        getView().rotateImage(photoreportItemImage);
                    } else {
                        showErrorMessage("Произошла ошибка при повороте изображения");
                        getView().unrotateImage(photoreportItemImage);
                    }
                }, error -> {
                    error.printStackTrace();
                    showErrorMessage("Произошла ошибка при повороте изображения");
                    getView().unrotateImage(photoreportItemImage);
                }));
    }

    public void getCategoriesList() {
        disposables.add(bsnApi.getPhotoreportCategories(preferencesManager.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A response with no body leaves the category list on screen unchanged.
                    if (response.body() != null)
                        getView().fillReportCategories(response.body().getData().getPhotoReportCategory());
                }, error -> {
                    error.printStackTrace();
                    showErrorMessage();
                }));
    }

    /**
     * Collects the id of every image in every category whose status is neither uploading nor local
     * preview. For example, a category with three images, one of them still uploading, contributes
     * two ids. If no ids remain, a dialog is shown and nothing is sent.
     */
    public void postNewPhotoreport(List<PhotoreportCategoryModel> photoreportCategoryModelList, String comment, String photoReportDate) {
        PhotoReport photoReport = new PhotoReport();
        List<Image> images = new ArrayList<>();
        for (PhotoreportCategoryModel categoryModel : photoreportCategoryModelList) {
            for (PhotoreportItemImage image : categoryModel.getImmutablePhotoreportItemImages()) {
                if (image.getStatus() == PhotoreportItemImage.STATUS_UPLOADING || image.getStatus() == PhotoreportItemImage.STATUS_LOCAL_PREVIEW) continue;
                else {
                    images.add(new Image(image.getImageId()));
                }
            }
        }
        if (images.size() == 0) {
            new AlertDialog.Builder(context)
                    .setTitle("В фотоотчете нет фотографий")
                    .setMessage("Нельзя создать фотоотчет без фотографий")
                    .setPositiveButton("Ок", (dialogInterface, i) -> dialogInterface.dismiss())
                    .create().show();
            return;
        }

        photoReport.setImages(images);
        photoReport.setDescription(comment);
        photoReport.setDate(photoReportDate);
        // Only the ids are filled in for the author and the shop, taken from the stored user id
        // and department id.
        User user = new User(Long.valueOf(preferencesManager.getUserId()));
        Shop shop = new Shop(preferencesManager.getUserDepartmentId());
        photoReport.setAuthor(user);
        photoReport.setShop(shop);

        // Disabled before sending so the report cannot be submitted twice. The non-200 branch and
        // the error branch enable it again, while a 200 leaves it disabled and calls
        // photoreportUploaded.
        getView().disableCreateButton();
        disposables.add(bsnApi.postNewPhotoreport(preferencesManager.getToken(), photoReport)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.code() == 200) {
                        getView().photoreportUploaded();
                    } else {
                        showErrorMessage("Произошла ошибка при отправке фотоотчета");
                        getView().enableCreateButton();
                    }
                }, error -> {
                    // A socket timeout also calls showTimeoutAndClose. Every error enables the
                    // button again, and errors other than a timeout show no message.
                    if (error instanceof SocketTimeoutException) {
                        getView().showTimeoutAndClose();
                    }
                    getView().enableCreateButton();
                    error.printStackTrace();
                }));
    }

    /**
     * Filters images and builds the report the same way as postNewPhotoreport, but sends it with
     * photoreportId to the edit endpoint and reports success through photoreportEdited.
     */
    public void editPhotoreport(List<PhotoreportCategoryModel> photoreportCategoryModelList, String comment, String photoReportDate, Long photoreportId) {
        PhotoReport photoReport = new PhotoReport();
        List<Image> images = new ArrayList<>();
        for (PhotoreportCategoryModel categoryModel : photoreportCategoryModelList) {
            for (PhotoreportItemImage image : categoryModel.getImmutablePhotoreportItemImages()) {
                if (image.getStatus() == PhotoreportItemImage.STATUS_UPLOADING || image.getStatus() == PhotoreportItemImage.STATUS_LOCAL_PREVIEW) continue;
                else {
                    images.add(new Image(image.getImageId()));
                }
            }
        }
        if (images.size() == 0) {
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setTitle("В фотоотчете нет фотографий")
                    .setMessage("Нельзя создать фотоотчет без фотографий")
                    .setPositiveButton("Ок", (dialogInterface, i) -> dialogInterface.dismiss())
                    .create();
            // show runs first because an AlertDialog's buttons only exist once the dialog has been
            // shown.
            dialog.show();
            // Above API level 22 the buttons get the fully transparent ARGB colour #00000000 as
            // their background; lower levels use the transparent_button drawable. The text colour
            // is set the same way on every level.
            if (Build.VERSION.SDK_INT > 22) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setBackgroundColor(Color.parseColor("#00000000"));
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setBackgroundColor(Color.parseColor("#00000000"));
            } else {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setBackground(ContextCompat.getDrawable(context, R.drawable.transparent_button));
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setBackground(ContextCompat.getDrawable(context, R.drawable.transparent_button));
            }
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#55C2BF"));
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#55C2BF"));
            return;
        }

        photoReport.setImages(images);
        photoReport.setDescription(comment);
        photoReport.setDate(photoReportDate);

        User user = new User(Long.valueOf(preferencesManager.getUserId()));
        Shop shop = new Shop(preferencesManager.getUserDepartmentId());
        photoReport.setAuthor(user);
        photoReport.setShop(shop);

        // Stays disabled on success; both failure callbacks enable it again.
        getView().disableCreateButton();
        disposables.add(bsnApi.editPhotoreport(preferencesManager.getToken(), photoReport, photoreportId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.code() == 200) {
                        getView().photoreportEdited();
                    } else {
                        showErrorMessage("Произошла ошибка при редактировании фотоотчета");
                        getView().enableCreateButton();
                    }
                }, error -> {
                    if (error instanceof SocketTimeoutException) {
                        getView().showTimeoutAndClose();
                    }
                    getView().enableCreateButton();
                    error.printStackTrace();
                }));
    }

    @Override
    public void clearDisposables() {
        // Clears the disposables that every request above was added to.
        disposables.clear();
    }
}
