/*
 * Holds fixed lookup tables that turn game string codes, small integers and login methods into
 * Android drawable resource ids. Each table is filled once in its own static initializer when the
 * class loads. The maps are then wrapped with Collections.unmodifiableMap, while the two image
 * lists stay plain ArrayLists. There is no lookup method: callers read the public fields directly,
 * and Map.get returns null for an unlisted key, so a caller must check for null before unboxing
 * the Integer to an int.
 */
package com.veldanix.ligaultras.utils;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.SessionManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Has no methods. Every field is assigned in a static block, and those blocks run at class load
 * before any field can be read.
 */
public class ImageUtils {

    /**
     * Small role badges keyed by exact, case-sensitive position code. Unlike ROLE_MAP it also
     * covers "sub" and "none", so those two keys only resolve here.
     */
    public static final Map<String, Integer> ROLE_MAP_SMALL;
    /**
     * Full-size role icons for the eight position codes only; looking up "sub" or "none" here
     * yields null.
     */
    public static final Map<String, Integer> ROLE_MAP;
    /**
     * Form icons keyed by the integers 0 to 3. Any other value, such as 4 or -1, yields null, so
     * callers need to keep the form value within that range.
     */
    public static final Map<Integer, Integer> FORM_MAP;
    public static final Map<String, Integer> TRAINER_MAP;
    /**
     * Only FACEBOOK and GMAIL have an image here; any other LoginMethod value yields null.
     */
    public static final Map<SessionManager.LoginMethod, Integer> LOGOUT_IMAGE_MAP;
    /**
     * Filled trophy images keyed by competition code. Some keys share one image:
     * "level-up-challenge" and "level-up" both give ach_big_levelup. World-cup level trophies
     * carry a numeric suffix from 1 to 9, so "wc-level-trophy3" gives cup_world_3.
     */
    public static final Map<String, Integer> TROPHY_MAP;
    /**
     * Outline images for trophies not yet won. The world-cup level entry uses the single key
     * "wc-level-trophy" with no number, so a numbered key such as "wc-level-trophy3" yields null
     * here. Codes like "gold-boot-cup" have no empty image at all.
     */
    public static final Map<String, Integer> EMPTY_TROPHY_MAP;
    /**
     * The bronze, silver and gold maps use the same seven achievement keys. A caller can therefore
     * pick the map by tier and look up the same key in it.
     */
    public static final Map<String, Integer> ACHIEVEMENTS_BRONZE_MAP;
    public static final Map<String, Integer> ACHIEVEMENTS_SILVER_MAP;
    public static final Map<String, Integer> ACHIEVEMENTS_GOLD_MAP;
    /**
     * Same seven keys as the tier maps, giving the image for an achievement with no tier reached.
     */
    public static final Map<String, Integer> EMPTY_ACHIEVEMENTS_MAP;
    /**
     * Amount images addressed by list index 0 to 6; entry 0 is ic_dollar rather than a cash_amount
     * image. This list is not wrapped as unmodifiable, so an add or set by any caller changes what
     * every other reader sees. A get past index 6 throws IndexOutOfBoundsException.
     */
    public static final List<Integer> CASH_IMAGE_LIST;
    /**
     * Seven entries, gold_amount_0 through gold_amount_6, so the list index matches the number in
     * each resource name.
     */
    public static final List<Integer> GOLD_IMAGE_LIST;

    static {
        // Each block fills a local HashMap and assigns the field only the unmodifiable view of it,
        // so no caller can reach the mutable map.
        Map<String, Integer> map = new HashMap<>();
        map.put("GK", R.drawable.ic_gk_small);
        map.put("DR", R.drawable.ic_dr_small);
        map.put("DC", R.drawable.ic_dc_small);
        map.put("DL", R.drawable.ic_dl_small);
        map.put("MR", R.drawable.ic_mr_small);
        map.put("MC", R.drawable.ic_mc_small);
        map.put("ML", R.drawable.ic_ml_small);
        map.put("ST", R.drawable.ic_st_small);
        map.put("sub", R.drawable.ic_sub_small);
        map.put("none", R.drawable.ic_res_small);
        ROLE_MAP_SMALL = Collections.unmodifiableMap(map);
    }

    static {
        Map<String, Integer> map = new HashMap<>();
        map.put("GK", R.drawable.ic_gk);
        map.put("DR", R.drawable.ic_dr);
        map.put("DC", R.drawable.ic_dc);
        map.put("DL", R.drawable.ic_dl);
        map.put("MR", R.drawable.ic_mr);
        map.put("MC", R.drawable.ic_mc);
        map.put("ML", R.drawable.ic_ml);
        map.put("ST", R.drawable.ic_st);
        ROLE_MAP = Collections.unmodifiableMap(map);
    }

    static {
        Map<Integer, Integer> map = new HashMap<>();
        map.put(0, R.drawable.ic_form_zero);
        map.put(1, R.drawable.ic_form_one);
        map.put(2, R.drawable.ic_form_two);
        map.put(3, R.drawable.ic_form_three);
        FORM_MAP = Collections.unmodifiableMap(map);
    }

    static {
        Map<String, Integer> map = new HashMap<>();
        map.put("goalkeeper", R.drawable.profile_goalkeeper_trainer);
        map.put("physical", R.drawable.profile_fitness_trainer);
        map.put("midfield", R.drawable.profile_midfield_trainer);
        map.put("defence", R.drawable.profile_defense_trainer);
        map.put("attacking", R.drawable.profile_attacking_trainer);
        TRAINER_MAP = Collections.unmodifiableMap(map);
    }

    static {
        Map<SessionManager.LoginMethod, Integer> map = new HashMap<>();
        map.put(SessionManager.LoginMethod.FACEBOOK, R.drawable.facebook);
        map.put(SessionManager.LoginMethod.GMAIL, R.drawable.gmail);
        LOGOUT_IMAGE_MAP = Collections.unmodifiableMap(map);
    }

    static {
        Map<String, Integer> map = new HashMap<>();
        map.put("league", R.drawable.cup_big_league);
        map.put("national-cup", R.drawable.cup_big_national);
        map.put("ligaultras-cup", R.drawable.cup_big_ligaultras);
        map.put("champions-cup", R.drawable.cup_big_champions);
        map.put("super-cup", R.drawable.cup_big_super);
        map.put("international-cup", R.drawable.cup_big_international);
        map.put("int-super-cup", R.drawable.cup_big_international_super);
        map.put("world-cup", R.drawable.cup_world_elite);
        map.put("challenge-cup", R.drawable.cup_big_trophy);
        map.put("wc-level-trophy1", R.drawable.cup_world_1);
        map.put("wc-level-trophy2", R.drawable.cup_world_2);
        map.put("wc-level-trophy3", R.drawable.cup_world_3);
        map.put("wc-level-trophy4", R.drawable.cup_world_4);
        map.put("wc-level-trophy5", R.drawable.cup_world_5);
        map.put("wc-level-trophy6", R.drawable.cup_world_6);
        map.put("wc-level-trophy7", R.drawable.cup_world_7);
        map.put("wc-level-trophy8", R.drawable.cup_world_8);
        map.put("wc-level-trophy9", R.drawable.cup_world_9);
        map.put("gold-boot-cup", R.drawable.ach_big_goldenboot);
        map.put("level-up-challenge", R.drawable.ach_big_levelup);
        map.put("level-up", R.drawable.ach_big_levelup);
        map.put("wc-gold-boot-cup", R.drawable.ach_wc_golden_boot);
        map.put("elite-cup", R.drawable.elite_cup_trophy);
        TROPHY_MAP = Collections.unmodifiableMap(map);
    }

    static {
        Map<String, Integer> map = new HashMap<>();
        map.put("league", R.drawable.cup_big_league_empty);
        map.put("national-cup", R.drawable.cup_big_national_empty);
        // "ligaultras-cup" and "champions-cup" reuse the national empty image, and "int-super-cup"
        // below reuses the super-cup empty image.
        map.put("ligaultras-cup", R.drawable.cup_big_national_empty);
        map.put("champions-cup", R.drawable.cup_big_national_empty);
        map.put("super-cup", R.drawable.cup_big_super_empty);
        map.put("international-cup", R.drawable.cup_big_international_empty);
        map.put("int-super-cup", R.drawable.cup_big_super_empty);
        map.put("world-cup", R.drawable.cup_world_cup_empty);
        map.put("wc-level-trophy", R.drawable.cup_world_empty);
        map.put("elite-cup", R.drawable.cup_elite_empty);
        EMPTY_TROPHY_MAP = Collections.unmodifiableMap(map);
    }

    static {
        Map<String, Integer> map = new HashMap<>();
        map.put("loyal-player", R.drawable.achievement_club_legend_bronze);
        map.put("top-club", R.drawable.achievement_club_hero_bronze);
        map.put("top-league", R.drawable.achievement_league_hero_bronze);
        map.put("training-master", R.drawable.achievement_train_master_bronze);
        map.put("skill", R.drawable.achievement_skill_master_bronze);
        map.put("top-national-team", R.drawable.achievement_national_hero_bronze);
        map.put("player-challenge", R.drawable.achievement_player_challenge_bronze);
        ACHIEVEMENTS_BRONZE_MAP = Collections.unmodifiableMap(map);
    }

    static {
        Map<String, Integer> map = new HashMap<>();
        map.put("loyal-player", R.drawable.achievement_club_legend_silver);
        map.put("top-club", R.drawable.achievement_club_hero_silver);
        map.put("top-league", R.drawable.achievement_league_hero_silver);
        map.put("training-master", R.drawable.achievement_train_master_silver);
        map.put("skill", R.drawable.achievement_skill_master_silver);
        map.put("top-national-team", R.drawable.achievement_national_hero_silver);
        map.put("player-challenge", R.drawable.achievement_player_challenge_silver);
        ACHIEVEMENTS_SILVER_MAP = Collections.unmodifiableMap(map);
    }

    static {
        Map<String, Integer> map = new HashMap<>();
        map.put("loyal-player", R.drawable.achievement_club_legend_gold);
        map.put("top-club", R.drawable.achievement_club_hero_gold);
        map.put("top-league", R.drawable.achievement_league_hero_gold);
        map.put("training-master", R.drawable.achievement_train_master_gold);
        map.put("skill", R.drawable.achievement_skill_master_gold);
        map.put("top-national-team", R.drawable.achievement_national_hero_gold);
        map.put("player-challenge", R.drawable.achievement_player_challenge_gold);
        ACHIEVEMENTS_GOLD_MAP = Collections.unmodifiableMap(map);
    }

    static {
        Map<String, Integer> map = new HashMap<>();
        map.put("loyal-player", R.drawable.achievement_club_legend_empty);
        map.put("top-club", R.drawable.achievement_club_hero_empty);
        map.put("top-league", R.drawable.achievement_league_hero_empty);
        map.put("training-master", R.drawable.achievement_league_hero_empty);
        map.put("skill", R.drawable.achievement_skill_master_empty);
        map.put("top-national-team", R.drawable.achievement_national_hero_empty);
        map.put("player-challenge", R.drawable.achievement_player_challenge_empty);
        EMPTY_ACHIEVEMENTS_MAP = Collections.unmodifiableMap(map);
    }

    static {
        CASH_IMAGE_LIST = new ArrayList<>();
        CASH_IMAGE_LIST.add(R.drawable.ic_dollar);
        CASH_IMAGE_LIST.add(R.drawable.cash_amount_1);
        CASH_IMAGE_LIST.add(R.drawable.cash_amount_2);
        CASH_IMAGE_LIST.add(R.drawable.cash_amount_3);
        CASH_IMAGE_LIST.add(R.drawable.cash_amount_4);
        CASH_IMAGE_LIST.add(R.drawable.cash_amount_5);
        CASH_IMAGE_LIST.add(R.drawable.cash_amount_6);
    }

    static {
        GOLD_IMAGE_LIST = new ArrayList<>();
        GOLD_IMAGE_LIST.add(R.drawable.gold_amount_0);
        GOLD_IMAGE_LIST.add(R.drawable.gold_amount_1);
        GOLD_IMAGE_LIST.add(R.drawable.gold_amount_2);
        GOLD_IMAGE_LIST.add(R.drawable.gold_amount_3);
        GOLD_IMAGE_LIST.add(R.drawable.gold_amount_4);
        GOLD_IMAGE_LIST.add(R.drawable.gold_amount_5);
        GOLD_IMAGE_LIST.add(R.drawable.gold_amount_6);
    }

}
