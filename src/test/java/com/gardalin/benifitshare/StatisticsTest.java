/*
 * Checks the earnings (tab 1) and team (tab 2) tabs of MainActivity, the share screens, the
 * terminal detail screens and the chart's day-axis labels against the test server's JSON. Expected
 * money totals come from AppTestBase's sum over a range of days before today, optionally for one
 * channel. pickRange sets ranges in the same days-ago terms. Paged lists are driven by
 * scrollToEnd, and the activity's private "page" field is read by reflection to check how many
 * pages were loaded.
 */
package com.gardalin.benifitshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.androidkun.xtablayout.XTabLayout;
import com.gardalin.benifitshare.activity.DateTerminalActivity;
import com.gardalin.benifitshare.activity.DirShareActivity;
import com.gardalin.benifitshare.activity.ShareActivity;
import com.gardalin.benifitshare.activity.ShareDetailActivity;
import com.gardalin.benifitshare.activity.TerminalActivity;
import com.gardalin.benifitshare.activity.TerminalSubActivity;
import com.gardalin.benifitshare.utils.TimeUtils;
import com.gardalin.benifitshare.widget.DayAxisValueFormatter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;

/** The 收益 and 团队 tabs, ShareActivity, ShareDetailActivity, TerminalSubActivity. */
public class StatisticsTest extends AppTestBase {
    private static final LocalDate TODAY = LocalDate.now();
    /**
     * All five keys together make up the total shown in tv3.
     */
    private static final String[] ALL = {"direct", "aff", "directReturn", "affReturn", "activity"};

    @Test
    public void earningsTabShowsRangeSeriesAndNewRange() {
        View v = tab(1);
        // The 1st of the month is dayOfMonth - 1 days ago; on the 15th that is 14.
        int days = TODAY.getDayOfMonth() - 1;
        waitFor(() -> !text(v, R.id.tv3).equals("--"));
        assertEquals(sum(0, days, null, ALL), text(v, R.id.tv3));
        assertEquals(sum(0, days, null, "direct", "aff") + "元", text(v, R.id.tv4));
        ((XTabLayout) v.findViewById(R.id.xTab)).getTabAt(1).select();
        LineDataSet set = series(v);
        // One point per day from the 1st to today, so days + 1 points; the last, at index days, is
        // today.
        assertEquals(days + 1, set.getEntryCount());
        // Today's point is the sum of direct and aff for 0 days ago.
        assertEquals(sum(0, 0, null, "direct", "aff"), money(set.getEntryForIndex(days).getY()));

        pickRange(v, 9, 3);
        waitFor(() -> text(v, R.id.tv3).equals(sum(3, 9, null, ALL)));
        assertEquals(TODAY.minusDays(9).toString(), text(v, R.id.tv1));
        // A range from 9 to 3 days ago, both ends included, is 7 days.
        assertEquals(7, series(v).getEntryCount());
    }

    @Test
    public void teamTabShowsCountsAndSeries() {
        View v = tab(2);
        JsonObject ins = server.data().getAsJsonObject("ins");
        waitFor(() -> !text(v, R.id.tv_total).equals("--"));
        assertEquals(ins.get("totalOrganNum").getAsString(), text(v, R.id.tv_total));
        assertEquals(ins.get("affAgentNum").getAsString(), text(v, R.id.tv3));
        ((XTabLayout) v.findViewById(R.id.xTab)).getTabAt(2).select();
        // The third series tab plots lineData[2]; its point count and last value must match that
        // series' y array.
        JsonArray y = ins.getAsJsonArray("lineData").get(2).getAsJsonObject().getAsJsonArray("y");
        LineDataSet set = series(v);
        assertEquals(y.size(), set.getEntryCount());
        assertEquals(y.get(y.size() - 1).getAsFloat(), set.getEntryForIndex(y.size() - 1).getY(), 0);
    }

    @Test
    public void seriesTabsBeforeAnyAnswer() {
        login("13800000000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> ((TabHost) main.findViewById(R.id.fragmentTabHost)).getCurrentTabTag() != null);
        // Stopped after the activity is set up, so both tabs' requests fail.
        server.stop();
        for (int index = 1; index <= 2; index++) {
            View v = tab(main, index);
            ((XTabLayout) v.findViewById(R.id.xTab)).getTabAt(1).select();
            // With no answer, selecting a series must leave the chart without data.
            assertNull(((LineChart) v.findViewById(R.id.chart1)).getData());
        }
    }

    @Test
    public void shareFollowsChannelAndRangeAndOpensRows() {
        login("13800000000");
        Activity a = Robolectric.buildActivity(ShareActivity.class).setup().get();
        View v = a.getWindow().getDecorView();
        int days = TODAY.getDayOfMonth() - 1;
        waitFor(() -> text(v, R.id.tv_total).equals(sum(0, days, null, "direct", "aff")));
        v.findViewById(R.id.tv_select).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_options)).getChildAt(2).performClick();
        waitFor(() -> text(v, R.id.tv_total).equals(sum(0, days, "02", "direct", "aff")));
        assertEquals(sum(0, days, "02", "aff"), text(v, R.id.tv_sub_count));
        pickRange(v, 9, 3);
        waitFor(() -> text(v, R.id.tv_total).equals(sum(3, 9, "02", "direct", "aff")));

        v.findViewById(R.id.rl2).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DirShareActivity.class.getName(), next.getComponent().getClassName());
        // rl2 opens the aff breakdown and carries the chosen range and channel as extras.
        assertEquals("aff", next.getStringExtra("type"));
        assertEquals(TODAY.minusDays(9).toString(), next.getStringExtra("startr"));
        assertEquals(TODAY.minusDays(3).toString(), next.getStringExtra("end"));
        assertEquals("02", next.getStringExtra("channel"));
    }

    @Test
    public void shareDetailPagesAndReloadsForChannel() throws Exception {
        login("13800000000");
        Activity days = Robolectric.buildActivity(DirShareActivity.class, new Intent().putExtra("type", "direct")
                .putExtra("startr", TODAY.minusDays(3).toString()).putExtra("end", TODAY.toString())).setup().get();
        ViewGroup rows = days.findViewById(R.id.ll_rows);
        // Five children for a range from 3 days ago to today: one that isn't a day, then today
        // down to 3 days ago.
        assertEquals(5, rows.getChildCount());
        assertEquals(TODAY.minusDays(3).toString(), ((TextView) rows.getChildAt(4)).getText());
        rows.getChildAt(1).performClick();
        Intent day = shadowOf(days).getNextStartedActivity();
        assertEquals(TODAY.toString(), day.getStringExtra("date"));
        Activity a = Robolectric.buildActivity(ShareDetailActivity.class, day).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // The first page holds 20 rows.
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        scrollToEnd(list);
        // Scrolling to the end loads the rest of today's direct rows, which makes a second page.
        waitFor(() -> list.getAdapter().getItemCount() == todaysDirect(null));
        scrollToEnd(list);
        // A further scroll at the end loads nothing more, so page stays 2.
        assertEquals(2, access(a, "page"));

        a.findViewById(R.id.tv_right_base_activity).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_options)).getChildAt(1).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == todaysDirect("01"));
        assertEquals(1, access(a, "page"));
    }

    @Test
    public void terminalSubPagesAndOpensAffDay() throws Exception {
        login("13800000000");
        Activity terminal = Robolectric.buildActivity(TerminalActivity.class).setup().get();
        ((ViewGroup) terminal.findViewById(R.id.ll_rows)).getChildAt(2).performClick();
        Activity a = Robolectric.buildActivity(TerminalSubActivity.class,
                shadowOf(terminal).getNextStartedActivity()).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        assertEquals("盟友激活详情页", text(a.getWindow().getDecorView(), R.id.toolbar_title));
        // One row per day of this month, newest first, up to a page of 20.
        waitFor(() -> list.getAdapter().getItemCount() == Math.min(20, TODAY.getDayOfMonth()));
        // Laying out the list creates view holders, so the first row can be clicked.
        layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DateTerminalActivity.class.getName(), next.getComponent().getClassName());
        // The day extra has no zero padding, as in yyyy-M-d.
        assertEquals(TODAY.format(DateTimeFormatter.ofPattern("yyyy-M-d")), next.getStringExtra("date"));
        // A range from 29 days ago to today is 30 days: one page of 20, then the remaining 10.
        pickRange(a.getWindow().getDecorView(), 29, 0);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        scrollToEnd(list);
        waitFor(() -> list.getAdapter().getItemCount() == 30);
        scrollToEnd(list);
        assertEquals(2, access(a, "page"));
    }

    @Test
    public void dayOffsetsMatchLabelsAndEmptySeriesDrawsNothing() throws Exception {
        DayAxisValueFormatter labels = new DayAxisValueFormatter(null);
        for (String md : Arrays.asList("01-01", "03-01", "12-31")) {
            // Each date's day-of-year value must format back to its MM-dd label; 03-01 follows
            // February, whose length depends on the year.
            assertEquals(md, labels.getFormattedValue(TimeUtils.getDayOfYear(TODAY.getYear() + "-" + md), null));
        }
        server.data().getAsJsonObject("ins").getAsJsonArray("lineData").get(0).getAsJsonObject()
                .add("y", new JsonArray());
        View v = tab(2);
        waitFor(() -> ((LineChart) v.findViewById(R.id.chart1)).getData() != null);
        assertEquals(0, series(v).getEntryCount());
    }

    /** Logged in, MainActivity switched to that tab by its tab host; the tab's view. */
    private View tab(int index) {
        login("13800000000");
        return tab(Robolectric.buildActivity(MainActivity.class).setup().get(), index);
    }

    private View tab(MainActivity main, int index) {
        TabHost host = main.findViewById(R.id.fragmentTabHost);
        // The tab host must have its first tab before switching; the switched tab's fragment is
        // then found by its tag.
        waitFor(() -> host.getCurrentTabTag() != null);
        host.setCurrentTab(index);
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(host.getCurrentTabTag()) != null);
        return main.getSupportFragmentManager().findFragmentByTag(host.getCurrentTabTag()).getView();
    }

    /** Picks start and end, as days before today, in the range dialog opened by bt. */
    private void pickRange(View v, int startAgo, int endAgo) {
        v.findViewById(R.id.bt).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        LocalDate s = TODAY.minusDays(startAgo), e = TODAY.minusDays(endAgo);
        ((DatePicker) d.findViewById(R.id.dp_start)).updateDate(s.getYear(), s.getMonthValue() - 1, s.getDayOfMonth());
        ((DatePicker) d.findViewById(R.id.dp_end)).updateDate(e.getYear(), e.getMonthValue() - 1, e.getDayOfMonth());
        d.findViewById(R.id.bt_ok).performClick();
    }

    /** How many of today's direct detail rows the stand-in holds in that channel (null: all). */
    private int todaysDirect(String channel) {
        int n = 0;
        for (JsonElement e : server.data().getAsJsonArray("details")) {
            JsonArray row = e.getAsJsonArray();
            // Each details row is read as [days ago, channel, type]; today's direct rows have 0
            // and "direct", and a null channel counts all channels.
            if (row.get(0).getAsInt() == 0 && row.get(2).getAsString().equals("direct")
                    && (channel == null || channel.equals(row.get(1).getAsString()))) {
                n++;
            }
        }
        return n;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static LineDataSet series(View v) {
        return ((LineChart) v.findViewById(R.id.chart1)).getData().getDataSetByIndex(0);
    }

    private static int access(Activity a, String field) throws Exception {
        // getDeclaredField looks only in the activity's own class, not its superclasses.
        java.lang.reflect.Field f = a.getClass().getDeclaredField(field);
        f.setAccessible(true);
        return f.getInt(a);
    }

    private void layout(RecyclerView list) {
        // An exact 480x800 measure and layout makes the RecyclerView bind its visible rows; idling
        // then runs what the layout posted.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Shows the last row, as a user scrolling to the end would; that asks the adapter for more. */
    private void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        layout(list);
    }
}
