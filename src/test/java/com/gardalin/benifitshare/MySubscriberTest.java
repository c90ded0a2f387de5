/*
 * Runs a Flowable through HttpClient.handle() into a MySubscriber bound to a LoginActivity with
 * loading shown. The test then checks the toast, loading dialog, started activity and SizeMessage
 * events that MySubscriber produces for each kind of failure. answer() starts a throwaway local
 * HttpServer and points the HOST_PROPERTY system property at it, and every such server is stopped
 * after the test. Events are recorded only after a test registers this class on EventBus.
 */
package com.gardalin.benifitshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;

import com.gardalin.benifitshare.activity.LoginActivity;
import com.gardalin.benifitshare.api.HttpClient;
import com.gardalin.benifitshare.api.MySubscriber;
import com.gardalin.benifitshare.base.MyApplication;
import com.gardalin.benifitshare.base.SizeMessage;
import com.gardalin.benifitshare.utils.SPUtils;
import com.sun.net.httpserver.HttpServer;

import io.reactivex.Flowable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** MySubscriber's tips, loading, login redirect and events for each kind of failure. */
public class MySubscriberTest extends AppTestBase {
    /**
     * SizeMessage texts, in the order they are posted.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * One LoginActivity, built on first use and reused by every run in a test.
     */
    private LoginActivity view;
    private boolean done;
    private final List<HttpServer> throwaway = new ArrayList<>();

    @Subscribe
    public void onEvent(SizeMessage message) {
        events.add(message.getMessage());
    }

    /** Runs a call with loading shown and waits until MySubscriber has handled its error. */
    private void run(Flowable<?> call) {
        if (view == null) {
            view = Robolectric.buildActivity(LoginActivity.class).setup().get();
        }
        // Reset before subscribing, so a flag left by the previous call can't end this wait.
        done = false;
        call.compose(HttpClient.handle()).subscribe(new MySubscriber<Object>(view, true) {
            @Override
            public void onError(Throwable e) {
                // The parent runs first, so the tip, dialog and redirect are done before the flag
                // lets the test read them.
                super.onError(e);
                done = true;
            }
        });
        // Only onError sets the flag, so each call passed in must fail.
        waitFor(() -> done);
    }

    /** A throwaway server that answers every request with this status and body. */
    private void answer(int status, String body) throws Exception {
        // Port 0 picks a free port.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // A length of 0 makes HttpServer send a chunked body, here an empty one.
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        http.start();
        throwaway.add(http);
        // Later calls are meant to reach this server through the system property.
        System.setProperty(HttpClient.HOST_PROPERTY, "http://127.0.0.1:" + http.getAddress().getPort());
    }

    @After
    public void stopThrowaway() {
        for (HttpServer http : throwaway) {
            http.stop(0);
        }
    }

    @Test
    public void httpAndNetworkFailuresShowTheirTipsAndHideLoading() throws Exception {
        answer(502, "");
        // A 502 must show the server-error tip and hide the loading dialog it showed.
        run(HttpClient.api().checkPro());
        assertEquals("服务器异常", ShadowToast.getTextOfLatestToast());
        Dialog loading = ShadowDialog.getLatestDialog();
        assertFalse(loading.isShowing());

        answer(504, "");
        run(HttpClient.api().checkPro());
        assertEquals("网络连接异常,请检查网络", ShadowToast.getTextOfLatestToast());

        int closed;
        // Binds a free port and closes it at once, leaving a port with no listener, so the
        // connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        System.setProperty(HttpClient.HOST_PROPERTY, "http://127.0.0.1:" + closed);
        run(HttpClient.api().checkPro());
        assertEquals("连接异常", ShadowToast.getTextOfLatestToast());

        // A timeout made directly, without HTTP, must map to the timeout tip.
        run(Flowable.error(new SocketTimeoutException()));
        assertEquals("网络连接超时", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverCodesShowTipsRedirectAndPostEvents() throws Exception {
        // A wrong SMS code from the test server shows its tip.
        run(HttpClient.api().login("13800000000", "000000"));
        assertEquals("短信验证码错误", ShadowToast.getTextOfLatestToast());

        // Calling info() without a login starts LoginActivity from the application context.
        run(HttpClient.api().info());
        assertEquals(LoginActivity.class.getName(), shadowOf((Application) MyApplication.mContext)
                .getNextStartedActivity().getComponent().getClassName());

        // Registered only now, so only the two coded answers below are recorded.
        EventBus.getDefault().register(this);
        answer(200, "{\"code\":\"20008\",\"msg\":\"支付密码错误\"}");
        run(HttpClient.api().checkPro());
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        SPUtils.put(MyApplication.mContext, "tu", "tu-page");
        answer(200, "{\"code\":\"20006\",\"msg\":\"请完善信息\"}");
        run(HttpClient.api().checkPro());
        assertEquals("请完善信息", ShadowToast.getTextOfLatestToast());
        // Code 20008 posts its code, and 20006 posts the stored "tu" value, in that order.
        assertEquals("[20008, tu-page]", events.toString());
    }
}
