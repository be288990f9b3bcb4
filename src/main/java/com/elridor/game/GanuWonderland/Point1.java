/*
 * Holds a mutable x and y pair with no behaviour beyond its constructor.
 */
package com.elridor.game.GanuWonderland;

// A point in world units.
public class Point1 {
	public float x, y;

	public Point1(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
