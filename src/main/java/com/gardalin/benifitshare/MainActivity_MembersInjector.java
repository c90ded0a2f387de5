/*
 * Dagger member injector for MainActivity. injectMembers takes a MainPresenter from the supplied
 * provider on each call and passes it to the base activity's injector, which sets the inherited
 * basePresenter field.
 */
package com.gardalin.benifitshare;

import com.gardalin.benifitshare.base.BaseMvpActivity_MembersInjector;
import com.gardalin.benifitshare.dagger.presenter.MainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainPresenter> basePresenterProvider;

  public MainActivity_MembersInjector(Provider<MainPresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<MainPresenter> basePresenterProvider) {
    return new MainActivity_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
