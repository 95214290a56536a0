/*
 * Base presenter that holds the attached view, its context and a CompositeDisposable for the
 * subclass's Rx subscriptions.
 */
package com.drarero.befree_social.view.mvp;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;

import io.reactivex.disposables.CompositeDisposable;

public class BasePresenter <T extends BaseView> {
    protected CompositeDisposable disposables = new CompositeDisposable();
    protected Context context;
    protected T view;

    protected BasePresenter() {}

    /**
     * Must run before any response arrives, since getView and both error toasts read these fields.
     */
    public void attachView(@NonNull T view, Context context) {
        this.view = view;
        this.context = context;
    }

    protected T getView() {
        return view;
    }

    public void showErrorMessage() {
        Toast.makeText(context, "Произошла ошибка", Toast.LENGTH_SHORT).show();
    }

    public void showErrorMessage(String error) {
        Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
    }

    protected Context getContext() {
        return context;
    }

    /**
     * clear disposes every held subscription but leaves the container open for new ones.
     */
    public void clearDisposables() {
        disposables.clear();
    }
}
