/*
 * Attribute keys that AnalyticsHelper attaches to custom events, shared across event types.
 */
package br.com.misavo.thecrimsrio.helper;

class AnalyticsParam {

    static final String PARAM_PROFILE_NAME = "profile_name";
    static final String PARAM_LOCAL_NAME = "local_name";
    static final String PARAM_ITEM_NAME = "item_name";

}
