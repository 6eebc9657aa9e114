/*
 * Five kinds of hazard, listed with no data or behavior.
 */
package net.misavio.games.maildeliveryboy;

public enum HazardType {
	AIR,
	SPIKE,
	LASER,
	WALKER,
	SQUEEZE
}
