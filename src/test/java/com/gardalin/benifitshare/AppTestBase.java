package com.gardalin.benifitshare;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.gardalin.benifitshare.api.HttpClient;
import com.gardalin.benifitshare.base.MyApplication;
import com.gardalin.benifitshare.utils.SPUtils;
import com.gardalin.benifitshare.standin.StandInServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Locale;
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

    /** The stand-in's total of the day fields from..to days back, rounded per day as it does. */
    protected String sum(int from, int to, String channel, String... cols) {
        JsonArray names = server.data().getAsJsonArray("dayFields");
        double total = 0;
        for (int ago = from; ago <= to; ago++) {
            double day = 0;
            for (JsonElement e : server.data().getAsJsonArray("days")) {
                JsonArray row = e.getAsJsonArray();
                for (int i = 0; i < names.size(); i++) {
                    if (row.get(0).getAsInt() == ago && (channel == null || channel.equals(row.get(1).getAsString()))
                            && Arrays.asList(cols).contains(names.get(i).getAsString())) {
                        day += row.get(i).getAsDouble();
                    }
                }
            }
            total += Math.round(day * 100) / 100.0;
        }
        return money(total);
    }

    protected static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }
}
