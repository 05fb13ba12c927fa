// Stand-in for Crashlytics Answers' CustomEvent, written for this app: a name and its attributes,
// written out by Answers.logCustom.
package com.crashlytics.android.answers;

import java.util.LinkedHashMap;
import java.util.Map;

public class CustomEvent {

    private final String name;
    private final Map<String, String> attributes = new LinkedHashMap<>();

    public CustomEvent(String name) {
        this.name = name;
    }

    public CustomEvent putCustomAttribute(String key, String value) {
        attributes.put(key, value);
        return this;
    }

    /** The name then the attributes as key=value, e.g. "Send message chat {profile_name=Ana}". */
    @Override
    public String toString() {
        return name + " " + attributes;
    }
}
