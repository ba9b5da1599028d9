/*
 * Common type for challenge list rows, each reporting its int view type.
 */
package com.veldanix.ligaultras.api.homescreen.model;

public interface IChallengesItem {
    int getItemViewType();
}
