/*
 * Drives the shop with taps in world coordinates: prices, refusals shown as toasts, paging, the
 * offers list, bought powers carried into a run, and progress kept across a relaunch. setUp puts
 * every test on the main menu.
 */
package com.elridor.game.GanuWonderland;

import static org.junit.Assert.*;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ShopTest extends AppTest {


	@Before
	public void setUp() {
		host.toMenu();
	}

	// Opens the shop from world select.
	void openShop() {
		// The first tap opens world select, and the second opens the shop from there.
		host.tapWorld(-0.58f, 0.39f);
		host.tapWorld(0.75f, 0.58f);
		assertEquals(13, M.GameScreen);
	}

	void page(boolean right) {
		host.tapWorld(right ? 0.75f : -0.85f, 0);
		// Waits 30 frames so the page finishes sliding before the next tap.
		host.frames(30);
	}

	void buy(float y, int bananasAfter) {
		host.tapWorld(-0.5f, y);
		assertEquals(bananasAfter, gr._noOfBanana);
	}

	@Test
	public void shopFromWorldOrLevelSelectGoesBackToTheMenu() {
		openShop();
		host.tapWorld(0.85f, -0.8f);
		assertEquals(1, M.GameScreen);
		host.tapWorld(-0.58f, 0.39f);
		// This tap leaves world select for level select, so the shop is opened from both screens.
		host.tapWorld(0, 0);
		host.tapWorld(0.75f, 0.58f);
		assertEquals(13, M.GameScreen);
		host.tapWorld(0.85f, -0.8f);
		assertEquals(1, M.GameScreen);
	}

	@Test
	public void buyingTakesBananasOnceAndSaysWhyNot() {
		openShop();
		host.tapWorld(-0.5f, 0.32f);
		assertEquals("You do not have enough bananas.", ShadowToast.getTextOfLatestToast());
		assertFalse(gr._isLadduPowerOn);

		gr._noOfBanana = 300;
		// Prices follow from the balances: 10, 10 and 25 on the first page, then 50, 10 and 100 on
		// the second.
		buy(0.32f, 290);
		buy(0, 280);
		buy(-0.32f, 255);
		assertTrue(gr._isLadduPowerOn && gr._isCandyPowerOn && gr._isCakePowerOn);
		// Buying an owned item again takes no bananas.
		buy(0.32f, 255);
		assertEquals("You already have this item.", ShadowToast.getTextOfLatestToast());

		page(true);
		assertEquals(0, gr.root._shopX2, 0);
		buy(0.32f, 205);
		buy(0, 195);
		buy(-0.32f, 95);
		assertTrue(gr._isJuicePowerOn);
		// The 100-banana item raises unlockLevel from 1 to 2 and sets isUnlock[10].
		assertEquals(2, gr.unlockLevel);
		assertTrue(gr.isUnlock[10]);

		page(true);
		assertEquals(0, gr.root._shopX3, 0);
		host.tapWorld(-0.5f, 0);
		Intent offers = host.nextStarted();
		MList list = Robolectric.buildActivity(MList.class, offers).setup().get();
		assertTrue(StartTest.textOf(list).startsWith("No free banana offers"));
		// Opening the offers list gives no bananas, and getbanana stays 0.
		assertEquals(0, gr.getbanana);

		page(false);
		assertEquals(0, gr.root._shopX2, 0);
		host.tapWorld(0.85f, -0.8f);
		assertEquals(1, M.GameScreen);
	}

	@Test
	public void boughtPowersReachTheNextRun() {
		gr._noOfBanana = 100;
		openShop();
		buy(0.32f, 90);
		buy(0, 80);
		buy(-0.32f, 55);
		page(true);
		// 100 bananas less 10, 10, 25 and 50 leaves 5.
		buy(0.32f, 5);
		host.tapWorld(0.85f, -0.8f);

		Player p = host.play(1);
		assertEquals(1, p._laddu);
		// Each in-run power button turns the effect on for the player and clears the bought flag,
		// so a purchase lasts one use.
		host.tapWorld(-0.9f, -0.85f);
		assertTrue(p._isBoost);
		assertFalse(gr._isLadduPowerOn);
		host.tapWorld(-0.7f, -0.85f);
		host.tapWorld(-0.5f, -0.85f);
		host.tapWorld(-0.3f, -0.85f);
		assertTrue(p._isCandy && p._isCake && p._isJuice);
		assertFalse(gr._isCandyPowerOn || gr._isCakePowerOn || gr._isJuicePowerOn);
	}

	@Test
	public void progressSurvivesARestart() {
		assertEquals(1, gr.unlockLevel);
		assertTrue(gr.isUnlock[0] && !gr.isUnlock[1]);
		assertEquals(0, gr._noOfBanana);

		Player p = host.play(1);
		new Pilot(host).fly(11, 4000);
		assertEquals(12, M.GameScreen);
		int bananas = p._banana;
		host = host.relaunch();
		gr = host.gr;
		assertEquals(2, gr.unlockLevel);
		// The level's best is capped at 3, while the total keeps every banana.
		assertEquals(Math.min(bananas, 3), gr.mLevelBanana[0]);
		assertEquals(bananas, gr._noOfBanana);
		assertEquals(1, gr.LevelNo);
	}
}
