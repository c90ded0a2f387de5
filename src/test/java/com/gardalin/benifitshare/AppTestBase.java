package com.gardalin.benifitshare;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.gardalin.benifitshare.api.HttpClient;
import com.gardalin.benifitshare.base.MyApplication;
import com.gardalin.benifitshare.utils.SPUtils;
import com.gardalin.benifitshare.standin.StandInServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Starts the stand-in server on a free 127.0.0.1 port for each test and points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0);
        System.setProperty(HttpClient.HOST_PROPERTY, server.url());
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        // a fresh default bus, so that no screen of an earlier test still listens
        Field field = EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Stores a token that the stand-in accepts for this phone, as LoginActivity would. */
    protected void login(String mobile) {
        SPUtils.put(MyApplication.mContext, "token", server.login(mobile));
    }

    /** Runs the main looper until the condition holds; server answers arrive on other threads. */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
