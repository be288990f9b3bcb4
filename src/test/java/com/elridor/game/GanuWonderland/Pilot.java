/*
 * Steers the player through Host touches. Each frame, fly compares the player's y plus six frames
 * of velocity with the y of the nearest gift ahead, taken from target. It sends a touch only when
 * the wanted press changes. holding keeps the finger's state between frames, and the finger is
 * always lifted when fly returns.
 */
package com.elridor.game.GanuWonderland;

import android.view.MotionEvent;

/**
 * A player for the tests: holds the screen while the next banana or laddu ahead is above the
 * player (allowing for its speed), and lets go otherwise.
 */
class Pilot {

	// Where the finger goes: clear of the pause and power buttons.
	static final float FINGER_X = 640, FINGER_Y = 216;

	final Host host;
	boolean holding;
	// Where to fly when no banana or laddu lies ahead.
	float cruise = M.ChangeMaxY / 2;

	Pilot(Host host) {
		this.host = host;
	}

	// Flies frame by frame while the screen stays `screen`, for at most maxFrames frames.
	void fly(int screen, int maxFrames) {
		fly(screen, maxFrames, () -> false);
	}

	// The same, stopping early once `until` holds.
	void fly(int screen, int maxFrames, java.util.function.BooleanSupplier until) {
		for (int i = 0; i < maxFrames && M.GameScreen == screen && !until.getAsBoolean(); i++) {
			Player p = host.gr._player;
			// With _playerY 200, vy 5 and a target of 220, the projection is 230, which is above
			// 220, so the finger presses.
			boolean hold = p._playerY + p.vy * 6 > target(p);
			if (hold != holding) {
				host.touch(hold ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, FINGER_X, FINGER_Y);
				holding = hold;
			}
			host.frames(1);
		}
		if (holding)
			host.touch(MotionEvent.ACTION_UP, FINGER_X, FINGER_Y);
		holding = false;
	}

	float target(Player p) {
		boolean tutorial = M.GameScreen == 16;
		// Screen 16 scans the whole tutorial _gift array. Other screens scan only the first
		// M.noGifts entries of mGift.
		Gift[] gifts = tutorial ? host.gr._gift : host.gr.mGift;
		int n = tutorial ? gifts.length : M.noGifts;
		Gift next = null;
		for (int i = 0; i < n; i++) {
			Gift g = gifts[i];
			// A gift up to 30 units behind the player still counts. Among those, the one with the
			// smallest x wins.
			if (g._giftX >= p._playerX - 30 && (next == null || g._giftX < next._giftX))
				next = g;
		}
		return next == null ? cruise : next._giftY;
	}
}
