/*
 * Two-step login: tv_send asks the presenter to text a code to the trimmed phone number, and
 * tv_login sends phone and code once both are non-empty. Answers come back through the
 * LoginContact callbacks setSendCode and setLogin. On login the token is written under the "token"
 * key in SPUtils. BaseMvpActivity.isLogin reads the same key, and HttpClient attaches it as a
 * header, so later calls go out as the logged-in user.
 */
package com.gardalin.benifitshare.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gardalin.benifitshare.R;
import com.gardalin.benifitshare.base.BaseMvpActivity;
import com.gardalin.benifitshare.base.SizeMessage;
import com.gardalin.benifitshare.bean.LoginBean;
import com.gardalin.benifitshare.bean.NoDataBean;
import com.gardalin.benifitshare.dagger.contact.LoginContact;
import com.gardalin.benifitshare.dagger.presenter.LoginPresenter;
import com.gardalin.benifitshare.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Login by phone and SMS code: the token is stored and "login" is posted.
 */
public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginContact.IView {
    private EditText mEdPhone;
    private EditText mEdCode;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.toolbar_title)).setText("登录");
        mEdPhone = findViewById(R.id.ed_phone);
        mEdCode = findViewById(R.id.ed_code);
        setOnClick(R.id.toolbar_back, R.id.tv_send, R.id.tv_login);
    }

    @Override
    public void onClick(View v) {
        // Read before the switch because both the send and the login branch need it; trimming
        // makes a spaces-only entry count as empty.
        String phone = mEdPhone.getText().toString().trim();
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.tv_send:
                if (TextUtils.isEmpty(phone)) {
                    showTipMsg("请输入手机号");
                    // Leaves before the presenter is called, so no code request goes out for an
                    // empty phone.
                    return;
                }
                basePresenter.sendCode(phone);
                break;
            case R.id.tv_login:
                String code = mEdCode.getText().toString().trim();
                // Phone is checked before code, so only one tip shows at a time even when both are
                // empty.
                if (TextUtils.isEmpty(phone)) {
                    showTipMsg("请输入手机号");
                } else if (TextUtils.isEmpty(code)) {
                    showTipMsg("请输入验证码");
                } else {
                    basePresenter.login(phone, code);
                }
                break;
        }
    }

    @Override
    public void setSendCode(NoDataBean bean) {
        // A fixed text; the message inside the bean is not shown.
        showTipMsg("验证码已发送");
    }

    @Override
    public void setLogin(LoginBean bean) {
        // Stored before the event is posted, so anything reacting to "login" already finds the
        // token and sends it with its next request.
        SPUtils.put(this, "token", bean.getToken());
        EventBus.getDefault().post(new SizeMessage("login"));
        finish();
    }
}
