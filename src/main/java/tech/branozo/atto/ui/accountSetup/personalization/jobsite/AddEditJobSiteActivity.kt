/*
 * Lets the user add a new job site or edit an existing one by centering a map on a point, naming
 * it and choosing a diameter, then sends the result to PersonalizationJobSiteViewModel. The
 * starting point comes from a stored last location, a GPS fix, the edited site's first point, or a
 * chosen address search result. Moving the map redraws the radius circle and schedules a delayed
 * reverse geocode. Saving also geocodes the map center, and handleViewState reads the flags on the
 * GeocodeName reply to choose between filling the address field, creating a region or updating
 * one. The fields locationPoints, radius, favoriteLocation and editMode carry state between these
 * callbacks, and handleSaveResult closes the screen with RESULT_OK on success.
 */
package tech.branozo.atto.ui.accountSetup.personalization.jobsite

import app.locations.LocationsAdapter

import analytics.AnalyticsLogger
import analytics.TrackingEvent

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import base.BaseActivity

import app.ui.binding.MapScreenBinding

import com.google.android.material.snackbar.Snackbar
import com.shawnlin.numberpicker.NumberPicker

import app.config.FeatureFlags
import app.config.LocalizedLabels
import app.config.LocationPermissions
import app.timeclock.TimeClockHelper

import app.dao.LastLocationDao

import app.dialog.ConfirmDialog
import app.dialog.RadiusSelectionDialog

import app.extensions.hideView
import app.extensions.normalizeWords
import app.extensions.showInfoSnackbar
import app.extensions.showView

import geo.GeoUtils

import java.util.Locale

import javax.inject.Inject

import app.location.CallbackLocationListener
import tech.branozo.atto.ui.mileagetracking.valromex.presentation.views.ValroMexMapView.OsmTileSource

import timesheet2.TimeSheetItem

import org.osmdroid.events.MapListener
import org.osmdroid.events.ScrollEvent
import org.osmdroid.events.ZoomEvent
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.CustomZoomButtonsController
import org.osmdroid.views.overlay.TilesOverlay

import plan.PlanExpiredDialog

import tech.branozo.atto.R.color as ColorRes
import app.res.DrawableRes

import app.common.resource.UiMessage

import tech.branozo.atto.database.models.LastLocation
import tech.branozo.atto.network.favoriteLocations.FavoriteLocation
import tech.branozo.atto.network.favoriteLocations.Point
import tech.branozo.atto.network.favoriteLocations.SearchLocationResponse
import tech.branozo.atto.network.favoriteLocations.UserRegion
import tech.branozo.atto.ui.accountSetup.personalization.jobsite.PersonalizationJobSiteViewModel.LocationResult2

import utils.KeyboardUtils

/**
 * Screen whose view model state arrives through three LiveData observers registered at the end of
 * setContentLayout.
 */
class AddEditJobSiteActivity : BaseActivity() {

  /**
   * Must be injected before viewModel is first read, because the lazy getter builds the
   * ViewModelProvider with it.
   */
  @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

  private val viewModel: PersonalizationJobSiteViewModel by lazy {
    ViewModelProvider(this, viewModelFactory)[PersonalizationJobSiteViewModel::class.java]
  }

  /**
   * Set in setContentLayout and cleared in onDestroy; getBinding throws while it is null.
   */
  private var binding: MapScreenBinding? = null
  private val locationManager: LocationManager by lazy {
    getSystemService(Context.LOCATION_SERVICE) as LocationManager
  }
  

  private var addressInput: EditText? = null
  private var nameInput: EditText? = null

  private var searchResults: List<SearchLocationResponse> = ArrayList()
  private var favoriteLocation: FavoriteLocation? = null
  private var editMode: Boolean = false
  /**
   * The point that will be saved, always a list whose first entry is used. It is set by edit-mode
   * start, search selection, saveCurrentMapCenter and the update branch of handleViewState.
   */
  private var locationPoints: List<Point>? = null
  /**
   * Replaced by every list the view model emits; checkAndSaveLocation searches it for a nearby
   * site.
   */
  private var existingLocations: List<FavoriteLocation>? = ArrayList()
  /**
   * Diameter in feet, kept as one of the radiusOptions values; updateRadiusCircle parses it with
   * toInt.
   */
  private var radius: String = "600"

  /**
   * Holds the latest scheduled reverse-geocode task so the next map move or onDestroy can cancel
   * it.
   */
  private var pendingMapRefresh: Runnable? = null
  private val handler = Handler(Looper.getMainLooper())

  /**
   * Each id equals its index in the list, which onRadiusSelected relies on to look up the value.
   */
  private val radiusOptions: ArrayList<TimeSheetItem> = arrayListOf(
    TimeSheetItem(0, "200"), TimeSheetItem(1, "400"),
    TimeSheetItem(2, "600"), TimeSheetItem(3, "800"),
    TimeSheetItem(4, "1000"), TimeSheetItem(5, "1200"),
    TimeSheetItem(6, "1400"), TimeSheetItem(7, "1600"),
    TimeSheetItem(8, "1800"), TimeSheetItem(9, "2000")
  )

  /**
   * Lazy so the same listener instance is passed to requestLocationUpdates and removeUpdates.
   */
  private val locationListener by lazy { createLocationListener() }

  private fun getBinding(): MapScreenBinding = binding!!

  private fun tr(key: String): String = LocalizedLabels.translate(key)

  override fun setContentLayout() {
    binding = MapScreenBinding.inflate(layoutInflater)
    setContentView(getBinding().root)

    // Translate the texts here
    getBinding().secondEditText.hint = tr("location_name")
    getBinding().firstEditText.hint = tr("address")
    getBinding().txtNoLocation.text = tr("location_service_message")
    getBinding().actionButton.text = tr("add_job_site")
    getBinding().secondLabel.text = tr("no_results")
    getBinding().includedPanel.txtTitle.text =
      tr("job_site_details")
    getBinding().includedPanel.btnBack.setOnClickListener { onBackClicked(it) }


     // The banner is only made visible here; with an active plan it keeps the layout's own
     // visibility.
     if (!FeatureFlags.hasActivePlan()) {
       // Show the trial banner
       getBinding().includedPanel.trialBanner.visibility = View.VISIBLE
     }

     getBinding().includedPanel.txtTrialExpired.text = tr("trial_expired")
     getBinding().includedPanel.btnUpgrade.text = tr("upgrade_btn")
     getBinding().includedPanel.btnUpgrade.setOnClickListener { onUpgradeClicked(it) }
     getBinding().includedPanel.btnTrialInfo.setOnClickListener { onUpgradeFooterClicked(it) }

    // Replaces the text set above with its normalized form; edit mode later replaces it again with
    // "save_changes".
    getBinding().actionButton.text = tr("add_job_site").normalizeWords()

    setupJobSiteViews()


    // Registered after setupJobSiteViews, so view state and save results only arrive once the
    // inputs and map exist.
    viewModel.observeFavoriteLocations().observe(this) { updateJobSites(it) }
    viewModel.observeStatus().observe(this) { handleViewState(it) }
    viewModel.observeResult().observe(this) { handleSaveResult(it) }
  }

  private fun setupJobSiteViews() {
    // Set zoom controller to disabled
    binding!!.mapView.zoomController.setVisibility(CustomZoomButtonsController.Visibility.NEVER)
    binding!!.mapView.setMultiTouchControls(true)
    // Apply the color filter to the map tiles
    val overlayManager: TilesOverlay = binding!!.mapView.overlayManager.tilesOverlay
    val colorFilter = KeyboardUtils.createColorFilter(0.5f)
    overlayManager.setColorFilter(colorFilter)
    addressInput = getBinding().firstEditText
    nameInput = getBinding().secondEditText
    getBinding().thirdIconView.setOnClickListener(this::onNameInputClicked)
    getBinding().fourthIconView.setOnClickListener(this::onAddressInputClicked)
    getBinding().includedForm.radiusRow.txtValue.text =
      tr("diameter_feet").replace("%feet%", radius)
    getBinding().includedForm.radiusRow.imgIcon.setImageDrawable(
      ContextCompat.getDrawable(this, DrawableRes.radiusIcon)
    )
    getBinding().includedForm.radiusRow.root.setOnClickListener(this::onRadiusClicked)
    getBinding().includedForm.extraRow.visibility = View.GONE
    // When a stored last location exists, a new site starts there and GPS is never requested.
    val locationObject: LastLocation? = LastLocationDao.getByType(0)

    // A missing intent or missing extra both mean add mode.
    val isNewAddition = intent?.getBooleanExtra("createFavoriteLocation", true) ?: true

    if (isNewAddition) {

      if (locationObject != null) {
        showMapLocation(Point(locationObject.latitude, locationObject.longitude))
      } else {
        // Start updating the current location only when there is no last location.
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // With GPS off, a message is shown and the map is not centered by this method.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
          getBinding().txtNoLocation.hideView()
          startLocationUpdates()
        } else {
          getBinding().txtNoLocation.showView()
        }

      }
    } else {
      getBinding().includedPanel.txtTitle.setPadding(
        KeyboardUtils.dpToPx(85.0f, this), 0,
        KeyboardUtils.dpToPx(85.0f, this), 0)

      editMode = true;
      getBinding().actionButton.text = tr("save_changes")

      val deleteLocation = getBinding().includedPanel.txtEdit
      deleteLocation.text = tr("delete")
      deleteLocation.setTextColor(ContextCompat.getColor(this, ColorRes.danger))
      deleteLocation.visibility = View.VISIBLE
      deleteLocation.setOnClickListener(this::onDeleteClicked)

      intent?.getParcelableExtra<FavoriteLocation>("favoriteLocation")?.let {
        favoriteLocation = it
      }

      // Copies the site's name, address and diameter into the form; a null stored radius throws at
      // the !! below.
      if (favoriteLocation != null) {
        getBinding().secondEditText.setText(favoriteLocation!!.name)
        getBinding().firstEditText.setText(favoriteLocation!!.address)
        radius = favoriteLocation!!.radius!!

        getBinding().includedForm.radiusRow.txtValue.text =
          tr("diameter_feet").replace("%feet%", radius)


      }

      // The whole point list is kept, but the map is centered on its first entry only.
      if (favoriteLocation!!.location != null) {
        favoriteLocation?.location.let {
          locationPoints = it
        }

        showMapLocation(Point(locationPoints!![0].lat, locationPoints!![0].lng))
      }
    }

    addressInput!!.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
      // Hides the result overlay once the field is empty; afterTextChanged below also covers
      // whitespace-only text.
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s?.length == 0) {
          getBinding().overlayLayout.setVisibility(View.GONE)
        }
      }

      override fun afterTextChanged(s: android.text.Editable?) {
        if (addressInput!!.text.trim().isEmpty()) {
          getBinding().overlayLayout.setVisibility(View.GONE)
        }
      }
    })

    // Gaining focus searches with the current text; losing it hides the overlay.
    addressInput!!.onFocusChangeListener =
      View.OnFocusChangeListener { view: View?, hasFocus: Boolean ->
        this.onAddressFocusChanged(
          view, hasFocus
        )
      }
    addressInput!!.setOnClickListener(this::onAddressClicked)
    addressInput!!.setOnEditorActionListener { view: TextView?, actionId: Int, event: KeyEvent? ->
      this.onAddressEditorAction(
        view, actionId, event
      )
    }

    nameInput!!.addTextChangedListener(NameTextWatcher())
    getBinding().actionButton.setOnClickListener(this::onSaveClicked)

    // This picker's value is set from TimeClockHelper's list before its range and labels are
    // applied; the radius row dialog is the path that changes radius.
    val radiusPicker: NumberPicker = getBinding().includedForm.pickerLayout.daysPicker;
    radiusPicker.value = TimeClockHelper.getRadiusOptions().indexOf(radius)
    getBinding().includedForm.radiusRow.txtValue.text =
      tr("diameter_feet").replace("%feet%", radius)

    // Set up number picker with 10 entries
    radiusPicker.minValue = 1
    radiusPicker.maxValue = 10
    radiusPicker.displayedValues = TimeClockHelper.getRadiusOptions().toTypedArray()
  }

  /**
   * find returns the first option whose value matches, or null, and indexOf(null) gives -1.
   * Example: "600" gives 2 and "650" gives -1.
   */
  private fun indexOfRadius(options: List<TimeSheetItem>, value: String): Int {
    return try {
      val option = options.find { it.value == value }
      options.indexOf(option)
    } catch (e: Exception) {
      -1
    }
  }
  /**
   * Moves the cursor to the end before showing the keyboard; the fourth icon opens the address
   * field and the third icon opens the name field.
   */
  private fun onAddressInputClicked(view: View) {
    addressInput!!.setSelection(addressInput!!.text.length)
    KeyboardUtils.showKeyboard(addressInput!!, this)
  }
  private fun onBackClicked(view: View) {
    hideKeyboard()
    onBackPressed()
  }

  private fun onNameInputClicked(view: View) {
    nameInput!!.setSelection(
      nameInput!!.text.length
    )
    KeyboardUtils.showKeyboard(nameInput!!, this)
  }

  private fun onUpgradeClicked(view: View) {
    showPlanExpiredDialog()
  }

  private fun onUpgradeFooterClicked(view: View) {
    showPlanExpiredDialog()
  }
  
  private fun updateJobSites(jobSites: List<FavoriteLocation>?) {
    existingLocations = jobSites
  }

  /**
   * Search results fill the list. For GeocodeName, isNew puts the geocoded name into the address
   * field. fromInit validates the name and calls checkAndSaveLocation with locationPoints[0],
   * which saveCurrentMapCenter set before geocoding. Otherwise the current map center and the
   * address are written into favoriteLocation and the site is updated. With no favoriteLocation,
   * nothing happens and the progress bar stays visible.
   */
  private fun handleViewState(state: LocationResult2) {
    when (state) {
      is LocationResult2.SearchResult -> {
        showSearchResults(state.results)
      }

      is LocationResult2.GeocodeName -> {
        if (state.isNew) {
          addressInput!!.setText(state.name)

          hideProgress()
        } else if (state.fromInit) {
          if (!validateName()) return
          val address = state.name
          // The name is compared with the address without case or surrounding spaces. Example: "
          // Main St " against "main st" is rejected with an error.
          val gotName =
            nameInput?.text?.trimStart()?.trimEnd().toString().lowercase(Locale.ROOT)
          if (gotName != address.lowercase(Locale.ROOT)) {
            // The create path sends the untrimmed name text, while the update path below trims it.
            val name = nameInput!!.text.toString()
            checkAndSaveLocation(name, address, locationPoints!![0], radius)
          } else {
            hideProgress()
            nameInput!!.error = tr("name_same_as_address_error")
          }
        } else {
          val curCenter = getBinding().mapView.mapCenter
          val locPoint = Point(curCenter.latitude, curCenter.longitude)
          val newlocPoints = arrayListOf(locPoint)
          locationPoints = newlocPoints

          val address = state.name
          if (favoriteLocation != null) {
            favoriteLocation!!.address = address
            favoriteLocation!!.location = newlocPoints

            val gotName = nameInput?.text?.trimStart()?.trimEnd().toString().lowercase(Locale.ROOT)

            if (gotName != favoriteLocation!!.address?.lowercase(Locale.ROOT)) {
              favoriteLocation!!.name = nameInput!!.text.trimStart().trimEnd().toString()

              saveFavoriteLocation(favoriteLocation!!)
            } else {
              hideProgress()
              nameInput?.error = tr("name_same_as_address_error")
            }
          }
        }
      }
    }
  }

  /**
   * Success returns RESULT_OK and closes the screen, Error shows a delayed snackbar with an empty
   * title when none is given, and other UiMessage kinds are ignored.
   */
  private fun handleSaveResult(result: UiMessage) {
    when (result) {
      is UiMessage.Success -> {
        setResult(RESULT_OK)
        finish()
      }

      is UiMessage.Error -> showMessage(result.title ?: "", result.description, Snackbar.LENGTH_SHORT)
      else -> {}
    }
  }

  /**
   * The overlay opens only while the address field has focus and non-blank text; the progress bar
   * started by the editor action is hidden either way.
   */
  private fun showSearchResults(results: List<SearchLocationResponse>) {
    searchResults = results
    if (getBinding().firstEditText.hasFocus()) {
      // Show overlay only while the address field has text
     if (addressInput!!.text.trim().isNotEmpty()) getBinding().overlayLayout.setVisibility(View.VISIBLE)
    }

    if (results.size > 0) {
      getBinding().markerList.visibility = View.VISIBLE
      getBinding().secondLabel.visibility = View.GONE
      getBinding().markerList.setAdapter(
        LocationsAdapter(results) { location: SearchLocationResponse ->
          this.onSearchResultSelected(location)
        }
      )
    } else {
      // Show a message like "No results found"
      getBinding().markerList.visibility = View.GONE
      getBinding().secondLabel.visibility = View.VISIBLE
    }
    getBinding().progressBar.hideView()
  }

  /**
   * The circle is redrawn after applySearchResult because updateRadiusCircle reads the map center
   * that showMapLocation has just set.
   */
  private fun onSearchResultSelected(response: SearchLocationResponse) {
    applySearchResult(response)
    getBinding().overlayLayout.setVisibility(View.GONE)
    getBinding().mapView.visibility = View.VISIBLE
    addressInput!!.clearFocus()
    getBinding().includedForm.radiusRow.txtValue.text =
      tr("diameter_feet").replace("%feet%", radius)
    updateRadiusCircle()

    hideKeyboard()
  }

  /**
   * Posts the snackbar 150 ms later on its own main-looper Handler, which onDestroy does not
   * cancel; showErrorSnackbar returns without effect once binding is null.
   */
  fun showMessage(title: String, message: String?, color: Int) {
    try {
      val handler = Handler(Looper.getMainLooper())
      handler.postDelayed({
        showErrorSnackbar(title, message, color)
      }, 150)
    } catch (e: Exception) {
    }
  }

  private fun showErrorSnackbar(title: String, message: String?, color: Int) {
    showInfoSnackbar(this, binding?.locationRootLayout ?: return, title, message, color)
  }

  private fun showPlanExpiredDialog() {
    val dialog = PlanExpiredDialog.newInstance()
    dialog.show(supportFragmentManager, "PlanExpiredDialog")
  }

  private fun hideKeyboard() {
    val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(getBinding().contentLayout.windowToken, 0)
  }
  private fun hideProgress() {
    getBinding().progressBar.hideView()

  }


  // Method to start location updates
  private fun startLocationUpdates() {
    if (LocationPermissions.hasLocation(this) && locationManager.allProviders.contains(LocationManager.GPS_PROVIDER)) {

      locationManager.requestLocationUpdates(
        LocationManager.GPS_PROVIDER, 100L, 0f, locationListener
      )
    }
  }

  // Method to stop location updates
  private fun stopLocationUpdates() {
    locationManager.removeUpdates(locationListener)
  }

  /**
   * Configures the map on every call: zoom limits 3 to 19, tile source, no repetition, a dimming
   * color filter and zoom 17 at the given point. It then attaches a listener; exceptions are
   * dropped, so a failure leaves the map as it was.
   */
  private fun showMapLocation(location: Point) {
    try {
      binding!!.mapView.setMinZoomLevel(3.0)
      binding!!.mapView.setMaxZoomLevel(19.0)

      val tileSource = OsmTileSource(FeatureFlags.getMapTiles())
      binding!!.mapView.setTileSource(tileSource)

      binding!!.mapView.zoomController.setVisibility(CustomZoomButtonsController.Visibility.NEVER)

      binding!!.mapView.setHorizontalMapRepetitionEnabled(false)
      binding!!.mapView.setVerticalMapRepetitionEnabled(false)



      binding!!.mapView.setMultiTouchControls(true)

      val overlayManager: TilesOverlay = binding!!.mapView.overlayManager.tilesOverlay
      val colorFilter = KeyboardUtils.createColorFilter(0.5f)
      overlayManager.setColorFilter(colorFilter)

      val map = binding!!.mapView
      val mapController = map.controller
      mapController.setZoom(17.0)
      val gPoint = GeoPoint(location.lat, location.lng)
      mapController.setCenter(gPoint)

      map.addMapListener(object : MapListener {
        // Returning false leaves scroll and zoom events unconsumed. Each event redraws the circle
        // and restarts the geocode delay.
        override fun onScroll(event: ScrollEvent): Boolean {
          updateRadiusCircle()
          triggerReverseGeocoding()
          return false
        }

        override fun onZoom(event: ZoomEvent): Boolean {
          updateRadiusCircle()
          triggerReverseGeocoding()

          return false
        }
      })
      map.invalidate()


    } catch (e: Exception) {

    }
  }

  private fun createLocationListener() = CallbackLocationListener {
    onLocationUpdated(it)
  }

  /**
   * Accuracy is in meters. A 150 m fix is ignored and updates continue, while a fix of 100 m or
   * better centers the map and stops GPS.
   */
  private fun onLocationUpdated(location: Location) {
    if (location.accuracy <= 100f) {
      showMapLocation(Point(location.latitude, location.longitude))
      stopLocationUpdates()
    }
  }


  /**
   * Sends the site's first point as "lat, lng" text, for example "40.1, -3.2", together with the
   * screen's current radius rather than the site's stored one.
   */
  private fun saveFavoriteLocation(favoriteLocation: FavoriteLocation) {
    val locationW = favoriteLocation.location
    val name = favoriteLocation.name!!
    val address = favoriteLocation.address!!
    val latlang = "${locationW!![0].lat}, ${locationW!![0].lng}"

    val newRegion = UserRegion(name, address, latlang, radius)

    getBinding().progressBar.showView()
    viewModel.updateRegion(favoriteLocation.id!!, newRegion)
  }



  /**
   * A blank or whitespace-only name fails, sets an error on the name field and hides the progress
   * bar.
   */
  private fun validateName(): Boolean {
    var validate = true

    if (getBinding().secondEditText.text!!.trim().isEmpty()) {
      validate = false
      getBinding().secondEditText.error = tr("enter_name_location")
    }

    if (!validate)
      hideProgress()

    return validate
  }


  /**
   * A non-null result from GeoUtils.findWithinRadius blocks the save, shows a message and clears
   * the address field, which also hides the overlay through its watcher. Otherwise a new region is
   * created with the point as "lat, lng" text.
   */
  private fun checkAndSaveLocation(name: String, address: String, point: Point, radius: String) {
    val locationW = point.toLocation()
    val existingLocation = GeoUtils.findWithinRadius(locationW, existingLocations!!, radius)

    if (existingLocation != null) {
      hideProgress()
      showMessage(tr("job_site_in_the_same_area_already_exists"), tr("edit_delete_the_existing_job_site"), Snackbar.LENGTH_SHORT)
      addressInput!!.setText("")
    } else {
      // Save the new location via API
      val newRegion = UserRegion(name, address, "${point.lat}, ${point.lng}", radius)
      getBinding().progressBar.showView()
      viewModel.createRegion(newRegion)
    }
  }

  /**
   * Only latitude and longitude are set, which is all the Location-based radius lookup is given.
   */
  private fun Point.toLocation(): Location {
    val location = Location("")
    location.latitude = lat
    location.longitude = lng
    return location
  }


  /**
   * Setting the address text also fires the address watcher; the cursor is placed after the last
   * character.
   */
  private fun applySearchResult(response: SearchLocationResponse) {
    val points = mutableListOf<Point>()
    points.add(Point(response.lat!!.toDouble(), response.lng!!.toDouble()))
    showMapLocation(Point(response.lat!!.toDouble(), response.lng!!.toDouble()))

    getBinding().firstEditText.setText(response.address.name)
    getBinding().firstEditText.setSelection(getBinding().firstEditText.text!!.length)
    locationPoints = points
  }

  private fun onAddressClicked(view: View) {
    viewModel.searchLocations(addressInput!!.text.toString())

  }

  private fun onAddressFocusChanged(view: View?, hasFocus: Boolean) {
    if (hasFocus) {
      viewModel.searchLocations(addressInput!!.text.toString())

    } else {
      getBinding().overlayLayout.setVisibility(View.GONE)
    }
  }

  /**
   * Confirming in the dialog calls confirmDelete, which deletes by the edited site's id.
   */
  private fun onDeleteClicked(view: View) {
    ConfirmDialog(this,
      tr("delete_job_site"),
      tr("delete_job_site_description"),
      tr("cancel"),
      tr("delete"),
      ColorRes.danger,
      this::confirmDelete).show()
  }

  private fun confirmDelete() {
    viewModel.deleteRegion(favoriteLocation!!.id!!)
  }

  /**
   * An unknown radius passes -1 as the preselected index.
   */
  private fun onRadiusClicked(view: View) {
    val selectedIndex = indexOfRadius(radiusOptions, radius)
    val dialog: RadiusSelectionDialog =
      RadiusSelectionDialog(this, radiusOptions, selectedIndex) { onRadiusSelected(it) }
    dialog.show()
  }

  /**
   * Works because option ids match list positions. Example: id 4 sets radius to "1000".
   */
  private fun onRadiusSelected(radiusOption: TimeSheetItem) {
    radius = radiusOptions[radiusOption.id].value

    getBinding().includedForm.radiusRow.txtValue.text =
      tr("diameter_feet").replace("%feet%", radius)

    updateRadiusCircle()
  }


  /**
   * Returning false lets the keyboard's default handling of the action continue after the search
   * starts.
   */
  private fun onAddressEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
    if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE) {
      hideKeyboard()
      getBinding().progressBar.showView()
      viewModel.searchLocations(addressInput!!.text.toString())

    }
    return false
  }

  /**
   * The event is logged on every tap, including failed validation and edits.
   */
  private fun onSaveClicked(view: View?) {
    if (validateName())
      saveCurrentMapCenter()

    // Log the event
    AnalyticsLogger.logEvent(TrackingEvent.JOB_SITE_ADDED)
  }

  /**
   * locationPoints must be written before geocoding, because the create branch of handleViewState
   * reads locationPoints[0] from it.
   */
  private fun saveCurrentMapCenter() {
    val currentData = getBinding().mapView.mapCenter
    val newlocPoints = mutableListOf(Point(currentData.latitude, currentData.longitude))
    locationPoints = newlocPoints
    getBinding().progressBar.showView()

    viewModel.geocodeLocation(currentData.latitude, currentData.longitude,!editMode, false)
  }


  /**
   * Worked example: "600" feet gives 600 / 3.2808 = 182.88 m across, and half of that is a 91.44 m
   * radius. The circle is drawn at the current map center.
   */
  private fun updateRadiusCircle() {

    // The radius value is a diameter in feet; the circle takes a radius in meters
    val radiusInMeters = (radius.toInt() / 3.2808f)/ 2
    getBinding().mapMarker.setRadius(radiusInMeters);
    getBinding().mapMarker.setGeoPoint(getBinding().mapView.mapCenter);
    getBinding().mapMarker.setProjection(getBinding().mapView.projection);
    getBinding().mapMarker.invalidate();


  }

  /**
   * Debounces map movement. Each event cancels the previous task and schedules a new one, so
   * events at 0, 0.4 and 0.9 s produce one geocode at 2.4 s.
   */
  private fun triggerReverseGeocoding() {
    // Cancel any pending updates
    if (pendingMapRefresh != null)
      handler.removeCallbacks(pendingMapRefresh!!)

    // Schedule new update with a 1.5-second delay
    pendingMapRefresh = Runnable {
      viewModel.geocodeLocation(getBinding().mapView.mapCenter.latitude, getBinding().mapView.mapCenter.longitude, false, true)
    }

    handler.postDelayed(pendingMapRefresh!!, 1500)
  }

  /**
   * Stops GPS and cancels the pending geocode before binding is cleared, because that task calls
   * getBinding, which would throw once binding is null.
   */
  override fun onDestroy() {
    super.onDestroy()
    stopLocationUpdates()
    pendingMapRefresh?.let { handler.removeCallbacks(it) }
    binding = null
  }

  /** Typing in the name field clears the error shown for a rejected name. */
  private inner class NameTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    /**
     * This also runs when edit mode fills the name field with setText.
     */
    override fun afterTextChanged(s: android.text.Editable?) {
      nameInput?.error = null
    }
  }
}
