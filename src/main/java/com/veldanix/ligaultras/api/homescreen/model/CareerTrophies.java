/*
 * Career list entry carrying a list of trophies, stored by reference as passed.
 */
package com.veldanix.ligaultras.api.homescreen.model;

import java.util.List;

public class CareerTrophies extends CareerItem {
    private List<Trophies> trophyList;

    public CareerTrophies(List<Trophies> trophyList) {
        this.trophyList = trophyList;
    }

    public List<Trophies> getTrophyList() {
        return trophyList;
    }
}
