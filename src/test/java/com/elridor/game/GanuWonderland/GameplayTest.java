/*
 * End-to-end gameplay tests that drive menus and runs through Host taps and frames, checking
 * M.GameScreen, the renderer's fields and the player's state. Every test starts on the main menu
 * via setUp. play and win check that play begins on screen 11 and that a win lands on screen 12
 * for the expected level. Screens seen here: 1 menu, 4 world select, 5 level select, 10 tap to
 * start, 11 playing, 6 pause, 2 settings, 13 shop, 7 hit, 8 game over, 12 level won, 16 tutorial,
 * 22 tutorial crash.
 */
package com.elridor.game.GanuWonderland;

import static org.junit.Assert.*;

import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;

public class GameplayTest extends AppTest {


	@Before
	public void setUp() {
		host.toMenu();
	}

	Player play(int n) {
		Player p = host.play(n);
		assertEquals(11, M.GameScreen);
		return p;
	}

	void win(int n) {
		new Pilot(host).fly(11, 4000);
		assertEquals(12, M.GameScreen);
		assertEquals(n, gr.LevelNo);
	}

	// Lets the player fall to the bottom edge, then waits for game over.
	void crash() {
		host.frames(120);
		// The screen stays on 7 for the 46 UpdateLoss calls before it becomes 8.
		assertEquals(8, M.GameScreen);
	}

	@Test
	public void worldSelectMovesBetweenWorldsAndKeepsWorldTwoLocked() {
		// New Game opens world select (screen 4).
		host.tapWorld(-0.58f, 0.39f);
		assertEquals(4, M.GameScreen);
		// The right arrow moves to the next world; 40 frames give the switch time to finish.
		host.tapWorld(0.75f, 0);
		host.frames(40);
		assertEquals(1, gr.WorldofLevels);
		// With the starting unlockLevel, tapping world index 1 (the second world) keeps screen 4.
		host.tapWorld(0, 0);
		assertEquals(4, M.GameScreen);
		host.tapWorld(0.75f, 0);
		host.frames(40);
		assertEquals(2, gr.WorldofLevels);
		// The left arrow moves back to world index 1.
		host.tapWorld(-0.85f, 0);
		host.frames(40);
		assertEquals(1, gr.WorldofLevels);

		// Once unlockLevel is 11, the second world opens its level select.
		gr.unlockLevel = 11;
		host.tapWorld(0, 0);
		assertEquals(5, M.GameScreen);
		// Each tap on the back button at the top right steps back one screen: level select, world
		// select, menu.
		host.tapWorld(0.85f, -0.8f);
		assertEquals(4, M.GameScreen);
		host.tapWorld(0.85f, -0.8f);
		assertEquals(1, M.GameScreen);
	}

	@Test
	public void levelSelectIgnoresLockedLevelsAndLaysOutAnUnlockedOne() {
		host.tapWorld(-0.58f, 0.39f);
		host.tapWorld(0, 0);
		assertEquals(5, M.GameScreen);
		// (0, 0.4) is level 2's button; it is locked at first, so the screen stays on 5.
		host.tapWorld(0, 0.4f);
		assertEquals(5, M.GameScreen);
		host.tapWorld(0.85f, -0.8f);
		assertEquals(4, M.GameScreen);

		host.tapWorld(0, 0);
		// Level 1 leads to tap to start (screen 10) with the level already laid out.
		host.tapWorld(-0.4f, 0.4f);
		assertEquals(10, M.GameScreen);
		assertEquals(1, gr.LevelNo);
		assertTrue(M.noObstacle > 0 && M.noGifts > 0);
		// Every obstacle, bugs pushed ahead included, lies before completeX.
		for (int i = 0; i < M.noObstacle; i++)
			assertTrue(gr.completeX > gr.mObstacles[i]._obstacleX);
	}

	@Test
	public void aRunFliesCollectsAndEndsAtAnEdgeOrAnObstacle() {
		Player p = play(1);
		// Starting a run starts the looping music.
		assertTrue(M.mPlayer.isPlaying());

		float y = p._playerY;
		// Holding for 10 frames lifts the player; releasing lets it fall.
		host.touch(MotionEvent.ACTION_DOWN, Pilot.FINGER_X, Pilot.FINGER_Y);
		host.frames(10);
		assertTrue(p._playerY < y);
		host.touch(MotionEvent.ACTION_UP, Pilot.FINGER_X, Pilot.FINGER_Y);
		y = p._playerY;
		host.frames(20);
		assertTrue(p._playerY > y);
		// With no touch, the player reaches the bottom edge, passes the hit screen and ends on 8.
		host.frames(100);
		assertTrue(p._playerTouchDown);
		assertEquals(8, M.GameScreen);

		// Repeat, then tap to start, replays level 1.
		host.tapWorld(0.02f, -0.45f);
		host.tapWorld(0.6f, 0.1f);
		Pilot pilot = new Pilot(host);
		// Level 1 has 11 gates, so gates 4 and 9 carry a laddu. The flight is given the condition
		// that one has been picked up.
		pilot.fly(11, 4000, () -> p._laddu > 0);
		assertTrue(p._banana > 0);
		// Exactly 1: the laddu power is off, so the run started with none.
		assertEquals(1, p._laddu);

		// Aimed at each obstacle instead of its gap, the player meets one.
		for (int k = 0; k < M.noObstacle; k++)
			gr.mGift[2 * k]._giftY = gr.mGift[2 * k + 1]._giftY = Math.max(60,
					Math.min(420, gr.mObstacles[k]._obstacleY));
		// Aim points are clamped to 60..420, which keeps them clear of the top and bottom edges,
		// where the run would end at an edge instead.
		pilot.fly(11, 4000);
		assertTrue(p._playerTouchObj);
		// An obstacle hit also goes to screen 7. 50 frames later, past the hit animation, the
		// screen is 8.
		assertEquals(7, M.GameScreen);
		host.frames(50);
		assertEquals(8, M.GameScreen);
	}

	@Test
	public void reachingTheFinishScoresTheRun() {
		Player p = play(1);
		win(1);
		// The player flew off the right edge before scoring. One run's bananas make the whole
		// total, the record is capped at 3, and level 2 unlocks.
		assertTrue(p._playerX > M.ChangeMaxX);
		assertEquals(p._banana, gr._noOfBanana);
		assertEquals(Math.min(p._banana, 3), gr.mLevelBanana[0]);
		assertEquals(2, gr.unlockLevel);
	}

	@Test
	public void powersBoostShrinkSlowAndShield() {
		Player p = play(1);
		// Grants a laddu directly, so the leftmost power button starts a boost.
		p._laddu = 1;
		host.tapWorld(-0.9f, -0.85f);
		assertTrue(p._isBoost);
		host.frames(20);
		// The boost carries the player forward, then back to its start x of 48.
		assertTrue(p._playerX > 100);
		new Pilot(host).fly(11, 120, () -> !p._isBoost);
		assertFalse(p._isBoost);
		assertEquals(48, p._playerX, 0.01);

		gr._isCandyPowerOn = gr._isCakePowerOn = gr._isJuicePowerOn = true;
		// Candy halves the player's scale and its world width.
		host.tapWorld(-0.7f, -0.85f);
		assertEquals(0.5f, p._playerScal, 0);
		assertEquals(gr.mImg_player.width() / 2, p.Width, 1e-6);
		host.tapWorld(-0.5f, -0.85f);
		// A second cake while the first is on keeps half speed.
		gr._isCakePowerOn = true;
		host.tapWorld(-0.5f, -0.85f);
		// Half the speed, and a background step of -0.005.
		assertEquals(gr.SPEED / 2, gr.GAME_SPPEED, 0);
		assertEquals(-0.005f, M.BGSPEED, 1e-6);
		host.tapWorld(-0.3f, -0.85f);
		assertTrue(p._isJuice);
		// While juice is on, an obstacle placed right on the player does not end the run.
		gr.mObstacles[0].Set(p._playerX, p._playerY, 0.3f, 0.4f, 1);
		host.frames(1);
		assertEquals(11, M.GameScreen);

		// After 260 more frames, every power has worn off and speed, scale and background step are
		// back to normal.
		new Pilot(host).fly(11, 260);
		assertFalse(p._isCandy || p._isCake || p._isJuice);
		assertEquals(1, p._playerScal, 0);
		assertEquals(gr.SPEED, gr.GAME_SPPEED, 0);
		assertEquals(-0.01f, M.BGSPEED, 1e-6);
	}

	@Test
	public void pauseLeadsToPlaySettingsShopAndMenu() {
		play(1);
		// Pause (lower right) stops the music, so M.mPlayer is null.
		host.tapWorld(0.82f, 0.82f);
		assertEquals(6, M.GameScreen);
		assertNull(M.mPlayer);
		// Play resumes at tap to start (10).
		host.tapWorld(0.35f, -0.35f);
		assertEquals(10, M.GameScreen);
		host.tapWorld(0.6f, 0.1f);
		host.tapWorld(0.82f, 0.82f);
		// From the pause screen this tap opens settings (2); back returns to pause.
		host.tapWorld(0.02f, -0.45f);
		assertEquals(2, M.GameScreen);
		host.tapWorld(0.85f, -0.8f);
		assertEquals(6, M.GameScreen);
		// The shop (13) also returns to pause.
		host.tapWorld(0.3f, 0.5f);
		assertEquals(13, M.GameScreen);
		host.tapWorld(0.85f, -0.8f);
		assertEquals(6, M.GameScreen);
		// Menu leads to level select (5).
		host.tapWorld(-0.31f, -0.35f);
		assertEquals(5, M.GameScreen);
	}

	@Test
	public void gameOverOffersRepeatMenuAndShop() {
		Player p = play(1);
		crash();
		// Leaving the shop from game over returns to game over.
		host.tapWorld(0.3f, 0.5f);
		assertEquals(13, M.GameScreen);
		host.tapWorld(0.85f, -0.8f);
		assertEquals(8, M.GameScreen);
		// Repeat resets the player: no edge touched, and y back at 240, mid screen.
		host.tapWorld(0.02f, -0.45f);
		assertEquals(10, M.GameScreen);
		assertFalse(p._playerTouchDown);
		assertEquals(240, p._playerY, 0);
		host.tapWorld(0.6f, 0.1f);
		crash();
		// Menu's right part, next to Repeat.
		host.tapWorld(-0.2f, -0.4f);
		assertEquals(5, M.GameScreen);
	}

	@Test
	public void levelWonOffersNextRepeatMenuAndShop() {
		Player p = play(1);
		win(1);
		host.tapWorld(0.3f, 0.5f);
		assertEquals(13, M.GameScreen);
		host.tapWorld(0.85f, -0.8f);
		assertEquals(12, M.GameScreen);

		// Next goes to level 2's tap to start. _laddu is 0 again because set grants a laddu only
		// with the laddu power.
		host.tapWorld(0.35f, -0.35f);
		assertEquals(10, M.GameScreen);
		assertEquals(2, gr.LevelNo);
		assertEquals(0, p._laddu);
		host.tapWorld(0.6f, 0.1f);
		win(2);
		// Repeat stays on level 2.
		host.tapWorld(0.02f, -0.45f);
		assertEquals(10, M.GameScreen);
		assertEquals(2, gr.LevelNo);
		host.tapWorld(0.6f, 0.1f);
		win(2);
		// Menu from the win screen goes to level select.
		host.tapWorld(-0.31f, -0.35f);
		assertEquals(5, M.GameScreen);
	}

	@Test
	public void tutorialPausesAtItsMessagesGrantsPowersAndEnds() {
		Player p = gr._player;
		// The tutorial button on the menu opens screen 16.
		host.tapWorld(0.6f, 0.4f);
		assertEquals(16, M.GameScreen);
		// With no touch, the player falls to the bottom edge; in the tutorial that leads to 22,
		// not 7.
		host.frames(80);
		assertEquals(22, M.GameScreen);
		// This button returns to the menu.
		host.tapWorld(-0.31f, -0.4f);
		assertEquals(1, M.GameScreen);

		host.tapWorld(0.6f, 0.4f);
		host.frames(80);
		// Another button on screen 22 restarts the tutorial with the player reset.
		host.tapWorld(0.02f, -0.45f);
		assertEquals(16, M.GameScreen);
		assertFalse(p._playerTouchDown);

		Group root = gr.root;
		Pilot pilot = new Pilot(host);
		pilot.cruise = 270;
		float[] buttons = { 0.25f, -0.7f, -0.5f, -0.3f };
		for (int msg = 0; msg < 4; msg++) {
			// Message msg pauses the tutorial with power msg - 1 granted: none for message 0, then
			// candy, cake and juice. Tapping the matching power button, or 0.25 for the first
			// message, resumes it.
			pilot.fly(16, 1500, () -> root._tutorialPause);
			assertTrue("message " + msg, root._tutorialPause);
			boolean[] granted = { gr._isCandyPowerOn, gr._isCakePowerOn, gr._isJuicePowerOn };
			for (int i = 0; i < 3; i++)
				assertEquals("message " + msg + " power " + i, i == msg - 1, granted[i]);
			host.tapWorld(buttons[msg], -0.85f);
			assertFalse(root._tutorialPause);
		}
		// At least one power used during the tutorial is still on.
		assertTrue(p._isCandy || p._isCake || p._isJuice);
		pilot.cruise = 160;
		pilot.fly(16, 4000);
		// Finishing the tutorial returns to the menu (1).
		assertEquals(1, M.GameScreen);
	}
}
