/*
 * Reads the TixianDetailBean from the "data" extra and writes its amount, fee, received amount,
 * bank, status and request time into tv_content, one labelled line each.
 */
package com.gardalin.benifitshare.activity;

import android.widget.TextView;

import com.gardalin.benifitshare.R;
import com.gardalin.benifitshare.base.PlainActivity;
import com.gardalin.benifitshare.bean.TixianDetailBean;

/**
 * Figures of one withdrawal, handed over as the "data" extra.
 */
public class TixianDetailActivity extends PlainActivity {
    @Override
    protected String title() {
        return "提现详情";
    }

    @Override
    protected void initView() {
        super.initView();
        // The cast needs the extra to have been put as a TixianDetailBean. The getters are joined
        // as they come, so a null field prints as "null".
        TixianDetailBean bean = (TixianDetailBean) getIntent().getSerializableExtra("data");
        ((TextView) findViewById(R.id.tv_content)).setText("提现金额：" + bean.getAmount() + "元\n手续费："
                + bean.getFee() + "元\n实际到账：" + bean.getRealAmount() + "元\n到账银行卡：" + bean.getBankName()
                + " " + bean.getBankCardNo() + "\n状态：" + bean.getStatus() + "\n申请时间：" + bean.getCreateTime());
    }
}
