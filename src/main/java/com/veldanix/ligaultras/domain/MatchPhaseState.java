/*
 * Three match phases keyed by lowercase strings, which getMatchPhaseStateFromStr maps back to
 * constants.
 */
package com.veldanix.ligaultras.domain;

public enum MatchPhaseState {
        NOT_STARTED("not_started"),
        LIVE("live"),
        FINISHED("finished");

        private final String value;

        MatchPhaseState(String value){
            this.value = value;
        }

        public String getMatchPhaseStateValue(){
            return this.value;
        }

        /**
         * Exact string match over all constants; null or any unmatched status yields NOT_STARTED,
         * the same result as a real "not_started".
         */
        public static MatchPhaseState getMatchPhaseStateFromStr(String status){
            for (MatchPhaseState state : MatchPhaseState.values()) {
                if(state.getMatchPhaseStateValue().equals(status))
                    return state;
            }
            return NOT_STARTED;
        }
    }
