/*
 * Drives the Start activity under Robolectric. It builds the activity, hands the renderer a GL10
 * from NullGL.create through the surface callbacks, and runs frames and touches by hand, idling
 * the main looper so posted work runs. Higher helpers chain tapWorld taps to walk from the logo to
 * the menu and into a level.
 */
package com.elridor.game.GanuWonderland;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;

import com.elridor.game.GanuWonderland.host.NullGL;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Plays the host's part that Robolectric leaves out: the GL thread (frames drawn with the GL
 * stand-in) and the touchscreen (MotionEvents sent to the GL view).
 */
class Host {

	final ActivityController<Start> controller;
	final Start start;
	final GameRenderer gr;
	final GL10 gl = NullGL.create();

	Host() {
		// Gives every media source a 1000 ms duration, so MediaPlayer.create in M.BGplay succeeds
		// and the music reports playing.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		controller = Robolectric.buildActivity(Start.class).setup();
		start = controller.get();
		gr = start.mGR;
		// No GL thread runs, so the surface callbacks are called by hand with the size Start
		// recorded.
		gr.onSurfaceCreated(gl, null);
		gr.onSurfaceChanged(gl, (int) M.ScreenWidth, (int) M.ScreenHieght);
	}

	// The statics a fresh process would have.
	static void resetStatics() {
		M.GameScreen = 0;
		M.BgsetValue = M.setValue = true;
		M.BGSPEED = -0.01f;
		M.noObstacle = M.noGifts = 0;
	}

	// One frame as the GL thread draws it (held to 33 ms).
	void frame() {
		gr.onDrawFrame(gl);
		// Idling runs whatever the frame posted to the main thread, such as toasts or activity
		// starts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	// Frames without the 33 ms hold, for long runs.
	void frames(int n) {
		for (int i = 0; i < n; i++) {
			// A frame goes through onDrawFrame only when DelayCnt is 0; otherwise root.draw is
			// called directly.
			if (gr.DelayCnt == 0)
				gr.onDrawFrame(gl);
			else
				gr.root.draw(gl);
		}
		// The looper idles once after all the frames, so posted work runs at the end rather than
		// between frames.
		shadowOf(Looper.getMainLooper()).idle();
	}

	void touch(int action, float x, float y) {
		// Down time, event time and meta state are 0. The event goes through the view's dispatch
		// to its onTouchEvent, which passes it to root.
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		start.mGLView.dispatchTouchEvent(event);
		event.recycle();
		shadowOf(Looper.getMainLooper()).idle();
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		// One frame after the up lets the game act on the tap.
		frames(1);
	}

	// A tap on a point given in world units (-1..1, y up).
	void tapWorld(float wx, float wy) {
		// Example on an 800x480 screen: (0.6, 0.1) maps to pixel (640, 216).
		tap((wx + 1) / 2 * M.ScreenWidth, (1 - wy) / 2 * M.ScreenHieght);
	}

	// From the logo, past the advert's Skip, the splash and the story, to the main menu.
	void toMenu() {
		// These frame counts cover the logo before the Skip tap, and the time from there to the
		// menu.
		frames(45);
		tapWorld(0.8f, -0.85f);
		frames(85);
		// Takes the activity start recorded along the way, so later nextStarted calls see only
		// newer ones.
		nextStarted();
	}

	// From the main menu through New Game and world 1 to level n (1-10), on tap to start.
	void toLevel(int n) {
		tapWorld(-0.58f, 0.39f);
		tapWorld(0, 0);
		int i = n - 1;
		// Levels 1-6 sit in two rows of three (x -0.4, 0, 0.4; y 0.4 and -0.1). Levels 7-10 sit in
		// one row at y -0.55, from x -0.6 in steps of 0.4. For example, level 5 is at (0, -0.1).
		if (i < 6)
			tapWorld(-0.4f + (i % 3) * 0.4f, 0.4f - (i / 3) * 0.5f);
		else
			tapWorld(-0.6f + (i - 6) * 0.4f, -0.55f);
	}

	// Level n from the main menu, through tap to start, into play.
	Player play(int n) {
		toLevel(n);
		tapWorld(0.6f, 0.1f);
		return gr._player;
	}

	Intent nextStarted() {
		return shadowOf(start).getNextStartedActivity();
	}

	// Pause, destroy, then a new start, as a restarted app.
	Host relaunch() {
		// Pausing runs Start.onPause, which saves progress to preferences. With the statics reset,
		// only what was saved there carries into the new Host.
		controller.pause().stop().destroy();
		resetStatics();
		return new Host();
	}
}
