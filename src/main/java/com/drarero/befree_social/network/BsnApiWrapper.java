/*
 * RxJava observer for API streams that passes each result to a subclass while reporting messages
 * to a view it holds only weakly, so a pending request does not keep a closed screen reachable.
 * onNext shows the response's error message and then calls onSuccess. onError turns HTTP and I/O
 * failures into text for the view.
 */
package com.drarero.befree_social.network;

import com.drarero.befree_social.entities.responses.BaseResponse;
import com.drarero.befree_social.view.mvp.BaseView;

import io.reactivex.observers.DisposableObserver;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.HttpException;

public abstract class BsnApiWrapper<T extends BaseResponse<T>> extends DisposableObserver<T> {

    private WeakReference<BaseView> weakReference;

    public BsnApiWrapper(BaseView view) {
        weakReference = new WeakReference<>(view);
    }

    @Override
    public void onNext(T t) {
        BaseView view = weakReference.get();
        if (view != null) {
            view.showMessage(t.getError().getMessage());
        }
        // onSuccess runs even after the view is gone; only the message is skipped.
        onSuccess(t);
    }

    protected abstract void onSuccess(T t);

    @Override
    public void onError(Throwable e) {
        BaseView view = weakReference.get();
        if (view == null) {
            return;
        }
        if (e instanceof HttpException) {
            ResponseBody body = ((HttpException) e).response().errorBody();
            view.showMessage(getErrorMessage(body));
        } else if (e instanceof SocketTimeoutException) {
            view.showMessage(e.getMessage());
        } else if (e instanceof IOException) {
            view.showMessage(e.getMessage());
        }
    }

    /**
     * Reads the server's JSON error body and returns its message field. If reading or parsing
     * fails, the exception's own message is returned instead.
     */
    private String getErrorMessage(ResponseBody body) {
        try {
            JSONObject jObjError = new JSONObject(body.string());
            return jObjError.getString("message");
        } catch (Exception ex) {
            return ex.getMessage();
        }
    }

    @Override
    public void onComplete() {
    }

}
