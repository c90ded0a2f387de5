/*
 * One delivery address as the server returns it: receiver name, mobile, postcode, the area as both
 * a numeric id and display text, the detailed address and a default flag. BaseBean supplies code
 * and msg, and there are no setters.
 */
package com.gardalin.benifitshare.bean;

public class AddressBean extends BaseBean {
    private int id;
    private String receiveName;
    private String mobile;
    private String postCode;
    private int areaId;
    private String areaText;
    private String detailAddress;
    private boolean isDefault;

    public int getId() {
        return id;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPostCode() {
        return postCode;
    }

    public int getAreaId() {
        return areaId;
    }

    public String getAreaText() {
        return areaText;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public boolean isIsDefault() {
        return isDefault;
    }
}
