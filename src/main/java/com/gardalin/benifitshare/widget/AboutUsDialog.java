package com.gardalin.benifitshare.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardalin.benifitshare.R;
import com.gardalin.benifitshare.bean.CardListBean;

import java.util.List;

/**
 * Bottom picker of the bound cards: a tap on a card reports its index and closes the picker; the
 * add row reports -1 and leaves it open (the form closes it once the new card is bound).
 */
public class AboutUsDialog extends Dialog {

    public interface SelectDialogListener {
        void onItemClick(int i);
    }

    public AboutUsDialog(Context context, int themeResId, SelectDialogListener listener,
                         List<CardListBean.ListBean> list) {
        super(context, themeResId);
        setContentView(R.layout.dialog_card_list);
        LinearLayout cards = findViewById(R.id.ll_cards);
        for (int i = 0; i < list.size(); i++) {
            TextView row = (TextView) LayoutInflater.from(context).inflate(R.layout.item_card, cards, false);
            row.setText(list.get(i).getBankName() + "  " + list.get(i).getBankCardNo());
            cards.addView(row);
            int index = i;
            row.setOnClickListener(v -> {
                dismiss();
                listener.onItemClick(index);
            });
        }
        findViewById(R.id.tv_add).setOnClickListener(v -> listener.onItemClick(-1));
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
