/*
 * Injects the TerminalSubPresenter into TerminalSubActivity. It keeps a presenter provider and, in
 * injectMembers, takes one presenter from it and passes it to the base activity's basePresenter
 * injection helper.
 */
package com.gardalin.benifitshare.activity;

import com.gardalin.benifitshare.base.BaseMvpActivity_MembersInjector;
import com.gardalin.benifitshare.dagger.presenter.TerminalSubPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TerminalSubActivity_MembersInjector implements MembersInjector<TerminalSubActivity> {
  private final Provider<TerminalSubPresenter> basePresenterProvider;

  public TerminalSubActivity_MembersInjector(Provider<TerminalSubPresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<TerminalSubActivity> create(
      Provider<TerminalSubPresenter> basePresenterProvider) {
    return new TerminalSubActivity_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(TerminalSubActivity instance) {
    // Calls get() once for each injection, so the activity receives whatever instance the provider
    // returns at that moment.
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
