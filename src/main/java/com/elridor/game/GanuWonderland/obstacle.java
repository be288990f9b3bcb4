/*
 * Holds one obstacle's position, size, kind and motion state. Set resets it for a new placement,
 * and Update moves it on each call. Until drop is set, the obstacle only scrolls left at the game
 * speed. After that, depending on its kind, it falls, rises or descends into view, or flies at
 * double speed.
 */
package com.elridor.game.GanuWonderland;

/**
 * One obstacle of a level or of the tutorial, in game units. It scrolls with the game; once
 * drop is set it also moves by its kind.
 */
public class obstacle {

	GameRenderer mGR;

	public float _obstacleX, _obstacleY;
	// The picture's size in world units, and the same in game units.
	public float Width, Height, _obstacleWidth, _obstacleHeight;
	public int _obstacleType;
	public boolean drop;
	// The spider's swing angle and step, advanced by Group.DrawObstacles.
	public float _angle, vx;

	private float vy;

	// Falling acceleration of the drop, and the step of plants, monkeys and bats.
	static final float FALL = 0.5f, CLIMB = 3;

	public obstacle(GameRenderer gr) {
		mGR = gr;
	}

	public void Set(float x, float y, float w, float h, int type) {
		_obstacleX = x;
		_obstacleY = y;
		Width = w;
		Height = h;
		// Set takes world-unit sizes; Update works with the game-unit sizes computed here.
		_obstacleWidth = mGR.root.getWidth(w);
		_obstacleHeight = mGR.root.getHeight(h);
		_obstacleType = type;
		drop = false;
		_angle = 0;
		// Every Set restarts the motion, so an obstacle reused for a new level carries nothing
		// over.
		vx = 1;
		vy = 0;
	}

	public void Update() {
		_obstacleX -= mGR.GAME_SPPEED;
		if (!drop)
			return;
		float half = _obstacleHeight / 2;
		switch (_obstacleType) {
		case 2: // falls, faster each frame, until it is past the bottom
			if (_obstacleY - half < M.ChangeMaxY) {
				// Starting from rest, n frames move it 0.25 n (n + 1) units, for example 105 after
				// 20 frames. It stops once its top passes the bottom edge.
				vy += FALL;
				_obstacleY += vy;
			}
			break;
		case 6: // the plant rises until it stands on the bottom edge
			// Moves up 3 per frame, but never above the point where its bottom sits on the bottom
			// edge. From Level's start just below the screen, that takes its height / 3 frames.
			_obstacleY = Math.max(M.ChangeMaxY - half, _obstacleY - CLIMB);
			break;
		case 7:
		case 8: // the monkey and the bat come down until they hang from the top edge
			// This mirrors the plant: it moves down 3 per frame until its top sits on the top
			// edge.
			_obstacleY = Math.min(half, _obstacleY + CLIMB);
			break;
		case 9: // the bug flies at twice the scroll speed
			_obstacleX -= mGR.GAME_SPPEED;
			break;
		}
	}
}
