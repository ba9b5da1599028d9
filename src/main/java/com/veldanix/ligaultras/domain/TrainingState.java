/*
 * Training phases, declared in the order START, HURRY, FINISH.
 */
package com.veldanix.ligaultras.domain;

public enum TrainingState {
    START,
    HURRY,
    FINISH
}
