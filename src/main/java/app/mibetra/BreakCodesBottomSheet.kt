/*
 * Presents break codes in a Material bottom sheet that opens fully expanded, with a search field,
 * a list and an add button. bindViewEntity must be called before use: it sets the localized texts,
 * wires the search and footer controls, and creates the BreakCodesAdapter that the search watcher
 * filters. Tapping a row only stores it in selectedBreak; the add button then hands that value,
 * possibly null, to ViewEntity.onBreakSelected and dismisses. Whether the footer offers the
 * manage-breaks action depends on the logged user's role.
 */
package app.mibetra

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.R
import app.config.FeatureFlags
import app.config.LocalizedLabels
import app.config.RoleNames
import app.extensions.normalizeWords
import app.extensions.setVisibleOrInvisibleWhen
import app.extensions.setVisibleWhen
import app.ui.binding.ActionRowBinding4
import app.ui.binding.EditorBinding
import utils.KeyboardUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import tech.branozo.atto.network.dbModels.MibeTraResponse

// The sheet's views under the names it reads them by, in EditorBinding and ActionRowBinding4.
private val EditorBinding.searchEditText get() = inputField
private val EditorBinding.btnAddBreak get() = actionButton
private val EditorBinding.rcvBreaks get() = itemList
private val EditorBinding.imgSearch get() = iconView
private val EditorBinding.imgClearSearch get() = imageView
private val EditorBinding.txtCancelSearch get() = counterText
private val EditorBinding.footerRelativeLayout get() = toolbar
private val ActionRowBinding4.titleText get() = title
private val ActionRowBinding4.descriptionText get() = description

class BreakCodesBottomSheet(
    private val context: Context
) : BottomSheetDialog(context, R.style.BottomSheetDialogTheme) {

    private lateinit var adapter: BreakCodesAdapter
    private var selectedBreak: MibeTraResponse? = null
    /**
     * Inflated at construction, so bindViewEntity can fill the views even before onCreate attaches
     * them with setContentView.
     */
    private val binding = EditorBinding.inflate(layoutInflater)

    // Applies window parameters to ensure proper bottom sheet behavior
    private fun applyWindowLayout() {
        val params = WindowManager.LayoutParams()
        // Starts from the window's current attributes so only width, height and gravity change;
        // because it runs in onStart, it is reapplied every time the dialog starts.
        params.copyFrom(window?.attributes)
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.BOTTOM
        window?.attributes = params
    }

    // Android lifecycle method: dialog creation
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Material's container for the sheet content; STATE_EXPANDED with skipCollapsed makes the
        // sheet open at full height and hide when dragged down instead of stopping at peek height.
        val bottomSheet = findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)!!
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.skipCollapsed = true
    }

    // Android lifecycle method: dialog start
    override fun onStart() {
        super.onStart()
        applyWindowLayout()
    }

    // Binds the view entity to UI components and sets up listeners for user interactions
    fun bindViewEntity(viewEntity: ViewEntity) {
        binding.subtitleText.setText(LocalizedLabels.translate("manage_break_codes"))
        binding.titleText.setText(LocalizedLabels.translate("break_types").normalizeWords())
        binding.searchEditText.hint = LocalizedLabels.translate("search_break_codes")
        binding.btnAddBreak.setText(LocalizedLabels.translate("add_break"))
        binding.footerBinding.icon.setImageResource(R.drawable.ic_empty_breaks)
        binding.footerBinding.titleText.setText(LocalizedLabels.translate("no_break_codes_available"))
        binding.footerBinding.descriptionText.setText(LocalizedLabels.translate("no_break_codes_available_description"))
        binding.footerBinding.addButton.setText(LocalizedLabels.translate("add_break_types"))
        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // Every edit refilters; the cancel and clear icons empty the field, which arrives
                // here as an empty query and restores every named item.
                adapter.filter(s.toString())
            }
        })
        with(binding) {
            // The list, add button, footer row and search icon follow a non-empty list and the
            // empty-state layout an empty one; the role check after this block can still hide the
            // footer row.
            footerRelativeLayout.setVisibleWhen { viewEntity.breakList.isNotEmpty() }
            btnAddBreak.setVisibleWhen { viewEntity.breakList.isNotEmpty() }
            rcvBreaks.setVisibleWhen { viewEntity.breakList.isNotEmpty() }
            footerBinding.root.setVisibleWhen { viewEntity.breakList.isEmpty() }
            imgSearch.setVisibleOrInvisibleWhen { viewEntity.breakList.isNotEmpty() }
            // Swaps the field's background between the focused and normal drawables as focus
            // moves.
            searchEditText.setOnFocusChangeListener { v, hasFocus ->
                binding.searchEditText.background = ContextCompat.getDrawable(
                    context,
                    if (hasFocus) R.drawable.bg_search_focused else R.drawable.bg_search_normal
                )
            }
            // Opens search: the icon is replaced by the field with its cancel and clear controls,
            // and the keyboard is shown for the focused field.
            imgSearch.setOnClickListener {
                binding.searchEditText.setVisibleWhen { true }
                binding.txtCancelSearch.setVisibleWhen { true }
                binding.imgClearSearch.setVisibleWhen { true }
                binding.imgSearch.setVisibleWhen { false }
                binding.searchEditText.requestFocus()
                KeyboardUtils.showKeyboard(binding.searchEditText, context)
            }
            // Closes search and undoes what the search icon did; clearing the text also resets the
            // list filter through the watcher.
            txtCancelSearch.setOnClickListener {
                binding.searchEditText.setVisibleWhen { false }
                binding.txtCancelSearch.setVisibleWhen { false }
                binding.imgClearSearch.setVisibleWhen { false }
                binding.imgSearch.setVisibleWhen { true }
                binding.searchEditText.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_search_normal)
                binding.searchEditText.text?.clear()
                binding.searchEditText.clearFocus()
                KeyboardUtils.hideKeyboard(context, binding.searchEditText.windowToken)
            }
            // Unlike cancel, keeps the field and its controls visible and only empties the query
            // and hides the keyboard.
            imgClearSearch.setOnClickListener {
                binding.searchEditText.text?.clear()
                binding.searchEditText.clearFocus()
                KeyboardUtils.hideKeyboard(context, binding.searchEditText.windowToken)
            }
            // selectedBreak is null when no row was tapped, and that null is passed on as is.
            btnAddBreak.setOnClickListener {
                viewEntity.onBreakSelected.invoke(selectedBreak)
                dismiss()
            }
            footerBinding.addButton.setOnClickListener {
                viewEntity.onManageBreaksClicked.invoke()
                dismiss()
            }
        }
        // Runs after the visibility rules above, so it overrides them. Only the admin level can
        // open break management from the footer row. For other users, the row and the empty-state
        // button are hidden and the description switches to the
        // ask_an_account_admin_to_add_job_codes label.
        if (FeatureFlags.loggedUserRole == RoleNames.ADMIN.level) binding.footerRelativeLayout.setOnClickListener {
            viewEntity.onManageBreaksClicked.invoke()
            dismiss()
        } else {
            binding.footerRelativeLayout.visibility = View.GONE
            binding.footerBinding.addButton.visibility = View.GONE
            binding.footerBinding.descriptionText.text =
                LocalizedLabels.translate("ask_an_account_admin_to_add_job_codes")
        }

        // The adapter callback only records the choice; the choice reaches
        // viewEntity.onBreakSelected when the add button is pressed.
        adapter = BreakCodesAdapter(context, viewEntity.breakList) {
            selectedBreak = it
        }
        binding.rcvBreaks.adapter = adapter
    }

    // Represents the view state for the bottom sheet, including the list of breaks and action callbacks
    data class ViewEntity(
        val breakList: List<MibeTraResponse>,
        val onBreakSelected: (MibeTraResponse?) -> Unit,
        val onManageBreaksClicked: () -> Unit
    )
}
