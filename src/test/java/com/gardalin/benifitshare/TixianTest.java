/*
 * Drives the withdrawal screen under Robolectric against the test server's "withdraw" data, which
 * the tests read and change to check results. One test enters a wrong and then the right pay
 * password and follows the detail intent. Another binds a card through the picker dialog and
 * chooses it. A third checks the amount and password checks. Each test goes through open(), which
 * logs in and waits for the balance before any tap.
 */
package com.gardalin.benifitshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardalin.benifitshare.activity.ChangBankActivity;
import com.gardalin.benifitshare.activity.TixianActivity;
import com.gardalin.benifitshare.activity.TixianDetailActivity;
import com.gardalin.benifitshare.widget.AboutUsDialog;
import com.gardalin.benifitshare.widget.PassWordLayout;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The withdrawal form, its password dialog and the card picker. */
public class TixianTest extends AppTestBase {

    /**
     * Kept so a test can destroy the activity and check that it left the EventBus.
     */
    private ActivityController<TixianActivity> controller;

    /**
     * setup() runs create, start and resume; the wait ends once the balance request has answered
     * and filled the balance text.
     */
    private TixianActivity open() {
        login("13800000000");
        controller = Robolectric.buildActivity(TixianActivity.class).setup();
        TixianActivity a = controller.get();
        waitFor(() -> text(a, R.id.tv_yu).length() > 0);
        return a;
    }

    /**
     * The tests read payPwd and balance from this object and write balance into it, and expect
     * later screen loads to show what they wrote.
     */
    private JsonObject withdraw() {
        return server.data().getAsJsonObject("withdraw");
    }

    private static String text(TixianActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Types the amount and taps 提现. */
    private static void submit(TixianActivity a, String amount) {
        ((EditText) a.findViewById(R.id.ed)).setText(amount);
        a.findViewById(R.id.tv_tixian).performClick();
    }

    /** The dialog's boxes, once it has focused them (200 ms after opening). */
    private static PassWordLayout boxes(Dialog dialog) {
        // Moves the paused main looper's clock forward so the delayed focus task runs before any
        // key is typed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return dialog.findViewById(R.id.passLayout);
    }

    private static void type(PassWordLayout p, String digits) {
        for (char c : digits.toCharArray()) {
            // Digit key codes are consecutive, so '7' gives KEYCODE_0 + 7, which is KEYCODE_7; the
            // helper assumes the string holds only digits.
            p.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + c - '0'));
        }
    }

    /**
     * The balance is 1280.50; the right password takes 2.50 off to leave 1278.00, and the detail
     * shows 2.50 − 0.02 fee = 2.48 received.
     */
    @Test
    public void withdrawsAfterPasswordAndShowsDetail() {
        TixianActivity a = open();
        assertEquals("1280.50元", text(a, R.id.tv_yu));
        assertEquals("6225880212345678", text(a, R.id.tv1));
        submit(a, "2.5");
        // 2.5 × 0.006 = 0.015, half up
        assertEquals("0.02元", text(a, R.id.tv_fuwu));
        Dialog dialog = ShadowDialog.getLatestDialog();
        PassWordLayout p = boxes(dialog);

        type(p, "111111");
        // A wrong password shows a toast, empties the boxes and leaves the server balance alone.
        waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", p.getPassString());
        assertEquals(1280.5, withdraw().get("balance").getAsDouble(), 0.001);

        type(p, withdraw().get("payPwd").getAsString());
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(TixianDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The activity must be finishing and the dialog closed at the same time.
        assertTrue(a.isFinishing() && !dialog.isShowing());
        assertEquals(1278.0, withdraw().get("balance").getAsDouble(), 0.001);
        // Destroying the activity must unregister it from the EventBus, or a later event would
        // reach a dead screen.
        controller.destroy();
        assertFalse(EventBus.getDefault().isRegistered(a));
        // The detail screen is built from the same intent the form sent.
        TixianDetailActivity d = Robolectric.buildActivity(TixianDetailActivity.class, detail).setup().get();
        assertTrue(((TextView) d.findViewById(R.id.tv_content)).getText().toString().contains("实际到账：2.48元"));
    }

    @Test
    public void picksAndBindsCards() {
        TixianActivity a = open();
        a.findViewById(R.id.tv_chang).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AboutUsDialog);
        AboutUsDialog picker = (AboutUsDialog) ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.tv_add).performClick();
        // This call also removes the intent from the shadow's queue.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ChangBankActivity.class.getName(), next.getComponent().getClassName());

        ChangBankActivity b = Robolectric.buildActivity(ChangBankActivity.class, next).setup().get();
        // With both fields empty the bind is refused with a toast.
        b.findViewById(R.id.tv_bind).performClick();
        assertEquals("请输入开户银行", ShadowToast.getTextOfLatestToast());
        ((EditText) b.findViewById(R.id.ed_bank_name)).setText("建设银行");
        ((EditText) b.findViewById(R.id.ed_bank_card)).setText("6217000011112222");
        // The balance is changed before binding, so the reload that follows shows up as "100.00元".
        withdraw().addProperty("balance", 100);
        b.findViewById(R.id.tv_bind).performClick();
        // "tixian" reloads the form and closes the picker
        waitFor(() -> b.isFinishing() && text(a, R.id.tv_yu).equals("100.00元"));
        assertTrue(!picker.isShowing());

        a.findViewById(R.id.tv_chang).performClick();
        // The first picker was closed by the reload, so the test waits for a new dialog instance.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AboutUsDialog && ShadowDialog.getLatestDialog() != picker);
        LinearLayout cards = ShadowDialog.getLatestDialog().findViewById(R.id.ll_cards);
        // Two rows: the card the form started with and the newly bound one at index 1.
        assertEquals(2, cards.getChildCount());
        cards.getChildAt(1).performClick();
        assertEquals("提现至：建设银行", text(a, R.id.tv));
        assertEquals("6217000011112222", text(a, R.id.tv1));
    }

    @Test
    public void amountAndPasswordRules() {
        // no token: the balance never loads, and an amount is refused
        TixianActivity none = Robolectric.buildActivity(TixianActivity.class).setup().get();
        // Without a token the activity starts another activity; the test waits for that before
        // typing.
        waitFor(() -> shadowOf(none).peekNextStartedActivity() != null);
        submit(none, "5");
        // No balance loaded, so 5 is over the balance and no fee is worked out.
        assertEquals("0元", text(none, R.id.tv_fuwu));
        assertEquals("提现金额大于余额", ShadowToast.getTextOfLatestToast());

        TixianActivity a = open();
        // Each row is an input and its toast: empty, three decimals, a lone dot, zero, and one
        // cent over 1280.50.
        String[][] refused = {{"", "请输入提现金额"}, {"1.234", "金额格式不对"}, {".", "金额格式不对"},
                {"0.00", "提现金额不能为0"}, {"1280.51", "提现金额大于余额"}};
        for (String[] r : refused) {
            // Cleared for each row so that an earlier toast cannot satisfy the check.
            ShadowToast.reset();
            submit(a, r[0]);
            assertEquals(r[1], ShadowToast.getTextOfLatestToast());
        }
        // None of the refused amounts opened the password dialog.
        assertNull(ShadowDialog.getLatestDialog());

        // the whole balance is allowed; five digits and the done key are refused
        a.findViewById(R.id.tv_all).performClick();
        a.findViewById(R.id.tv_tixian).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        PassWordLayout p = boxes(dialog);
        type(p, "12345");
        // Done with only five digits is refused, and the same dialog stays in front.
        p.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("请输入6位支付密码", ShadowToast.getTextOfLatestToast());
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }
}
