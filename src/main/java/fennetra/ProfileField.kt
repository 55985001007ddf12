/*
 * Names seven profile fields: three name parts, phone, email, hospital name and agreement.
 */
package fennetra

internal enum class ProfileField {
    FirstName, LastName, Patronymic, Phone, Email, HospitalName, Agreement
}
