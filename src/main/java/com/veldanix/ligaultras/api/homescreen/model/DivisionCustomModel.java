/*
 * Holds one club row of a division table: seven boxed values, set once by the constructor and read
 * through getters, with no Gson mapping.
 */
package com.veldanix.ligaultras.api.homescreen.model;

/**
 * One row of the division list, built by the app from a DivisionListResponseTop.
 */
public class DivisionCustomModel {
    private Integer id;
    private String club_name;
    private String club_logo;
    /**
     * The only Long in the row, so an influence total above the int limit of 2147483647 still
     * fits.
     */
    private Long influence;
    private String iso_code;
    private Integer position;
    private Integer fans;

    /**
     * Each argument is stored as given, so any of them may be null; callers that unbox position or
     * fans need non-null values.
     */
    public DivisionCustomModel(Integer id, String club_name, String club_logo, Long influence, String iso_code, Integer position, Integer fans) {
        this.id = id;
        this.club_name = club_name;
        this.club_logo = club_logo;
        this.influence = influence;
        this.iso_code = iso_code;
        this.position = position;
        this.fans = fans;
    }

    public Integer getId() {
        return id;
    }

    public String getClub_name() {
        return club_name;
    }

    public String getClub_logo() {
        return club_logo;
    }

    public Long getInfluence() {
        return influence;
    }

    public String getIso_code() {
        return iso_code;
    }

    public Integer getPosition() {
        return position;
    }

    public Integer getFans() {
        return fans;
    }
}
