/*
 * Screen for ordering genetic-disease feedback: it collects name, phone, email, hospital name and
 * an agreement tick, and sends every edit to the view model. Intents from createIntent carry a
 * disease id, symptom names and a start source, which the viewModels factory reads to build the
 * view model. Text watchers push each field's text through updateField and clear that field's
 * error, and the send button calls submitOrder. Three flows come back: account data pre-fills the
 * form, validation errors mark fields or show a toast, and the order result closes the screen.
 */
package ru.torlenia.activities.fennetra

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.text.method.LinkMovementMethod
import android.view.MenuItem
import android.view.View
import android.widget.CheckBox
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.textfield.TextInputLayout
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import ru.torlenia.R
import fennetra.order.FormField
import fennetra.order.GeneticDiseasesOrderViewModel
import fennetra.order.GeneticDiseasesOrderViewModel.OrderViewModelFactory
import mask.PhoneMaskWatcher
import app.core.AnalyticsHelper.FromType

class GeneticDiseasesFeedbackOrderActivity : FeedbackOrderInjectingActivity<GeneticDiseasesOrderViewModel>() {

    @Inject
    lateinit var viewModelFactory: OrderViewModelFactory

    /**
     * The factory lambda runs on the first read of viewModel, so viewModelFactory must already be
     * injected and the intent extras are read only then.
     */
    override val viewModel: GeneticDiseasesOrderViewModel by viewModels {
        // createIntent leaves this extra out when the id is -1, so an absent extra and an explicit
        // -1 both give -1 here.
        val diseaseId = intent.getIntExtra(PARAM_DISEASE_ID, -1)

        // A missing extra gives an empty list, and null entries are dropped.
        val symptomNames = intent.getStringArrayListExtra(PARAM_SYMPTOM_NAMES)?.filterNotNull().orEmpty()
        // This key must match the literal that createIntent writes.
        val startFrom = intent.getStringExtra("extra:start_from").orEmpty()

        GeneticDiseasesOrderViewModel.provideFactory(
            viewModelFactory, diseaseId, symptomNames, startFrom
        )
    }

    /**
     * These layouts are assigned in setupViews, and the watchers and collectors use them, so
     * touching them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var firstNameLayout: TextInputLayout
    private lateinit var lastNameLayout: TextInputLayout
    private lateinit var patronymicLayout: TextInputLayout
    private lateinit var phoneLayout: TextInputLayout
    private lateinit var emailLayout: TextInputLayout
    private lateinit var hospitalNameLayout: TextInputLayout

    // Passes the digits extracted from the masked phone input to the view model
    private val phoneMaskListener = object : PhoneMaskWatcher.ValueListener {
        // Clearing the error on every change hides a validation message as soon as the user edits
        // the phone.
        override fun onValueChanged(isNotEmpty: Boolean, extractedValue: String, formattedValue: String) {
            viewModel.updateField(FormField.Phone, extractedValue)
            phoneLayout.error = null
        }
    }

    /**
     * The layouts are assigned before their watchers are installed and before the collectors
     * start, because both read them.
     */
    override fun setupViews() {
        setContentView(R.layout.activity_gen_dis_feedback_order)

        findViewById<Toolbar>(R.id.toolbar).apply {
            setTitle(R.string.activity_gen_dis_feedback_order_title)
            setNavigationIcon(R.drawable.ic_arrow_back_white)
            setSupportActionBar(this)
        }

        firstNameLayout = findViewById(R.id.til_first_name)
        firstNameLayout.bindFieldWatcher(FormField.FirstName)

        lastNameLayout = findViewById(R.id.ti_last_name)
        lastNameLayout.bindFieldWatcher(FormField.LastName)

        patronymicLayout = findViewById(R.id.ti_patronymic)
        patronymicLayout.bindFieldWatcher(FormField.Patronymic)

        phoneLayout = findViewById(R.id.ti_phone)
        phoneLayout.editText?.apply {
            // Typed characters are limited to the set in this string resource; setRawInputType
            // then sets the phone keyboard without replacing this key listener.
            keyListener = DigitsKeyListener.getInstance(getString(R.string.activity_gen_dis_feedback_order_hint_phone_allowed_digits))
            setRawInputType(InputType.TYPE_CLASS_PHONE)
            isSingleLine = true
            // The phone field has no bindFieldWatcher, so it reaches the view model only through
            // phoneMaskListener; the mask fixes the +7 prefix and groups the digits.
            PhoneMaskWatcher.install(this, "+7 [000] [000]-[00]-[00]", phoneMaskListener)
        }

        emailLayout = findViewById(R.id.ti_email)
        emailLayout.bindFieldWatcher(FormField.Email)

        hospitalNameLayout = findViewById(R.id.ti_lpu_name)
        hospitalNameLayout.bindFieldWatcher(FormField.HospitalName)

        val checkBoxAgreement = findViewById<CheckBox>(R.id.cb_order_agreement)

        // This makes links inside the checkbox label clickable.
        checkBoxAgreement.movementMethod = LinkMovementMethod.getInstance()
        checkBoxAgreement.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setAgreementAccepted(isChecked)
        }

        findViewById<View>(R.id.btn_send).setOnClickListener { viewModel.submitOrder() }

        // Pre-fill the form from the user's account
        lifecycleScope.launch {
            // Collection stops when the activity stops and restarts on STARTED, so any value
            // emitted after a restart is written into the fields again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.accountFlow.collect { account ->
                    account.user.run {
                        // setText fires the field watchers, so pre-filled names also reach the
                        // view model through updateField; empty values are skipped and do not
                        // erase typed text.
                        if (!TextUtils.isEmpty(firstName)) firstNameLayout.editText?.setText(firstName)
                        if (!TextUtils.isEmpty(lastName)) lastNameLayout.editText!!.setText(lastName)
                        if (!TextUtils.isEmpty(patronymic)) patronymicLayout.editText!!.setText(patronymic)
                    }
                    if (!TextUtils.isEmpty(account.email))
                        emailLayout.editText!!.setText(account.email)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only the fields in each emitted collection get a message, and the others keep
                // their current error until edited.
                viewModel.validationErrorsFlow.collect { fields ->
                    for (field in fields) {
                        when (field) {
                            FormField.LastName -> lastNameLayout.error = getString(R.string.error_field_not_filled)
                            FormField.FirstName -> firstNameLayout.error = getString(R.string.error_field_not_filled)
                            FormField.Patronymic -> patronymicLayout.error = getString(R.string.error_field_not_filled)
                            // The phone field uses its own message instead of the generic
                            // not-filled text.
                            FormField.Phone -> phoneLayout.error = getString(R.string.activity_gen_dis_feedback_order_hint_phone_error)
                            FormField.Email -> emailLayout.error = getString(R.string.error_field_not_filled)
                            FormField.HospitalName -> hospitalNameLayout.error = getString(R.string.error_field_not_filled)
                            // The agreement has no input layout to mark, so the error is shown as
                            // a toast.
                            FormField.Agreement -> {
                                Toast.makeText(this@GeneticDiseasesFeedbackOrderActivity,
                                    R.string.activity_gen_dis_feedback_order_agreement_error,
                                    Toast.LENGTH_LONG).show()
                            }
                            else -> { }
                        }
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.orderResultFlow.collect { result ->
                    result?.let {
                        // When getOrNull yields null, the default message is used, for example
                        // after a failed order.
                        val resultMessage = it.getOrNull() ?: getString(R.string.activity_gen_dis_order_feedback_send_default_message)
                        // callingActivity is non-null only when this screen was started for a
                        // result; in that case the message goes back in the RESULT_MESSAGE extra
                        // instead of a toast.
                        if (callingActivity == null) {
                            Toast.makeText(this@GeneticDiseasesFeedbackOrderActivity, resultMessage, Toast.LENGTH_LONG).show()
                        } else {
                            val data = Intent()
                            data.putExtra(RESULT_MESSAGE, resultMessage)
                            setResult(RESULT_OK, data)
                        }
                        // The screen closes in both branches once a result arrives.
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Inside this extension, error refers to the receiving layout's error, because the anonymous
     * watcher has no such member.
     */
    private fun TextInputLayout.bindFieldWatcher(field: FormField) {
        this.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

            override fun afterTextChanged(s: Editable?) {
                viewModel.updateField(field, s?.toString().orEmpty())
                error = null
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Up navigation closes the screen without setting a result, and true marks the item as
            // handled.
            android.R.id.home -> finish()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    companion object {

        private const val PARAM_DISEASE_ID = "param.disease_id"
        private const val PARAM_SYMPTOM_NAMES = "param.symptom_names"
        const val RESULT_MESSAGE = "result.message"

        fun createIntent(
            context: Context,
            diseaseId: Int,
            symptomNames: List<String>,
            fromType: FromType
        ): Intent {
            val intent = Intent(context, GeneticDiseasesFeedbackOrderActivity::class.java)

            // An id of -1 is left out, which matches the default the reader falls back to.
            if (diseaseId != -1) {
                intent.putExtra(PARAM_DISEASE_ID, diseaseId)
            }
            // putStringArrayListExtra needs an ArrayList, so the list is copied into one.
            intent.putStringArrayListExtra(PARAM_SYMPTOM_NAMES, ArrayList(symptomNames))
            // The enum constant's name is stored as a string and passed to the view model as
            // startFrom.
            intent.putExtra("extra:start_from", fromType.name)

            return intent
        }
    }
}
