/*
 * Displays a drive dialog header: bind copies a ViewEntity's five strings into the inflated text
 * group and sets the loading and content views from two fixed getters.
 */
package tech.branozo.atto.ui.mileagetracking.lanladex.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.binding.TextGroupBinding
import app.extensions.setVisibleWhen

class DriveDialogHeaderView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

  private val binding = TextGroupBinding.inflate(LayoutInflater.from(context), this, true)

  fun bind(viewEntity: ViewEntity) {
    // isLoadingVisible is always false and isContentVisible always true, so these two calls never
    // depend on the entity.
    binding.headerLoadingView.setVisibleWhen { isLoadingVisible }
    binding.headerView.setVisibleWhen { isContentVisible }

    with(binding) {
      // The text slots do not follow field order: day goes to textOne, unit to textTwo and month
      // to textSix.
      textThree.text = viewEntity.distanceValue
      textTwo.text = viewEntity.distanceUnit
      textOne.text = viewEntity.day
      textSix.text = viewEntity.month
      textFive.text = viewEntity.loggedValue
    }
  }

  data class ViewEntity(
    val distanceValue: String,
    val distanceUnit: String,
    val day: String,
    val month: String,
    val loggedValue: String,
  )

  private val isLoadingVisible: Boolean
    get() = false

  private val isContentVisible: Boolean
    get() = true
}
