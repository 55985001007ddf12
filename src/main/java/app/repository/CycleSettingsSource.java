package app.repository;

import hirondelle.date4j.DateTime;

/**
 * Date limits for the policy form's date pickers.
 */
public interface CycleSettingsSource {

    DateTime getMinBirthDate();

    DateTime getDefaultEndDate();

    DateTime getWeekFromToday();

    DateTime getStartDateFrom(DateTime endDate);

    DateTime getMaxCycleDate();
}
