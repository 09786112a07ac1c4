/*
 * Three plain counters, each 0 in a new instance.
 */
package model;

/**
 * Counters of one level run. Nothing reads them yet.
 */
public class Stats {
	public int crushed;
	public int combos;
	public int magics;
}
