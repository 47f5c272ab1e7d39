/*
 * A callback for a selected value; because the parameter is a boxed Integer, it can be null.
 */
package sheet;

public interface IntegerListener {
  void onValueSelected(Integer selectedValue);
}
