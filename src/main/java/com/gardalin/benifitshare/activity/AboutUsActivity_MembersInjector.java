/*
 * Supplies an AboutUsActivity with its presenter. The constructor or create stores a Provider, and
 * each injectMembers call pulls one AboutPresenter from it. That presenter is handed to the
 * base-activity helper for the presenter field.
 */
package com.gardalin.benifitshare.activity;

import com.gardalin.benifitshare.base.BaseMvpActivity_MembersInjector;
import com.gardalin.benifitshare.dagger.presenter.AboutPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("JavadocReference")
public final class AboutUsActivity_MembersInjector implements MembersInjector<AboutUsActivity> {
  private final Provider<AboutPresenter> basePresenterProvider;

  public AboutUsActivity_MembersInjector(Provider<AboutPresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<AboutUsActivity> create(
      Provider<AboutPresenter> basePresenterProvider) {
    return new AboutUsActivity_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(AboutUsActivity instance) {
    // get() runs on every injection, so whether activities share one presenter depends on how the
    // provider is bound.
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
