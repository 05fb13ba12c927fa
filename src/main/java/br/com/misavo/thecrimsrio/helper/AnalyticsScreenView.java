/*
 * Content names that AnalyticsHelper gives each ContentViewEvent. There is one constant per
 * screen-view method, so adding a screen needs both a constant here and a helper method.
 */
package br.com.misavo.thecrimsrio.helper;

class AnalyticsScreenView {

    static final String FIGHT_SCREEN_VIEW = "Fight screen";
    static final String FEED_SCREEN_VIEW = "Feed screen";
    static final String RANKING_SCREEN_VIEW = "Ranking screen";
    static final String THIEF_SCREEN_VIEW = "Thief screen";
    static final String MY_EQUIP_SCREEN_VIEW = "My equip screen";
    static final String EQUIP_SCREEN_VIEW = "Equip screen";
    static final String CHAT_SCREEN_VIEW = "Chat screen";
}
