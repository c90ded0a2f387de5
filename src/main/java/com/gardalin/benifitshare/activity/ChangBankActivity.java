/*
 * Collects a bank name and card number, checks that both are non-empty after trimming, and hands
 * them to the injected presenter's addBank. The presenter answers through setBind, the
 * ChangBankContact view callback, which toasts the server's message, posts the event and closes
 * the screen. onClick relies on basePresenter, which initInject fills during
 * BaseMvpActivity.onCreate before any view can be clicked.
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
import com.gardalin.benifitshare.bean.NoDataBean;
import com.gardalin.benifitshare.dagger.contact.ChangBankContact;
import com.gardalin.benifitshare.dagger.presenter.ChangBankPresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * Binds a bank card for withdrawals; on success posts "tixian" so that the withdrawal form
 * reloads, and closes.
 */
public class ChangBankActivity extends BaseMvpActivity<ChangBankPresenter> implements ChangBankContact.IView {
    private EditText mEdName;
    private EditText mEdCard;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_chang_bank;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.toolbar_title)).setText("绑定银行卡");
        mEdName = findViewById(R.id.ed_bank_name);
        mEdCard = findViewById(R.id.ed_bank_card);
        setOnClick(R.id.toolbar_back, R.id.tv_bind);
    }

    @Override
    public void onClick(View view) {
        // Only toolbar_back and tv_bind get this listener, so any click that is not the back arrow
        // is the bind button.
        if (view.getId() == R.id.toolbar_back) {
            finish();
            return;
        }
        String name = mEdName.getText().toString().trim();
        String card = mEdCard.getText().toString().trim();
        // Bank name is checked before card number, so with both empty only the bank-name tip
        // shows; an input of spaces trims to empty and counts as missing.
        if (TextUtils.isEmpty(name)) {
            showTipMsg("请输入开户银行");
        } else if (TextUtils.isEmpty(card)) {
            showTipMsg("请输入银行卡号");
        } else {
            basePresenter.addBank(name, card);
        }
    }

    @Override
    public void setBind(NoDataBean bean) {
        showTipMsg(bean.getMsg());
        // Posted before finish() while this activity is still alive, so the receiver reloads
        // before the user is back on it.
        EventBus.getDefault().post(new SizeMessage("tixian"));
        finish();
    }
}
