/*
 * Lists the user's delivery addresses and lets the caller pick one: tapping a row returns it under
 * "address" with result code 100 and closes the screen. The edit icon opens AddAdressActivity in
 * edit mode (request 9) and remembers the row. When that screen returns 10 the list is reloaded,
 * and when it returns 89 the remembered row is removed. The add button opens AddAdressActivity in
 * create mode (request 88), after which the list is reloaded in the LOADING state so setList
 * replaces the backing list. Data comes from the presenter's loadData and arrives through setList.
 */
package com.gardalin.benifitshare.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gardalin.benifitshare.R;
import com.gardalin.benifitshare.base.BaseMvpActivity;
import com.gardalin.benifitshare.bean.AddressListBean;
import com.gardalin.benifitshare.dagger.contact.AdressListContact;
import com.gardalin.benifitshare.dagger.presenter.AdressListPresenter;

import java.util.ArrayList;
import java.util.List;

public class AdressListActivity extends BaseMvpActivity<AdressListPresenter> implements AdressListContact.IView {

    private BaseQuickAdapter mAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Adapter position of the row whose edit screen is open; it is read when request 9 comes back
     * with 89.
     */
    private int mEditPosition;

    /**
     * NONE means idle, and LOADING marks a reload whose reply should replace mShowItem rather than
     * extend it.
     */
    private enum LOADSTATE {
        NONE,
        LOADING,
        MORE
    }

    private ArrayList<AddressListBean.ListBean> mShowItem = new ArrayList<>();
    private LOADSTATE mCurrentState = LOADSTATE.NONE;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        TextView toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText("收货地址");
        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_line_divider));
        mRecyclerView.addItemDecoration(decoration);

        mAdapter = new BaseQuickAdapter<AddressListBean.ListBean, BaseViewHolder>(R.layout.item_adress, mShowItem) {
            @Override
            protected void convert(BaseViewHolder helper, AddressListBean.ListBean item) {
                Log.d(TAG, "convert: " + item);
                helper.setText(R.id.tv, item.getReceiveName());
                helper.setText(R.id.tv1, item.getMobile());
                helper.setText(R.id.tv3, item.getContent());

                View view = helper.getView(R.id.tv2);
                if (item.isDefaultX()) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
                // Registers the edit icon as a child view, so its clicks reach the
                // OnItemChildClickListener below instead of the row click.
                helper.addOnClickListener(R.id.iv);
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AddressListBean.ListBean listBean = (AddressListBean.ListBean) adapter.getItem(position);
                if (view.getId() == R.id.iv) {
                    Intent intent = new Intent(AdressListActivity.this, AddAdressActivity.class);
                    intent.putExtra("type", 0);
                    intent.putExtra("addressId", listBean.getId());
                    startActivityForResult(intent, 9);
                    // Saved so that a later 89 result can remove this row.
                    mEditPosition = position;
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AddressListBean.ListBean item = (AddressListBean.ListBean) adapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("address", item);
                // Result code 100 hands the tapped address back to whoever started this screen for
                // a result.
                setResult(100, intent);
                finish();
            }
        });

        setOnClick(new int[]{R.id.toolbar_back, R.id.tv_add});
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.tv_add:
                Intent intent = new Intent(this, AddAdressActivity.class);
                intent.putExtra("type", 1);
                // Request code 88 triggers a reload whatever result code the add screen returns.
                startActivityForResult(intent, 88);
                break;


        }

    }

    @Override
    protected void initData() {
        super.initData();
        basePresenter.loadData();
    }

    @Override
    public void setList(AddressListBean data) {
        List<AddressListBean.ListBean> list = data.getList();
        // The list is cleared only on the LOADING path, which the add-address return sets, so that
        // reload replaces the rows instead of appending duplicates.
        if (mCurrentState == LOADSTATE.LOADING) {
            mShowItem.clear();
        }
        mShowItem.addAll(list);

        // The adapter is given the list from this reply.
        mAdapter.setNewData(list);
        // Resetting to NONE lets the next add return trigger a reload again.
        mCurrentState = LOADSTATE.NONE;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("onActivityResult", "requestCode: " + requestCode + "resultCode" + ":" + resultCode);
        if (requestCode == 9) {
            //修改 默认
            if (resultCode == 10) {
                // Reloads after an edit was saved, without changing mCurrentState.
                initData();
            } else if (resultCode == 89) {
                // Removes the row by the position saved when its edit screen was opened.
                mAdapter.remove(mEditPosition);

            }
        } else if (requestCode == 100) {

        } else if (requestCode == 88) {
            //新增
            if (mCurrentState == LOADSTATE.NONE) {
                // The NONE check keeps a second add return from starting another reload while one
                // is still pending.
                mCurrentState = LOADSTATE.LOADING;
                initData();

            }
        }

    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_adress_list;
    }
}
