/*
 * Enumerates the seven fields of an order form, from FirstName to Agreement.
 */
package fennetra.order

enum class FormField {
    FirstName,
    LastName,
    Patronymic,
    Phone,
    Email,
    HospitalName,
    Agreement
}
