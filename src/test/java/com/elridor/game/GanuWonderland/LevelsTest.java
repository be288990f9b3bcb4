/*
 * Checks that the twenty levels are laid out the same each time and get harder, and that each one
 * can be finished. layOut loads a level through the renderer and flattens its obstacles and finish
 * line into one array. The first test compares two loads of level 7 and walks levels 1 to 20 in
 * order. The second sends Pilot through each level.
 */
package com.elridor.game.GanuWonderland;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

public class LevelsTest extends AppTest {


	@Before
	public void setUp() {
		host.frames(1);
	}

	// The level's obstacles as (type, x, y) and its finish.
	float[] layOut(int level) {
		gr.LevelNo = level;
		gr.SwtichLevel();
		float[] out = new float[3 * M.noObstacle + 1];
		for (int i = 0; i < M.noObstacle; i++) {
			obstacle o = gr.mObstacles[i];
			out[3 * i] = o._obstacleType;
			out[3 * i + 1] = o._obstacleX;
			out[3 * i + 2] = o._obstacleY;
		}
		out[out.length - 1] = gr.completeX;
		return out;
	}

	@Test
	public void levelsAreFixedAndGrowLongerAndDenserWithTheirWorldsKinds() {
		assertTrue(Arrays.equals(layOut(7), layOut(7)));
		float length = 0, density = 0;
		boolean spider = false;
		for (int level = 1; level <= 20; level++) {
			layOut(level);
			assertTrue(M.noObstacle <= 50 && M.noGifts <= 80);
			assertTrue(gr.completeX > length);
			// Density is obstacles per unit of finish distance, and it must rise strictly from one
			// level to the next.
			assertTrue(M.noObstacle / gr.completeX > density);
			length = gr.completeX;
			density = M.noObstacle / gr.completeX;
			for (int i = 0; i < M.noObstacle; i++) {
				int type = gr.mObstacles[i]._obstacleType;
				assertTrue(type != 14);
				assertTrue(level > 10 || !Arrays.asList(5, 8, 12, 13, 15).contains(type));
				assertTrue(level > 15 || type != 15);
				spider |= type == 15;
			}
		}
		assertTrue(spider);
	}

	@Test
	public void everyLevelCanBeFlownThrough() {
		for (int level = 1; level <= 20; level++) {
			layOut(level);
			M.GameScreen = 11;
			new Pilot(host).fly(11, 5000);
			// Level 20 ends on screen 9 and every other level on 12.
			assertEquals("level " + level, level == 20 ? 9 : 12, M.GameScreen);
			assertTrue(gr._player._banana > 0);
		}
	}
}
