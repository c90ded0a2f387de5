/*
 * Wraps a reactive stream subscriber around a screen's BaseView so that the start, failure and
 * completion of a request drive its loading indicator and error messages in one place. onStart
 * shows a loading indicator when a view was given and showLoading is set, and type picks which
 * kind. onError and onComplete both hide it. onError sorts a failure three ways: by HTTP status,
 * by I/O exception kind and by the string code of an ApiException. Each known case becomes a tip
 * message, a login redirect or an EventBus post. onNext is empty, so callers subclass this to
 * consume results.
 */
package com.gardalin.benifitshare.api;

import com.gardalin.benifitshare.base.BaseView;
import com.gardalin.benifitshare.base.MyApplication;
import com.gardalin.benifitshare.base.SizeMessage;
import com.gardalin.benifitshare.utils.SPUtils;

import io.reactivex.subscribers.ResourceSubscriber;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.adapter.rxjava2.HttpException;

/**
 * description ：自定义观察者，统一处理错误 网络错误 和 服务器错误
 */

public class MySubscriber<T> extends ResourceSubscriber<T> {

    /**
     * Read only in onStart. It stays false with the first two constructors, so those never show a
     * loading indicator.
     */
    private boolean showLoading;
    /**
     * Target of every UI call. When it is null (no-argument constructor), onStart shows nothing,
     * onError returns at once and onComplete does nothing.
     */
    private BaseView baseView;
    /**
     * Only the value 1 selects showWxLoading; 0 and any other value fall back to showLoading.
     */
    private int type;//0是普通loading，1是微信loading

    public MySubscriber() {
    }

    public MySubscriber(BaseView baseView) {
        this.baseView = baseView;
    }

    public MySubscriber(BaseView baseView, boolean showLoading) {
        this.baseView = baseView;
        this.showLoading = showLoading;
    }

    public MySubscriber(BaseView baseView, boolean showLoading, int type) {
        this.baseView = baseView;
        this.showLoading = showLoading;
        this.type = type;
    }


    // 开始时执行
    @Override
    protected void onStart() {
        // Keeps ResourceSubscriber's start step, which by default requests an unbounded number of
        // items; skipping it could leave the stream waiting for demand.
        super.onStart();
        if (baseView != null && showLoading) {
            if(type == 1){
                baseView.showWxLoading();
            }else{
                baseView.showLoading();
            }
        }
    }

    /**
     * Consumes nothing here; each caller overrides it to handle emitted values, while errors and
     * the loading indicator stay handled in this class.
     */
    @Override
    public void onNext(T t) {
    }


    // 出现错误时执行
    @Override
    public void onError(Throwable e) {

        // With no view there is nowhere to show a message, so the error is dropped silently.
        if (baseView == null) {
            return;
        }
        // Hidden first so the indicator goes away for every error, including failures that no
        // branch below matches.
        baseView.hideLoading();
        // The three type checks are separate ifs, not an else chain, so an exception matching more
        // than one of them would produce more than one message.
        if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            // Only statuses 502 and 504 get a message; any other HTTP status shows nothing beyond
            // the hidden indicator.
            switch (code) {
                case 502:
                    baseView.showTipMsg("服务器异常");
                    baseView.hideLoading();
                    break;
                case 504: {
                    baseView.showTipMsg("网络连接异常,请检查网络");
                    baseView.hideLoading();
                    break;
                }
            }
        }
        // Only timeouts and connect failures get a message; other IOException subtypes pass
        // silently.
        if (e instanceof IOException) {
            if (e instanceof SocketTimeoutException) {
                baseView.showTipMsg("网络连接超时");
            } else if (e instanceof ConnectException) {
                baseView.showTipMsg("连接异常");
            }

        }

        // The code is a string, so cases match by text, e.g. "-3" and "3" are different cases; a
        // code not listed here shows nothing.
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            String msg = apiException.getMsg();
            switch (apiException.getCode()) {
                case "10002":
                    baseView.showTipMsg("参数为空");
                    break;
                case "10003":
                    baseView.showTipMsg("设备注册唯一性错误 ");
                    break;
                case "10004":
                    // Some codes show the server's own text from getMsg, while others show a fixed
                    // local message.
                    baseView.showTipMsg(apiException.getMsg());
                    break;
                case "20002":
                    baseView.showTipMsg(apiException.getMsg());
                    break;
                case "20003":
                    // Instead of showing a message, this code sends the user to login through the
                    // view, passing the application context.
                    baseView.goLogin(MyApplication.mContext);
                    break;
                case "20008":
                    // Posts an event carrying the code text so any EventBus subscriber can react,
                    // then still shows the server's message.
                    EventBus.getDefault().post(new SizeMessage("20008"));
                    baseView.showTipMsg(apiException.getMsg());
                    break;
                case "20004":
                    baseView.showTipMsg(apiException.getMsg());
                    break;
                case "20001":
                    baseView.showTipMsg("非法参数");
                    break;
                case "40001":
                    baseView.showTipMsg("系统繁忙请稍后再试");
                    break;
                case "40002":
                    baseView.showTipMsg("手机号码错误,或者手机号码为空");
                    break;
                case "40003":
                    baseView.showTipMsg("密码长度最少6位");
                    break;
                case "40004":
                    baseView.showTipMsg("短信验证码错误");
                    break;
                case "40005":
                    baseView.showTipMsg("账号不存在");
                    break;
                case "40007":
                    baseView.showTipMsg("设备以注册,无法注册新账号");
                    break;
                case "40008":
                    baseView.showTipMsg("密码错误");
                    break;
                case "40009":
                    baseView.showTipMsg("验证码超时");
                    break;
                case "40010":
                    baseView.showTipMsg("账号或者密码不可以为空");
                    break;
                case "40011":
                    baseView.showTipMsg("账号或者密码错误");
                    break;
                case "40012":
                    baseView.showTipMsg("账号已存在,无法重新注册");
                    break;
                case "-3":
                    baseView.showTipMsg("请不要重复获取验证码");
                    break;
                case "50001":
                    baseView.showTipMsg("需要手机绑定");
                    break;
                case "50002":
                    baseView.showTipMsg("请先完成实名认证");
                    break;
                case "-6":
                    baseView.showTipMsg(apiException.getMsg());
                    break;
                case "-9":
                    baseView.showTipMsg("登录过期");
                    break;
                //服务器异常
                case "99999":
                    baseView.showTipMsg("服务器异常");
                    break;
                case "3":
                    baseView.showTipMsg("服务器错误");
                    break;
                case "-1":
                    baseView.showTipMsg(msg);
                    break;
                case "20009":
                    baseView.showTipMsg(apiException.getMsg());
                    break;
                case "1":
                    baseView.showTipMsg(msg);
                    break;
                case "30001":
                    baseView.showTipMsg(msg);
                    break;
                case "30002":
                    baseView.showTipMsg(apiException.getMsg());
                    break;
                case "20006":
                    baseView.showTipMsg(msg);
                    // Reads the value saved under key "tu", defaulting to an empty string when
                    // absent, and broadcasts it in a SizeMessage; the cast assumes the stored
                    // value is a String.
                    String tu = (String) SPUtils.get(MyApplication.mContext, "tu","");
                    SizeMessage message = new SizeMessage(tu);
                    EventBus.getDefault().post(message);
                    break;
            }
        }
    }


    @Override
    public void onComplete() {
        // Completion only hides the indicator, because results have already been delivered through
        // onNext.
        if (baseView != null) {
            baseView.hideLoading();
        }
    }


}
