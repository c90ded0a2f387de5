/*
 * Edits an existing delivery address or creates a new one, depending on the "type" extra. A value
 * of 0 loads the address named by "addressId" through the presenter and adds a delete icon to the
 * toolbar; any other value starts with blank fields. The area field opens SeleAreaActivity for a
 * result, and the chosen area's code becomes mAreaId. Saving validates the form and sends it to
 * the presenter. Its callbacks setData and setDelete return result code 10 or 89 to the caller and
 * close the screen, and setAddressDetail fills the form when an existing address loads.
 */
package com.gardalin.benifitshare.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.gardalin.benifitshare.R;
import com.gardalin.benifitshare.base.BaseMvpActivity;
import com.gardalin.benifitshare.bean.AddressBean;
import com.gardalin.benifitshare.bean.AddressListBean;
import com.gardalin.benifitshare.bean.AreaBean;
import com.gardalin.benifitshare.bean.NoDataBean;
import com.gardalin.benifitshare.dagger.contact.AddAdressContact;
import com.gardalin.benifitshare.dagger.presenter.AddAdressPresenter;

public class AddAdressActivity extends BaseMvpActivity<AddAdressPresenter> implements AddAdressContact.IView {


    /**
     * 0 means edit mode; any other value means create mode.
     */
    private int mType;
    private EditText mEd;
    private EditText mEd1;
    private EditText mEd2;
    /**
     * Plain TextView rather than EditText, so the area name changes only through the picker result
     * or a loaded detail.
     */
    private TextView mEd3;
    private EditText mEd4;
    private CheckBox mCb;
    /**
     * Stays 0 in create mode and is passed unchanged to addAddress.
     */
    private int mAddressId;
    /**
     * Area code sent when saving; it is 0 until a detail load or an area pick sets it.
     */
    private int mAreaId;
    private AlertDialog.Builder mBuilder;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        mType = getIntent().getIntExtra("type", 0);
        TextView toolbar_title = findViewById(R.id.toolbar_title);
        mEd = findViewById(R.id.ed);
        mEd1 = findViewById(R.id.ed1);
        mEd2 = findViewById(R.id.ed2);
        mEd3 = findViewById(R.id.ed3);
        mEd4 = findViewById(R.id.ed4);
        mCb = findViewById(R.id.cb);
        if (mType == 0) {
            toolbar_title.setText("修改地址");
            mAddressId = getIntent().getIntExtra("addressId", 0);
            // The form is not filled here; setAddressDetail fills it when the presenter replies.
            basePresenter.addressDetail(mAddressId);

            TextView tv_right_base_activity = findViewById(R.id.tv_right_base_activity);
            // Puts the delete icon to the left of the toolbar's right-hand text; clicking that
            // view opens the delete dialog in onClick.
            Drawable drawable = getResources().getDrawable(R.drawable.ic_delete);
            tv_right_base_activity.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
            tv_right_base_activity.setCompoundDrawablePadding(4);
        } else {
            toolbar_title.setText("新增地址");
            mEd.setText("");
            mEd1.setText("");
            mEd2.setText("");
            mEd3.setText("");
            mEd4.setText("");
        }
        setOnClick(new int[]{R.id.ed3,R.id.tv_com,R.id.tv_right_base_activity,R.id.toolbar_back});
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ed3:
                Intent intent = new Intent(this, SeleAreaActivity.class);
                // Request code 1 is matched in onActivityResult, together with result code 3.
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_com:
                String name = mEd.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    showTipMsg("请输入收件人名字");
                    return;
                }
                String phone = mEd1.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showTipMsg("请输入收件人电话");
                    return;
                }
                // Only the length is checked here. For example, a 10-character entry such as
                // "1380013800" is rejected, while any 11-character entry passes.
                if (phone.length() != 11) {
                    showTipMsg("手机号格式不正确");
                    return;
                }

                // The postal code is optional, and an empty string is sent as is.
                String postCode = mEd2.getText().toString().trim();
                String detail = mEd4.getText().toString().trim();
                if (TextUtils.isEmpty(detail)) {
                    showTipMsg("请输入详细地址");
                    return;
                }
                // mAreaId comes from the loaded detail or from a picked area. mAddressId is 0 when
                // creating.
                basePresenter.addAddress(mAreaId,detail, mAddressId, mCb.isChecked(),phone,postCode,name);

                break;

            case R.id.tv_right_base_activity:

                mBuilder = new AlertDialog.Builder(this);
                mBuilder.setMessage("确定删除该地址吗？")
                        .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // Deletes the address being edited; the outcome comes back through
                                // setDelete.
                                basePresenter.deleteAddress(mAddressId);
                                dialog.dismiss();
                                dialog.cancel();
                            }
                        });
                mBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        dialog.cancel();
                    }
                });

                mBuilder.show();
                break;
            case R.id.toolbar_back:
                finish();
                break;
        }

    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as backing out of the picker, leaves the previously shown area
        // and mAreaId untouched.
        if (requestCode == 1 && resultCode == 3) {
            AreaBean.ListBeanX.ListBean area = (AreaBean.ListBeanX.ListBean) data.getSerializableExtra("data");
            mEd3.setText(area.getName());
            // parseInt throws NumberFormatException unless the code is a plain integer string. For
            // example, "110101" becomes 110101.
            mAreaId = Integer.parseInt(area.getCode());
        }
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_add_adress;
    }

    @Override
    public void setData(AddressListBean.ListBean data) {
        showTipMsg(data.getMsg());
        Intent intent = new Intent();
        intent.putExtra("address", data);
        // Result code 10 carries the saved address under "address"; AdressListActivity reloads its
        // list on this code.
        setResult(10,intent);
        finish();
    }

    @Override
    public void setAddressDetail(AddressBean data) {
        mEd.setText(data.getReceiveName());
        mEd1.setText(data.getMobile());
        mEd2.setText(data.getPostCode());
        mEd3.setText(data.getAreaText());
        mAreaId = data.getAreaId();
        mEd4.setText(data.getDetailAddress());
        mCb.setChecked(data.isIsDefault());
    }

    @Override
    public void setDelete(NoDataBean noDataBean) {
        showTipMsg(noDataBean.getMsg());
        // Result code 89 tells AdressListActivity to remove the row it opened this screen from.
        setResult(89,new Intent());
        finish();
    }
}
