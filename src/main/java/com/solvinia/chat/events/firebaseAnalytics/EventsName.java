/*
 * Names the analytics events the app logs, and each constant holds the lowercase snake_case string
 * that getValue() returns.
 */
package com.solvinia.chat.events.firebaseAnalytics;

public enum EventsName {
    CREATE_CHAT("create_chat"),
    CREATE_GROUP_CHAT("create_group_chat"),
    ENTER_CHAT("enter_chat"),
    DELETE_CHAT("delete_chat");

    private final String value;

    EventsName(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
