/*
 * Drives one MainActivity through a full session against the test server: tapping its header
 * starts LoginActivity, a separately built LoginActivity logs in with a code the server issues,
 * and a SettingActivity logs out. The main activity and its views are never rebuilt. So each step
 * checks that login and logout reach the already running main screen: the header's clickability,
 * the selected tab and the home figure.
 */
package com.gardalin.benifitshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.gardalin.benifitshare.activity.LoginActivity;
import com.gardalin.benifitshare.activity.SettingActivity;
import com.gardalin.benifitshare.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The cover opens login; login and logout through the stand-in reach the main screen. */
public class LoginLogoutTest extends AppTestBase {

    @Test
    public void coverOpensLoginThenLoginAndLogoutSwitchTheMainScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabHost tabs = main.findViewById(R.id.fragmentTabHost);
        // A current tab tag means the tab host has been set up, so the views read below exist.
        waitFor(() -> tabs.getCurrentTabTag() != null);
        TextView grid = main.findViewById(R.id.grid_tv);
        // Robolectric only records the started intent here, so the login screen below is built by
        // hand rather than launched.
        main.findViewById(R.id.myTextView).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.ed_phone)).setText("13800000000");
        // With a phone number but no code, login must stop at the tip asking for the code.
        login.findViewById(R.id.tv_login).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        login.findViewById(R.id.tv_send).performClick();
        // The send tap makes the server issue a code for this number; poll until it is stored,
        // then type that same code.
        waitFor(() -> server.smsCode("13800000000") != null);
        ((EditText) login.findViewById(R.id.ed_code)).setText(server.smsCode("13800000000"));
        login.findViewById(R.id.tv_login).performClick();
        waitFor(login::isFinishing);
        assertTrue(main.isLogin());
        assertFalse(main.findViewById(R.id.myTextView).isClickable());
        // The expected figure is read from the JSON the server answers with, so it isn't
        // hard-coded.
        String amount = server.data().getAsJsonObject("home").getAsJsonArray("transData")
                .get(0).getAsJsonObject().get("transAmount").getAsString();
        waitFor(() -> amount.equals(grid.getText().toString()));

        tabs.setCurrentTab(3);
        // Waits until the phone number has been saved after opening the fourth tab, so that tab's
        // loading has finished before logout.
        waitFor(() -> "13800000000".equals(SPUtils.get(main, "phone", "")));
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class,
                new Intent().putExtra("isHavePwd", true)).setup().get();
        setting.findViewById(R.id.tv_logout).performClick();
        // Runs 200 ms of main-thread work queued by the logout tap before checking its effects.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("", SPUtils.get(main, "token", ""));
        assertTrue(main.findViewById(R.id.myTextView).isClickable());
        // After logout the tab host is back on the first tab, and the home figure shows the "--"
        // placeholder.
        assertEquals(0, tabs.getCurrentTab());
        assertEquals("--", grid.getText().toString());
    }
}
