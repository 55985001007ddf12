/*
 * Declares the one call that shows a list of clinic addresses.
 */
package app.views;

import java.util.List;

import ru.torlenia.models.telvatix.ClinicAddress;

public interface ClinicAddressesView extends ErrorLoaderView {

    void showClinicAddresses(List<ClinicAddress> clinicAddresses);
}
