/*
 * Drives the address screens through Robolectric against the local server: the list opened from
 * settings, the add and edit screen with its area picker, and field validation. The tests start
 * activities with the intents the app sends and hand results back with receiveResult. They check
 * both the views and the server's JSON, read directly through server.data(). waitFor pumps the
 * main looper until the server's answers have been applied.
 */
package com.gardalin.benifitshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardalin.benifitshare.activity.AddAdressActivity;
import com.gardalin.benifitshare.activity.AdressListActivity;
import com.gardalin.benifitshare.activity.SettingActivity;
import com.gardalin.benifitshare.activity.SeleAreaActivity;
import com.gardalin.benifitshare.bean.AddressListBean;
import com.gardalin.benifitshare.bean.AreaBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The address list, editor and area picker. */
public class AddressTest extends AppTestBase {

    /**
     * Follows one list screen through the default mark, an edit result, a reload after adding, and
     * a pick that returns an address to its caller.
     */
    @Test
    public void listMarksEditsRemovesReloadsPicks() {
        login("13800138000");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.tv_address).performClick();
        AdressListActivity a = Robolectric.buildActivity(AdressListActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // Two rows are expected, matching the first two addresses in the server data in the same
        // order.
        waitFor(() -> rv.getChildCount() == 2);
        for (int i = 0; i < 2; i++) {
            JsonObject e = addresses().get(i).getAsJsonObject();
            View row = rv.getChildAt(i);
            assertEquals(e.get("receiveName").getAsString(), text(row.findViewById(R.id.tv)));
            // The tv2 mark is visible only on the row whose address has isDefault set.
            assertEquals(e.get("isDefault").getAsBoolean(), row.findViewById(R.id.tv2).isShown());
        }
        // a finger tap on row 1's edit icon
        View iv = rv.getChildAt(1).findViewById(R.id.iv);
        // A click on the row itself would pick the address. The edit icon is therefore hit with
        // touch events at its centre, converted into the RecyclerView's coordinates.
        Rect r = new Rect();
        iv.getDrawingRect(r);
        rv.offsetDescendantRectToMyCoords(iv, r);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            rv.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, r.centerX(), r.centerY(), 0));
        }
        IntentForResult edit = shadowOf(a).getNextStartedActivityForResult();
        // Request 9 with type 0 and the row's id opens the editor for that address.
        assertEquals(9, edit.requestCode);
        assertEquals(0, edit.intent.getIntExtra("type", -1));
        assertEquals(id(1), edit.intent.getIntExtra("addressId", -1));
        // Result 89 is what the editor returns after a delete, as the second test shows. The list
        // drops that row at once, without waiting for the server, leaving only the first address.
        shadowOf(a).receiveResult(edit.intent, 89, null);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals(id(0), ((AddressListBean.ListBean) ((BaseQuickAdapter) rv.getAdapter()).getItem(0)).getId());

        a.findViewById(R.id.tv_add).performClick();
        IntentForResult add = shadowOf(a).getNextStartedActivityForResult();
        // Request 88 with type 1 opens an empty editor. Result 10, which the editor returns after
        // saving, makes the list fetch again until two rows show.
        assertEquals(88, add.requestCode);
        assertEquals(1, add.intent.getIntExtra("type", -1));
        shadowOf(a).receiveResult(add.intent, 10, null);
        waitFor(() -> rv.getChildCount() == 2);

        // Tapping a row returns its address with result 100 and closes the list.
        rv.getChildAt(0).performClick();
        assertEquals(100, shadowOf(a).getResultCode());
        assertEquals(id(0), saved(a).getId());
        assertTrue(a.isFinishing());
    }

    /**
     * Adds an address with a picked area, then edits it and deletes it, checking the server's copy
     * after each step.
     */
    @Test
    public void addsWithAreaEditsDeletes() {
        login("13800138000");
        int before = addresses().size();
        AddAdressActivity add = start(1, 0);
        fill(add, "王五", "13900139000", "中山路3号");
        add.findViewById(R.id.ed3).performClick();
        IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(1, pick.requestCode);
        SeleAreaActivity sele = Robolectric.buildActivity(SeleAreaActivity.class, pick.intent).setup().get();
        ListView lv = sele.findViewById(R.id.lv);
        // The picker lists four areas. Tapping position 3 returns that area as the serializable
        // data extra with result code 3.
        waitFor(() -> lv.getCount() == 4);
        lv.performItemClick(null, 3, 3);
        assertEquals(3, shadowOf(sele).getResultCode());
        String areaName = ((AreaBean.ListBeanX.ListBean) shadowOf(sele).getResultIntent()
                .getSerializableExtra("data")).getName();
        // Robolectric does not route one activity's result to another, so the picker's result
        // intent is handed to the editor under the picker's request.
        shadowOf(add).receiveResult(pick.intent, 3, shadowOf(sele).getResultIntent());
        assertEquals(areaName, text(add.findViewById(R.id.ed3)));

        add.findViewById(R.id.tv_com).performClick();
        waitFor(add::isFinishing);
        assertEquals(10, shadowOf(add).getResultCode());
        int id = saved(add).getId();
        // The new address is appended to the server's list, so its id is the one at index before.
        assertEquals(id, id(before));
        assertEquals(areaName, addresses().get(before).getAsJsonObject().get("areaText").getAsString());

        AddAdressActivity edit = start(0, id);
        // The editor loads the saved fields from the server; waiting on the name ensures the form
        // is filled before it is read or changed.
        waitFor(() -> "王五".equals(text(edit.findViewById(R.id.ed))));
        assertEquals("中山路3号", text(edit.findViewById(R.id.ed4)));
        // a new name alone keeps the area
        ((TextView) edit.findViewById(R.id.ed)).setText("王六");
        edit.findViewById(R.id.tv_com).performClick();
        waitFor(edit::isFinishing);
        JsonObject e = addresses().get(before).getAsJsonObject();
        assertEquals("王六", e.get("receiveName").getAsString());
        assertEquals(areaName, e.get("areaText").getAsString());

        AddAdressActivity del = start(0, id);
        waitFor(() -> "王六".equals(text(del.findViewById(R.id.ed))));
        // The title bar's right button asks for confirmation, and the AlertDialog's positive
        // button sends the delete.
        del.findViewById(R.id.tv_right_base_activity).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(del::isFinishing);
        assertEquals(89, shadowOf(del).getResultCode());
        assertEquals(before, addresses().size());
    }

    /**
     * Each case leaves one field empty or malformed and expects that field's toast; no request may
     * be sent and the screen stays open.
     */
    @Test
    public void refusesMissingOrShortFields() {
        login("13800138000");
        int before = addresses().size();
        AddAdressActivity add = start(1, 0);
        String p = "13900139000";
        // Cases check name, phone and detail address in turn. The ten-digit phone is not empty, so
        // it fails the format check instead.
        String[][] cases = {{"", p, "d", "请输入收件人名字"}, {"n", "", "d", "请输入收件人电话"},
                {"n", p.substring(1), "d", "手机号格式不正确"}, {"n", p, "", "请输入详细地址"}};
        for (String[] c : cases) {
            fill(add, c[0], c[1], c[2]);
            add.findViewById(R.id.tv_com).performClick();
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // Idling first lets a dialog that a send would post appear before the check below.
        shadowOf(Looper.getMainLooper()).idle();
        // sending shows the loading dialog
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(before, addresses().size());
        assertFalse(add.isFinishing());
    }

    private JsonArray addresses() {
        return server.data().getAsJsonArray("addresses");
    }

    /**
     * The id of the i-th address in the server's current list.
     */
    private int id(int i) {
        return addresses().get(i).getAsJsonObject().get("id").getAsInt();
    }

    private static AddAdressActivity start(int type, int id) {
        Intent i = new Intent().putExtra("type", type).putExtra("addressId", id);
        return Robolectric.buildActivity(AddAdressActivity.class, i).setup().get();
    }

    /**
     * Fills name, phone and detail address in that order; the area field ed3 is left as it is.
     */
    private static void fill(Activity a, String... texts) {
        int[] ids = {R.id.ed, R.id.ed1, R.id.ed4};
        for (int i = 0; i < ids.length; i++) {
            ((TextView) a.findViewById(ids[i])).setText(texts[i]);
        }
    }

    /**
     * The address the activity put into its result intent under the key "address".
     */
    private static AddressListBean.ListBean saved(Activity a) {
        return (AddressListBean.ListBean) shadowOf(a).getResultIntent().getSerializableExtra("address");
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }
}
