/*
 * Holds a genetic-disease order form and sends it as feedback through the repository. At
 * construction it loads the disease name pair, which later becomes the order title and the prefix
 * of the analytics event. The UI fills the form with updateField and setAgreementAccepted.
 * submitOrder then runs validate, which publishes the set of failing fields, and sends only when
 * that set is empty. Fields are stored raw and are sanitized only when validated and sent, so
 * submitOrder should come after all fields are set.
 */
package fennetra.order

import android.util.Patterns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.core.AccountPreferences
import app.core.AnalyticsHelper
import app.viewmodel.BaseViewModel
import fennetra.repository.FenneTraRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.torlenia.models.Account
import ru.torlenia.models.fennetra.FenneTraFeedback

class GeneticDiseasesOrderViewModel(
    accountManager: AccountPreferences,
    private val fenneTraRepository: FenneTraRepository,
    private val analyticsHelper: AnalyticsHelper,
    private val diseaseId: Int,
    private val symptomNames: List<String>,
    fromTypeName: String
) : BaseViewModel() {

    /**
     * Builds the ViewModel from per-screen arguments; provideFactory wraps it for
     * ViewModelProvider.
     */
    interface OrderViewModelFactory {
        fun create(diseaseId: Int, symptomNames: List<String>, fromType: String): GeneticDiseasesOrderViewModel
    }

    companion object {
        /**
         * Accepts an optional plus followed by exactly 11 digits, which is "+7" plus a 10-digit
         * number.
         */
        private val phonePattern = Regex("^[+]?\\d{11}$")
        /**
         * Matches hyphens, asterisks, quotes, percent signs and whitespace, which are stripped
         * from phone input.
         */
        private val noise = Regex("[-*'\"%\\s]")

        fun provideFactory(
            assistedFactory: OrderViewModelFactory,
            diseaseId: Int,
            symptomNames: List<String>,
            fromType: String,
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            // The cast is unchecked because the assisted factory always returns this ViewModel,
            // whatever modelClass is requested.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return assistedFactory.create(diseaseId, symptomNames, fromType) as T
            }
        }
    }

    /**
     * Stays null until the disease name flow emits; if it is still null at submit, an empty title
     * is sent.
     */
    private var title: String? = null
    /**
     * Used as the analytics event prefix, e.g. "abc" gives the event "abcorder_send".
     */
    private var description = ""
    private var lastName: String? = null
    private var firstName: String? = null
    private var patronymic: String? = null
    private var phone: String? = null
    private var email: String? = null
    private var hospitalName: String? = null
    private var agreementAccepted = false

    /**
     * An empty set means either no errors or no validation run yet.
     */
    private val _validationErrors = MutableStateFlow<Set<FormField>>(emptySet())
    val validationErrorsFlow: StateFlow<Set<FormField>> = _validationErrors.asStateFlow()

    /**
     * Stays null until a send completes.
     */
    private val _orderResult = MutableStateFlow<Result<String?>?>(null)
    val orderResultFlow = _orderResult.asStateFlow()

    private val _account = MutableStateFlow<Account>(accountManager.account)
    val accountFlow = _account.asStateFlow()

    init {
        // Each emission overwrites both values; a null pair clears the title and empties the
        // description.
        collectFlow(fenneTraRepository.getDiseaseName(diseaseId)) {
            title = it?.first
            description = it?.second.orEmpty()
        }
    }

    /**
     * Checks every field without stopping early, so all failing fields are reported together.
     */
    private fun validate(): Boolean {
        var isValid = true
        val errors = mutableSetOf<FormField>()

        if (firstName.isNullOrBlank()) {
            errors.add(FormField.FirstName)
            isValid = false
        }
        if (lastName.isNullOrBlank()) {
            errors.add(FormField.LastName)
            isValid = false
        }
        if (patronymic.isNullOrBlank()) {
            errors.add(FormField.Patronymic)
            isValid = false
        }
        if (hospitalName.isNullOrBlank()) {
            errors.add(FormField.HospitalName)
            isValid = false
        }
        // A null email becomes "", which fails the pattern.
        if (!Patterns.EMAIL_ADDRESS.matcher(email.orEmpty()).matches()) {
            errors.add(FormField.Email)
            isValid = false
        }
        // Example: input "912 345-67-89" becomes "+79123456789" and matches. A null phone becomes
        // "+7null" and fails.
        val sanitizedPhone = "+7$phone".replace(noise, "")
        if (!phonePattern.matches(sanitizedPhone)) {
            errors.add(FormField.Phone)
            isValid = false
        }
        // The order may only be sent once the agreement has been accepted
        if (!agreementAccepted) {
            errors.add(FormField.Agreement)
            isValid = false
        }

        // Replaces the previous set, so fields that have been corrected stop showing errors.
        _validationErrors.value = errors

        return isValid
    }

    fun submitOrder() {
        if (validate()) {
            val sendTitle = title.orEmpty()
            val sendFirstName = firstName.orEmpty()
            val sendLastName = lastName.orEmpty()
            val sendPatronymic = patronymic.orEmpty()
            // Uses the same sanitization as validate, so the number sent is the one that was
            // checked.
            val sendPhone = ("+7" + phone.orEmpty()).replace(noise, "")
            val sendEmail = email.orEmpty()
            val sendHospitalName = hospitalName.orEmpty()
            val sendSymptoms = symptomNames.joinToString(", ")

            collectFlow(fenneTraRepository.sendFeedback(
                FenneTraFeedback(
                    sendTitle,
                    sendLastName,
                    sendFirstName,
                    sendPatronymic,
                    sendPhone,
                    sendEmail,
                    sendHospitalName,
                    sendSymptoms
                )
            )) {
                // Only a success result is published here, after the repository flow emits.
                _orderResult.value = Result.success(it)
                analyticsHelper.sendEvent("${description}order_send")
            }
        }
    }

    /**
     * Agreement and any other field types are ignored here; the agreement is set via
     * setAgreementAccepted.
     */
    fun updateField(type: FormField, value: String) {
        when (type) {
            FormField.LastName -> lastName = value
            FormField.FirstName -> firstName = value
            FormField.Patronymic -> patronymic = value
            FormField.Phone -> phone = value
            FormField.Email -> email = value
            FormField.HospitalName -> hospitalName = value
            else -> Unit
        }
    }

    /**
     * Must be called with true before submitOrder can pass validation.
     */
    fun setAgreementAccepted(accepted: Boolean) {
        agreementAccepted = accepted
    }
}
