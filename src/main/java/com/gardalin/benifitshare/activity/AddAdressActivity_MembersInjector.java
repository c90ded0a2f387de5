/*
 * Supplies an AddAdressActivity with its presenter. The constructor or create stores a Provider,
 * and each injectMembers call pulls one AddAdressPresenter from it. That presenter is handed to
 * the base-activity helper for the presenter field.
 */
package com.gardalin.benifitshare.activity;

import com.gardalin.benifitshare.base.BaseMvpActivity_MembersInjector;
import com.gardalin.benifitshare.dagger.presenter.AddAdressPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("JavadocReference")
public final class AddAdressActivity_MembersInjector implements MembersInjector<AddAdressActivity> {
  private final Provider<AddAdressPresenter> basePresenterProvider;

  public AddAdressActivity_MembersInjector(Provider<AddAdressPresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<AddAdressActivity> create(
      Provider<AddAdressPresenter> basePresenterProvider) {
    return new AddAdressActivity_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(AddAdressActivity instance) {
    // get() runs on every injection, so whether activities share one presenter depends on how the
    // provider is bound.
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
