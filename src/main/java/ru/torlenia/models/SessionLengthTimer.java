package ru.torlenia.models;

import java.io.Serializable;
import java.util.TimeZone;

import pa.a_2;

public class SessionLengthTimer implements Serializable{
    private long elapsedTimeMs = 0;
    private a_2 startDateTime;

    public long getElapsedTimeMs() {
        return elapsedTimeMs;
    }

    /**
     * The integer division happens before widening to float, so 1999 ms gives 1.0.
     */
    public float getElapsedTimeSeconds() {
        long thousandsOfSeconds = elapsedTimeMs / 1000;
        return thousandsOfSeconds;
    }

    /**
     * Adds the time since the last start(). start() must have run first, otherwise startDateTime
     * is null.
     */
    public void pause() {
        a_2 currentTime = a_2.O(TimeZone.getDefault());
        long ellapsedTimeIntervalMs = currentTime.w(TimeZone.getDefault()) - startDateTime.w(TimeZone.getDefault());
        this.elapsedTimeMs += ellapsedTimeIntervalMs;
    }

    public void start() {
        startDateTime = a_2.O(TimeZone.getDefault());
    }

    @Override
    public String toString() {
        return "{" +
                "elapsedTime=" + getElapsedTimeSeconds() + " seconds" +
                ", startDateTime=" + startDateTime +
                '}';
    }
}
