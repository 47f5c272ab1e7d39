/*
 * A single-method callback used to report that something was dismissed.
 */
package bottomsheet;

public interface BottomSheetListener {
  void onDismiss();
}
