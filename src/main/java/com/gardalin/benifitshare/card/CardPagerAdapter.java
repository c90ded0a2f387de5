/*
 * Keeps card items in a list and builds one inflated view per page on demand, filled with title,
 * value and sub. The view itself is the page's key object: it is added in instantiateItem and
 * removed in destroyItem.
 */
package com.gardalin.benifitshare.card;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.gardalin.benifitshare.R;

import java.util.ArrayList;
import java.util.List;

/** Pages of the Home cards; a tapped card reports its position to the Clicklisten. */
public class CardPagerAdapter extends PagerAdapter {
    private final List<CardItem> mItems = new ArrayList<>();
    /**
     * Null until setOnClickListen is called; taps before then do nothing.
     */
    private Clicklisten mListen;

    public interface Clicklisten {
        void onClick(int position);
    }

    /**
     * The ViewPager is not told. After adding or clearing, the caller must call
     * notifyDataSetChanged, or ViewPager throws when it sees the count change.
     */
    public void addCardItem(CardItem item) {
        mItems.add(item);
    }

    public void clear() {
        mItems.clear();
    }

    public void setOnClickListen(Clicklisten listen) {
        mListen = listen;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mItems.get(position).title;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself, so identity is the whole test.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_home_card, container, false);
        CardItem item = mItems.get(position);
        ((TextView) view.findViewById(R.id.card_title)).setText(item.title);
        ((TextView) view.findViewById(R.id.card_value)).setText(item.value);
        ((TextView) view.findViewById(R.id.card_sub)).setText(item.sub);
        // The position is fixed when the page is built, while mListen is read at tap time, so a
        // listener set later still receives taps.
        view.setOnClickListener(v -> {
            if (mListen != null) {
                mListen.onClick(position);
            }
        });
        // The page must be added to the container here; destroyItem removes the same view.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
