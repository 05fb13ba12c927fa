/*
 * Package-private event names that AnalyticsHelper passes to CustomEvent. Answers records events
 * under these strings, so changing one logs future events under a different name.
 */
package br.com.misavo.thecrimsrio.helper;

class AnalyticsEvents {

    static final String STEAL = "Steal";
    static final String BUY_ITEM = "Buy item";
    static final String SELL_ITEM = "Sell item";

    static final String SEND_MESSAGE_CHAT = "Send message chat";
    static final String REQUEST_RECHARGE_MONEY = "Request recharge money";
    static final String REQUEST_RECHARGE_MONEY_SUCCESS = "Request recharge money success";
    static final String REQUEST_RECHARGE_MONEY_FAILURE = "Request recharge money failure";
    static final String WATCH_VIDEO_PROMO_RECHARGE_MONEY = "Watch video promo recharge money";
}
