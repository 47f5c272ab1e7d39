/*
 * Loads a movement screen for the intent's id: the view model's road map result is observed, and a
 * location-map or movement-map fragment, given the intent's name, replaces the container before
 * the progress bar hides.
 */
package tech.branozo.atto.ui.movement

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import app.ui.binding.FrameProgressBinding
import app.extensions.hideView
import app.extensions.replaceFragment
import javax.inject.Inject
import app.movement.LocationMapFragment
import app.movement.MovementMapFragment
import app.res.ResourceIds
import roadmap.RoadMapViewModel
import tech.branozo.atto.ui.movement.models.MovementResponse

class MovementActivity : BaseActivity() {

  private var _binding: FrameProgressBinding? = null
  /**
   * Throws if read before onCreate sets the backing field or after onDestroy clears it.
   */
  private val binding get() = _binding!!

  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  /**
   * Lazy, so viewModelFactory is first read in onCreate and must be injected by then.
   */
  private val viewModel: RoadMapViewModel by lazy { createViewModel(this) }

  override fun onCreate() {

    _binding = FrameProgressBinding.inflate(layoutInflater)
    setContentView(binding.root)


    // Inside with, this is the nullable name extra, which the observer later passes on.
    with(intent.getStringExtra("name")) {
      // With no id extra, let is skipped: nothing is fetched and the progress bar stays shown.
      intent?.getStringExtra("id")?.let(viewModel::fetchRoadMap)?.observe(this@MovementActivity,
        Observer { movementResponse ->
          handleMovementResponse(this, this@MovementActivity, movementResponse)
        })
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    _binding = null
  }

  private fun handleMovementResponse(
    name: String?,
    activity: MovementActivity,
    movementResponse: MovementResponse,
  ) {
    // A location map takes precedence; if both maps are null no fragment is added, but the
    // progress bar still hides.
    if (movementResponse.locationMap != null) {
      val fragment = LocationMapFragment.newInstance(name, movementResponse.locationMap)
      activity.supportFragmentManager.replaceFragment(
        ResourceIds.fragmentContainer,
        fragment,
        "TimeSheetsDayFragment",
        false
      );
    } else if (movementResponse.roadMap != null) {
      val fragment = MovementMapFragment.newInstance(name, movementResponse.roadMap)
      activity.supportFragmentManager.replaceFragment(
        ResourceIds.fragmentContainer,
        fragment,
        "MovementFragment",
        false
      );
    }
    activity.binding.progressBar.hideView()
  }

  private fun createViewModel(activity: MovementActivity): RoadMapViewModel {
    return ViewModelProvider(
      activity,
      activity.viewModelFactory
    ).get(RoadMapViewModel::class.java)
  }
}
