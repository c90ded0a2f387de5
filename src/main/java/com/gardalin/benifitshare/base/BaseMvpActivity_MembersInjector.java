package com.gardalin.benifitshare.base;

/**
 * Sets the presenter field of BaseMvpActivity, as Dagger's generated injectors expect.
 */
public final class BaseMvpActivity_MembersInjector {
    private BaseMvpActivity_MembersInjector() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void injectBasePresenter(BaseMvpActivity instance, BasePresenter basePresenter) {
        instance.basePresenter = basePresenter;
    }
}
