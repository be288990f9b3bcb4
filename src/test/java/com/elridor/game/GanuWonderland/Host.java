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
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		controller = Robolectric.buildActivity(Start.class).setup();
		start = controller.get();
		gr = start.mGR;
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
		shadowOf(Looper.getMainLooper()).idle();
	}

	// Frames without the 33 ms hold, for long runs.
	void frames(int n) {
		for (int i = 0; i < n; i++) {
			if (gr.DelayCnt == 0)
				gr.onDrawFrame(gl);
			else
				gr.root.draw(gl);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	void touch(int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		start.mGLView.dispatchTouchEvent(event);
		event.recycle();
		shadowOf(Looper.getMainLooper()).idle();
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(1);
	}

	// A tap on a point given in world units (-1..1, y up).
	void tapWorld(float wx, float wy) {
		tap((wx + 1) / 2 * M.ScreenWidth, (1 - wy) / 2 * M.ScreenHieght);
	}

	Intent nextStarted() {
		return shadowOf(start).getNextStartedActivity();
	}

	// Pause, destroy, then a new start, as a restarted app.
	Host relaunch() {
		controller.pause().stop().destroy();
		return new Host();
	}
}
