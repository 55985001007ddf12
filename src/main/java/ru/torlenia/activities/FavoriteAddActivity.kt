/*
 * Shows a form for adding or editing a favorite link: its name, icon color and groups. The view
 * model holds the screen state in flows. The activity pushes user input into it from three places:
 * the text watcher, the group picker result and the color picker callback. It then redraws the
 * views from flows that are collected while the screen is STARTED. Saving and deleting are
 * requested from the view model. The screen closes, with a result, once the view model's snackbar
 * flow emits a non-null pair. Back and home ask for confirmation when there are unsaved changes.
 */
package ru.torlenia.activities

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.dialogs.ColorPickerDialog
import com.google.android.material.textfield.TextInputLayout
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import ru.torlenia.R
import ru.torlenia.models.favorite.AppLink
import ru.torlenia.models.favorite.FavoriteCategory
import ru.torlenia.models.favorite.FavoriteChangeEvent
import ru.torlenia.models.favorite.Mode
import app.core.DeviceHelper
import app.core.DensityUtils
import app.common.SnackbarUtils
import favorites.viewmodel.FavoriteAddViewModel

class FavoriteAddActivity : FavoriteAddInjectingActivity<FavoriteAddViewModel>(), ColorPickerDialog.OnColorSelectedListener {

    companion object {

        /**
         * The link extra is always written, even when null. Title and mode are written only when
         * non-null, so the reader's defaults apply: mode ADD and an empty title. A null link would
         * make the view model lookup below fail on its `!!`.
         */
        fun createIntent(context: Context?, title: String?, link: AppLink?, mode: Mode? = null): Intent =
            Intent(context, FavoriteAddActivity::class.java).apply {
                putExtra("param.link", link)
                if (title != null) {
                    putExtra("param.title", title)
                }
                if (mode != null) {
                    putExtra("param.mode", mode)
                }
            }
    }

    private lateinit var tvGroup: TextView
    private lateinit var tvName: EditText
    private lateinit var tvColor: TextView
    private lateinit var inputLayoutName: TextInputLayout
    private lateinit var inputLayoutGroup: TextInputLayout
    private lateinit var btnAdd: Button

    @Inject
    lateinit var addFavoriteViewModelFactory: FavoriteAddViewModel.AssistedFactory

    /**
     * Built lazily on first access from the intent extras, so the link extra must be present. A
     * missing mode falls back to ADD and a missing title to "".
     */
    override val viewModel: FavoriteAddViewModel by viewModels {
        val link = intent.getParcelableExtra<AppLink>("param.link")!!
        val mode =
            (intent.getSerializableExtra("param.mode") as Mode?) ?: Mode.ADD
        val title = intent.getStringExtra("param.title") ?: ""
        FavoriteAddViewModel.provideFactory(addFavoriteViewModelFactory, link, mode, title)
    }

    /**
     * When the title collector calls setText, this watcher fires again, so the view model gets
     * back the text it just emitted.
     */
    private val nameTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable) {
            // Every edit goes to the view model, which drives title, hasChanges and titleEmpty.
            viewModel.setTitle(s.toString())
        }
    }

    /**
     * The keyboard is hidden before finish so it does not stay open over the previous screen.
     */
    private fun closeScreen() {
        DeviceHelper.hideKeyboard(this)
        finish()
    }

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED.
     */
    private val groupPickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        onGroupsSelected(result)
    }

    /**
     * Only RESULT_OK changes the groups; a cancelled picker leaves the selection as it was. An OK
     * result is assumed to carry data. A missing "selected_groups" extra becomes an empty list,
     * which replaces the current selection.
     */
    private fun onGroupsSelected(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val data = result.data

            val newSelectedGroups: List<FavoriteCategory> = data!!.getParcelableArrayListExtra("selected_groups") ?: arrayListOf()
            viewModel.setGroups(newSelectedGroups)
        }
    }

    /**
     * Each title goes through the format, and the results are joined with ", ". For example,
     * titles Work and Home with "«%s»" give «Work», «Home». A null list gives "".
     */
    private fun formatGroupTitles(groups: List<FavoriteCategory>?, format: String = "%s"): String {
        return groups?.joinToString(", ") { group ->
            String.format(format, group.title)
        } ?: ""
    }

    /**
     * The current groups are copied into a fresh ArrayList under "selected_groups", so the picker
     * opens with them preselected. The result is read back under the same key.
     */
    private fun onGroupClick(v: View) {
        val intent = Intent(this, FavoriteSelectGroupActivity::class.java).apply {
            putParcelableArrayListExtra(
                "selected_groups",
                ArrayList<FavoriteCategory>().apply {
                    addAll(viewModel.groups.value)
                }
            )
        }
        groupPickerLauncher.launch(intent)
    }

    /**
     * The dialog opens on the current color and reports back through onColorSelected. The TAG is
     * what onRestoreInstanceState uses to find it again.
     */
    private fun onColorClick(v: View) {
        val targetColor = viewModel.color.value
        val dialog = ColorPickerDialog.newInstance(targetColor)
        dialog.setListener(this)
        dialog.show(supportFragmentManager, ColorPickerDialog.TAG)
    }

    private fun onAddClick(v: View) {
        viewModel.saveFavorite()
    }

    /**
     * A null or blank value becomes "#ffffff"; any other value must be a string that
     * Color.parseColor accepts, or it throws. The circle layer is tinted and sized to 24dp square
     * before it is set as the end drawable of tvColor.
     */
    private fun applyColor(rgbHex: String?) {
        val rgbHex = if (rgbHex == null || rgbHex.isBlank()) "#ffffff" else rgbHex

        val res = this.resources
        val color = Color.parseColor(rgbHex)
        val ld = res.getDrawable(R.drawable.favorite_group_circle) as LayerDrawable
        val gd = ld.findDrawableByLayerId(R.id.round_drawable) as GradientDrawable
        gd.setColor(color)
        val requiredSize = DensityUtils.dpToPixels(24f, this).toInt()
        gd.setBounds(0, 0, requiredSize, requiredSize)

        // Only the RGB channels are compared, so a white with any alpha also gets the 1dp
        // brownish_grey outline. Every other color gets a zero-width stroke, which clears an
        // outline left by an earlier white.
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        // white gets an outline so it stays visible
        if (red == 255 && green == 255 && blue == 255) {
            val strokeWidth = DensityUtils.dpToPixels(1f, this).toInt()
            gd.setStroke(strokeWidth, resources.getColor(R.color.brownish_grey))
        } else {
            gd.setStroke(0, 0)
        }
        tvColor.setCompoundDrawables(null, null, gd, null)
    }

    /**
     * The activity result is always RESULT_OK. The view model's code and message id travel as the
     * extras "result.code" and "result.messageId" for the caller to read.
     */
    private fun setResultData(resultCode: Int, messageId: Int) {
        val resultIntent = Intent().also {
            it.putExtra("result.code", resultCode)
            it.putExtra("result.messageId", messageId)
        }
        setResult(RESULT_OK, resultIntent)
    }

    /**
     * Reveals the hidden message view and fills it with the group titles in guillemets. It is used
     * only when the group field is hidden and the favorite is in more than one group.
     */
    private fun showExistingInfo() {
        val messageView = findViewById<TextView>(R.id.tv_message_fav_exist_in).also {
            it.visibility = View.VISIBLE
        }
        val messageText = getString(
            R.string.activity_favorite_add_favorite_exist_message_format,formatGroupTitles(viewModel.groups.value, "«%s»"))
        messageView.text = messageText
    }

    /**
     * Confirming sets RESULT_CANCELED and closes the screen; Cancel only dismisses. Because the
     * dialog is cancelable, back or an outside tap also dismisses it.
     */
    private fun showQuitDialog() {
        AlertDialog.Builder(this, R.style.DialogStyle)
            .setCancelable(true)
            .setMessage(R.string.activity_favorite_add_quit_confirmation_dialog_msg)
            .setPositiveButton(R.string.dialog_button_quit) { dialog: DialogInterface?, which: Int -> onQuitConfirmed() }
            .setNegativeButton(R.string.dialog_button_cancel) { dialog: DialogInterface, which: Int -> onQuitCancelled(dialog) }
            .create().show()
    }

    private fun onQuitConfirmed() {
        setResult(RESULT_CANCELED)
        closeScreen()
    }

    private fun onQuitCancelled(dialog: DialogInterface) {
        dialog.dismiss()
    }

    /**
     * Confirming only asks the view model to delete. The screen closes later, in the snackbar
     * collector, if the view model emits a non-null pair.
     */
    private fun showRemoveDialog() {
        AlertDialog.Builder(this, R.style.DialogStyle)
            .setCancelable(true)
            .setMessage(R.string.activity_favorite_add_remove_confirmation_dialog_msg)
            .setPositiveButton(
                R.string.dialog_button_remove
            ) { dialog: DialogInterface?, which: Int ->
                onRemoveConfirmed()
            }
            .setNegativeButton(
                R.string.dialog_button_cancel
            ) { dialog: DialogInterface, which: Int -> onRemoveCancelled(dialog) }
            .create().show()
    }

    private fun onRemoveConfirmed() {
        viewModel.deleteFavorite()
    }

    private fun onRemoveCancelled(dialog: DialogInterface) {
        dialog.dismiss()
    }

    override fun onColorSelected(dialog: ColorPickerDialog, color: String) {
        // The dialog is dismissed before the color is applied. The new color reaches the icon
        // through color.
        dialog.dismiss()
        viewModel.setColor(color)
    }

    /**
     * setContentView has to come before the lookups, and all views are bound before any collector
     * starts, because the collectors write to them. Each flow has its own coroutine under
     * repeatOnLifecycle(STARTED). Collection stops when the screen stops and starts again on the
     * next start.
     */
    override fun setupViews() {
        setContentView(R.layout.activity_favorite_add)

        val toolbar = findViewById<Toolbar>(R.id.toolbar).also {
            it.setNavigationIcon(R.drawable.ic_clear_white_24dp)
        }
        val tvTitle = toolbar.findViewById<TextView>(R.id.title)

        setSupportActionBar(toolbar)

        tvTitle.setText(R.string.activity_favorite_add_title)

        inputLayoutGroup = findViewById<TextInputLayout>(R.id.input_layout_name_group)
        tvGroup = findViewById(R.id.edit_group)
        tvGroup.setOnClickListener { this.onGroupClick(it) }

        inputLayoutName = findViewById<TextInputLayout>(R.id.input_layout_name)
        tvName = findViewById(R.id.edit_name)
        tvColor = findViewById(R.id.tv_color)
        tvColor.setOnClickListener { this.onColorClick(it) }

        btnAdd = findViewById(R.id.btn_add)
        btnAdd.setOnClickListener { this.onAddClick(it) }

        tvName.addTextChangedListener(nameTextWatcher)

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.title.collect {
                    // The cursor position is kept across setText and clamped to the new length.
                    // For example, a cursor at 10 with a new 4-character text lands at 4.
                    val selection = tvName.selectionEnd
                    val text = SnackbarUtils.toCharSequence(it)
                    tvName.setText(text)
                    tvName.setSelection(selection.coerceAtMost(text.length))
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.groups.collect {
                    tvGroup.text = formatGroupTitles(it)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.color.collect {
                    applyColor(it)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.isAddModeFlow.collect {
                    val btnText =
                        if (it) R.string.activity_favorite_add_btn else R.string.activity_favorite_save_btn
                    btnAdd.setText(btnText)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.hasChanges.collect {
                    // Written as `== true` so that a null value also disables the button.
                    btnAdd.isEnabled = it == true
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // In this mode the group field is hidden. groups.value is read at the moment of
                // emission, so groups that arrive later do not bring up the message.
                viewModel.isEditWithoutGroupsModeFlow.collect {
                    if (it) {
                        inputLayoutGroup.visibility = View.GONE
                        if (viewModel.groups.value.size > 1) {
                            showExistingInfo()
                        }
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // true sets the field error and shows a snackbar; false clears the error.
                viewModel.titleEmpty.collect {
                    inputLayoutName.error =
                        if (it) getString(R.string.activity_favorite_add_name_required) else null
                    if (it) {
                        SnackbarUtils.showSnackbar(
                            window.decorView.findViewById(android.R.id.content),
                            R.string.activity_favorite_add_fields_required
                        )
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Same pattern as titleEmpty, applied to the group field.
                viewModel.groupsEmpty.collect {
                    inputLayoutGroup.error =
                        if (it) getString(R.string.activity_favorite_add_group_no_selected_msg) else null
                    if (it) {
                        SnackbarUtils.showSnackbar(
                            window.decorView.findViewById(android.R.id.content),
                            R.string.activity_favorite_add_fields_required
                        )
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // first becomes the result code and second the message id; null values are
                // ignored. The FavoriteChangeEvent is posted before the screen closes so that
                // EventBus subscribers can refresh.
                viewModel.snackbar.collect {
                    if (it != null) {
                        setResultData(it.first, it.second)
                        EventBus.getDefault().post(FavoriteChangeEvent())
                        closeScreen()
                    }
                }
            }
        }
    }

    /**
     * With no unsaved changes, the default handling finishes the screen without setting a result
     * here.
     */
    override fun onBackPressed() {
        if (viewModel.hasUnsavedChanges()) {
            showQuitDialog()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activity_favorite_add, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_remove -> {
                showRemoveDialog()
                true
            }

            // With no unsaved changes this goes through onBackPressed, which checks
            // hasUnsavedChanges again before the default handling.
            android.R.id.home -> {
                if (viewModel.hasUnsavedChanges()) {
                    showQuitDialog()
                } else {
                    onBackPressed()
                }
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // The remove item is visible only in EDIT mode. The check runs each time the menu is
        // prepared.
        menu.findItem(R.id.menu_remove).isVisible = (viewModel.mode.value == Mode.EDIT)
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * A color picker recreated by the fragment manager is a new instance without the listener set
     * in onColorClick, so the listener is attached again here. If no dialog with the tag exists,
     * nothing is done.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        // reattach the listener to a color picker restored by the fragment manager
        val colorPickerDialog = supportFragmentManager.findFragmentByTag(
            ColorPickerDialog.TAG
        ) as ColorPickerDialog? ?: return

        colorPickerDialog.setListener(this)
    }

    /**
     * Saves only what the superclass saves; the field values are held by the view model.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }
}
