/*
 * Supplies ShareActivity's presenter. A SharePresenter Provider is held from construction, and
 * each injectMembers call takes one presenter from it and passes it with the activity to
 * BaseMvpActivity_MembersInjector.injectBasePresenter; create is a static factory equivalent to
 * the constructor.
 */
package com.gardalin.benifitshare.activity;

import com.gardalin.benifitshare.base.BaseMvpActivity_MembersInjector;
import com.gardalin.benifitshare.dagger.presenter.SharePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareActivity_MembersInjector implements MembersInjector<ShareActivity> {
  private final Provider<SharePresenter> basePresenterProvider;

  public ShareActivity_MembersInjector(Provider<SharePresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<ShareActivity> create(Provider<SharePresenter> basePresenterProvider) {
    return new ShareActivity_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(ShareActivity instance) {
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
