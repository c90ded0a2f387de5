/*
 * Screen that inflates activity_statistical and is typed to StatisticalPresenter through
 * BaseMvpActivity, implementing the StatisticalContact view callback setData.
 */
package com.gardalin.benifitshare.activity;

import android.os.Bundle;

import com.gardalin.benifitshare.R;
import com.gardalin.benifitshare.base.BaseMvpActivity;
import com.gardalin.benifitshare.dagger.contact.StatisticalContact;
import com.gardalin.benifitshare.dagger.presenter.StatisticalPresenter;

public class StatisticalActivity extends BaseMvpActivity<StatisticalPresenter> implements StatisticalContact.IView {

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_statistical;
    }

    @Override
    protected void initInject() {

    }

    @Override
    public void setData(String data) {

    }
}
