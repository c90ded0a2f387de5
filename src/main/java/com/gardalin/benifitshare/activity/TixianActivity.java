/*
 * Runs a withdrawal: it loads the balance, the card and the fee rate, previews the fee while the
 * user types, and checks the amount. It then asks for a 6-digit password in a dialog. A finished
 * password starts a request for a public key. setRsa encrypts the password and submits the
 * withdrawal, setGoTixian fetches its detail, and setTixianDetail opens the detail page and
 * finishes this screen. Calls must keep this order, because setRsa reads the mInputAmount and
 * mPassString saved earlier. EventBus messages reload the data or reset the password entry.
 */
package com.gardalin.benifitshare.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.gardalin.benifitshare.R;
import com.gardalin.benifitshare.base.BaseMvpActivity;
import com.gardalin.benifitshare.base.SizeMessage;
import com.gardalin.benifitshare.bean.CardListBean;
import com.gardalin.benifitshare.bean.GoTixianBean;
import com.gardalin.benifitshare.bean.RsaBean;
import com.gardalin.benifitshare.bean.TixianBean;
import com.gardalin.benifitshare.bean.TixianDetailBean;
import com.gardalin.benifitshare.bean.XuZhiBean;
import com.gardalin.benifitshare.dagger.contact.TixianContact;
import com.gardalin.benifitshare.dagger.presenter.TixianPresenter;
import com.gardalin.benifitshare.tools.Arith;
import com.gardalin.benifitshare.utils.RSAUtils;
import com.gardalin.benifitshare.widget.AboutUsDialog;
import com.gardalin.benifitshare.widget.PassWordLayout;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TixianActivity extends BaseMvpActivity<TixianPresenter> implements TixianContact.IView {


    private TextView mTv;
    private TextView mTv1;
    /**
     * The card the withdrawal goes to. setData sets it when a card exists and a pick in the bank
     * list replaces it. It stays null if there is no card and none is picked.
     */
    private String mBankCardId;
    private View mBang;
    private View mChang;
    private TextView mTv_fuwu;
    /**
     * Balance text from setData. It is null before the first load, and both the fee watcher and
     * the withdraw check allow for that.
     */
    private String mAmount;
    private TextView mTv_yu;
    private AlertDialog mAlertDialog;
    private EditText mEd;
    private TextView mTv_draw;
    private String mWithdrawTxt;


    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }


    @Override
    protected void initData() {
        super.initData();
        // The presenter answers through setData. A "tixian" EventBus message calls this again.
        basePresenter.loadData();
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_tixian;
    }

    @Override
    protected void initView() {
        super.initView();

        //注册EventBus
        EventBus.getDefault().register(this);

        TextView mToolbar_title = findViewById(R.id.toolbar_title);
        mToolbar_title.setText("提现");
        TextView mTv_right = findViewById(R.id.tv_right_base_activity);
        mTv_right.setText("提现记录");

        mTv_draw = findViewById(R.id.tv_draw);

        mChang = findViewById(R.id.tv_chang);
        mEd = findViewById(R.id.ed);

        //输入框监听事件
        mEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                Log.d("afterTextChanged", "afterTextChanged: " + s);
                // Empty input, a lone "." or a balance not loaded yet shows a zero fee. Any other
                // text is parsed as a number with the mAmount and mFeeRate that setData set.
                if (TextUtils.isEmpty(s) || ".".equals(s.toString()) || mAmount == null) {
                    mTv_fuwu.setText("0元");
                } else {
                    // Parses the text as a number, so partial input such as "12." or ".5" parses
                    // as 12 and 0.5.
                    Double amount = new Double(s.toString());
                    Double balance = new Double(mAmount);
                    Log.d("afterTextChanged", "balance: " + balance.toString());

                    // An amount above the balance only shows a tip. The fee is still worked out
                    // and shown.
                    if(amount > balance){
                        showTipMsg("提现金额大于余额");
                    }

                    // Fee is the amount times mFeeRate, rounded half up to 2 places. For example,
                    // 123.45 × 0.006 = 0.7407, shown as 0.74元.
                    double fee = Arith.mul(amount, mFeeRate);

                    // BigDecimal.valueOf uses the double's string form, so half-up rounding works
                    // on the digits that are shown. For example, 0.745 gives 0.75.
                    BigDecimal bigDecimal = BigDecimal.valueOf(fee);
                    double roundedFee = bigDecimal.setScale(2,BigDecimal.ROUND_HALF_UP ).doubleValue();
                    mTv_fuwu.setText(roundedFee + "元");
                }
            }
        });
        mBang = findViewById(R.id.tv_bang);
        mTv = findViewById(R.id.tv);
        mTv1 = findViewById(R.id.tv1);
        // mTv_fuwu is looked up only here, after the watcher is added. The watcher reads it only
        // on edits made after initView returns.
        mTv_fuwu = findViewById(R.id.tv_fuwu);
        mTv_yu = findViewById(R.id.tv_yu);

        setOnClick(R.id.tv_all, R.id.tv_tixian, R.id.toolbar_back , R.id.tv_right_base_activity ,R.id.tv_chang ,R.id.tv_bang,R.id.tv_need);
    }

    /**
     * Trimmed text from the last withdraw tap. The dialog shows it, and setRsa parses it again.
     */
    private String mInputAmount;
    private AboutUsDialog mDialog;
    /**
     * Per-withdrawal fee parsed from the bean in setData.
     */
    private Double mSingleFee;

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.tv_right_base_activity :
                startActivity(new Intent(this, TixianRecordActivity.class));
                break;
            case R.id.tv_chang:
                // Asks for the first 100 cards (page 0, size 100). The list comes back through
                // setBankList.
                basePresenter.getBanklist(0, 100);
                break;

            case R.id.tv_all:
                // Puts the whole balance in the box, which also makes the watcher show its fee.
                mEd.setText(mAmount);
                break;
            case R.id.tv_tixian:
                // Checks run in this order: empty, more than two decimals, zero, over the balance.
                // The password dialog opens only after all four pass.
                mInputAmount = mEd.getText().toString().trim();
                if (TextUtils.isEmpty(mInputAmount)){
                    showTipMsg("请输入提现金额");
                    return;
                }
                // More than two decimals is refused: "12.345" fails, and so does a lone ".".
                // "12.3", "12." and ".5" pass, because split drops the trailing empty part of "12.".
                if (mInputAmount.contains(".")){
                    String[] split = mInputAmount.split("\\.");
                    if (split.length == 0) {
                        showTipMsg("金额格式不对");
                        return;
                    }
                    Log.d("split", "length"+split.length + "split0: "+(split.length > 0 ? split[0] : "") + "split1:"+(split.length > 1 ? split[1] : ""));
                    if (split.length==2){
                        if (split[1].length()>2){
                            showTipMsg("金额格式不对");
                            return;
                        }
                    }

                }

                Double amount = new Double(mInputAmount);
                // Compares after unboxing, so inputs such as "0.00" and "0." are refused as zero.
                if (amount == 0) {
                    showTipMsg("提现金额不能为0");
                    return;
                }

                //判断提现金额是否超过余额 (a balance not loaded yet counts as 0)
                Double balance = new Double(mAmount == null ? "0" : mAmount);
                if (amount>balance){
                    showTipMsg("提现金额大于余额");
                    return;
                }

                showTixianDialog();

                break;
            case R.id.tv_bang :
                startActivity(new Intent(this ,ChangBankActivity.class));
                break;
            case R.id.tv_need:
                basePresenter.xuZhi();
                break;

        }
    }

    /**
     * Builds a new card dialog on each call. It is shown only if the activity is not finishing.
     */
    private void showDialog(AboutUsDialog.SelectDialogListener selectDialogListener, List<CardListBean.ListBean> list) {
        mDialog = new AboutUsDialog(this, R.style.transparentFrameWindowStyle, selectDialogListener, list);
        if(!isFinishing()){
            mDialog.show();
        }
    }


    @Override
    public void setData(TixianBean bean) {
        // With a card, the bank name, the card number and its id are shown and the change link
        // replaces the bind link. Without a card, only the bind link shows.
        if (bean.isIsHaveCard()) {
            mTv.setText("提现至：" + bean.getBankName());
            mTv1.setText(bean.getBankCardNo());
            mBankCardId = bean.getBankCardId();
            mBang.setVisibility(View.GONE);
            mChang.setVisibility(View.VISIBLE);
        } else {
            mBang.setVisibility(View.VISIBLE);
            mChang.setVisibility(View.GONE);
        }

        String withdrawFee = bean.getWithdrawFee();
        // mFeeRate is set before mAmount, so once the watcher sees a non-null balance the rate is
        // already there.
        mFeeRate = new Double(withdrawFee);

        // Clears any fee left from before a reload.
        mTv_fuwu.setText("0元");

        mAmount = bean.getAmount();
        mTv_yu.setText(mAmount + "元");

        String singleFee = bean.getSingleFee();
        mSingleFee = new Double(singleFee);

        mWithdrawTxt = bean.getWithdrawTxt();
        mTv_draw.setText(mWithdrawTxt);
    }

    private String mPassString;

    //对密码加密
    @Override
    public void setRsa(RsaBean bean) throws Exception {
        // Encrypts the password bytes in the default charset with the server key and
        // Base64-encodes them without line breaks. The amount is parsed again from mInputAmount
        // at this point.
        byte[] encryptDataPublic = RSAUtils.encryptDataPublic(mPassString.getBytes(), RSAUtils.loadPublicKey(bean.getPublicKey()));
        String encrypt = Base64.encodeToString(encryptDataPublic, Base64.NO_WRAP);
        Double amount = new Double(mInputAmount);
        basePresenter.goTixian(amount, mBankCardId, encrypt);
    }

    @Override
    public void setGoTixian(GoTixianBean bean) {
        // mAlertDialog is the password dialog from showTixianDialog, which always opens before the
        // submit that leads here.
        if(mAlertDialog.isShowing()){
            mAlertDialog.dismiss();
        }
        int id = bean.getId();
        showTipMsg(bean.getMsg());

        //进入提现详情页面
        basePresenter.tiXianDetail(id);
    }


    @Override
    public void setXuZhi(XuZhiBean bean) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("data",bean);
        startActivity(intent);
    }

    @Override
    public void setTixianDetail(TixianDetailBean bean) {
        Intent intent = new Intent(this, TixianDetailActivity.class);
        intent.putExtra("data",bean);
        // Opens the detail page with type 0 and closes this screen, so back does not return to the
        // filled-in form.
        intent.putExtra("type",0);
        startActivity(intent);
        finish();
    }

    @Override
    public void setBankList(CardListBean bean) {
        List<CardListBean.ListBean> list = bean.getList();

        showDialog(new AboutUsDialog.SelectDialogListener(){

            @Override
            public void onItemClick(int i) {
                // Index -1 from the dialog opens the add-card screen. Any other index selects that
                // card and updates its id and labels, but the bind and change links are left as
                // they are.
                if (i==-1){
                    Intent intent = new Intent(TixianActivity.this, ChangBankActivity.class);
                    startActivity(intent);
                }else{
                    CardListBean.ListBean listBean = list.get(i);
                    mBankCardId = listBean.getId();
                    mTv.setText("提现至：" + listBean.getBankName());
                    mTv1.setText(listBean.getBankCardNo());
                }

            }
        } ,list);
    }

    /**
     * Rate multiplied by the typed amount to get the fee. It is null until setData runs.
     */
    private Double mFeeRate;

    /**
     * The dialog is shown before its window is changed. Clearing the two focus flags lets the
     * password field receive the soft keyboard. The width is 85% of the display, so a
     * 1080-pixel-wide screen gives 918 pixels.
     */
    private void showTixianDialog() {
        mAlertDialog = new AlertDialog.Builder(this, R.style.alert_dialog).create();
        mAlertDialog.show();
        mAlertDialog.setCancelable(false);
        Window window = mAlertDialog.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        Display d = this.getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (d.getWidth() * 0.85); //设置宽度

        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        View layoutView = getLayoutInflater().inflate(R.layout.dialog_tixian, null);

        window.setContentView(layoutView);
        TextView mTv_amount = layoutView.findViewById(R.id.tv_amount);
        mTv_amount.setText("￥" + mInputAmount);

        mPassWordLayout = layoutView.findViewById(R.id.passLayout);

        // Opens the keypad 200 ms later, after the dialog has been laid out.
        mPassWordLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPassWordLayout.showKey();
            }
        },200);
        mPassWordLayout.setPwdChangeListener(new PassWordLayout.pwdChangeListener() {
            @Override
            public void onChange(String passString) {
                Log.e("密码改变", "changed");
            }

            @Override
            public void onNull() {
                Log.e("密码改变", "null");
            }

            @Override
            public void onFinished(String passString) {
                Log.e("密码改变", "结束");

                // The password is read from the layout. Anything other than 6 characters shows a
                // tip and keeps waiting. At 6 characters the keypad is hidden and a key is
                // requested, which leads to setRsa.
                mPassString = mPassWordLayout.getPassString();
                if (mPassString.length()!=6){

                    showTipMsg("请输入6位支付密码");
                    return;
                }
                mPassWordLayout.noKey();
                basePresenter.getRsa();

            }
        });
        // 点击关闭按钮
        layoutView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only dismisses the dialog, so the typed amount and the saved
                // mInputAmount stay as they were.
                mAlertDialog.dismiss();
            }
        });
    }


    private PassWordLayout mPassWordLayout;

    /**
     * POSTING runs this handler on whichever thread posted the message.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onPostEventBus(SizeMessage message) {
        if ("tixian".equals(message.getMessage())) {
            // Reloads the balance and card through initData and closes the card list if it is
            // open.
            initData();
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        } else if ("20008".equals(message.getMessage())) {

            Log.d("tag", "onPostEventBus: " + message.getMessage());

            if (mPassWordLayout != null) {
                // Clears the entered digits and reopens the keypad after 300 ms, so the password
                // can be typed again.
                mPassWordLayout.removeAllPwd();
                mPassWordLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPassWordLayout.showKey();
                    }
                }, 300);


            }


        }
    }
}
