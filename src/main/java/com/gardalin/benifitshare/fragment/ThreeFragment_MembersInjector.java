/*
 * Dagger members injector for ThreeFragment. It keeps a Provider of ThreePresenter and, on
 * injectMembers, passes the provided presenter to the base fragment's injector, which sets the
 * inherited basePresenter field.
 */
package com.gardalin.benifitshare.fragment;

import com.gardalin.benifitshare.base.BaseMvpFragment_MembersInjector;
import com.gardalin.benifitshare.dagger.presenter.ThreePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThreeFragment_MembersInjector implements MembersInjector<ThreeFragment> {
  private final Provider<ThreePresenter> basePresenterProvider;

  public ThreeFragment_MembersInjector(Provider<ThreePresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<ThreeFragment> create(
      Provider<ThreePresenter> basePresenterProvider) {
    return new ThreeFragment_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(ThreeFragment instance) {
    // get() is called once per injection. Whether every fragment shares one presenter depends on
    // how the provider is scoped.
    BaseMvpFragment_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
