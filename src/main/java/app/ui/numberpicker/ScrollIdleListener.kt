package app.ui.numberpicker

import kotlin.Function1
import com.shawnlin.numberpicker.NumberPicker

/**
 * Listener for picker's scroll status, it triggers the callback whenever the scroll status
 * becomes SCROLL_STATE_IDLE, and the callback gets the last value the picker changed to.
 */
class ScrollIdleListener(private val callback: Function1<Int, Unit>) :
  NumberPicker.OnValueChangeListener,
  NumberPicker.OnScrollListener {

  /**
   * Last reported scroll state; starts at 0 until the picker reports one.
   */
  private var scrollState = 0
  /**
   * Stays 0 until the first value change, so an idle before any change reports 0.
   */
  private var currentValue = 0

  override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {
    currentValue = newVal
  }

  /**
   * The callback fires on every transition to idle, even if the value did not change since the
   * last call.
   */
  override fun onScrollStateChange(numberPicker: NumberPicker, newState: Int) {
    scrollState = newState
    if (newState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
      callback.invoke(currentValue)
    }
  }
}
