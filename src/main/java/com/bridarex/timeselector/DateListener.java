package com.bridarex.timeselector;

/**
 * Answers of {@link TimeSelectorDialog}: the chosen time (as text in the dialog's format, and in
 * parts: month 1..12), or "" when the user empties the field.
 */
public interface DateListener {

    void onReturnDate(String time, int year, int month, int day, int hour, int minute, int second);

    void onReturnDate(String empty);
}
