/*
 * Follows launch and the menu through Host. It checks the timed screen changes from launch to menu
 * and the screens or intents that menu buttons lead to. It also checks that the settings switches
 * control M's audio calls and that the ad banners swap.
 */
package com.elridor.game.GanuWonderland;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTest {



	@Test
	public void launchRunsFromLogoThroughAdvertSplashAndStoryToMenu() {
		assertEquals(800, (int) M.ScreenWidth);
		host.frames(30);
		// Screen 0 is still showing after 30 frames and has become 19 by frame 45.
		assertEquals(0, M.GameScreen);
		host.frames(15);
		assertEquals(19, M.GameScreen);

		host.tapWorld(0, 0.3f);
		// Tapping the advert leaves the screen on 19 and only starts a store intent.
		assertEquals(19, M.GameScreen);
		assertEquals("market://details?id=com.elridor.game.RingPilot", host.nextStarted().getDataString());

		host.tapWorld(0.8f, -0.85f);
		assertEquals(18, M.GameScreen);
		// Leaving through the corner button starts no intent.
		assertNull(host.nextStarted());
		host.frames(42);
		// Screens 18 and 21 each change within 42 frames.
		assertEquals(21, M.GameScreen);
		host.frames(42);
		assertEquals(1, M.GameScreen);
	}

	@Test
	public void mainMenuOpensItsScreensAndPages() {
		host.toMenu();
		host.tapWorld(-0.585f, 0);
		host.frames(40);
		assertEquals(2, M.GameScreen);
		host.tapWorld(0.85f, -0.8f);
		host.frames(40);
		assertEquals(1, M.GameScreen);

		host.tapWorld(-0.6f, -0.42f);
		host.frames(40);
		assertEquals(3, M.GameScreen);
		host.tapWorld(0.85f, -0.8f);
		host.frames(40);
		assertEquals(1, M.GameScreen);

		host.tapWorld(0.585f, 0);
		assertEquals("market://details?id=com.elridor.game.GanuWonderland", host.nextStarted().getDataString());

		host.tapWorld(0, -0.75f);
		Intent more = host.nextStarted();
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertTrue(more.getDataString().contains("search?q="));

		host.tapWorld(0.595f, -0.42f);
		Intent about = host.nextStarted();
		assertEquals(AboutUs.class.getName(), about.getComponent().getClassName());
		AboutUs page = Robolectric.buildActivity(AboutUs.class, about).setup().get();
		assertTrue(textOf(page).startsWith("A little flying game"));
	}

	/**
	 * Expects the content view's first child to be a TextView; any other view throws
	 * ClassCastException.
	 */
	static String textOf(android.app.Activity activity) {
		android.view.ViewGroup content = activity.findViewById(android.R.id.content);
		return ((TextView) content.getChildAt(0)).getText().toString();
	}

	@Test
	public void settingsToggleMusicAndSoundAndMHonoursThem() {
		host.toMenu();
		host.tapWorld(-0.585f, 0);
		host.frames(40);
		// The first tap at each spot turns music and then sound off, and the second pair of taps
		// turns them back on.
		host.tapWorld(-0.2f, 0.2f);
		host.tapWorld(-0.2f, -0.2f);
		assertFalse(M.BgsetValue);
		assertFalse(M.setValue);

		M.BGplay(host.start, R.drawable.bg1);
		// With music off, BGplay leaves mPlayer null, and with sound off, sound1Play plays
		// nothing.
		assertNull(M.mPlayer);
		M.sound1Play(host.start, R.drawable.banana);
		assertFalse(shadowOf(M.mSoundPool).wasResourcePlayed(R.drawable.banana));

		host.tapWorld(-0.2f, 0.2f);
		host.tapWorld(-0.2f, -0.2f);
		assertTrue(M.BgsetValue && M.setValue);
		M.BGplay(host.start, R.drawable.bg1);
		assertTrue(M.mPlayer.isPlaying());
		M.sound1Play(host.start, R.drawable.banana);
		assertTrue(shadowOf(M.mSoundPool).wasResourcePlayed(R.drawable.banana));
		// Stops the music that was started above, before the test ends.
		M.BgStop();
	}

	@Test
	public void adsSwapBetweenMenuAndWorldSelectAfterFiftyFrames() {
		host.toMenu();
		// 52 frames goes past the fifty-frame point, after which the two banners trade visibility.
		for (int i = 0; i < 52; i++)
			host.frame();
		assertEquals(View.INVISIBLE, host.start.adView.getVisibility());
		assertEquals(View.VISIBLE, host.start.adView2.getVisibility());

		host.tapWorld(-0.58f, 0.39f);
		assertEquals(4, M.GameScreen);
		// Two frames on world select are enough for the banners to swap back.
		host.frame();
		host.frame();
		assertEquals(View.VISIBLE, host.start.adView.getVisibility());
		assertEquals(View.INVISIBLE, host.start.adView2.getVisibility());
	}
}
