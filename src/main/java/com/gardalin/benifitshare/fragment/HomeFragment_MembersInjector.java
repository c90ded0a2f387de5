/*
 * Dagger members injector for HomeFragment: injectMembers takes a HomePresenter from the provider
 * and passes it to BaseMvpFragment_MembersInjector.injectBasePresenter.
 */
package com.gardalin.benifitshare.fragment;

import com.gardalin.benifitshare.base.BaseMvpFragment_MembersInjector;
import com.gardalin.benifitshare.dagger.presenter.HomePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<HomePresenter> basePresenterProvider;

  public HomeFragment_MembersInjector(Provider<HomePresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<HomeFragment> create(Provider<HomePresenter> basePresenterProvider) {
    return new HomeFragment_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // A presenter is taken from the provider on every injection.
    BaseMvpFragment_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
