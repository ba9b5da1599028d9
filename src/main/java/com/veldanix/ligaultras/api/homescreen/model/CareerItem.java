/*
 * Empty base type that lets header, season, trophy and achievement entries share one career list.
 */
package com.veldanix.ligaultras.api.homescreen.model;

public abstract class CareerItem {
}
