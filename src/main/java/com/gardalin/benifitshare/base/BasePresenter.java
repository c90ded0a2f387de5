package com.gardalin.benifitshare.base;

import com.gardalin.benifitshare.api.HttpClient;
import com.gardalin.benifitshare.api.MySubscriber;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/**
 * Holds the attached view and the running calls. call() runs one server call through
 * HttpClient.handle() and MySubscriber, and hands the result to the view.
 */
public class BasePresenter<V extends BaseView> {
    protected V mView;
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mDisposable.clear();
        mView = null;
    }

    protected <T> void call(Flowable<T> flowable, boolean showLoading, Consumer<T> onResult) {
        mDisposable.add(flowable.compose(HttpClient.<T>handle()).subscribeWith(new MySubscriber<T>(mView, showLoading) {
            @Override
            public void onNext(T t) {
                try {
                    onResult.accept(t);
                } catch (Exception e) {
                    onError(e);
                }
            }
        }));
    }
}
