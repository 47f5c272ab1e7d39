/*
 * A stateless static helper. Because the class is abstract it cannot be instantiated, and it only
 * writes one field on the instance passed in.
 */
package bottomsheet;

import L4.b_2;

import app.common.resource.ViewModelFactory2;

import tech.branozo.atto.ui.scheduling.classictimeoff.presenter.ClassicRalleLorBottomSheetFragment;

/**
 * Field injection for ClassicRalleLorBottomSheetFragment's factory.
 */
public abstract class BottomSheetInjector implements b_2 {
  /**
   * Overwrites any earlier factory, so it must run before the fragment first uses
   * viewModelFactory.
   */
  public static void injectFactory(ClassicRalleLorBottomSheetFragment instance,
      ViewModelFactory2 factory) {
    instance.viewModelFactory = factory;
  }
}
