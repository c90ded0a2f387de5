/*
 * Binds StatisticalContact's view to BasePresenter but adds no requests; any behaviour comes from
 * the base class.
 */
package com.gardalin.benifitshare.dagger.presenter;

import com.gardalin.benifitshare.base.BasePresenter;
import com.gardalin.benifitshare.dagger.contact.StatisticalContact;

public class StatisticalPresenter extends BasePresenter<StatisticalContact.IView> {
}
