/*
 * Runs the shop screen's server calls through BsnApi with the saved token and hands the results to
 * the attached ShopView. Each request subscribes on the io scheduler, observes on the main thread
 * and is added to disposables from BasePresenter. Errors are only printed, so the view gets no
 * callback when a request fails. attachView has to come first, because every success handler calls
 * getView().
 */
package com.drarero.befree_social.view.activity.shop;

import com.drarero.befree_social.entities.pojo.Department;
import com.drarero.befree_social.entities.pojo.Shop;
import com.drarero.befree_social.entities.responses.BaseResponse;
import com.drarero.befree_social.network.BsnApi;
import com.drarero.befree_social.util.PreferencesManager;
import com.drarero.befree_social.view.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class ShopPresenter extends BasePresenter<ShopView> {

    private final BsnApi bsnApi;
    private final PreferencesManager preferencesManager;

    @Inject
    public ShopPresenter(BsnApi bsnApi, PreferencesManager preferencesManager) {
        this.bsnApi = bsnApi;
        this.preferencesManager = preferencesManager;
    }

    public void requestProfileData() {
        disposables.add(
                bsnApi
                        .getCurrentUser(preferencesManager.getToken())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                response -> {
                                    // The steps run in order. If getUserDepartment() is null, the
                                    // id is already saved and the next line throws; RxJava passes
                                    // the exception to the error handler, which prints it, and
                                    // fillUserProfile is not called. The same happens when body()
                                    // is null.
                                    preferencesManager.saveUserId(response.body().getData().getId());
                                    preferencesManager.saveUserDepartmentId(response.body().getData().getUserDepartment().getId());
                                    getView().fillUserProfile(response.body().getData());
                                },
                                Throwable::printStackTrace));
    }

    /**
     * Passes false so the view shows the removal message. Both favorite calls send only the shop
     * id and the token.
     */
    public void deleteFavoriteShop(Long id) {
        disposables.add(
                bsnApi
                        .setUnfavoriteShop(id, preferencesManager.getToken())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                response -> {
                                    getView().successAddToFav(false);
                                },
                                Throwable::printStackTrace));
    }

    public void favoriteShop(Long id) {
        disposables.add(
                bsnApi
                        .setFavoriteShop(id, preferencesManager.getToken())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                response -> {
                                    getView().successAddToFav(true);
                                },
                                Throwable::printStackTrace));
    }

    /**
     * Declared for Department while the activity passes a Shop, and only its id is sent.
     */
    public void getDepartment(Department shop) {
        disposables.add(
                bsnApi
                        .getShopDetails(shop.getId(), preferencesManager.getToken())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                new Consumer<BaseResponse<Shop>>() {
                                    @Override
                                    public void accept(BaseResponse<Shop> departmentsListResponseResponse) {
                                        // getData() is handed on as it is, and the view redraws
                                        // from it.
                                        getView().fillDepartment(departmentsListResponseResponse.getData());
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) {
                                        throwable.printStackTrace();
                                    }
                                }
                        ));
    }
}
