/*
 * Tests the 我的 tab inside MainActivity and the about screen. Before a screen loads, each test
 * edits the server's JSON to choose which branch the app takes. showMe reaches the loaded tab, and
 * reload forces a fresh profile fetch; both treat a stored phone preference as the sign that the
 * profile answer has been applied. view finds widgets inside the FourFragment held by the fragment
 * manager. click returns the next activity that a tap starts, waiting because that start may
 * follow a server answer.
 */
package com.gardalin.benifitshare;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.security.rp.RPSDK;
import com.gardalin.benifitshare.activity.AboutUsActivity;
import com.gardalin.benifitshare.activity.RealAuthActivity;
import com.gardalin.benifitshare.activity.TixianActivity;
import com.gardalin.benifitshare.activity.WebActivity;
import com.gardalin.benifitshare.bean.XuZhiBean;
import com.gardalin.benifitshare.fragment.FourFragment;
import com.gardalin.benifitshare.utils.SPUtils;
import com.gardalin.benifitshare.widget.FragmentTabHost;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

/** The 我的 tab and AboutUsActivity against the stand-in server. */
public class FourFragmentTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;
    private FragmentTabHost host;

    /**
     * The live profile object in the server data: edits to it change what the next profile request
     * returns.
     */
    private JsonObject info() {
        return server.data().getAsJsonObject("info");
    }

    private String info(String key) {
        return info().get(key).getAsString();
    }

    /** Logs in, starts MainActivity and shows the 我的 tab; returns once the profile has loaded. */
    private void showMe() {
        // Logs in with the profile's own phone number, so the phone the app stores later equals
        // info's mobile.
        login(info("mobile"));
        // granted, so MainActivity's request opens no permission screen (and the QR image saves)
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        host = main.findViewById(R.id.fragmentTabHost);
        // the tabs are added in one go once checkPro answers (Robolectric's TabHost keeps no TabWidget)
        waitFor(() -> host.getCurrentTabTag() != null);
        // Index 3 is the 我的 tab; FragmentTabHost creates its fragment the first time the tab is
        // shown.
        host.setCurrentTab(3);
        // The phone preference is written when the profile arrives, so a non-empty value means the
        // tab has loaded.
        waitFor(() -> !SPUtils.get(app, "phone", "").equals(""));
    }

    /** Shows another tab and 我的 again, which reloads the profile. */
    private void reload() {
        // Cleared first, so the wait below can end only on the new answer.
        SPUtils.remove(app, "phone");
        host.setCurrentTab(0);
        host.setCurrentTab(3);
        waitFor(() -> !SPUtils.get(app, "phone", "").equals(""));
    }

    private View view(int id) {
        // FragmentTabHost adds each tab's fragment to one shared container, so the manager's list
        // is searched by type. This fails if the tab was never shown.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FourFragment) {
                return f.getView().findViewById(id);
            }
        }
        throw new AssertionError("no 我的 tab");
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private Intent click(int id) {
        view(id).performClick();
        // peek leaves the intent queued, so the get that follows returns that same intent.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void tabLoadsProfileAndStoresPrefs() {
        showMe();
        View root = view(R.id.scroll);
        assertEquals(info("organName"), text(root, R.id.tv_name));
        assertEquals("ID:" + info("idCode"), text(root, R.id.tv_id_code));
        double balance = server.data().getAsJsonObject("withdraw").get("balance").getAsDouble();
        // The balance comes from the withdraw object and shows with a yuan sign and two decimals:
        // 12.5 shows as ￥12.50.
        assertEquals(String.format(Locale.ROOT, "￥%.2f", balance), text(root, R.id.tv_balance));
        assertEquals("去认证", text(root, R.id.tv_rl));
        assertEquals(info("parentMobile"), text(root, R.id.tv_superior));
        assertEquals(View.VISIBLE, view(R.id.rl_superior).getVisibility());
        assertEquals(info("mobile"), SPUtils.get(app, "phone", ""));
        // The default here is true, so the assertion proves that false was actually stored.
        assertEquals(false, SPUtils.get(app, "isReal", true));
        assertEquals(info("myCs"), SPUtils.get(app, "service", ""));
        assertEquals(info().get("havePwd").getAsBoolean(), SPUtils.get(app, "pwd", false));
    }

    /**
     * Withdraw checks the password before real-name status. With neither, only the password toast
     * appears. With a password but no real-name check, the real-name toast appears and no activity
     * starts. With both, TixianActivity opens.
     */
    @Test
    public void withdrawNeedsPasswordThenRealName() {
        // addProperty replaces the existing value in the server's profile before the tab loads.
        info().addProperty("havePwd", false);
        showMe();
        view(R.id.tv_tixian).performClick();
        assertEquals("请先去设置提现密码", ShadowToast.getTextOfLatestToast());

        info().addProperty("havePwd", true);
        reload();
        view(R.id.tv_tixian).performClick();
        assertEquals("请先去实名认证", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        // realAuth sits at the top level of the server data, not inside info.
        server.data().addProperty("realAuth", true);
        reload();
        assertEquals(TixianActivity.class.getName(), click(R.id.tv_tixian).getComponent().getClassName());
    }

    /**
     * With the check's result set to passed, tapping rl4 ends with the label 已认证 and isReal stored
     * as true. Once verified, the same row opens RealAuthActivity with the profile's name and ID
     * card.
     */
    @Test
    public void passedCheckSendsCodeAndShowsVerified() {
        showMe();
        RPSDK.setResult(RPSDK.AUDIT.AUDIT_PASS);
        view(R.id.rl4).performClick();
        waitFor(() -> text(view(R.id.scroll), R.id.tv_rl).equals("已认证"));
        assertEquals(true, SPUtils.get(app, "isReal", false));

        Intent intent = click(R.id.rl4);
        assertEquals(RealAuthActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(info("userName"), intent.getStringExtra("name"));
        assertEquals(info("idCard"), intent.getStringExtra("idCard"));
    }

    @Test
    public void serviceDialogCopiesIdAndSavesImage() {
        showMe();
        // The service dialog appears once its data loads; waiting for tv_do1 ensures the latest
        // dialog is that one.
        view(R.id.rl).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_do1) != null);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        String weChat = null;
        // The WeChat id shown is the codeDesc of entry 1 in the dict_mycs list of the server's
        // dictionary.
        for (JsonElement e : server.data().getAsJsonArray("dict")) {
            if (e.getAsJsonObject().get("name").getAsString().equals("dict_mycs")) {
                weChat = e.getAsJsonObject().getAsJsonArray("list").get(1).getAsJsonObject()
                        .get("codeDesc").getAsString();
            }
        }
        assertEquals("微信号：" + weChat, text(dialog, R.id.tv));

        dialog.findViewById(R.id.tv_do1).performClick();
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(weChat, clip.getText().toString());

        // tv_do saves the image. The test waits for an insert into external images with display
        // name "share", which relies on the storage permissions granted in showMe.
        dialog.findViewById(R.id.tv_do).performClick();
        waitFor(() -> shadowOf(app.getContentResolver()).getInsertStatements().stream().anyMatch(s ->
                s.getUri().equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                        && "share".equals(s.getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME))));
    }

    @Test
    public void levelPageAndAboutRow() {
        showMe();
        Intent intent = click(R.id.iv_level);
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(server.data().getAsJsonObject("level").get("title").getAsString(),
                ((XuZhiBean) intent.getSerializableExtra("data")).getTitle());

        intent = click(R.id.rl2);
        assertEquals(AboutUsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(info("strCopyRight"), intent.getStringExtra("str"));
    }

    @Test
    public void aboutShowsVersionAndOpensDocuments() {
        // The about screen is started directly with its str extra; the login is there for the
        // document requests its links send.
        login(info("mobile"));
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class,
                new Intent(app, AboutUsActivity.class).putExtra("str", "版权所有")).setup().get();
        assertEquals("版本号：v1.0.4", ((TextView) about.findViewById(R.id.tv)).getText().toString());
        assertEquals("版权所有", ((TextView) about.findViewById(R.id.tv_bottom)).getText().toString());
        // Each link opens WebActivity with the document whose title sits under the given key in
        // the server data.
        openDocument(about, R.id.tv1, "ying");
        openDocument(about, R.id.tv2, "agreement");
    }

    private void openDocument(AboutUsActivity about, int id, String key) {
        about.findViewById(id).performClick();
        waitFor(() -> shadowOf(about).peekNextStartedActivity() != null);
        Intent intent = shadowOf(about).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(server.data().getAsJsonObject(key).get("title").getAsString(),
                ((XuZhiBean) intent.getSerializableExtra("data")).getTitle());
    }

    /**
     * An empty parentMobile hides the superior row.
     */
    @Test
    public void emptyParentMobileHidesSuperiorRow() {
        info().addProperty("parentMobile", "");
        showMe();
        assertEquals(View.GONE, view(R.id.rl_superior).getVisibility());
    }
}
