/*
 * Holds the server base address and the request paths that the network layer combines with it, as
 * constants in an interface so any class can read them. Interface fields are implicitly public
 * static final, so each value is fixed at compile time. Most paths start with /api/ and fall into
 * areas such as common, account, organ, orders, trans, terminal, withdraw, bankCard and message.
 * METHOD_LOGIN_CODE is instead built from HTTP_COMMON without a leading slash. The interface also
 * sets the default page size for paged lists.
 */
package com.gardalin.benifitshare.api;

/**
 * description ：
 */

public interface ProtocolHttp {

	String Api_Token="";
	/**
	 * Base address the paths below are resolved against. Under standard relative URL resolution, a
	 * path that begins with a slash replaces any path part of the base, so a path added to HOST
	 * would not appear in those requests.
	 */
	String HOST = "https://app-server.example";
	String HTTP_COMMON = "common/";
	/**
	 * Concatenated at compile time to common/code. With no leading slash it resolves relative to
	 * the base path, unlike the /api/ paths.
	 */
	String METHOD_LOGIN_CODE = HTTP_COMMON + "code";
	/**
	 * Default page length for paged lists, and the only constant here that is a count rather than
	 * a string.
	 */
	int pageSize = 10;//分页默认条数
	String vali = "/api/common/getCaptcha";//获取图形验证码
	String valiSmsCode = "/api/common/validSmsCode";//校验验证码
	String home = "/api/home/homeInfo";//首页
	String sendCode = "/api/common/sendSmsCodeUnLogin";//发送短信验证码登录前
	String sendCodeLogin = "/api/common/sendSmsCodeLogin";//发送短信验证码登录后
	String level = "/api/common/levelContent";//二代一代介绍
	String info = "/api/account/baseUserInfo";//基本信息
	String checkIns = "/api/organ/accountExist";//验证服务商账号
	String buildIns = "/api/organ/addOrgan";//添加服务商
	String checkPro = "/api/common/checkProResponse";//是否通过实名认证
	String ying = "/api/common/privacyPolicy";//隐私协议
	String agreement = "/api/common/userAgreement";//用户协议
	String editPsd = "/api/account/editPwd";//修改密码
	String bindCard = "/api/bankCard/bankCardVerifyApply";//绑定银行卡
	String bankList = "/api/bankCard/bankCardList";//已绑定银行卡
	String area = "/api/common/orgsList";//地区选择
	String aliToken = "/api/common/getAuthToken";//阿里云认证token
	String aliCode = "/api/common/getAuthStatusCode";//阿里云认证结果
	String ins = "/api/organ/organInfo";//获取服务商信息
	String getRSA = "/api/common/getRsaPublicKey";//获取rsa公钥
	String insDetailEdit = "/api/organ/agentUpdate";//修改服务商信息
	String insDetail = "/api/organ/agentDetail";//代理商详情
	String insTeamList = "/api/organ/agentList";//代理商列表
	String queIns = "/api/organ/queryOrganSelect";//查询服务商
	String modify = "/api/orders/editShopCart";//修改购物车
	String addAddress = "/api/account/addAddress";//添加地址
	String defAddress = "/api/account/myDefaultAddress";//默认地址
	String addressList = "/api/account/addressList";//用户地址列表
	String deleteAddress = "/api/account/deleteAddress";//删除地址
	String addressDetail = "/api/account/addressDetail";//地址详情
	String deleteBank = "/api/bankCard/unBankCard";//解绑银行卡
	String tixianDetail = "/api/withdraw/withdrawDetail";//提现明细
	String tixianRecord = "/api/withdraw/withdrawList";//提现记录
	String goodsDetail = "/api/orders/goodsDetail";//渠道商品详情
	String goodsList = "/api/orders/goodsList";//商品列表
	String orderShou = "/api/orders/confirmOrder";//确认收货
	String orderCancel = "/api/orders/cancleOrder";//取消订单
	String orderList = "/api/orders/myOrdersList";//用户订单列表
	String orderDetail = "/api/orders/myOrdersDetail";//用户订单详情
	String bankInfo = "/api/bankCard/queryBank";//银行卡联行号
	String cartDelete = "/api/orders/deleteShopCart";//删除购物车
	String mes = "/api/message/noticeNewsDetail";//通知内容
	String payPwd = "/api/account/resetPayPwd";//重置支付密码
	String resetPwd = "/api/account/resetPwd";//重置密码
	String terminalSub = "/api/terminal/queryList";//服务商管理的终端列表
	String terminal = "/api/terminal/queryInfo";//终端信息
	String checkId = "/api/account/checkIdentity";//验证身份证
	String share = "/api/trans/queryBenefitInfo";//收益详情
	String huabo = "/api/terminal/terminalTransfer";//终端划拨
	String huaboRecord = "/api/terminal/terminalUpLogList";//终端划拨记录
	String terminalGuan = "/api/terminal/queryTerminalManager";//终端管理
	String terminalGuanDetail = "/api/terminal/queryTerminalDetail";//终端管理详情
	String shareImg = "/api/account/getShareImgList";//分享图片
	String income = "/api/trans/incomeInfo";//昨日收益
	String incomeDetail = "/api/trans/incomeDetail";//收益明细
	String tranQuery = "/api/trans/queryInfo";//交易查询
	String dirShare = "/api/trans/queryBenefitByTypeList";//下级分润
	String dirDtail = "/api/trans/queryDayQueryList";//交易详情
	String dirShareDetail = "/api/trans/queryBenefitDayQueryList";//下级分润交易详情
	/**
	 * Merchant detail and merchant list paths sit under /api/organ, not /api/trans, even though
	 * they share the dir prefix with the trans query constants around them.
	 */
	String dirMerDetail = "/api/organ/merDetail";
	String dirMerList = "/api/organ/merList";
	String tranDirQuery = "/api/trans/queryByTypeList";//交易款式查询
	String dict = "/api/common/queryDictInfo";//通用字典
	String upGrade = "/api/common/appUpgrade";//app的更新
	String checkPayPwd = "/api/account/checkPayPwd";//校验支付密码
	String adList = "/api/home/adList";//商品轮播图
	/**
	 * These three withdrawal paths (notice, amount submission and info) sit under /api/withdraw
	 * alongside the detail and record paths declared earlier.
	 */
	String xuzhi = "/api/withdraw/withdrawNotice";
	String goTixian = "/api/withdraw/withdrawAmount";
	String myTixian = "/api/withdraw/info";
	String notices = "/api/message/myNotices";
	String addBank = "/api/bankCard/bindBankCard";//新增银行卡
	/**
	 * Cart and order paths for viewing the cart, adding to it, submitting an order and moving an
	 * order to payment. Editing and deleting cart items use modify and cartDelete, declared
	 * earlier.
	 */
	String CartData = "/api/orders/myShoppingCart";
	String addCart = "/api/orders/addToShoppingCart";
	String subOrder = "/api/orders/submitOrder";
	String order2Pay = "/api/orders/toPayOrder";
	/**
	 * Day-active list under /api/terminal, next to the other terminal paths (terminalSub,
	 * terminal, huabo, terminalGuan) declared earlier.
	 */
	String dateList = "/api/terminal/queryDayActiveList";

}
