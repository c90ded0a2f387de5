/*
 * Holds no state: each inject method puts a freshly made presenter into the given activity. Seven
 * screens go through their own members injector, whose provider is a constructor reference. The
 * last four instead have BaseMvpActivity's injector set the base presenter field directly, with a
 * presenter built on the spot.
 */
package com.gardalin.benifitshare.dagger.component;

import com.gardalin.benifitshare.MainActivity;
import com.gardalin.benifitshare.MainActivity_MembersInjector;
import com.gardalin.benifitshare.activity.AboutUsActivity;
import com.gardalin.benifitshare.activity.AboutUsActivity_MembersInjector;
import com.gardalin.benifitshare.activity.AddAdressActivity;
import com.gardalin.benifitshare.activity.AddAdressActivity_MembersInjector;
import com.gardalin.benifitshare.activity.AdressListActivity;
import com.gardalin.benifitshare.activity.AdressListActivity_MembersInjector;
import com.gardalin.benifitshare.activity.ChangBankActivity;
import com.gardalin.benifitshare.activity.LoginActivity;
import com.gardalin.benifitshare.activity.SeleAreaActivity;
import com.gardalin.benifitshare.activity.ShareActivity;
import com.gardalin.benifitshare.activity.ShareActivity_MembersInjector;
import com.gardalin.benifitshare.activity.ShareDetailActivity;
import com.gardalin.benifitshare.activity.ShareDetailActivity_MembersInjector;
import com.gardalin.benifitshare.activity.TerminalSubActivity;
import com.gardalin.benifitshare.activity.TerminalSubActivity_MembersInjector;
import com.gardalin.benifitshare.activity.TixianActivity;
import com.gardalin.benifitshare.base.BaseMvpActivity_MembersInjector;
import com.gardalin.benifitshare.dagger.presenter.AboutPresenter;
import com.gardalin.benifitshare.dagger.presenter.AddAdressPresenter;
import com.gardalin.benifitshare.dagger.presenter.AdressListPresenter;
import com.gardalin.benifitshare.dagger.presenter.ChangBankPresenter;
import com.gardalin.benifitshare.dagger.presenter.LoginPresenter;
import com.gardalin.benifitshare.dagger.presenter.MainPresenter;
import com.gardalin.benifitshare.dagger.presenter.SeleAreaPresenter;
import com.gardalin.benifitshare.dagger.presenter.SharePresenter;
import com.gardalin.benifitshare.dagger.presenter.ShareDetailPresenter;
import com.gardalin.benifitshare.dagger.presenter.TerminalSubPresenter;
import com.gardalin.benifitshare.dagger.presenter.TixianPresenter;

/**
 * The activities' component, written by hand in place of Dagger's generated one: each inject
 * gives the screen a new presenter through its members injector.
 */
public class ActivityComponent {
    /**
     * The constructor reference is the provider handed to the injector; nothing is cached here, so
     * each call starts from a new injector.
     */
    public void inject(MainActivity activity) {
        MainActivity_MembersInjector.create(MainPresenter::new).injectMembers(activity);
    }

    /**
     * Same pattern as above, each screen paired with its own presenter class through its own
     * injector.
     */
    public void inject(AboutUsActivity activity) {
        AboutUsActivity_MembersInjector.create(AboutPresenter::new).injectMembers(activity);
    }

    public void inject(AddAdressActivity activity) {
        AddAdressActivity_MembersInjector.create(AddAdressPresenter::new).injectMembers(activity);
    }

    public void inject(AdressListActivity activity) {
        AdressListActivity_MembersInjector.create(AdressListPresenter::new).injectMembers(activity);
    }

    public void inject(ShareActivity activity) {
        ShareActivity_MembersInjector.create(SharePresenter::new).injectMembers(activity);
    }

    public void inject(ShareDetailActivity activity) {
        ShareDetailActivity_MembersInjector.create(ShareDetailPresenter::new).injectMembers(activity);
    }

    public void inject(TerminalSubActivity activity) {
        TerminalSubActivity_MembersInjector.create(TerminalSubPresenter::new).injectMembers(activity);
    }

    /**
     * These four screens use BaseMvpActivity's injector, which assigns basePresenter directly and
     * replaces whatever presenter the field held.
     */
    public void inject(TixianActivity activity) {
        BaseMvpActivity_MembersInjector.injectBasePresenter(activity, new TixianPresenter());
    }

    /**
     * Same direct assignment: a second call on the same activity swaps in a fresh presenter, and
     * this class keeps no reference to the earlier one.
     */
    public void inject(LoginActivity activity) {
        BaseMvpActivity_MembersInjector.injectBasePresenter(activity, new LoginPresenter());
    }

    public void inject(ChangBankActivity activity) {
        BaseMvpActivity_MembersInjector.injectBasePresenter(activity, new ChangBankPresenter());
    }

    /**
     * Like the other three direct cases, SeleAreaActivity has only the base field set here, with
     * no members injector of its own.
     */
    public void inject(SeleAreaActivity activity) {
        BaseMvpActivity_MembersInjector.injectBasePresenter(activity, new SeleAreaPresenter());
    }
}
