/*
 * Exercises MainActivity's tab layout, back-to-exit, the home tab's figures, banner and taps, and
 * the update check against JSON served by the test server. Each test edits that JSON before
 * starting an activity. The @Before step sets the offered version to 5, and update() raises it to
 * 6. start() builds an activity and waits for the "homeFragment" view, which home() returns or
 * null. opened() takes the next started intent off Robolectric's queue, so each call checks a
 * later start.
 */
package com.gardalin.benifitshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.gardalin.benifitshare.activity.LoginActivity;
import com.gardalin.benifitshare.activity.PayActivity;
import com.gardalin.benifitshare.activity.ProfitActivity;
import com.gardalin.benifitshare.activity.WebActivity;
import com.gardalin.benifitshare.bean.XuZhiBean;
import com.gardalin.benifitshare.utils.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileDescriptor;
import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** Main screen, Home tab and update. */
@Config(shadows = MainHomeTest.ShadowIncrementalManager.class)
public class MainHomeTest extends AppTestBase {

    /** Reads the package where Android would map it, which the JVM can't. */
    @Implements(className = "android.os.incremental.IncrementalManager", isInAndroidSdk = false)
    public static class ShadowIncrementalManager {
        @Implementation
        protected static boolean isIncrementalFileFd(FileDescriptor fd) {
            // Every descriptor is reported as incremental, whatever fd holds.
            return true;
        }
    }

    /**
     * The server's live JSON; edits here change what later requests are answered with, as the
     * refresh step in homeLoggedIn shows.
     */
    private JsonObject data;

    @Before
    public void noUpdate() {
        data = server.data();
        // Offers version 5 by default; update() raises it to 6 for the update tests.
        upGrade().addProperty("versionCode", 5);
    }

    @Test
    public void launchBuildsTabs() {
        MainActivity a = start();
        assertTabs(a, "首页", "收益", "团队", "我的");
        // With checkPro true only two tabs are built, and "check" is stored true in shared
        // preferences, read here through the earlier activity's context.
        data.addProperty("checkPro", true);
        assertTabs(start(), "首页", "我的");
        assertEquals(true, SPUtils.get(a, "check", false));

        data.addProperty("checkPro", false);
        // Keeps the controller so the same activity can be recreated.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> home(c.get()) != null);
        ((TabWidget) c.get().findViewById(android.R.id.tabs)).getChildTabViewAt(3).performClick();
        // Holds the old home fragment to check that recreation unregisters it from EventBus.
        Fragment old = c.get().getSupportFragmentManager().findFragmentByTag("homeFragment");
        c.recreate();
        assertFalse(EventBus.getDefault().isRegistered(old));
        waitFor(() -> ((TabWidget) c.get().findViewById(android.R.id.tabs)).getTabCount() == 4);
        shadowOf(Looper.getMainLooper()).idle();
        // After recreation only the restored fourth tab ("tag5") is shown, and shownTabs fails if
        // any tag appears twice in main_fl.
        assertEquals("[tag5]", shownTabs(c.get()));
        ((TabWidget) c.get().findViewById(android.R.id.tabs)).getChildTabViewAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[twoFragment]", shownTabs(c.get()));
    }

    /** The tags of the shown tab fragments; each tab holds one fragment. */
    private static String shownTabs(MainActivity a) {
        // Only fragments in the main_fl container count; each tag must occur once, and the result
        // is the list's string form, such as "[tag5]".
        List<String> shown = new ArrayList<>(), tags = new ArrayList<>();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getId() != R.id.main_fl) {
                continue;
            }
            assertTrue(f.getTag(), !tags.contains(f.getTag()));
            tags.add(f.getTag());
            if (!f.isHidden()) {
                shown.add(f.getTag());
            }
        }
        return shown.toString();
    }

    @Test
    public void backTwiceExits() {
        MainActivity a = start();
        // The first back press shows the press-again tip instead of exiting.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        // Waiting 2.1 s lets the window run out, so the next press only shows the tip again (two
        // toasts in all).
        after2s();
        a.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertEquals(2, ShadowToast.shownToastCount());
        // A third press inside the window exits, stores "bottom" as 1L and finishes the activity.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertEquals(1L, SPUtils.get(a, "bottom", 0L));
        assertTrue(a.isFinishing());
        after2s();
    }

    @Test
    public void homeLoggedIn() throws Exception {
        // Logs in before start() so the home tab loads its data.
        login("13800000001");
        data.addProperty("realAuth", true);
        JsonObject h = data.getAsJsonObject("home");
        JsonArray trans = h.getAsJsonArray("transData");
        View v = home(start());
        waitFor(() -> text(v, R.id.grid_tv).equals(str(trans, 0, "transAmount")));
        assertTrue(v.findViewById(R.id.dot_red).isShown());
        ViewPager cards = v.findViewById(R.id.viewpager);
        // instantiateItem builds the first card page directly, without laying out the pager.
        View card = (View) cards.getAdapter().instantiateItem(cards, 0);
        assertEquals(h.get("transAmount").getAsString(), text(card, R.id.card_value));
        assertEquals(true, SPUtils.get(v.getContext(), "isReal", false));
        // One banner page per entry in adList.
        assertEquals(data.getAsJsonArray("adList").size(), banner(v).getAdapter().getCount());
        ((XTabLayout) v.findViewById(R.id.xTab_day)).getTabAt(1).select();
        ((XTabLayout) v.findViewById(R.id.xTab_day1)).getTabAt(1).select();
        // 本月: from the 1st, summed over the stand-in's per-day rows
        int days = LocalDate.now().getDayOfMonth() - 1;
        // days-ago bounds 0..days cover the 1st to today; on the 15th, days is 14, so 15 daily
        // rows are summed.
        assertEquals(sum(0, days, null, "direct", "aff"), text(v, R.id.grid_tv2));
        assertEquals(sum(0, days, null, "directReturn", "affReturn"), text(v, R.id.grid_tv8));
        // The server now answers a new amount, so only a real reload can show "1.00".
        trans.get(0).getAsJsonObject().addProperty("transAmount", "1.00");
        SwipeRefreshLayout refresh = v.findViewById(R.id.refresh);
        refresh.setRefreshing(true);
        // a pull's end (its animation isn't drawn here)
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(refresh)).onRefresh();
        waitFor(() -> text(v, R.id.grid_tv).equals("1.00") && !refresh.isRefreshing());
    }

    @Test
    public void homeLoggedOutBanner() {
        JsonArray ads = data.getAsJsonArray("adList");
        MainActivity a = start();
        ViewPager pages = banner(home(a));
        // Waits until the banner has added a page per ad before clicking them.
        waitFor(() -> pages.getChildCount() == ads.size());
        // no home data: the 本月 tabs keep "--"
        ((XTabLayout) home(a).findViewById(R.id.xTab_day)).getTabAt(1).select();
        ((XTabLayout) home(a).findViewById(R.id.xTab_day1)).getTabAt(1).select();
        // Logged out, the month figures keep the "--" placeholder.
        assertEquals("--", ((TextView) home(a).findViewById(R.id.grid_tv8)).getText().toString());
        pages.getChildAt(0).performClick();
        assertEquals(str(ads, 0, "title"),
                ((XuZhiBean) opened(a, WebActivity.class).getSerializableExtra("data")).getTitle());
        pages.getChildAt(1).performClick();
        // The second ad opens PayActivity with its linkUrl, with "{host}" replaced by the server's
        // URL.
        assertEquals(str(ads, 1, "linkUrl").replace("{host}", server.url()),
                opened(a, PayActivity.class).getStringExtra("data"));
    }

    @Test
    public void homeTaps() {
        MainActivity a = start();
        View v = home(a);
        v.findViewById(R.id.tv1).performClick();
        // Logged out, tv1 leads to the login screen.
        opened(a, LoginActivity.class);
        v.findViewById(R.id.tv7).performClick();
        assertEquals("敬请期待...", ShadowToast.getTextOfLatestToast());
        login("13800000002");
        v.findViewById(R.id.grid_tv).performClick();
        // After login the same home view's grid_tv opens ProfitActivity.
        opened(a, ProfitActivity.class);
        data.addProperty("checkPro", true);
        MainActivity c = start();
        View x = home(c);
        assertEquals(View.GONE, x.findViewById(R.id.ll1).getVisibility());
        Intent last = shadowOf(c).peekNextStartedActivity();
        x.findViewById(R.id.grid_tv).performClick();
        // Under checkPro, the tap leaves the started-activity queue unchanged: the same intent, or
        // null, is peeked before and after.
        assertTrue(last == shadowOf(c).peekNextStartedActivity());
    }

    @Test
    public void updateInstallsOwnPackage() throws Exception {
        // signed as the served package
        MainActivity a = update(RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageArchiveInfo(served().getPath(), PackageManager.GET_SIGNATURES).signatures);
        // The dialog appears only once the version check has answered.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(upGrade().get("content").getAsString(), text(d, R.id.tv_des));
        d.findViewById(R.id.tv_download).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("application/vnd.android.package-archive", i.getType());
        assertEquals("com.gardalin.benifitshare.fileprovider", i.getData().getAuthority());
        // The install intent points through the file provider at the APK stored in the app's "aaa"
        // directory (app_aaa).
        assertTrue(i.getData().getPath().endsWith("/app_aaa/tingling6.apk"));
    }

    @Test
    public void updateRules() throws Exception {
        // A signature that differs from the served APK's: the download must be deleted and no
        // install dialog shown.
        File dir = update(new Signature[]{new Signature("0102")}).getDir("aaa", 0);
        // The "down" log marks a finished download, and the empty directory shows it was removed.
        waitFor(() -> !ShadowLog.getLogsForTag("down").isEmpty() && dir.list().length == 0);
        assertEquals(null, ShadowDialog.getLatestDialog());
        upGrade().addProperty("versionCode", 5);
        View v = home(start());
        waitFor(() -> !text(v, R.id.grid_tv).equals("--"));
        // The sleep gives background work time, and after2s runs 2.1 s of main-thread work, before
        // counting downloads.
        Thread.sleep(1000);
        after2s();
        // Once version 5 is offered again, the later start must not begin a second download.
        assertEquals(1, ShadowLog.getLogsForTag("maxProgress").size()); // the first download only
    }

    private JsonObject upGrade() {
        return data.getAsJsonObject("upGrade");
    }

    private File served() throws Exception {
        return new File(getClass().getResource("/standin/update.apk").toURI());
    }

    /** Logged in, 6 on offer, the app installed with these signatures. */
    private MainActivity update(Signature[] signatures) {
        // Logs in, offers version 6 and sets the installed package's signatures before the
        // activity starts and checks for updates.
        login("13800000003");
        upGrade().addProperty("versionCode", 6);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.gardalin.benifitshare").signatures = signatures;
        return start();
    }

    private MainActivity start() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the home fragment has a view, so callers can read it at once.
        waitFor(() -> home(a) != null);
        return a;
    }

    private static View home(MainActivity a) {
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("homeFragment");
        return f == null ? null : f.getView();
    }

    private static void assertTabs(MainActivity a, String... labels) {
        TabWidget tabs = a.findViewById(android.R.id.tabs);
        assertEquals(labels.length, tabs.getTabCount());
        for (int i = 0; i < labels.length; i++) {
            // Each tab indicator holds its label in tab_tv.
            assertEquals(labels[i], text(tabs.getChildTabViewAt(i), R.id.tab_tv));
        }
    }

    private static Intent opened(MainActivity a, Class<?> screen) {
        // Consumes the next started intent; if nothing was started, the call fails.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    private static void after2s() {
        // 2.1 s, just past a 2-second window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
    }

    private static ViewPager banner(View home) {
        // The banner's first child is its ViewPager.
        return (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
    }

    private static String str(JsonArray list, int i, String key) {
        return list.get(i).getAsJsonObject().get(key).getAsString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
