/*
 * Fills GameRenderer's shared obstacle and gift arrays for one level, and sets M.noObstacle,
 * M.noGifts and completeX. The three ResetLevel methods differ only in the pool of obstacle kinds
 * they draw from. For each gate, layOut draws a kind and walks the gap height within limits set by
 * that kind. It then asks image and place for the picture and the height, and puts two gifts in
 * the gap.
 */
package com.elridor.game.GanuWonderland;

import java.util.Random;

/**
 * Lays out the level mGR.LevelNo: a row of gates, each one obstacle with a gap beside it and
 * bananas (now and then a laddu) in the gap. The level number seeds the layout, so a level is
 * always the same; later levels have more gates, closer together.
 */
public class Level {

	GameRenderer mGR;

	// Obstacle kinds (as Group.DrawObstacles draws them) used by each group of levels.
	private static final int[] KINDS1 = { 0, 1, 2, 3, 11, 4, 10, 6, 7, 9 };
	private static final int[] KINDS2 = { 0, 1, 2, 3, 11, 4, 10, 6, 7, 9, 5, 12, 13, 8 };
	private static final int[] KINDS3 = { 0, 1, 2, 3, 11, 4, 10, 6, 7, 9, 5, 12, 13, 8, 15 };

	// Gap centres stay between these heights and move at most MAX_STEP from gate to gate.
	static final float GAP_TOP = 120, GAP_BOTTOM = 360, GAP_MID = 240, MAX_STEP = 100;

	public Level(GameRenderer gr) {
		mGR = gr;
	}

	public void ResetLevel() {
		layOut(KINDS1);
	}

	public void ResetLevel2() {
		layOut(KINDS2);
	}

	public void ResetLevel3() {
		layOut(KINDS3);
	}

	private void layOut(int[] kinds) {
		int level = mGR.LevelNo;
		// The seed makes the draws below repeat on every call. Each gate takes one nextInt for its
		// kind, then one nextFloat for its gap. Adding or reordering draws changes the layout of
		// every level.
		Random rand = new Random(level);
		// Integer math: level 1 gives 10 + 3/2 = 11 gates, and level 20 reaches the cap of 40.
		// Spacing falls from 494 units at level 1 to 380 at level 20.
		int gates = Math.min(40, 10 + level * 3 / 2);
		float spacing = 500 - 6 * level;
		// The bug starts flying at twice the speed once it is within ChangeMaxX + 200, so it
		// is placed this far behind its gate to cross the player's path there.
		float bugLead = (M.ChangeMaxX + 200 - mGR._player._playerX) / 2;
		// The first gap is drawn around mid screen (240).
		float gapY = M.ChangeMaxY / 2, lastX = 0;

		// Only the first gates obstacles and 2 * gates gifts are used. Since gates never exceeds
		// 40, mObstacles needs 40 entries and mGift needs 80.
		M.noObstacle = gates;
		M.noGifts = 2 * gates;
		for (int k = 0; k < gates; k++) {
			float x = M.ChangeMaxX + 200 + k * spacing;
			int kind = kinds[rand.nextInt(kinds.length)];

			// Example: from a gap at 240, the next gap lies in 140..340. A floor kind caps it at
			// 220 and a ceiling kind lifts it to at least 260, which keeps the gap on the side
			// away from the obstacle.
			float lo = Math.max(GAP_TOP, gapY - MAX_STEP), hi = Math.min(GAP_BOTTOM, gapY + MAX_STEP);
			if (fromBelow(kind))
				hi = Math.min(hi, GAP_MID - 20);
			if (fromAbove(kind))
				lo = Math.max(lo, GAP_MID + 20);
			gapY = lo + rand.nextFloat() * (hi - lo);

			SimplePlane img = image(kind);
			// Only the bug is moved ahead of its gate. With _playerX at 48, the lead is (1000 -
			// 48) / 2 = 476, so the gate is at 524 when the bug reaches 1000. At double speed the
			// bug then covers 952 while the gate covers 476, and both arrive at 48 together. The
			// gifts still follow x, the gate.
			float ox = kind == 9 ? x + bugLead : x;
			mGR.mObstacles[k].Set(ox, place(kind, img, gapY), img.width(), img.Height(), kind);
			// lastX tracks the farthest obstacle, which may be a bug pushed ahead of its gate.
			lastX = Math.max(lastX, ox);

			// Every fifth gate (k = 4, 9, 14, ...) turns its second gift into a laddu; the first
			// gift is always a banana.
			int second = k % 5 == 4 ? 1 : 0;
			mGR.mGift[2 * k].Set(x - 40, gapY, mGR.mImg_gift[0].width(), mGR.mImg_gift[0].Height(), 0);
			mGR.mGift[2 * k + 1].Set(x + 80, gapY, mGR.mImg_gift[second].width(),
					mGR.mImg_gift[second].Height(), second);
		}
		// completeX is 300 units past the farthest obstacle, bug leads included, so it lies beyond
		// every obstacle this level placed.
		mGR.completeX = lastX + 300;
	}

	// Kinds that stand on the floor or sweep down through the lower half: the gap is above.
	private static boolean fromBelow(int kind) {
		return kind == 2 || kind == 3 || kind == 4 || kind == 6;
	}

	// Kinds that hang from the ceiling: the gap is below.
	private static boolean fromAbove(int kind) {
		return kind == 7 || kind == 8 || kind == 10 || kind == 11 || kind == 15;
	}

	/**
	 * Picks the picture whose size the obstacle uses. Kinds 0 to 5 that are not listed fall
	 * through to mImg_obstacle[0][kind], and kinds 12 and 13 share one picture.
	 */
	private SimplePlane image(int kind) {
		switch (kind) {
		case 6:
			return mGR.mImg_MonsterPlant[0];
		case 7:
			return mGR.mImg_Monkey[0];
		case 8:
			return mGR.mImg_Bat[0];
		case 9:
			return mGR.mImg_Bug[0];
		case 15:
			return mGR.mImg_spider[0];
		case 10:
			return mGR.mImg_obstacle[0][4];
		case 11:
			return mGR.mImg_obstacle[0][3];
		case 12:
		case 13:
			return mGR.mImg_obstacle[0][5];
		default:
			return mGR.mImg_obstacle[0][kind];
		}
	}

	// The obstacle's height for a gap centred at gapY, as the tutorial places each kind.
	private float place(int kind, SimplePlane img, float gapY) {
		// half is half the picture's height in game units. Each case sets the centre so that an
		// edge meets the top or bottom of the screen, or so that the picture sits just past an
		// edge for kinds that move in once dropped.
		float half = mGR.root.getHeight(img.Height() / 2);
		switch (kind) {
		case 2:
		case 10:
		case 11:
			return half;
		case 3:
		case 4:
			return M.ChangeMaxY - half;
		case 6:
			return M.ChangeMaxY + half;
		case 7:
		case 8:
			return -half;
		case 15:
			return 0;
		default: // mid air, on the far side of the gap from the nearer edge
			// Example: kind 0 with gapY 200 sits at 340; with gapY 300 it sits at 160.
			float away = kind == 0 ? 140 : kind == 1 ? 90 : 70;
			return gapY < GAP_MID ? gapY + away : gapY - away;
		}
	}
}
