/*
 * Replaces MagicActivity's items with the twelve signs. For 12 items, MagicActivity's loop stops
 * at four cards, because 2^4 = 16 is the first power of two above 12.
 */
package com.syvolin.magicmaths.Activity;

/**
 * 猜星座: MagicActivity's card trick over the twelve star signs, four cards.
 */
public class StarActivity extends MagicActivity {

    @Override
    protected void initData() {
        Title = "猜星座";
        Explain = "猜星座";
        // Puts one sign per line on a card, since each entry is long.
        Split = "\n";
        Items = new String[]{"白羊座（3月21日-4月19日）", "金牛座（4月20日-5月20日）", "双子座（5月21日-6月21日）",
                "巨蟹座（6月22日-7月22日）", "狮子座（7月23日-8月22日）", "处女座（8月23日-9月22日）",
                "天秤座（9月23日-10月23日）", "天蝎座（10月24日-11月22日）", "射手座（11月23日-12月21日）",
                "摩羯座（12月22日-1月19日）", "水瓶座（1月20日-2月18日）", "双鱼座（2月19日-3月20日）"};
    }
}
