/*
 * Match timing states keyed by strings; FUTURE and PLAYED use the keys "before" and "after", not
 * their own names.
 */
package com.veldanix.ligaultras.domain;

public enum MatchState {
        NOT_STARTED("not_started"),
        LIVE("live"),
        FUTURE("before"),
        PLAYED("after");

        private String matchState;

        MatchState(String matchState) {
            this.matchState = matchState;
        }

        public String getValue() {
            return matchState;
        }

        /**
         * Null or an unmatched status returns PLAYED rather than NOT_STARTED.
         */
        public static MatchState getMatchStateFromStr(String status) {
            for (MatchState state : MatchState.values()) {
                if (state.getValue().equals(status)) {
                    return state;
                }
            }
            return PLAYED;
        }
    }
