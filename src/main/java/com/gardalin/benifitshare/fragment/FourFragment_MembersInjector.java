/*
 * Dagger members injector for FourFragment: injectMembers takes a FourPresenter from the provider
 * and passes it to BaseMvpFragment_MembersInjector.injectBasePresenter, which fills the fragment's
 * basePresenter.
 */
package com.gardalin.benifitshare.fragment;

import com.gardalin.benifitshare.base.BaseMvpFragment_MembersInjector;
import com.gardalin.benifitshare.dagger.presenter.FourPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FourFragment_MembersInjector implements MembersInjector<FourFragment> {
  private final Provider<FourPresenter> basePresenterProvider;

  public FourFragment_MembersInjector(Provider<FourPresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<FourFragment> create(Provider<FourPresenter> basePresenterProvider) {
    return new FourFragment_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(FourFragment instance) {
    // A presenter is taken from the provider on every injection.
    BaseMvpFragment_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
