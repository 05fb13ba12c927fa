// Stand-in for Crashlytics Answers' ContentViewEvent, written for this app: the name of a screen,
// written out by Answers.logContentView.
package com.crashlytics.android.answers;

public class ContentViewEvent {

    private String contentName;

    public ContentViewEvent putContentName(String contentName) {
        this.contentName = contentName;
        return this;
    }

    /** E.g. "content view: Chat screen". */
    @Override
    public String toString() {
        return "content view: " + contentName;
    }
}
