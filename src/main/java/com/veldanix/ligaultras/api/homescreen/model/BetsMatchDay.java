/*
 * Groups the bet tickets of one match day. It keeps the given list reference rather than a copy,
 * so later changes to that list show through getTicketsList.
 */
package com.veldanix.ligaultras.api.homescreen.model;

import java.util.List;

public class BetsMatchDay {
    private final List<BetsTicketItem> ticketsList;
    private final int matchDay;

    public BetsMatchDay(List<BetsTicketItem> ticketsList, int matchDay) {
        this.ticketsList = ticketsList;
        this.matchDay = matchDay;
    }

    public List<BetsTicketItem> getTicketsList() {
        return ticketsList;
    }

    public int getMatchDay() {
        return matchDay;
    }
}
