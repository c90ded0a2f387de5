/*
 * Handles the address form's three requests: load one address by id, save the form, and delete by
 * id. Each goes through call with true to its AddAdressContact setter.
 */
package com.gardalin.benifitshare.dagger.presenter;

import com.gardalin.benifitshare.api.HttpClient;
import com.gardalin.benifitshare.base.BasePresenter;
import com.gardalin.benifitshare.dagger.contact.AddAdressContact;

public class AddAdressPresenter extends BasePresenter<AddAdressContact.IView> {
    public void addressDetail(int id) {
        call(HttpClient.api().addressDetail(id), true, mView::setAddressDetail);
    }

    /**
     * All seven form values pass unchanged to addAddress in the same order, and the reply reaches
     * setData.
     */
    public void addAddress(int areaId, String detail, int addressId, boolean isDefault, String mobile, String postCode, String name) {
        call(HttpClient.api().addAddress(areaId, detail, addressId, isDefault, mobile, postCode, name), true, mView::setData);
    }

    public void deleteAddress(int id) {
        call(HttpClient.api().deleteAddress(id), true, mView::setDelete);
    }
}
