/*
 * Accumulates session time across start/pause cycles. start records the current instant, and pause
 * adds the time since that instant to elapsedTimeMs. start must precede pause, since pause reads
 * startDateTime.
 */
package ru.torlenia.models;

import java.io.Serializable;
import java.util.TimeZone;

import hirondelle.date4j.DateTime;

public class SessionLengthTimer implements Serializable{
    private long elapsedTimeMs = 0;
    private DateTime startDateTime;

    public long getElapsedTimeMs() {
        return elapsedTimeMs;
    }

    /**
     * Divides as longs before widening, so 2500 ms gives 2.0, not 2.5.
     */
    public float getElapsedTimeSeconds() {
        return elapsedTimeMs / 1000;
    }

    public void pause() {
        DateTime currentTime = DateTime.now(TimeZone.getDefault());
        // startDateTime is not cleared, so a second pause without a new start adds the whole span
        // from start again.
        long ellapsedTimeIntervalMs = currentTime.getMilliseconds(TimeZone.getDefault()) - startDateTime.getMilliseconds(TimeZone.getDefault());
        this.elapsedTimeMs += ellapsedTimeIntervalMs;
    }

    public void start() {
        startDateTime = DateTime.now(TimeZone.getDefault());
    }

    @Override
    public String toString() {
        return "{" +
                "elapsedTime=" + getElapsedTimeSeconds() + " seconds" +
                ", startDateTime=" + startDateTime +
                '}';
    }
}
