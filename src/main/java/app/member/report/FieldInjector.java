/*
 * Assigns a ViewModelFactory2 to a MemberReportFragment's viewModelFactory field through one
 * static helper.
 */
package app.member.report;

import dependency.MembersInjector;

import app.common.resource.ViewModelFactory2;

public abstract class FieldInjector implements MembersInjector {

    public static void injectDependency(MemberReportFragment instance, ViewModelFactory2 factory) {
        instance.viewModelFactory = factory;
    }
}
