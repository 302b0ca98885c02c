/*
 * Runs RxJava sources on the io scheduler and reports the outcome to up to three optional
 * listeners: loading when the subscription starts, success with the value, or error with a message
 * string. callApi treats a BaseResponse that is not marked successful and carries a non-null error
 * as a failure and passes every other value through. callDB forwards values unchanged, and a
 * Completable reports success with null. Listeners should be set through the chaining setters
 * before callApi or callDB, so that the loading event, which fires on subscribe, can find them.
 */
package find.my.cellphone.data.api;

import find.my.cellphone.data.api.responses.BaseResponse;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CallHandler<T> {

    /**
     * Each field holds at most one listener. A setter replaces the previous one, and every handler
     * checks for null, so any listener may be left unset.
     */
    private OnSuccessListener<T> mOnSuccessListener;
    private OnErrorListener mOnErrorListener;
    private OnLoadingListener mOnLoadingListener;

    public <R> void callApi(Single<R> apiCall) {
        // Work runs on the io scheduler and results and errors are delivered on the Android main
        // thread, so listeners may touch views.
        apiCall.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(request -> handleApiLoading(request))
                .subscribe(response -> handleApiResult(response), throwable -> handleApiError(throwable));
    }

    public <R> void callDB(Observable<R> dbRequest) {
        dbRequest.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(event -> handleDbLoading(event))
                .subscribe(result -> handleDbResult(result), throwable -> handleDbError(throwable));
    }

    public void callDB(Completable completable) {
        completable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(event -> handleDbLoading(event))
                .subscribe(() -> handleDbEmptyResult(),
                        throwable -> handleDbError(throwable));
    }

    private void handleApiLoading(Object requestObject) {
        if (mOnLoadingListener != null) {
            mOnLoadingListener.loading();
        }
    }

    private void handleApiResult(Object response) {
        if(response instanceof BaseResponse) {
            BaseResponse baseResponse = (BaseResponse) response;

            // For example, isSuccess false with a null error still counts as success, while
            // isSuccess false with error "x" calls error("x"). A true isSuccess wins even if an
            // error is present.
            if(baseResponse.isSuccess() || baseResponse.getError() == null) {
                if (mOnSuccessListener != null) {
                    // The cast to T is unchecked, so a mismatch between T and the Single's type
                    // surfaces only where the listener uses the value.
                    mOnSuccessListener.result((T) response);
                }
            } else {
                if(mOnErrorListener != null) {
                    mOnErrorListener.error(baseResponse.getError());
                }
            }
        } else {
            if (mOnSuccessListener != null) {
                // Lists, ResponseBody and any response class that is not a BaseResponse skip the
                // success check entirely.
                mOnSuccessListener.result((T) response);
            }
        }
    }

    private void handleApiError(Throwable throwable) {
        if (mOnErrorListener != null) {
            // getLocalizedMessage may return null when the throwable has no message, so the error
            // listener can receive null.
            mOnErrorListener.error(throwable.getLocalizedMessage());
        }
    }

    private void handleDbLoading(Object requestObject) {
        if (mOnLoadingListener != null) {
            mOnLoadingListener.loading();
        }
    }

    private void handleDbResult(Object response) {
        if (mOnSuccessListener != null) {
            mOnSuccessListener.result((T) response);
        }
    }

    private void handleDbError(Throwable throwable) {
        if (mOnErrorListener != null) {
            mOnErrorListener.error(throwable.getLocalizedMessage());
        }
    }

    private void handleDbEmptyResult() {
        if (mOnSuccessListener != null) {
            // A Completable carries no value, so success is signalled with null and the listener
            // must accept it.
            mOnSuccessListener.result(null);
        }
    }

    public CallHandler addOnSuccessListener(OnSuccessListener<T> listener) {
        this.mOnSuccessListener = listener;
        return this;
    }

    public CallHandler addOnErrorListener(OnErrorListener listener) {
        this.mOnErrorListener = listener;
        return this;
    }

    public CallHandler addOnLoadingListener(OnLoadingListener listener) {
        this.mOnLoadingListener = listener;
        return this;
    }

    public interface OnSuccessListener<R> {
        void result(R result);
    }

    public interface OnErrorListener {
        void error(String message);
    }

    public interface OnLoadingListener {
        void loading();
    }

    /**
     * Calls the success listener directly on the caller's thread, bypassing the io and main-thread
     * scheduling that callDB applies.
     */
    public static void forwardDbResult(CallHandler handler, Object response) {
        handler.handleDbResult(response);
    }
}
