/*
 * Sets up a fullscreen landscape window, records the display size in M, and hosts a GLSurfaceView
 * driven by GameRenderer. Two AdViews sit over the GL view in a FrameLayout. Touches on the GL
 * view go straight to the renderer's root. onPause stops the GL view and the music, then writes
 * progress to preferences.
 */
package com.elridor.game.GanuWonderland;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.ads.AdView;

// The launcher: a full-screen GL view for the game, with two ad views over it.
public class Start extends Activity {

	GLSurfaceView mGLView;
	GameRenderer mGR;
	AdView adView, adView2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature must be requested before setContentView, which is why this comes
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		DisplayMetrics dm = getResources().getDisplayMetrics();
		// These first values are replaced by the view's real size once onSizeChanged runs.
		M.ScreenWidth = dm.widthPixels;
		M.ScreenHieght = dm.heightPixels;

		mGLView = new GLSurfaceView(this) {
			@Override
			public boolean onTouchEvent(MotionEvent event) {
				// Every touch is handed to root and its result is returned, so the view itself
				// does no touch handling.
				return mGR.root.TouchEvent(event);
			}

			@Override
			protected void onSizeChanged(int w, int h, int oldw, int oldh) {
				super.onSizeChanged(w, h, oldw, oldh);
				M.ScreenWidth = w;
				M.ScreenHieght = h;
			}
		};
		mGR = new GameRenderer(this);
		mGLView.setRenderer(mGR);

		adView = new AdView(this);
		adView2 = new AdView(this);
		adView2.setVisibility(View.INVISIBLE);

		FrameLayout layout = new FrameLayout(this);
		layout.addView(mGLView);
		// The ads are added after the GL view, so they draw on top of it.
		layout.addView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
		layout.addView(adView2, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		setContentView(layout);
	}

	// 0: the shop item is already owned; 1: not enough bananas.
	void popUp(int what) {
		Toast.makeText(this, what == 0 ? R.string.already_owned : R.string.not_enough_bananas,
				Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mGLView.onPause();
		M.BgStop();
		// Progress goes to the preferences file "X": the current level, the unlocked level, each
		// isUnlock flag and each level's banana record under indexed keys, and the banana total.
		SharedPreferences.Editor editor = getSharedPreferences("X", Context.MODE_PRIVATE).edit();
		editor.putInt("LevelNo", mGR.LevelNo);
		editor.putInt("UnlockLev", mGR.unlockLevel);
		for (int i = 0; i < mGR.isUnlock.length; i++) {
			editor.putBoolean("isUnlock" + i, mGR.isUnlock[i]);
		}
		for (int i = 0; i < mGR.mLevelBanana.length; i++) {
			editor.putInt("Level Banana" + i, mGR.mLevelBanana[i]);
		}
		editor.putInt("_noOfBanana", mGR._noOfBanana);
		// commit writes synchronously, before onPause returns.
		editor.commit();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only the GL view resumes here; nothing in this method restarts the music stopped in
		// onPause.
		mGLView.onResume();
	}
}
