/*
 * Supplies ShareDetailActivity's presenter. A ShareDetailPresenter Provider is held from
 * construction, and each injectMembers call takes one presenter from it and hands it, with the
 * activity, to BaseMvpActivity_MembersInjector.injectBasePresenter; the static create method
 * builds an injector exactly as the constructor does.
 */
package com.gardalin.benifitshare.activity;

import com.gardalin.benifitshare.base.BaseMvpActivity_MembersInjector;
import com.gardalin.benifitshare.dagger.presenter.ShareDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareDetailActivity_MembersInjector implements MembersInjector<ShareDetailActivity> {
  private final Provider<ShareDetailPresenter> basePresenterProvider;

  public ShareDetailActivity_MembersInjector(Provider<ShareDetailPresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<ShareDetailActivity> create(
      Provider<ShareDetailPresenter> basePresenterProvider) {
    return new ShareDetailActivity_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(ShareDetailActivity instance) {
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
