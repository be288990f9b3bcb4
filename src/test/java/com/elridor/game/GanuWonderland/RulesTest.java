/*
 * Tests single game rules against the renderer's own objects. setUp loads a level and puts the
 * game on screen 11. hits then empties the level down to one obstacle and plays one frame. The
 * other tests call obstacle updates, UpdateWin and getRandm directly and check the numbers they
 * leave behind.
 */
package com.elridor.game.GanuWonderland;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

public class RulesTest extends AppTest {

	Player p;

	@Before
	public void setUp() {
		host.frames(1);
		gr.SwtichLevel();
		p = gr._player;
		M.GameScreen = 11;
	}

	// One frame of play with a lone obstacle of the given world size at (dx, dy) game units
	// from the player, who holds still; true when it ends the run.
	boolean hits(int type, float w, float h, float dx, float dy) {
		M.GameScreen = 11;
		M.noObstacle = 1;
		M.noGifts = 0;
		// Both touch flags are cleared so that _playerTouchCornerOfObj shows only this frame's
		// contact.
		p._playerTouchObj = p._playerTouchCornerOfObj = false;
		p._launchPadX = -1000;
		p.vy = -Player.LIFT;
		gr.mObstacles[0].Set(p._playerX + dx + gr.GAME_SPPEED, p._playerY + dy, w, h, type);
		host.frames(1);
		// A run-ending hit switches the screen to 7.
		return M.GameScreen == 7;
	}

	@Test
	public void fanBladesReachPastThePictureButNotFar() {
		assertTrue(hits(0, 0.4f, 0.4f, 0, 0));
		boolean reached = false;
		// The blades' reach changes from frame to frame, so this repeats over 36 frames. At 120
		// units at least one frame must hit, and at 180 none may.
		for (int frame = 0; frame < 36; frame++) {
			assertFalse(hits(0, 0.4f, 0.4f, 180, 0));
			reached |= hits(0, 0.4f, 0.4f, 120, 0);
		}
		assertTrue(reached);
	}

	@Test
	public void roundStoneSparesItsUpperCornersButNotItsTop() {
		// The player sits above the stone's middle, then above its left corner.
		assertTrue(hits(3, 0.5f, 0.4f, 0, 24));
		assertFalse(hits(3, 0.5f, 0.4f, 88, 36));
		assertTrue(p._playerTouchCornerOfObj);
	}

	@Test
	public void plainBlockHitsAtItsBodyAndOnlySmokesAtItsEdge() {
		assertTrue(hits(1, 0.3f, 0.4f, 0, 0));
		assertFalse(hits(1, 0.3f, 0.4f, 80, 0));
		assertTrue(p._playerTouchCornerOfObj);
	}

	@Test
	public void obstaclesMoveByKindOnceDropped() {
		obstacle o = gr.mObstacles[0];
		o.Set(400, 24, 0.15f, 0.3f, 2);
		o.Update();
		// Before it drops, type 2 moves 5 to the left per update and keeps its y.
		assertEquals(395, o._obstacleX, 0);
		assertEquals(24, o._obstacleY, 0);
		o.drop = true;
		o.Update();
		float first = o._obstacleY - 24;
		o.Update();
		// The fall speeds up: the second update moves it further than the first.
		assertTrue(o._obstacleY - 24 - first > first);
		for (int i = 0; i < 100; i++)
			o.Update();
		float fallen = o._obstacleY;
		o.Update();
		assertTrue(fallen > M.ChangeMaxY);
		// Once past ChangeMaxY it stops moving.
		assertEquals(fallen, o._obstacleY, 0);

		o.Set(400, 520, 0.3f, 0.5f, 6);
		o.drop = true;
		for (int i = 0; i < 100; i++)
			o.Update();
		// Type 6 comes to rest when its centre is half its height below ChangeMaxY.
		assertEquals(M.ChangeMaxY - o._obstacleHeight / 2, o._obstacleY, 0);

		o.Set(400, -28, 0.25f, 0.35f, 7);
		o.drop = true;
		for (int i = 0; i < 100; i++)
			o.Update();
		// Type 7 comes to rest at half its height.
		assertEquals(o._obstacleHeight / 2, o._obstacleY, 0);

		o.Set(1100, 200, 0.15f, 0.15f, 9);
		o.drop = true;
		o.Update();
		// Once dropped, type 9 moves twice GAME_SPPEED in one update.
		assertEquals(1100 - 2 * gr.GAME_SPPEED, o._obstacleX, 0);
	}

	@Test
	public void winKeepsTheBestBananasAndCapsTheUnlock() {
		gr.LevelNo = 5;
		gr.unlockLevel = 9;
		gr.mLevelBanana[4] = 2;
		p._banana = 7;
		p._playerX = M.ChangeMaxX + 100;
		p.UpdateWin();
		assertEquals(12, M.GameScreen);
		// Worked case: 7 bananas on level 5 store 3, the cap, over the old 2, and add 7 to the
		// total. Unlock 9 is left alone because it is already past level 5.
		assertEquals(3, gr.mLevelBanana[4]);
		assertEquals(9, gr.unlockLevel);
		assertEquals(7, gr._noOfBanana);

		gr.LevelNo = 20;
		gr.unlockLevel = 20;
		gr.mLevelBanana[19] = 3;
		p._banana = 1;
		p.UpdateWin();
		// On level 20 the screen becomes 9 rather than 12. The best stays 3 since 1 is less, but
		// the banana still adds to the total: 7 + 1 = 8.
		assertEquals(9, M.GameScreen);
		assertEquals(3, gr.mLevelBanana[19]);
		assertEquals(20, gr.unlockLevel);
		assertEquals(8, gr._noOfBanana);
	}

	@Test
	public void randomValuesSpanTheWholeRange() {
		float max = 2;
		for (int i = 0; i < 200; i++) {
			float v = gr.getRandm(2, 12);
			assertTrue(v >= 2 && v < 12);
			max = Math.max(max, v);
		}
		// Requiring a value above 3 catches a generator stuck near the low end.
		assertTrue(max > 3);
	}
}
