/*
 * Holds the flying character's position, speeds, power flags and pickup counts. set starts a run.
 * update is the per-frame step: it applies lift or gravity, lets the player rest on the scrolling
 * launch pad, runs the laddu boost, and switches the screen when an edge is hit. UpdateLoss takes
 * over after a hit and UpdateWin after the finish. Sizes come from the player and launch-pad
 * pictures, scaled down while candy is on.
 */
package com.elridor.game.GanuWonderland;

/**
 * The player, in game units: rises while the screen is held, falls otherwise, and ends the run
 * on touching the top or bottom edge.
 */
public class Player {

	GameRenderer mGR;

	public float _playerX, _playerY, vx, vy;
	// World width, and half width in game units; both shrink with candy.
	public float Width, _width, _playerScal = 1;
	public float _launchPadX, _launchPadY, _smokeX, _smokeY;
	public int _banana, _laddu, aniCount, _playerDieAniCount, _playerCollisionImage;
	public boolean _isPlayerUp, _isPlayerWin, _isBoost, _isCandy, _isCake, _isJuice,
			_playerBlinck, _playerTouchUp, _playerTouchDown, _playerTouchObj,
			_playerTouchCornerOfObj;

	private float _startX;
	private int _lossCount;

	// Vertical acceleration per frame and the speed limit; the boost's slowing per frame.
	static final float LIFT = 0.5f, MAX_VY = 8, BOOST_DRAG = 0.1f;
	// Frames of the hit animation before game over.
	static final int LOSS_FRAMES = 45;

	public Player(GameRenderer gr) {
		mGR = gr;
	}

	// Starts a run at (x, y), standing on the launch pad.
	public void set(float x, float y) {
		_playerX = _startX = x;
		_playerY = y;
		vx = vy = 0;
		_isPlayerUp = _isPlayerWin = _isBoost = _isCandy = _isCake = _isJuice = false;
		_playerBlinck = _playerTouchUp = _playerTouchDown = _playerTouchObj = false;
		_playerTouchCornerOfObj = false;
		_banana = 0;
		// The run starts with one laddu only when the laddu power is on; otherwise it starts with
		// none.
		_laddu = mGR._isLadduPowerOn ? 1 : 0;
		aniCount = _playerDieAniCount = _playerCollisionImage = _lossCount = 0;
		// Resetting both speeds also undoes a cake's slowdown left from the previous run.
		mGR.GAME_SPPEED = mGR.SPEED;
		M.BGSPEED = -0.01f;
		scale();
		_launchPadX = x;
		// The pad's centre is placed so its top meets the player's feet: y plus half the player's
		// height plus half the pad's height.
		_launchPadY = y + halfHeight() + padHalfHeight();
	}

	public void update() {
		aniCount++;
		scale();

		// Holding accelerates upward (y shrinks) by 0.5 per frame, and releasing pulls down by
		// 0.5. From rest, ten held frames give vy -5 and a climb of 0.5 × (1 + … + 10) = 27.5
		// units. vy reaches its cap of ±8 after 16 frames.
		vy += _isPlayerUp ? -LIFT : LIFT;
		vy = Math.max(-MAX_VY, Math.min(MAX_VY, vy));
		_playerY += vy;

		_launchPadX -= mGR.GAME_SPPEED;
		float padTop = _launchPadY - padHalfHeight();
		// The player rests on the pad only when not holding, with its centre above the pad's
		// centre, its feet at or below the pad's top, and within half the pad's width
		// horizontally. The feet then snap to the top and the fall stops. The pad scrolls away, so
		// this lasts only until it has passed.
		if (!_isPlayerUp && _playerY < _launchPadY && _playerY + halfHeight() >= padTop
				&& Math.abs(_playerX - _launchPadX) < mGR.root.getWidth(mGR.mImg_Launchpad.width() / 2)) {
			_playerY = padTop - halfHeight();
			vy = 0;
		}

		// The laddu boost goes forward while vx lasts, then back to the start.
		if (_isBoost || _playerX > _startX) {
			// vx drops by 0.1 each frame, so the player slows, turns back and is clamped at
			// _startX. Starting from vx 2, it moves about 21 units forward over 20 frames and
			// returns in a similar time. _isBoost starts the movement; after that, x > _startX
			// keeps it going.
			_playerX += vx;
			vx -= BOOST_DRAG;
			if (_playerX <= _startX) {
				_playerX = _startX;
				vx = 0;
				_isBoost = false;
			}
		}

		// Only a touch on the top or bottom edge gets past this check. The smoke is then placed at
		// the player and the hit animation restarts.
		if (_playerY - halfHeight() <= 0)
			_playerTouchUp = true;
		else if (_playerY + halfHeight() >= M.ChangeMaxY)
			_playerTouchDown = true;
		else
			return;
		_smokeX = _playerX;
		_smokeY = _playerY;
		_playerDieAniCount = 0;
		_playerCollisionImage = 0;
		// In the tutorial (screen 16), an edge hit goes to screen 22 and the music keeps playing.
		// Otherwise the screen becomes 7, the music stops and the failed sound plays.
		if (M.GameScreen == 16) {
			M.GameScreen = 22;
		} else {
			M.GameScreen = 7;
			M.BgStop();
			M.sound3Play(mGR.mContext, R.drawable.levelfailed);
		}
	}

	// After a hit: the hit pictures alternate for a while, then the game is over.
	public void UpdateLoss() {
		_lossCount++;
		// The hit picture flips every 5 calls (0 for counts 0..4, 1 for 5..9, and so on). On the
		// 46th call the screen becomes 8.
		_playerCollisionImage = (_lossCount / 5) % 2;
		if (_lossCount > LOSS_FRAMES) {
			_lossCount = 0;
			M.GameScreen = 8;
		}
	}

	// After the finish: flies off to the right, then the run is scored.
	public void UpdateWin() {
		_playerX += vx;
		// Nothing is scored until the player's left edge has passed the right edge of the screen.
		if (_playerX - _width <= M.ChangeMaxX)
			return;
		mGR._noOfBanana += _banana;
		int level = mGR.LevelNo - 1;
		// Level n keeps its best record in index n - 1, capped at 3. Example: 5 bananas on level 1
		// add 5 to the total and store 3 in mLevelBanana[0].
		mGR.mLevelBanana[level] = Math.max(mGR.mLevelBanana[level], Math.min(_banana, 3));
		// The next level unlocks, but never past 20.
		mGR.unlockLevel = Math.max(mGR.unlockLevel, Math.min(mGR.LevelNo + 1, 20));
		// Level 20 and above lead to screen 9; the others lead to 12.
		M.GameScreen = mGR.LevelNo >= 20 ? 9 : 12;
	}

	private void scale() {
		_playerScal = _isCandy ? 0.5f : 1;
		Width = mGR.mImg_player.width() * _playerScal;
		_width = mGR.root.getWidth(Width / 2);
	}

	private float halfHeight() {
		return mGR.root.getHeight(mGR.mImg_player.Height() / 2) * _playerScal;
	}

	private float padHalfHeight() {
		return mGR.root.getHeight(mGR.mImg_Launchpad.Height() / 2);
	}
}
