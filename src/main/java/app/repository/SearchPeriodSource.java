package app.repository;

import hirondelle.date4j.DateTime;

/**
 * Dates that bound a selectable search period.
 */
public interface SearchPeriodSource {

    DateTime getFirstDay();

    DateTime getStartDate();

    DateTime getEndDate();

    DateTime getNextDate(DateTime from);

    DateTime getMaxDate();
}
