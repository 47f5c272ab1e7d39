/*
 * Shows one day's movement on an osmdroid map, with a tab pager of the movement cards below it.
 * Fragment arguments from create carry a title and a RoadMapResponse, which onViewCreated draws as
 * an outline path, a route line and coloured markers. movementItems and markers hold the marker
 * data and the current marker overlays. PageChangeListener reads and rewrites them, together with
 * selectedId, to move the enlarged marker or draw a path as the user changes tabs. OsmTileSource
 * supplies the tile URLs the map loads.
 */
package app.movement

import app.ui.binding.MapTabsBinding
import org.osmdroid.views.overlay.Polyline
import org.osmdroid.util.GeoPoint
import org.osmdroid.util.MapTileIndex
import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase
import utils.KeyboardUtils
import app.config.FeatureFlags
import app.config.LocalizedLabels
import app.timeclock.TimeClockHelper
import app.extensions.hideView
import app.extensions.showView
import app.res.DrawableRes
import app.res.StringRes
import adapters.MovementPagerAdapter
import overlay.ClickablePolyline
import overlay.MovementMarker
import tech.branozo.atto.network.models.DailyMovementItem
import tech.branozo.atto.ui.movement.models.RoadMapItem
import tech.branozo.atto.ui.movement.models.RoadMapResponse
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import org.osmdroid.views.CustomZoomButtonsController

class MovementMapFragment : Fragment() {
    private var _binding: MapTabsBinding? = null
    /**
     * Throws if read before onCreateView sets the binding or after onDestroy clears it, so map and
     * view work must stay inside that window.
     */
    private val binding get() = _binding!!
    /**
     * Maps a card id to the marker overlay now on the map for it; updateMarker replaces the entry,
     * and a deselected path restores the map's markers from these values.
     */
    private val markers: HashMap<Int, MovementMarker> = hashMapOf()
    /**
     * Marker data built from the visible cards; updateMarker looks items up here by id.
     */
    private val movementItems = ArrayList<DailyMovementItem>()
    // Card types that get a marker on the map
    private val visibleMarkers = arrayListOf(0, 4, 5, 11, 1)
    /**
     * Id of the card whose marker is drawn enlarged; -1 means none is.
     */
    private var selectedId = -1
    companion object {
        /**
         * The "name" and "movement" keys must match the ones onViewCreated reads back.
         */
        fun create(name: String?, movement: RoadMapResponse) =
            MovementMapFragment().apply {
                arguments = bundleOf(
                    "name" to name, "movement" to movement
                )
            }
        fun newInstance(name: String?, movement: RoadMapResponse) = create(name, movement)
    }
    /**
     * Drawn 3.5 dp wide in the route colour, over the outline when added after it, since overlays
     * draw in list order.
     */
    private fun addRoutePolyline(list: List<GeoPoint>) {
        Polyline().apply {
            setPoints(list)
            outlinePaint.color = ContextCompat.getColor(requireContext(), StringRes.routeColor)
            outlinePaint.strokeWidth = KeyboardUtils.dpToPx(3.5f, requireContext()).toFloat()
        }.also { binding.mapView.overlays.add(it) }
    }
    /**
     * Same width as the route line but in the outline colour; onViewCreated adds it first so it
     * sits underneath.
     */
    private fun addOutlinePolyline(list: List<GeoPoint>) {
        Polyline().apply {
            setPoints(list)
            outlinePaint.color = ContextCompat.getColor(requireContext(), StringRes.outlineColor)
            outlinePaint.strokeWidth = KeyboardUtils.dpToPx(3.5f, requireContext()).toFloat()
        }.also { binding.mapView.overlays.add(it) }
    }
    /**
     * Two passes: first turn each card whose type is in visibleMarkers into a DailyMovementItem
     * with a radius of 100 and a colour chosen by type, then add a marker overlay per stored item.
     * Cards of any other type get no item and no marker.
     */
    private fun addMovementMarkers(list: List<RoadMapItem>) {
        list.forEach {
            // Default colour; type 0 keeps it, 4 and 5 take the route colour, 11 the accent and 1
            // the alternate one.
            var color = ContextCompat.getColor(requireContext(), StringRes.markerColor)
            if (visibleMarkers.contains(it.type)) {
                when (it.type) {
                    0 -> color = ContextCompat.getColor(requireContext(), StringRes.markerColor
                    )

                    4 -> color = ContextCompat.getColor(requireContext(), StringRes.routeColor
                    )

                    5 -> color = ContextCompat.getColor(requireContext(), StringRes.routeColor
                    )

                    11 -> color = ContextCompat.getColor(requireContext(), StringRes.markerAccentColor
                    )

                    1 -> color = ContextCompat.getColor(requireContext(), StringRes.markerAltColor
                    )
                }
                movementItems.add(
                    DailyMovementItem(
                        it.id,
                        it.lat,
                        it.lng,
                        null,
                        null,
                        100f,
                        it.type,
                        color
                    )
                )
            }
        }
        // Passes only the same five codes as visibleMarkers; the marker takes the item's colour
        // for both fill and background.
        movementItems.forEach {
            if (it.status == 0 ||
                it.status == 1 ||
                it.status == 4 ||
                it.status == 5 ||
                it.status == 11
            ) {
                val marker = MovementMarker(
                    requireContext(),
                    it.id,
                    GeoPoint(it.startLatitude, it.startLongitude),
                    it.radius,
                    color = it.color,
                    bgColor = it.color
                )
                // A repeated id replaces the map entry, so the map keeps only the last marker for
                // that id.
                markers[it.id] = marker
                binding.mapView.overlays.add(marker)
            }
        }
    }
    private fun setupMap() {
        binding.mapView.apply {
            // The map can zoom from 2.7 out to 18 in; pinch zoom is on and the zoom buttons are
            // hidden.
            minZoomLevel = 2.7
            maxZoomLevel = 18.0
            setTileSource(OsmTileSource(FeatureFlags.getMapTiles()))
            getZoomController().setVisibility(CustomZoomButtonsController.Visibility.NEVER)
            setMultiTouchControls(true)
            alpha = 1f
            controller.setZoom(17.0)
        }
    }
    // Replaces the marker of the given item with one drawn in the given size and style
    private fun updateMarker(id: Int, radius: Float, opacity: Int, sweepDegree: Float) {
        // Returns when no item has this id or its code isn't one that gets a marker, so path cards
        // are never resized.
        val item = movementItems.firstOrNull { it.id == id } ?: return
        if (!visibleMarkers.contains(item.status)) return

        // Finds the old overlay by markerId rather than through the markers map, then drops it
        // from both before adding the new one.
        val existing = binding.mapView.overlays.filterIsInstance<MovementMarker>().firstOrNull { it.markerId == item.id }
        binding.mapView.overlays.remove(existing)
        markers.remove(item.id)

        // The new marker keeps the item's position and colour; only radius, opacity and sweep
        // change.
        MovementMarker(
            requireContext(),
            item.id,
            GeoPoint(item.startLatitude, item.startLongitude),
            radius,
            opacity,
            item.color,
            item.color,
            sweepDegree
        ).also {
            binding.mapView.overlays.add(it)
            markers[item.id] = it
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = MapTabsBinding.inflate(
            inflater, container, false
        )
        return binding.root
    }
    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing name shows as an empty title.
        binding.includedBinding.txtTitle.text = arguments?.getString("name") ?: ""
        binding.includedBinding.imgBack.setImageResource(
            DrawableRes.icBack
        )
        binding.includedBinding.imgFilter.hideView()
        binding.includedBinding.imgBack.setOnClickListener { activity?.onBackPressed() }
        binding.subtitleText.text = LocalizedLabels.translate("time_entry_edited")
        binding.titleText.text = LocalizedLabels.translate("location_history_changed")
        binding.tabLayout.setTabRippleColor(null)
        setupMap()

        // Nothing below runs without a "movement" argument, so the map then stays empty with no
        // tabs.
        arguments?.getParcelable<RoadMapResponse>("movement")?.let { movement ->
            if (movement.modified) binding.modifiedLayout.showView()

            // A single card is shown on its own at zoom 17 around its point, with no outline or
            // route.
            if (movement.cards.size == 1) {
                addMovementMarkers(movement.cards)
                binding.mapView.controller.setCenter(GeoPoint(movement.cards[0].lat, movement.cards[0].lng))
                binding.mapView.controller.zoomTo(17.0)
                binding.mapView.invalidate()
            } else {
                // The outline follows card order: a path card (type -1) adds all its points, any
                // other card adds only its own point. For example, cards A, path P with 3 points,
                // and B give 5 points.
                val outlinePoints = movement.cards.flatMap { card ->
                    if (card.type == -1) {
                        card.points.map { GeoPoint(it.lat, it.lng) }
                    } else {
                        listOf(GeoPoint(card.lat, card.lng))
                    }
                }
                addOutlinePolyline(outlinePoints)
                // Only cards of type 4 or 5 join the route line, in card order.
                val routePoints = movement.cards
                    .filter { it.type == 4 || it.type == 5 }
                    .map { GeoPoint(it.lat, it.lng) }
                addRoutePolyline(routePoints)
                // Markers are added after both lines so they draw on top.
                addMovementMarkers(movement.cards)
                TimeClockHelper.showRouteOnMap(
                    requireContext(),
                    binding.mapView,
                    outlinePoints,
                    100f
                )
                binding.mapView.invalidate()
            }

            // The pager gets the same card list the listener indexes, so a page position is also
            // the card's index.
            val adapter = MovementPagerAdapter(
                requireContext(),
                movement.cards
            )
            binding.viewPager.adapter = adapter
            binding.tabLayout.setupWithViewPager(binding.viewPager)
            // Each tab gets a custom view from the adapter after setupWithViewPager has made the
            // tabs.
            for (i in 0 until binding.tabLayout.tabCount) {
                val tab = binding.tabLayout.getTabAt(i)
                tab?.setCustomView(adapter.createTabView(layoutInflater))
            }
            binding.viewPager.addOnPageChangeListener(PageChangeListener(movement, this))
        }
    }
    class PageChangeListener(
        private val movement: RoadMapResponse,
        private val fragment: MovementMapFragment
    ) : ViewPager.OnPageChangeListener {

        override fun onPageScrollStateChanged(state: Int) = Unit
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

        /**
         * Starts by clearing any path drawn for an earlier page, so at most one path is on the
         * map.
         */
        override fun onPageSelected(position: Int) {
            val item = movement.cards[position]
            fragment.binding.mapView.overlays.removeAll(
                fragment.binding.mapView.overlays.filterIsInstance<ClickablePolyline>()
            )

            // A path card restores the last enlarged marker but leaves selectedId as it is.
            if (item.type == -1) {
                with(fragment) {
                    if (selectedId > -1) {
                        updateMarker(selectedId, 100f, 6, 20f)
                    }
                    val points = item.points.map { GeoPoint(it.lat, it.lng) }
                    // Needs at least two points to draw a line; the route is still shown from the
                    // points either way.
                    if (item.type == -1 && item.points.size >= 2) {
                        binding.mapView.overlays.add(
                            ClickablePolyline(
                                requireContext(),
                                points,
                                ContextCompat.getColor(requireContext(), StringRes.pathColor
                                )
                            ) { selected ->
                                if (!selected) {
                                    binding.mapView.overlays.removeAll(binding.mapView.overlays.filterIsInstance<MovementMarker>())
                                    binding.mapView.overlays.addAll(markers.values.filterIsInstance<MovementMarker>())
                                    binding.mapView.invalidate()
                                }
                            }
                        )
                    }
                    TimeClockHelper.showRouteOnMap(
                        requireContext(),
                        binding.mapView,
                        points,
                        100f,
                        true
                    )
                }
            } else {
                // Any other card: zoom to 17, pan to its point, shrink the previous marker, then
                // enlarge this one. For example, going from card 7 to card 9 redraws 7 at 100/6/20
                // and 9 at 120/4/40, then sets selectedId to 9.
                with(fragment) {
                    binding.mapView.controller.zoomTo(17.0)
                    binding.mapView.controller.animateTo(
                        GeoPoint(
                            item.lat,
                            item.lng
                        )
                    )
                    if (selectedId > -1) {
                        updateMarker(selectedId, 100f, 6, 20f)
                    }
                    updateMarker(item.id, 120f, 4, 40f)
                    selectedId = item.id
                }
            }
        }
    }
    // Tile source that appends the optional configured suffix to every tile URL
    class OsmTileSource(baseUrls: Array<String>) : OnlineTileSourceBase(
        "OSM",
        0, 18, 256, ".png",
        baseUrls
    ) {
        /**
         * Builds base + zoom/x/y.png plus the suffix. For example, zoom 3, x 4, y 2 gives
         * "<base>3/4/2.png" and nothing more when the suffix is null.
         */
        override fun getTileURLString(tileIndex: Long) =
            "${baseUrl}${MapTileIndex.getZoom(tileIndex)}/${MapTileIndex.getX(tileIndex)}/${MapTileIndex.getY(tileIndex)}.png${
                FeatureFlags.tileKeySuffix()?.let { it } ?: ""
            }"
    }
}
