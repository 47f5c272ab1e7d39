/*
 * Shows a drive's start and end addresses and times with a map tile: bind loads the tile image
 * from its URL, fills four text views and routes tile clicks to the entity's callback.
 */
package tech.branozo.atto.ui.mileagetracking.lanladex.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ShimmerItemBinding
import app.extensions.setVisibleWhen
import app.config.GlideImageLoader

class DriveDialogLocationView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  /**
   * Inflated and attached to this layout at construction, so bind can run as soon as the view
   * exists.
   */
  private val binding = ShimmerItemBinding.inflate(LayoutInflater.from(context), this, true)

  fun bind(viewEntity: ViewEntity) {
    binding.locationLoadingView.setVisibleWhen { isLoadingVisible }
    binding.driveLocationView.setVisibleWhen { isContentVisible }

    GlideImageLoader.load(context, viewEntity.addressTileUrl, binding.driveLocationTile)
    with(binding) {
      label.text = viewEntity.startAddress
      caption.text = viewEntity.startTime
      title.text = viewEntity.endAddress
      subtitle.text = viewEntity.endTime
    }


    // Each bind replaces the previous listener, so only the latest entity's callback fires.
    binding.driveLocationTile.setOnClickListener { onMapTileClicked(viewEntity, it) }
  }

  data class ViewEntity(
    val addressTileUrl: String,
    val startAddress: String,
    val startTime: String,
    val endAddress: String,
    val endTime: String,
    val onMapTileClickListener: () -> Unit
  )

  private val isLoadingVisible: Boolean
    get() = false

  private val isContentVisible: Boolean
    get() = true

  /**
   * The clicked view is passed in but not used; only the stored callback runs.
   */
  private fun onMapTileClicked(viewEntity: ViewEntity, view: View) {
    viewEntity.onMapTileClickListener.invoke()
  }
}
