/*
 * Server answer with a card flag, the card's bank name, number and id, two fee strings, an amount
 * and a text string, all as sent.
 */
package com.gardalin.benifitshare.bean;

public class TixianBean extends BaseBean {
    /**
     * Read through isIsHaveCard; a primitive, so it reads false unless the answer sets it.
     */
    private boolean isHaveCard;
    private String bankName;
    private String bankCardNo;
    private String bankCardId;
    private String withdrawFee;
    private String amount;
    private String singleFee;
    private String withdrawTxt;

    public boolean isIsHaveCard() {
        return isHaveCard;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public String getBankCardId() {
        return bankCardId;
    }

    public String getWithdrawFee() {
        return withdrawFee;
    }

    public String getAmount() {
        return amount;
    }

    public String getSingleFee() {
        return singleFee;
    }

    public String getWithdrawTxt() {
        return withdrawTxt;
    }
}
