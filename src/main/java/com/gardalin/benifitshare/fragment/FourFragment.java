/*
 * Drives the account screen: the presenter loads a FourBean, and setData fills the views, keeps
 * the verification, password, balance and identity values in fields, and writes several of them to
 * SPUtils. Taps are routed through onClick either straight to an activity, gated on those fields,
 * or to a presenter request whose answer returns through one of the set callbacks. Real-name
 * verification runs aliToken, then setAliToken, then RPSDK, then aliCode, then setAliCode, then
 * loadData. The customer-service dialog runs dict, then setDict, then showServiceDialog. Each time
 * the fragment becomes visible, through setUserVisibleHint, onHiddenChanged or onResume, onVisible
 * refetches the data.
 */
package com.gardalin.benifitshare.fragment;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;

import com.alibaba.security.rp.RPSDK;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.gardalin.benifitshare.R;
import com.gardalin.benifitshare.activity.AboutUsActivity;
import com.gardalin.benifitshare.activity.MyInfoActivity;
import com.gardalin.benifitshare.activity.MyMessageActivity;
import com.gardalin.benifitshare.activity.MyOrderActivity;
import com.gardalin.benifitshare.activity.MyShareActivity;
import com.gardalin.benifitshare.activity.RealAuthActivity;
import com.gardalin.benifitshare.activity.SettingActivity;
import com.gardalin.benifitshare.activity.TerminalGuanActivity;
import com.gardalin.benifitshare.activity.TixianActivity;
import com.gardalin.benifitshare.activity.TixianRecordActivity;
import com.gardalin.benifitshare.activity.WebActivity;
import com.gardalin.benifitshare.base.BaseMvpFragment;
import com.gardalin.benifitshare.bean.AliCodeBean;
import com.gardalin.benifitshare.bean.AliTokenBean;
import com.gardalin.benifitshare.bean.DictBean;
import com.gardalin.benifitshare.bean.FourBean;
import com.gardalin.benifitshare.bean.StrListBean;
import com.gardalin.benifitshare.bean.XuZhiBean;
import com.gardalin.benifitshare.dagger.contact.FourContact;
import com.gardalin.benifitshare.dagger.presenter.FourPresenter;
import com.gardalin.benifitshare.utils.AppUtils;
import com.gardalin.benifitshare.utils.BitmapUtils;
import com.gardalin.benifitshare.utils.GlideUtil;
import com.gardalin.benifitshare.utils.SPUtils;
import com.gardalin.benifitshare.utils.ScreenUtils;
import com.gardalin.benifitshare.widget.CommonPopupWindow;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;

public class FourFragment extends BaseMvpFragment<FourPresenter> implements FourContact.IView {
	private static final String TAG = "FourFragment";
	private TextView mTv_name;
	private TextView mTv_id_code;
	private TextView mTv_balance;
	private ImageView mIv_head;
	private TextView mTv_rl;
	private TextView mTv_rl1;
	private View mView_red;
	/**
	 * The fields from here to mUserName keep their default values (false or null) until the first
	 * setData; onClick and the balance popup read them.
	 */
	private boolean mHavePwd;
	private String mStrCopyRight;
	private String mCanWithdrawBalance;
	private String mAuditBalance;
	private String mIdCard;
	private String mUserName;
	private AlertDialog mAlertDialog;
	private View mRoot;
	private View mSuperior;
	private TextView mTv_superior;
	private String mParentMobile;
	AlertDialog mLoadingDialog;
	/**
	 * Dismisses the loading dialog 600 ms after a gallery save starts (see the save button).
	 * mLoadingDialog is only created in showServiceDialog, so no message may be sent before that.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			mLoadingDialog.dismiss();
		}
	};
	private CommonPopupWindow mCommonPopupWindow;
	private ImageView mIv_level;
	private ImageView mIv_userLabel;
	private AlertDialog.Builder mBuilder;
	private String mMyCs;

	private boolean isUserVisible = false;

	@Override
	protected void initInject() {
		getFragmentComponent().inject(this);
	}

	@Override
	protected int layoutRes() {
		return R.layout.fragment_four;
	}

	@Override
	protected void init() {
		super.init();
		mTv_name = findViewById(R.id.tv_name);
		mTv_id_code = findViewById(R.id.tv_id_code);
		mTv_balance = findViewById(R.id.tv_balance);
		mIv_head = findViewById(R.id.iv_head);
		mTv_rl = findViewById(R.id.tv_rl);
		mTv_rl1 = findViewById(R.id.tv_rl1);
		mRoot = findViewById(R.id.tv_show_dialog);
		View view = findViewById(R.id.scroll);
		mIv_level = findViewById(R.id.iv_level);
		mIv_userLabel = findViewById(R.id.userLabel);
		mSuperior = findViewById(R.id.rl_superior);
		mTv_superior = findViewById(R.id.tv_superior);

		View tv_ll2 = findViewById(R.id.tv_ll2);
		// The "check" flag defaults to false; when it is true the terminal entry and the level and
		// label icons are hidden, and setData also hides the superior row.
		boolean check = (boolean) SPUtils.get(getContext(), "check", false);
		if (check) {
			tv_ll2.setVisibility(View.GONE);
			mIv_level.setVisibility(View.GONE);
			mIv_userLabel.setVisibility(View.GONE);
		}

		// The corner radius is a dp value parsed from a string resource and converted to pixels,
		// so a non-numeric resource makes parseFloat throw NumberFormatException.
		ScreenUtils.setClipViewCornerRadius(view, ScreenUtils.dip2px(getContext(), Float.parseFloat(getContext().getResources().getString(R.string.corners))));

		// Each id listed here reaches the switch in onClick.
		setOnClick(new int[]{R.id.tv_ll, R.id.tv_ll2, R.id.tv_ll3, R.id.tv_ll4,
				R.id.tv_tixian, R.id.rl, R.id.rl1, R.id.rl2, R.id.rl3, R.id.rl4,
				R.id.tv_show_dialog, R.id.rl_mess, R.id.iv_level, R.id.rl_superior});

	}

	@Override
	public void setData(FourBean data) {
		// Persists values for other screens under the keys phone, isReal, service and pwd; idCard
		// and name are written only when the user is verified.
		SPUtils.put(getContext(), "phone", data.getMobile());
		mRealAuth = data.isRealAuth();
		SPUtils.put(getContext(), "isReal", mRealAuth);

		if (mRealAuth) {
			mTv_rl.setText("已认证");
		} else {
			mTv_rl.setText("去认证");
		}


		// Both icons load even when the check flag has hidden their views.
		GlideUtil.loadImgFitCenter(getContext(), mIv_level, data.getLevelIcon());
		GlideUtil.loadImgFitCenter(getContext(), mIv_userLabel, data.getLabelIcon());

		mMyCs = data.getMyCs();

		mParentMobile = data.getParentMobile();

		// An empty parent mobile hides the superior row; otherwise the row follows the check flag,
		// and the number is filled in either way.
		if (mParentMobile.equals("")) {
			mSuperior.setVisibility(View.GONE);
		} else {
			boolean check = (boolean) SPUtils.get(getContext(), "check", false);
			if (check) {
				mSuperior.setVisibility(View.GONE);
			} else {
				mSuperior.setVisibility(View.VISIBLE);

			}
			mTv_superior.setText(mParentMobile);
		}

		SPUtils.put(getContext(), "service", mMyCs);

		mUserName = data.getUserName();
		String organName = data.getOrganName();
		mTv_name.setText(organName);

		mTv_id_code.setText("ID:" + data.getIdCode());
		mTv_balance.setText("￥" + data.getBalance());
		boolean hasNewMessage = data.isHasNewMessage();
		mIdCard = data.getIdCard();
		if (mRealAuth) {
			SPUtils.put(getContext(), "idCard", mIdCard);
			SPUtils.put(getContext(), "name", mUserName);
		}
		mHavePwd = data.isHavePwd();
		SPUtils.put(getContext(), "pwd", mHavePwd);

		mAuditBalance = data.getAuditBalance();

		mCanWithdrawBalance = data.getCanWithdrawBalance();

		String headImgUrl = data.getHeadImgUrl();
		GlideUtil.loadCircleImage(getContext(), headImgUrl, mIv_head);
		mStrCopyRight = data.getStrCopyRight();
	}

	/**
	 * Stays false until setData runs, so before the first load the info, withdrawal and
	 * verification taps all act as for an unverified user.
	 */
	private boolean mRealAuth;

	@Override
	public void setAliToken(final AliTokenBean bean) {
		// Only AUDIT_PASS goes on to confirm the ticket through aliCode; every other audit result
		// is only logged.
		RPSDK.start(bean.getToken(), getContext(),
				new RPSDK.RPCompletedListener() {
					@Override
					public void onAuditResult(RPSDK.AUDIT audit, String s) {
						Log.d("setAliToken", "onAuditResult: " + audit + ", " + s);
						if (audit == RPSDK.AUDIT.AUDIT_PASS) {
							basePresenter.aliCode(bean.getTicketId());
						}
					}
		});
	}

	@Override
	public void setAliCode(AliCodeBean data) {
		// Reloading lets setData pick up the new verification state and update the label and the
		// gated actions.
		basePresenter.loadData();
	}

	@Override
	public void setLevel(XuZhiBean data) {
		Intent intent = new Intent(getContext(), WebActivity.class);
		intent.putExtra("data", data);
		startActivity(intent);
	}

	@Override
	public void setShareImgs(StrListBean data) {
		// The cast requires getList to return an ArrayList; any other List implementation throws
		// ClassCastException.
		ArrayList<String> list = (ArrayList<String>) data.getList();
		Intent intent = new Intent(getContext(), MyShareActivity.class);
		intent.putStringArrayListExtra("imgs", list);
		startActivity(intent);
	}

	@Override
	public void setDict(DictBean data) {
		// Looks for the dict_mycs entry, whose first item's codeDesc is used as the QR image URL
		// and whose second is used as the WeChat id; it needs at least two items, and each
		// matching entry opens its own dialog.
		for (DictBean.ListBeanX list : data.getList()) {
			if (list.getName().equals("dict_mycs")) {
				showServiceDialog(list.getList().get(0).getCodeDesc(), list.getList().get(1).getCodeDesc(), false);
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent intent;
		switch (v.getId()) {
			case R.id.tv_ll:
				// The info screen requires verification and receives the name and id card kept by
				// the last setData.
				if (!mRealAuth) {
					showTipMsg("请先去实名认证");
					return;
				}
				intent = new Intent(getContext(), MyInfoActivity.class);
				intent.putExtra("name", mUserName);
				intent.putExtra("idCard", mIdCard);
				startActivity(intent);
				break;
			case R.id.tv_ll2:
				intent = new Intent(getContext(), TerminalGuanActivity.class);
				startActivity(intent);
				break;
			case R.id.tv_ll3:
				intent = new Intent(getContext(), MyOrderActivity.class);
				startActivity(intent);
				break;
			case R.id.tv_ll4:
				intent = new Intent(getContext(), TixianRecordActivity.class);
				startActivity(intent);
				break;
			case R.id.tv_tixian:
				// The password is checked before verification: with mHavePwd true and mRealAuth
				// false the verification tip shows, and with mHavePwd false the password tip shows
				// whatever mRealAuth holds.
				if (mHavePwd) {
					if (mRealAuth) {
						intent = new Intent(getContext(), TixianActivity.class);
						startActivity(intent);
					}else {
						showTipMsg("请先去实名认证");
					}
				} else {
					showTipMsg("请先去设置提现密码");
				}
				break;
			case R.id.rl:
				// The dialog opens later, in setDict, once the presenter returns the dictionary.
				basePresenter.dict();
				break;
			case R.id.rl1:
				intent = new Intent(getContext(), MyMessageActivity.class);
				startActivity(intent);
				break;
			case R.id.rl2:
				intent = new Intent(getContext(), AboutUsActivity.class);
				intent.putExtra("str", mStrCopyRight);
				startActivity(intent);
				break;
			case R.id.rl3:
				intent = new Intent(getContext(), SettingActivity.class);
				intent.putExtra("isHavePwd", mHavePwd);
				startActivity(intent);
				break;
			case R.id.rl4:
				// Unverified users start the RPSDK flow; verified users see their stored details.
				if (!mRealAuth) {
					basePresenter.aliToken();
				} else {
					intent = new Intent(getContext(), RealAuthActivity.class);
					intent.putExtra("name", mUserName);
					intent.putExtra("idCard", mIdCard);
					startActivity(intent);
				}
				break;
			case R.id.tv_show_dialog:
				break;
			case R.id.rl_mess:
				basePresenter.shareImgs();
				break;
			case R.id.rl_superior:
				// Builds a new dialog on every tap; the positive button dials the parent mobile
				// through AppUtils.call.
				mBuilder = new AlertDialog.Builder(getActivity());
				mBuilder.setMessage(mParentMobile)
						.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int i) {
								AppUtils.call(mParentMobile, getContext());
								dialogInterface.dismiss();
								dialogInterface.cancel();
							}
						});
				mBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						dialogInterface.dismiss();
						dialogInterface.cancel();
					}
				});
				mBuilder.show();
				break;
			case R.id.iv_level:
				basePresenter.level();
				break;
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// The change must be measured before super stores the new hint, since getUserVisibleHint
		// returns the new value afterwards.
		boolean hintChanged = isVisibleToUser != getUserVisibleHint();
		super.setUserVisibleHint(isVisibleToUser);
		// Before the fragment is resumed, onResume handles the first reveal, so nothing is done
		// here.
		if(!isResumed() || !hintChanged){
			return;
		}
		if (getUserVisibleHint()) {
			onVisible();
		} else {
			onInvisible();
		}
	}

	private void onInvisible() {
	}

	private void onVisible() {
		Log.d(TAG, "setUserVisibleHint: " + isUserVisible);
		isUserVisible = true;
		Log.d(TAG, "onVisible: 可见");

		// Runs init when no presenter has been injected yet, so that a presenter exists before
		// loadData.
		if (basePresenter == null) {
			Log.d(TAG, "onVisible: init()");
			init();
		}
		// Data is refetched on every reveal, not only the first.
		basePresenter.loadData();
		if (isLogin()) {
			Log.d("next", "onVisible: ");
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (hidden) {
			onInvisible();
		} else {
			onVisible();
		}
	}

	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	@Override
	public void onResume() {
		super.onResume();
		// Loads only when the fragment is both marked user-visible and not hidden, so an
		// off-screen or hidden page does not fetch.
		if (getUserVisibleHint() && !isHidden()) {
			onVisible();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (getUserVisibleHint() && !isHidden()) {
			onInvisible();
		}
	}

	private void showMyDialog() {
		// The popup texts read mCanWithdrawBalance and mAuditBalance as setData last left them, or
		// "null" before any load.
		mCommonPopupWindow = new CommonPopupWindow(getActivity(), R.layout.pop_me, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT) {
			@Override
			protected void initView() {
				View view = getContentView();
				TextView tv = view.findViewById(R.id.tv);
				TextView tv1 = view.findViewById(R.id.tv1);
				tv.setText("可提现余额：￥" + mCanWithdrawBalance + "元");
				tv1.setText("待审核余额：￥" + mAuditBalance + "元");
			}

			@Override
			protected void initEvent() {

			}
		};
		mCommonPopupWindow.getPopupWindow();

		CommonPopupWindow.LayoutGravity layoutGravity = new CommonPopupWindow.LayoutGravity(-1);
		layoutGravity.setHoriGravity(1);
		layoutGravity.setVertGravity(32);
		// Anchored to the tv_show_dialog view and shifted 300 pixels upward.
		mCommonPopupWindow.showBashOfAnchor(mRoot, layoutGravity, 0, -300);
	}

	/**
	 * Shows the customer-service dialog with imgUrl as the QR image and weChatId as the WeChat id.
	 * When notCancelable is false, the dialog stays cancelable.
	 */
	private void showServiceDialog(String imgUrl, String weChatId, boolean notCancelable) {
		// A new non-cancelable loading dialog is built on every call and replaces the previous one
		// in mLoadingDialog, which mHandler later dismisses.
		View dialogView = View.inflate(getActivity(), R.layout.dialog_loading, null);
		mLoadingDialog = new AlertDialog.Builder(getActivity(), R.style.loading_dialog_style).setView(dialogView).create();
		// 点击空白区域不关闭 对话框
		mLoadingDialog.setCanceledOnTouchOutside(false);
		// 点击返回按钮不关闭 对话框
		mLoadingDialog.setCancelable(false);

		// 背景透明
		Window window = mLoadingDialog.getWindow();
		if (window != null) {
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}

		final AlertDialog alertDialog = new AlertDialog.Builder(getContext(), R.style.alert_dialog).create();
		if (notCancelable) {
			alertDialog.setCancelable(false);
		}
		alertDialog.show();
		Window dialogWindow = alertDialog.getWindow();
		Display defaultDisplay = getActivity().getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
		// The dialog takes 95% of the display width, so a 1080-pixel-wide display gives 1026
		// pixels.
		attributes.width = (int) (defaultDisplay.getWidth() * 0.95);
		attributes.gravity = Gravity.CENTER;

		dialogWindow.setAttributes(attributes);
		dialogWindow.setContentView(R.layout.dialog_mycs);
		ImageView iv = dialogWindow.findViewById(R.id.iv);
		GlideUtil.loadImg(getContext(), iv, imgUrl);
		View close = dialogWindow.findViewById(R.id.iv_close);
		TextView tv = dialogWindow.findViewById(R.id.tv);
		tv.setText("微信号：" + weChatId);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
		dialogWindow.findViewById(R.id.tv_do).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both storage permissions are requested; if either is refused the failure tip is
				// shown and no image is loaded.
				new RxPermissions(getActivity()).request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
					if (granted) {
						Glide.with(getActivity()).asBitmap().load(imgUrl).into(new SimpleTarget<Bitmap>() {
							@Override
							public void onResourceReady(@NonNull Bitmap resource, @NonNull Transition<? super Bitmap> transition) {
								mLoadingDialog.show();
								// The loading dialog closes after a fixed 600 ms, however long the
								// gallery save that follows takes.
								mHandler.sendEmptyMessageDelayed(0, 600);
								BitmapUtils.saveBmp2Gallery(resource, "share", getActivity());
							}
						});
					} else {
						showTipMsg("图片保存失败，缺少权限");
					}
				});
			}
		});
		dialogWindow.findViewById(R.id.tv_do1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Copies the WeChat id shown in the dialog to the clipboard.
				ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
				clipboard.setText(weChatId);//放入粘贴板
				showTipMsg("复制成功");
			}
		});
	}
}
