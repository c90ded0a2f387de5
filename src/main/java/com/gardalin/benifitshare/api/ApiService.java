/*
 * Declares the Retrofit endpoints; each one is a POST that returns an RxJava Flowable of a bean.
 * HttpClient.api() builds the implementation against host + "/api/" and adds the token header, and
 * HttpClient.handle() is the transformer that moves a call off the main thread and turns a code
 * other than "0" into an ApiException. Methods with arguments carry @FormUrlEncoded, because
 * Retrofit allows @Field only there, and send their arguments as form fields; methods without
 * arguments send an empty body.
 */
package com.gardalin.benifitshare.api;

import com.gardalin.benifitshare.bean.AddressBean;
import com.gardalin.benifitshare.bean.AddressListBean;
import com.gardalin.benifitshare.bean.AliCodeBean;
import com.gardalin.benifitshare.bean.AliTokenBean;
import com.gardalin.benifitshare.bean.AreaBean;
import com.gardalin.benifitshare.bean.CardListBean;
import com.gardalin.benifitshare.bean.CheckBean;
import com.gardalin.benifitshare.bean.DictBean;
import com.gardalin.benifitshare.bean.DirDetailBean;
import com.gardalin.benifitshare.bean.EarningBean;
import com.gardalin.benifitshare.bean.FourBean;
import com.gardalin.benifitshare.bean.GoTixianBean;
import com.gardalin.benifitshare.bean.HomeBean;
import com.gardalin.benifitshare.bean.InsBean;
import com.gardalin.benifitshare.bean.LoginBean;
import com.gardalin.benifitshare.bean.MyAdListBean;
import com.gardalin.benifitshare.bean.NoDataBean;
import com.gardalin.benifitshare.bean.RsaBean;
import com.gardalin.benifitshare.bean.StrListBean;
import com.gardalin.benifitshare.bean.TerminalSubBean;
import com.gardalin.benifitshare.bean.TixianBean;
import com.gardalin.benifitshare.bean.TixianDetailBean;
import com.gardalin.benifitshare.bean.TransBean;
import com.gardalin.benifitshare.bean.UpGradeBean;
import com.gardalin.benifitshare.bean.XuZhiBean;

import io.reactivex.Flowable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * One method per ProtocolHttp path that a presenter calls. A null @Field is left out.
 */
public interface ApiService {
    /**
     * There are no form fields here, so the request carries nothing but the path and the token
     * header that HttpClient adds.
     */
    @POST(ProtocolHttp.checkPro)
    Flowable<CheckBean> checkPro();

    @FormUrlEncoded
    @POST(ProtocolHttp.sendCode)
    Flowable<NoDataBean> sendCode(@Field("mobile") String mobile);

    /**
     * METHOD_LOGIN_CODE has no leading slash; with one, Retrofit would resolve it from the host
     * root and skip /api/.
     */
    @FormUrlEncoded
    @POST(ProtocolHttp.METHOD_LOGIN_CODE)
    Flowable<LoginBean> login(@Field("mobile") String mobile, @Field("code") String code);

    @POST(ProtocolHttp.home)
    Flowable<HomeBean> home();

    @POST(ProtocolHttp.adList)
    Flowable<MyAdListBean> adList();

    @POST(ProtocolHttp.upGrade)
    Flowable<UpGradeBean> upGrade();

    @POST(ProtocolHttp.shareImg)
    Flowable<StrListBean> shareImg();

    @POST(ProtocolHttp.info)
    Flowable<FourBean> info();

    @POST(ProtocolHttp.aliToken)
    Flowable<AliTokenBean> aliToken();

    @FormUrlEncoded
    @POST(ProtocolHttp.aliCode)
    Flowable<AliCodeBean> aliCode(@Field("ticketId") String ticketId);

    @POST(ProtocolHttp.dict)
    Flowable<DictBean> dict();

    /**
     * level, ying, agreement and xuzhi all return XuZhiBean, the title-plus-HTML document that
     * WebActivity displays.
     */
    @POST(ProtocolHttp.level)
    Flowable<XuZhiBean> level();

    @POST(ProtocolHttp.ying)
    Flowable<XuZhiBean> ying();

    @POST(ProtocolHttp.agreement)
    Flowable<XuZhiBean> agreement();

    /**
     * Only the field names startDate and endDate reach the server; this method takes start first.
     */
    @FormUrlEncoded
    @POST(ProtocolHttp.income)
    Flowable<EarningBean> income(@Field("startDate") String start, @Field("endDate") String end);

    @POST(ProtocolHttp.ins)
    Flowable<InsBean> ins();

    /**
     * The parameter order is channel, then end, then start, unlike income and terminalSub, which
     * take start first, so a caller must pass the end date before the start date here.
     */
    @FormUrlEncoded
    @POST(ProtocolHttp.share)
    Flowable<TransBean> share(@Field("channel") String channel, @Field("endDate") String end,
                              @Field("startDate") String start);

    /**
     * page and pageSize are primitive ints, so they are always in the form, 0 included.
     */
    @FormUrlEncoded
    @POST(ProtocolHttp.dirShareDetail)
    Flowable<DirDetailBean> dirShareDetail(@Field("channel") String channel, @Field("page") int page,
                                           @Field("pageSize") int pageSize, @Field("type") String type,
                                           @Field("date") String date);

    /**
     * The order is start, end, page, pageSize, channel, type; start and end match the
     * "startr"/"end" pair that TerminalActivity passes on.
     */
    @FormUrlEncoded
    @POST(ProtocolHttp.terminalSub)
    Flowable<TerminalSubBean> terminalSub(@Field("startDate") String start, @Field("endDate") String end,
                                          @Field("page") int page, @Field("pageSize") int pageSize,
                                          @Field("channel") String channel, @Field("type") String type);

    @POST(ProtocolHttp.myTixian)
    Flowable<TixianBean> myTixian();

    /**
     * Paged with primitive ints, so both fields are always sent.
     */
    @FormUrlEncoded
    @POST(ProtocolHttp.bankList)
    Flowable<CardListBean> bankList(@Field("page") int page, @Field("pageSize") int pageSize);

    @POST(ProtocolHttp.xuzhi)
    Flowable<XuZhiBean> xuzhi();

    @POST(ProtocolHttp.getRSA)
    Flowable<RsaBean> getRsa();

    /**
     * amount is a boxed Double, written with its toString, so a hundred goes as "100.0"; a
     * primitive would be sent even when absent.
     */
    @FormUrlEncoded
    @POST(ProtocolHttp.goTixian)
    Flowable<GoTixianBean> goTixian(@Field("amount") Double amount, @Field("bankCardId") String bankCardId,
                                    @Field("payPwd") String payPwd);

    /**
     * id is a primitive int, so it is always sent.
     */
    @FormUrlEncoded
    @POST(ProtocolHttp.tixianDetail)
    Flowable<TixianDetailBean> tixianDetail(@Field("id") int id);

    @FormUrlEncoded
    @POST(ProtocolHttp.addBank)
    Flowable<NoDataBean> addBank(@Field("bankName") String bankName, @Field("bankCardNo") String bankCardNo);

    @POST(ProtocolHttp.addressList)
    Flowable<AddressListBean> addressList();

    @FormUrlEncoded
    @POST(ProtocolHttp.addressDetail)
    Flowable<AddressBean> addressDetail(@Field("id") int id);

    /**
     * The answer is typed as one AddressListBean.ListBean entry, not a list. addressId and
     * isDefault are primitives and so are always sent, isDefault as "true" or "false".
     */
    @FormUrlEncoded
    @POST(ProtocolHttp.addAddress)
    Flowable<AddressListBean.ListBean> addAddress(@Field("areaId") int areaId, @Field("detailAddress") String detail,
                                                  @Field("addressId") int addressId, @Field("isDefault") boolean isDefault,
                                                  @Field("mobile") String mobile, @Field("postCode") String postCode,
                                                  @Field("receiveName") String name);

    @FormUrlEncoded
    @POST(ProtocolHttp.deleteAddress)
    Flowable<NoDataBean> deleteAddress(@Field("id") int id);

    /**
     * Returns the two-level group-and-area tree that SeleAreaActivity flattens into rows.
     */
    @POST(ProtocolHttp.area)
    Flowable<AreaBean> area();
}
