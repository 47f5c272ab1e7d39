/*
 * Declares an enum with no constants, holding only a parameterName field and its getter.
 */
package com.solvinia.chat.events.firebaseAnalytics;

public enum ParametersName {

    ;

    private String parameterName;

    public final String getParameterName() {
        return parameterName;
    }
}
