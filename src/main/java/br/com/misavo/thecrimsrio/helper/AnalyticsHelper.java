/*
 * Static wrappers that log custom events and screen views to Crashlytics Answers. Event methods
 * build a CustomEvent named from AnalyticsEvents and attach the profile name, plus a location or
 * item name where one is given, using keys from AnalyticsParam. Screen-view methods log a
 * ContentViewEvent whose content name comes from AnalyticsScreenView. The class holds no state,
 * and every call goes straight to Answers.getInstance().
 */
package br.com.misavo.thecrimsrio.helper;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.CustomEvent;

public class AnalyticsHelper {

    /* EVENTS */

    public static void eventStealLocal (String name, String localName) {
        // The steal event carries two attributes: name under profile_name and localName under
        // local_name.
        Answers.getInstance().logCustom(new CustomEvent(AnalyticsEvents.STEAL)
                .putCustomAttribute(AnalyticsParam.PARAM_PROFILE_NAME, name)
                .putCustomAttribute(AnalyticsParam.PARAM_LOCAL_NAME, localName)
        );
    }

    /**
     * Buy and sell use the same two keys and differ only in event name, so that name is the only
     * thing that tells them apart in the logged data.
     */
    public static void eventBuyItem (String name, String itemName) {
        Answers.getInstance().logCustom(new CustomEvent(AnalyticsEvents.BUY_ITEM)
                .putCustomAttribute(AnalyticsParam.PARAM_PROFILE_NAME, name)
                .putCustomAttribute(AnalyticsParam.PARAM_ITEM_NAME, itemName)
        );
    }

    public static void eventSellItem (String name, String itemName) {
        Answers.getInstance().logCustom(new CustomEvent(AnalyticsEvents.SELL_ITEM)
                .putCustomAttribute(AnalyticsParam.PARAM_PROFILE_NAME, name)
                .putCustomAttribute(AnalyticsParam.PARAM_ITEM_NAME, itemName)
        );
    }

    public static void eventSendMessage (String name) {
        Answers.getInstance().logCustom(new CustomEvent(AnalyticsEvents.SEND_MESSAGE_CHAT)
                .putCustomAttribute(AnalyticsParam.PARAM_PROFILE_NAME, name)
        );
    }

    /**
     * The request, success and failure recharge events are logged separately, each with only the
     * profile name, so nothing beyond that name links an outcome to its request.
     */
    public static void eventRequestRechargeMoney (String name) {
        Answers.getInstance().logCustom(new CustomEvent(AnalyticsEvents.REQUEST_RECHARGE_MONEY)
                .putCustomAttribute(AnalyticsParam.PARAM_PROFILE_NAME, name)
        );
    }

    public static void eventRequestRechargeMoneySuccess (String name) {
        Answers.getInstance().logCustom(new CustomEvent(AnalyticsEvents.REQUEST_RECHARGE_MONEY_SUCCESS)
                .putCustomAttribute(AnalyticsParam.PARAM_PROFILE_NAME, name)
        );
    }

    public static void eventRequestRechargeMoneyFailure (String name) {
        Answers.getInstance().logCustom(new CustomEvent(AnalyticsEvents.REQUEST_RECHARGE_MONEY_FAILURE)
                .putCustomAttribute(AnalyticsParam.PARAM_PROFILE_NAME, name)
        );
    }

    /**
     * This method lacks the event prefix in its name, but it logs a custom event the same way as
     * the others.
     */
    public static void watchVideoPromoRechargeMoney (String name) {
        Answers.getInstance().logCustom(new CustomEvent(AnalyticsEvents.WATCH_VIDEO_PROMO_RECHARGE_MONEY)
                .putCustomAttribute(AnalyticsParam.PARAM_PROFILE_NAME, name)
        );
    }

    /* SCREEN VIEWS */

    public static void fightScreenView() {
        // Screen views carry no attributes; only the content name from AnalyticsScreenView is set.
        Answers.getInstance().logContentView(new ContentViewEvent()
                .putContentName(AnalyticsScreenView.FIGHT_SCREEN_VIEW));
    }

    public static void feedScreenView() {
        Answers.getInstance().logContentView(new ContentViewEvent()
                .putContentName(AnalyticsScreenView.FEED_SCREEN_VIEW));
    }

    public static void rankingScreenView() {
        Answers.getInstance().logContentView(new ContentViewEvent()
                .putContentName(AnalyticsScreenView.RANKING_SCREEN_VIEW));
    }

    /**
     * ThiefLocalFragment calls this from onResume, so it fires on every resume, not only when the
     * screen is first shown.
     */
    public static void thiefScreenView() {
        Answers.getInstance().logContentView(new ContentViewEvent()
                .putContentName(AnalyticsScreenView.THIEF_SCREEN_VIEW));
    }

    public static void myEquipScreenView() {
        Answers.getInstance().logContentView(new ContentViewEvent()
                .putContentName(AnalyticsScreenView.MY_EQUIP_SCREEN_VIEW));
    }

    public static void equipScreenView() {
        Answers.getInstance().logContentView(new ContentViewEvent()
                .putContentName(AnalyticsScreenView.EQUIP_SCREEN_VIEW));
    }

    public static void chatScreenView() {
        Answers.getInstance().logContentView(new ContentViewEvent()
                .putContentName(AnalyticsScreenView.CHAT_SCREEN_VIEW));
    }
}
