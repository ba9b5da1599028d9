/*
 * Tournament kinds with string keys that toString returns and getTournamentType parses, so each
 * constant round trips through its key.
 */
package com.veldanix.ligaultras.domain;

public enum TournamentType {
    /**
     * The league key belongs to CHAMPIONSHIP, so lookups must pass "league", not "championship".
     */
    CHAMPIONSHIP("league"),
    NATIONAL_CUP("national-cup"),
    CHAMPIONS_CUP("champions-cup"),
    SUPER_CUP("super-cup"),
    LIGAULTRAS_CUP("ligaultras-cup"),
    INTERNATIONAL_CUP("international-cup"),
    INTERNATIONAL_SUPER_CUP("int-super-cup"),
    WORLD_CUP("world-cup"),
    ELITE_CUP("elite-cup"),
    FRIENDLY("friendly");

    private final String typeStr;

    TournamentType(String type){
        typeStr = type;
    }

    private String getTypeStr(){
        return this.typeStr;
    }

    public static TournamentType getTournamentType(String typeStr){
        for (TournamentType tournamentType : TournamentType.values()) {
            if(tournamentType.getTypeStr().equals(typeStr))
                return tournamentType;
        }
        // Null or unmatched input returns NATIONAL_CUP, so an unknown key becomes a cup rather
        // than a league.
        return NATIONAL_CUP; // default value
    }

    @Override
    public String toString(){
        return this.typeStr;
    }
}
