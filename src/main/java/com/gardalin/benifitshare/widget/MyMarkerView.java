/*
 * Chart marker that writes a text for the highlighted entry into its tvContent view. Subclasses
 * change only text() to format the value in another way.
 */
package com.gardalin.benifitshare.widget;

import android.content.Context;
import android.widget.TextView;

import com.gardalin.benifitshare.R;
import com.gardalin.benifitshare.utils.StringUtils;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/** The chart marker for money series: shows the highlighted amount in 元. */
public class MyMarkerView extends MarkerView {
    private final TextView mContent;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        mContent = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The text is set before super.refreshContent, which measures and lays out the marker, so
        // the size fits the new content.
        mContent.setText(text(e));
        super.refreshContent(e, highlight);
    }

    protected String text(Entry e) {
        return StringUtils.formatAmount(String.valueOf(e.getY()), "元");
    }
}
