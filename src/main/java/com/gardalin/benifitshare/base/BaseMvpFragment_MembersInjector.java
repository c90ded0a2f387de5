package com.gardalin.benifitshare.base;

/**
 * Sets the presenter field of BaseMvpFragment, as Dagger's generated injectors expect.
 */
public final class BaseMvpFragment_MembersInjector {
    private BaseMvpFragment_MembersInjector() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void injectBasePresenter(BaseMvpFragment instance, BasePresenter basePresenter) {
        instance.basePresenter = basePresenter;
    }
}
