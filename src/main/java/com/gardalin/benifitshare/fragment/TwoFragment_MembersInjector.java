/*
 * Dagger members injector for TwoFragment. It keeps a Provider of TwoPresenter and, on
 * injectMembers, passes the provided presenter to the base fragment's injector, which sets the
 * inherited basePresenter field.
 */
package com.gardalin.benifitshare.fragment;

import com.gardalin.benifitshare.base.BaseMvpFragment_MembersInjector;
import com.gardalin.benifitshare.dagger.presenter.TwoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TwoFragment_MembersInjector implements MembersInjector<TwoFragment> {
  private final Provider<TwoPresenter> basePresenterProvider;

  public TwoFragment_MembersInjector(Provider<TwoPresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<TwoFragment> create(Provider<TwoPresenter> basePresenterProvider) {
    return new TwoFragment_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(TwoFragment instance) {
    // get() is called once per injection. Whether fragments share a presenter depends on the scope
    // of the provider.
    BaseMvpFragment_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
