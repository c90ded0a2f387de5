/*
 * Supplies an AdressListActivity with its presenter. The constructor or create stores a Provider,
 * and each injectMembers call pulls one AdressListPresenter from it. That presenter is handed to
 * the base-activity helper for the presenter field.
 */
package com.gardalin.benifitshare.activity;

import com.gardalin.benifitshare.base.BaseMvpActivity_MembersInjector;
import com.gardalin.benifitshare.dagger.presenter.AdressListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("JavadocReference")
public final class AdressListActivity_MembersInjector implements MembersInjector<AdressListActivity> {
  private final Provider<AdressListPresenter> basePresenterProvider;

  public AdressListActivity_MembersInjector(Provider<AdressListPresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<AdressListActivity> create(
      Provider<AdressListPresenter> basePresenterProvider) {
    return new AdressListActivity_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(AdressListActivity instance) {
    // get() runs on every injection, so whether activities share one presenter depends on how the
    // provider is bound.
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
