/*
 * Holds one travel date in three display forms as Serializable strings with plain accessors:
 * weekday, full flight date and month-day. Nothing keeps the three consistent with each other.
 */
package com.altetro.app.model;

import java.io.Serializable;

public class TicketTimePo implements Serializable {

    private String dayOfWeek;
    private String flightDate;
    private String monthDay;

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public String getFlightDate() {
        return flightDate;
    }

    public void setFlightDate(String flightDate) {
        this.flightDate = flightDate;
    }

    public String getMonthDay() {
        return monthDay;
    }

    public void setMonthDay(String monthDay) {
        this.monthDay = monthDay;
    }
}
