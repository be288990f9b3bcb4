/*
 * Process-wide statics read and written by the activity, renderer, player and level code: the
 * current screen number, the surface size, the per-level counts, the background speed, and the
 * music and sound switches with their players. loadSound must run before sound1Play..sound4Play
 * make any noise. BGplay always replaces whatever music is running.
 */
package com.elridor.game.GanuWonderland;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * Static game state, constants, music and sound.
 */
public class M {

	// The screen shown: 0 logo, 1 menu, ... (see Group.draw).
	public static int GameScreen = 0;

	// The surface's size in pixels, set by Start.
	public static float ScreenWidth = 800, ScreenHieght = 480;

	// Game units: x runs 0..ChangeMaxX to the right, y 0..ChangeMaxY downwards.
	public static final float ChangeMaxX = 800, ChangeMaxY = 480;

	// Background step per frame, in world units.
	public static float BGSPEED = -0.01f;

	// How many of mObstacles and mGift the current level uses.
	public static int noObstacle = 0, noGifts = 0;

	public static final String GoogleUrl = "market://details?id=";

	// Music on, sound on.
	public static boolean BgsetValue = true, setValue = true;

	static MediaPlayer mPlayer;
	static SoundPool mSoundPool;
	// Resource id to the sound pool's id.
	private static final SparseIntArray mSounds = new SparseIntArray();

	public static void loadSound(Context context) {
		// At most four of these short sounds play at once.
		mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		mSounds.clear();
		for (int id : new int[] { R.drawable.banana, R.drawable.power, R.drawable.levelcomplete,
				R.drawable.levelfailed }) {
			// load returns the pool's own sound id, and play looks it up by resource id. A
			// resource not loaded here maps to 0.
			mSounds.put(id, mSoundPool.load(context, id, 1));
		}
	}

	// Starts the looping music, only while music is on.
	public static void BGplay(Context context, int id) {
		// Stopping first keeps at most one MediaPlayer alive, and it means that turning music off
		// still silences what was playing.
		BgStop();
		if (!BgsetValue)
			return;
		mPlayer = MediaPlayer.create(context, id);
		// MediaPlayer.create returns null when the resource can't be prepared; the music then
		// simply stays off.
		if (mPlayer != null) {
			mPlayer.setLooping(true);
			mPlayer.start();
		}
	}

	public static void BGplay2(Context context, int id) {
		BGplay(context, id);
	}

	public static void BgStop() {
		if (mPlayer != null) {
			mPlayer.stop();
			// A released player can't be used again, so the field is nulled and the next BGplay
			// creates a fresh one.
			mPlayer.release();
			mPlayer = null;
		}
	}

	/**
	 * The four variants ignore the context and all share play.
	 */
	public static void sound1Play(Context context, int id) {
		play(id);
	}

	public static void sound2Play(Context context, int id) {
		play(id);
	}

	public static void sound3Play(Context context, int id) {
		play(id);
	}

	public static void sound4Play(Context context, int id) {
		play(id);
	}

	// Plays a short sound, only while sound is on.
	private static void play(int id) {
		// mSoundPool stays null until loadSound runs, so earlier calls do nothing.
		if (setValue && mSoundPool != null)
			mSoundPool.play(mSounds.get(id), 1, 1, 1, 0, 1);
	}
}
