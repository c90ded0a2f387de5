/*
 * Server answer describing one record: an int id, amount, fee and real amount strings, the bank
 * name and card number, a status and a creation time.
 */
package com.gardalin.benifitshare.bean;

public class TixianDetailBean extends BaseBean {
    private int id;
    private String amount;
    private String fee;
    private String realAmount;
    private String bankName;
    private String bankCardNo;
    /**
     * status and createTime are kept as raw strings, with no mapping or date parsing here.
     */
    private String status;
    private String createTime;

    public int getId() {
        return id;
    }

    public String getAmount() {
        return amount;
    }

    public String getFee() {
        return fee;
    }

    public String getRealAmount() {
        return realAmount;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public String getStatus() {
        return status;
    }

    public String getCreateTime() {
        return createTime;
    }
}
