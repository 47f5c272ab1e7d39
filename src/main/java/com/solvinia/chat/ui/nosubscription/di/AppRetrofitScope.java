/*
 * Memberless marker annotation, retained at runtime and included in Javadoc.
 */
package com.solvinia.chat.ui.nosubscription.di;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface AppRetrofitScope {
}
