package com.gardalin.benifitshare.card;

/** One card of the Home tab: its title, its figure and a second figure below. */
public class CardItem {
    final String title;
    final String value;
    final String sub;

    public CardItem(String title, String value, String sub) {
        this.title = title;
        this.value = value;
        this.sub = sub;
    }
}
