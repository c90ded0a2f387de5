/*
 * Wires each of the four tab fragments to its presenter through that fragment's MembersInjector.
 * Each inject method passes a constructor reference as the provider, so a new presenter is built
 * each time the provider is asked for one. The component holds no state. Each fragment must be
 * injected before it uses its presenter.
 */
package com.gardalin.benifitshare.dagger.component;

import com.gardalin.benifitshare.dagger.presenter.FourPresenter;
import com.gardalin.benifitshare.dagger.presenter.HomePresenter;
import com.gardalin.benifitshare.dagger.presenter.ThreePresenter;
import com.gardalin.benifitshare.dagger.presenter.TwoPresenter;
import com.gardalin.benifitshare.fragment.FourFragment;
import com.gardalin.benifitshare.fragment.FourFragment_MembersInjector;
import com.gardalin.benifitshare.fragment.HomeFragment;
import com.gardalin.benifitshare.fragment.HomeFragment_MembersInjector;
import com.gardalin.benifitshare.fragment.ThreeFragment;
import com.gardalin.benifitshare.fragment.ThreeFragment_MembersInjector;
import com.gardalin.benifitshare.fragment.TwoFragment;
import com.gardalin.benifitshare.fragment.TwoFragment_MembersInjector;

/**
 * The tab fragments' component, written by hand in place of Dagger's generated one.
 */
public class FragmentComponent {
    /**
     * The provider is HomePresenter::new, so every call to this method injects a fresh
     * HomePresenter rather than a shared one.
     */
    public void inject(HomeFragment fragment) {
        HomeFragment_MembersInjector.create(HomePresenter::new).injectMembers(fragment);
    }

    public void inject(TwoFragment fragment) {
        TwoFragment_MembersInjector.create(TwoPresenter::new).injectMembers(fragment);
    }

    public void inject(ThreeFragment fragment) {
        ThreeFragment_MembersInjector.create(ThreePresenter::new).injectMembers(fragment);
    }

    public void inject(FourFragment fragment) {
        FourFragment_MembersInjector.create(FourPresenter::new).injectMembers(fragment);
    }
}
