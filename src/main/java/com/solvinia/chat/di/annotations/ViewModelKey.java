/*
 * Method-level annotation, kept at runtime and included in generated docs, whose single value is a
 * ViewModel class.
 */
package com.solvinia.chat.di.annotations;

import androidx.lifecycle.ViewModel;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Keys a ViewModel binding by the ViewModel's class.
 */
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewModelKey {
    /**
     * Bounded to ViewModel subclasses, so naming any other class fails at compile time.
     */
    Class<? extends ViewModel> value();
}
