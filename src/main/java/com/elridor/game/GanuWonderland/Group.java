/*
 * Drives every screen of a side-scrolling flying game from one object. Once per rendered frame,
 * draw picks the drawing routine for the screen code held in the shared static M.GameScreen and
 * then calls OnUpdate for that screen's logic. TouchEvent sends each touch to the handler for the
 * same screen. Handlers change screens only by writing M.GameScreen, so the new screen appears on
 * the next frame. Most state lives in the GameRenderer held in mGR (textures, player, obstacles,
 * gifts, level and unlock data) and in M. This class adds frame counters, slide offsets and button
 * scales. Touch points become world units from -1 to 1, while gameplay objects keep game units
 * that XPos and YPos convert when drawn.
 */
package com.elridor.game.GanuWonderland;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

/**
 * Lint warnings for FloatMath and for Handler inner classes are silenced for the whole class; the
 * anonymous Handler below is an inner class that keeps a reference to this object.
 */
@SuppressLint({ "FloatMath", "HandlerLeak" })
public class Group extends Mesh {
	// Only stores the renderer. Every slide and scale field keeps its Java default until initMenu
	// runs, which first happens when the logo screen ends.
	public Group(GameRenderer _GameRenderer) {
		mGR = _GameRenderer;
	}

	// Every draw and handle method reads textures and game state through this reference, so it
	// must be set before draw or TouchEvent runs.
	GameRenderer mGR = null;

	// Menu panel offset and button scales. A pressed button's scale is raised on ACTION_DOWN and
	// set back to 1 on ACTION_UP. The help and settings panels are drawn 1.7 world units to the
	// right of MenuX.
	float MenuX, _aboutScale, _buyscal, _cakeScale, _candyScale, _demoscale,
			_freeCoinScale, _helpScal, _helpScale, _ladduScale, _menuScal,
			_newGameScale, _rateScale, _settingBgScale, _settingScale,
			_shopIconScale;
	// The three shop pages sit 1.5 world units apart. The page at x 0 is drawn at scale 1 and the
	// others shrink toward 0.05.
	float _shopScale1, _shopScale2, _shopScale3, _shopX1, _shopX2, _shopX3;
	// Offset of the swinging spider from its rope anchor. DrawObstacles computes it, and the type
	// 15 test in gameLogic reads it later in the same frame. With several type 15 obstacles, only
	// the offset of the last one drawn is kept.
	float _spiderX, _spiderY;
	// World cards follow the shop layout: 1.5 apart, with the centred card at scale 1 and its
	// neighbours at 0.2 after initMenu.
	float _worldScale1, _worldScale2, _worldScale3, _worldX, _worldX1,
			_worldX2;
	// msg1X to msg4X are tutorial message positions in game units, set by setGift. update is the
	// per-frame step of whichever slide is running (world, shop or menu). update <= 0 tells the
	// draw code that nothing is moving.
	float msg1X, msg2X, msg3X, msg4X, update;
	// angle grows by 1 per frame on idle screens and wraps to 0 past 360. An arrow's scale rises
	// to 1.2 while the arrow is held.
	float angle = 0, _btnScaleLeft = 1, _btnScaleRight = 1;
	// The level-win banana icons start at 8.5 times their size and shrink to 1 in DrawLevelWin.
	// Repeat and next set them back to 8.5.
	float _bananaScal1 = 8.5f, _bananaScal2 = 8.5f, _bananaScal3 = 8.5f;
	// scalImg is the full scale, 1, that the help, settings and menu panels snap to when a slide
	// ends. _monsterRotateAngle grows by 10 per DrawObstacles call and turns the fans and
	// spinners.
	float scalImg = 1, _monsterRotateAngle = 0;

	// The pause, game-over and win flags record where the shop or settings screen was opened from,
	// so the back button can return there. leftPress and rightPress give the slide direction.
	// showArrows is false during a slide and blocks arrow and back taps.
	boolean _gameOver, _gamePause, _tutorialPause, leftPress, rightPress,
			showArrows;
	// Each move flag keeps UpdateMove or UpdateMoveShop running until its slide snaps into place.
	// _worldPress stops angle from advancing while a world card is held.
	boolean _worldPress = false, moveWorld = false, moveHelp = false,
			moveMenu = false, moveSetting = false, showFullHelp = false,
			moveShop = false, _lvlWin = false;

	// Frame counters that pick animation frames by modulo. _obstacleAniCount drives obstacle
	// sprites, animationCount the world-lock flicker, playerCount the scarf frames, and powerCount
	// the time a power has been running.
	int _obstacleAniCount, _tutorialCount, animationCount, playerCount,
			powerCount;
	// Index of the pressed level button. Button indices run from 0 to 9, so 50 means no button is
	// pressed.
	int _lvlSelected = 50;
	// Shop page shown, 0 to 2. The arrows change it by one and UpdateMoveShop slides the pages to
	// match.
	int move = 0;
	// Frame counter shared by the logo, splash, story, menu, tutorial and gameplay code. Screens
	// that need a fresh count set it to 0 when they are entered.
	int Counter = 0;
	// First level number of the world shown: 1, 11 or 21.
	int worldFirstLevel = 1;

	// Drives the rotation of the menu banner and the gameplay animation.
	int gameCount = 0;
	// Row of mImg_obstacle to draw from: 0 up to level 10, 1 above it.
	int world = 0;

	// Shop pop-ups go through this Handler, so mStart.popUp runs later on the Looper the handler
	// was created with, not inside the touch call.
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {

			// msg.what is 0 when the item is already held or unlocked, and 1 when there are too
			// few bananas.
			mGR.mStart.popUp(msg.what);

		}
	};

	// Rendering
	@Override
	public void draw(GL10 gl) {

		// While DelayCnt is 0, DrawALL draws every listed texture at (-100, -100), far outside the
		// -1 to 1 view, before the screen itself is drawn. A log line is printed each time.
		if (mGR.DelayCnt == 0) {
			DrawALL(gl);
			System.out.println("In Alll Drawwwwwwwwwwww");
		}

		// Drawing comes first and OnUpdate after it, so logic that changes M.GameScreen takes
		// effect from the next frame.
		switch (M.GameScreen) {

		case 0: // logo
			// Counter also rises in OnUpdate's default branch on this screen, so it gains 2 per
			// frame. The test sees 2(k-1) on frame k and passes on frame 42.
			drawImg(gl, mGR.mTex_Logo, 0, 0);
			if (Counter > 80) {
				// The logo leads to the advertise screen (19). Its skip button leads to the splash
				// (18), then the story (21), then the main menu.
				M.GameScreen = 19;
				initMenu();
				Counter = 0;
			}
			Counter++;

			break;

		case 1: // main menu

			DrawMenu(gl);

			break;

		case 2: // settings
			DrawSetting(gl);
			break;

		case 3: // help

			DrawHelp(gl);
			break;

		case 4: // world selection
			DrawWorld(gl);

			break;

		case 5: // level selection

			DrawLevel(gl);

			break;

		case 6: // pause
			DrawPause(gl);
			break;

		case 7: // player hit
		case 10: // tap to start
		case 11: // gameplay

			DrawGamePlay(gl);

			break;

		case 8: // game over
		case 22: // tutorial failed
			DrawGameOver(gl);
			break;

		case 9: // last level won
		case 12: // level won
			DrawLevelWin(gl);
			break;

		case 13: // shop
			DrawGameShop(gl);
			break;

		case 16: // tutorial

			DrawTutorial(gl);

			break;

		case 18: // splash
			// Here Counter rises before the test and again in OnUpdate, so the screen changes on
			// frame 41.
			Counter++;
			drawImg(gl, mGR.mTexSplash, 0, 0);
			if (Counter > 80) {
				M.GameScreen = 21;
				Counter = 0;
			}

			break;

		case 19: // advertise
			DrawAdd(gl);
			break;

		case 21: // story
			// The story screen counts the same way as the splash, then enters the main menu.
			Counter++;
			drawImg(gl, mGR.mImg_Story, 0, 0);
			if (Counter > 80) {
				// initMenu resets slides and scales before the main menu is drawn for the first
				// time.
				M.GameScreen = 1;
				initMenu();
				Counter = 0;
			}

			break;

		default:
			break;

		}

		// Runs after drawing on every screen, including screens with no drawing branch, such as
		// the idle codes handled by OnUpdate's default branch.
		OnUpdate();

	}

	// Screens with no case here, such as 7 while the player is hit or 18 and 21 during the intro,
	// ignore touches. The method always reports the event as handled.
	public boolean TouchEvent(MotionEvent event) {
		switch (M.GameScreen) {
		case 1:

			// The main menu acts on release and uses press only for highlighting.
			HandleMenu(event);

			break;

		case 2:
		case 3:
			// Help (3) shares the settings handler, which only offers its toggles on screen 2.
			HandleSetting(event);
			break;

		case 4:
			HandleWorld(event);
			break;

		case 5:
			HandleLevel(event);
			break;

		case 6:
			HandlePause(event);
			break;

		case 8:

		case 22:

			HandleGameOver(event);

			break;

		case 9:

		case 12:
			HandleLevelComplete(event);
			break;

		case 10:
			// No hit area is checked: any tap starts the level. The music track is chosen at
			// random on ACTION_DOWN and started on ACTION_UP, so a release uses whatever Sndchange
			// the latest press chose.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				M.BgStop();
				// mRand picks between the two background tracks for each start.
				mGR.Sndchange = mGR.mRand.nextBoolean();
			}
			if (event.getAction() == MotionEvent.ACTION_UP) {

				// The chosen track restarts here, which is also how music returns after pause's
				// continue, since continue goes through this screen.
				if (mGR.Sndchange == true)
					M.BGplay(mGR.mContext, R.drawable.bg1);
				else
					M.BGplay2(mGR.mContext, R.drawable.bg2);

				// Gameplay (11) begins, and OnUpdate starts running gameLogic.
				M.GameScreen = 11;
			}
			break;

		case 11:
			HandleGame(event);
			break;

		case 13:
			HandleGameShop(event);
			break;

		case 16:

			HandleTutorial(event);

			break;

		case 19:
			
			HandleADD(event);

			break;

		}

		return true;
	}

	// Init Game

	void initMenu() {


		// Puts every slide and scale back to rest. World 1's card is centred at x 0 and scale 1,
		// with the next cards at 1.5 and 3. Shop page 0 is centred. The menu panel is at x 0, with
		// the help and settings panels shrunk to 0.05. All button scales are 1.
		update = 0;
		// With WorldofLevels at 0, the level screen shows levels 1 to 10 until an arrow is
		// pressed.
		mGR.WorldofLevels = 0;
		_worldX = 0;
		_worldX1 = 1.5f;
		_worldX2 = 3f;
		MenuX = 0;
		worldFirstLevel = 1;
		// Clears the renderer's new-game and demo flags.
		mGR.newGame = mGR.demoGame = false;
		showArrows = true;
		_worldScale1 = 1;
		_worldScale2 = 0.2f;
		_worldScale3 = 0.2f;

		_menuScal = 1;
		_helpScal = 0.05f;
		_settingBgScale = 0.05f;
		_shopX1 = 0;
		_shopX2 = 1.5f;
		_shopX3 = 3f;
		move = 0;

		_shopScale1 = 1;
		_shopScale2 = 0.05f;
		_shopScale3 = 0.05f;

		_freeCoinScale = 1;
		_cakeScale = 1;
		_candyScale = 1;
		_ladduScale = 1;
		_demoscale = 1;
		_buyscal = 1;
		_shopIconScale = 1;
		_helpScale = 1;
		_rateScale = 1;
		_aboutScale = 1;
		_settingScale = 1;
		_newGameScale = 1;
	}

	// Back Button
	void DrawBackBtn(GL10 gl) {

		// The back button is drawn in world units at the bottom right.
		drawImg(gl, mGR.mTexBack, 0.85f, -0.8f);
		// While held, an enlarged copy is drawn over it. The world, shop and settings screens mark
		// it as 10 and the level screen as 200.
		if (mGR.mMenuSel == 10 || mGR.mMenuSel == 200)
			drawImgScale(gl, mGR.mTexBack, 1.2f, 0.85f, -0.8f);

	}

	// Draw Main Menu
	void DrawMenu(GL10 gl) { 

		// Counter advances here and in OnUpdate. Each value that is a multiple of 20 steps
		// gameCount, which picks the banner below by modulo over mTexMoreGames.
		Counter++;
		if (Counter % 20 == 0) {
		gameCount++;
		}
		// The menu panel is drawn at MenuX with its own scale, so the help and settings slides can
		// shrink it.
		drawImg(gl, mGR.mImg_Menu, 0, 0);
		drawImgScale(gl, mGR.mImg_Factory, _menuScal, MenuX, 0);
		// While help slides in, its background and content are drawn 1.7 units to the right of the
		// menu panel, at the growing _helpScal.
		if (moveHelp) {
			drawImgScale(gl, mGR.mImg_helpBG, _helpScal, MenuX + 1.7f, 0);
			drawImgScale(gl, mGR.mImg_helpScreen, _helpScal, MenuX + 1.7f, 0);
		}
		if (moveSetting) {
			drawImgScale(gl, mGR.mImg_Factory2, _settingBgScale, MenuX + 1.7f,
					0);

		}

		// Menu buttons and the banner show only when no help or settings slide is running.
		if (!moveHelp && !moveSetting) {

			drawImgScale(gl, mGR.mImg_newGame, _newGameScale, -0.58f, 0.39f);
			drawImgScale(gl, mGR.mImg_Setting, _settingScale, -0.585f, 0);

			drawImgScale(gl, mGR.mImg_help, _helpScale, -0.6f, -0.42f);

			drawImgScale(gl, mGR.mImg_DemoBtn, _demoscale, 0.6f, 0.4f);

			drawImgScale(gl, mGR.mImg_Rate, _rateScale, 0.585f, 0);

			drawImgScale(gl, mGR.mImg_about, _aboutScale, 0.595f, -0.42f);
			// The banner cycles through mTexMoreGames, one step each time gameCount advances.
			drawImg(gl,mGR.mTexMoreGames[gameCount%mGR.mTexMoreGames.length],0,-0.75f);
			}
	}

	// Handle Main Menu
	boolean HandleMenu(MotionEvent event) {
		
		// ACTION_DOWN only highlights: the button under the finger grows to 1.5 and its code goes
		// to mMenuSel. The action runs on ACTION_UP for the button under the release point,
		// wherever the press began.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {

			mGR.mMenuSel = 0;

			// Each hit area is the button's half width and half height around its drawn centre,
			// padded by 0.05 in CircRectsOverlap.
			if (CircRectsOverlap(-0.58f, 0.39f, mGR.mImg_newGame.width() / 2,
					mGR.mImg_newGame.Height() / 2, screen2worldX(event.getX()),
					screen2worldY(event.getY()), 0.05f)) {
				mGR.mMenuSel = 1;
				_newGameScale = 1.5f;

			}

			if (CircRectsOverlap(-0.585f, 0, mGR.mImg_Setting.width() / 2,
					mGR.mImg_Setting.Height() / 2, screen2worldX(event.getX()),
					screen2worldY(event.getY()), 0.05f)) {
				mGR.mMenuSel = 2;
				_settingScale = 1.5f;
			}

			if (CircRectsOverlap(-0.6f, -0.42f, mGR.mImg_help.width() / 2,
					mGR.mImg_help.Height() / 2, screen2worldX(event.getX()),
					screen2worldY(event.getY()), 0.05f)) {
				mGR.mMenuSel = 3;
				_helpScale = 1.5f;
			}

			if (CircRectsOverlap(0.6f, 0.4f, mGR.mImg_DemoBtn.width() / 2,
					mGR.mImg_DemoBtn.Height() / 2, screen2worldX(event.getX()),
					screen2worldY(event.getY()), 0.05f)) {
				mGR.mMenuSel = 4;
				_demoscale = 1.5f;
			}

			if (CircRectsOverlap(0.585f, 0, mGR.mImg_Rate.width() / 2,
					mGR.mImg_Rate.Height() / 2, screen2worldX(event.getX()),
					screen2worldY(event.getY()), 0.05f)) {
				mGR.mMenuSel = 5;
				_rateScale = 1.5f;
			}

			if (CircRectsOverlap(0.595f, -0.42f, mGR.mImg_about.width() / 2,
					mGR.mImg_about.Height() / 2, screen2worldX(event.getX()),
					screen2worldY(event.getY()), 0.05f)) {
				mGR.mMenuSel = 6;
				_aboutScale = 1.5f;
			}

		}

		// Release checks are independent ifs, so in theory one release over overlapping areas
		// could trigger more than one action.
		if (event.getAction() == MotionEvent.ACTION_UP) {

			if (CircRectsOverlap(-0.58f, 0.39f, mGR.mImg_newGame.width() / 2,
					mGR.mImg_newGame.Height() / 2, screen2worldX(event.getX()),
					screen2worldY(event.getY()), 0.05f)) {

				// New game opens world selection, and initMenu resets the world carousel so it
				// starts on world 1.
				M.GameScreen = 4;
				initMenu();

			}

			if (CircRectsOverlap(-0.585f, 0, mGR.mImg_Setting.width() / 2,
					mGR.mImg_Setting.Height() / 2, screen2worldX(event.getX()),
					screen2worldY(event.getY()), 0.05f)) {

				// Starts the settings slide. UpdateMove moves MenuX from 0 to -1.7 in steps that
				// start at 0.125, then switches to screen 2.
				moveSetting = true;
				update = 0.125f;

			}

			if (CircRectsOverlap(-0.6f, -0.42f, mGR.mImg_help.width() / 2,
					mGR.mImg_help.Height() / 2, screen2worldX(event.getX()),
					screen2worldY(event.getY()), 0.05f)) {

				// Starts the help slide, which ends on screen 3 in the same way.
				moveHelp = true;
				update = 0.125f;

			}

			if (CircRectsOverlap(0.6f, 0.4f, mGR.mImg_DemoBtn.width() / 2,
					mGR.mImg_DemoBtn.Height() / 2, screen2worldX(event.getX()),
					screen2worldY(event.getY()), 0.05f)) {

				// Demo starts the tutorial. The player is placed at x mGR.root.getWidth of the
				// player image width, at half of M.ChangeMaxY, and then the fixed tutorial
				// obstacles and gifts are laid out.
				mGR._player.set(mGR.root.getWidth(mGR.mImg_player.width()), M.ChangeMaxY/2);

				// setObstacles also resets the four background tiles, and setGift places the
				// messages and the finish marker, so both must run before screen 16.
				setObstacles();
				setGift();
				M.GameScreen = 16;
			}

			if (CircRectsOverlap(0.585f, 0, mGR.mImg_Rate.width() / 2,
					mGR.mImg_Rate.Height() / 2, screen2worldX(event.getX()),
					screen2worldY(event.getY()), 0.05f)) {


				// Opens a viewer for M.GoogleUrl followed by this class's package name.
				Intent mIntent = new Intent(Intent.ACTION_VIEW);
				mIntent.setData(Uri.parse(M.GoogleUrl
						+ getClass().getPackage().getName()));
				mGR.mContext.startActivity(mIntent);

			}

			if (CircRectsOverlap(0.595f, -0.42f, mGR.mImg_about.width() / 2,
					mGR.mImg_about.Height() / 2, screen2worldX(event.getX()),
					screen2worldY(event.getY()), 0.05f)) {

				// Opens the AboutUs activity through mStart.
				Intent mIntent = new Intent(mGR.mContext, AboutUs.class);
				mGR.mStart.startActivity(mIntent);

			}
			
			
			// The banner's hit area uses the size of entry 0, whichever banner is showing.
			if (CircRectsOverlap(0, -0.75f, mGR.mTexMoreGames[0].width() / 2,
                    mGR.mTexMoreGames[0].Height() / 2, screen2worldX(event.getX()),
                    screen2worldY(event.getY()), 0.05f)) {
                
               // Opens a fixed search address in a viewer.
               Intent ListApp = new Intent(Intent.ACTION_VIEW,Uri.parse("https://market.android.com/search?q=example+games&c=apps"));
               mGR.mStart.startActivity(ListApp);
                
            } 
			
			// Every release clears the highlights, including releases that land outside all
			// buttons.
			_settingScale = 1;
			_demoscale = 1;
			_helpScale = 1;
			_rateScale = 1;
			_aboutScale = 1;
			_newGameScale = 1;
			mGR.mMenuSel = 0;

		}
		return true;
	}

	// Draw World
	void DrawWorld(GL10 gl) {

		// The world screen reuses the menu background, with the shop icon at the top right.
		drawImg(gl, mGR.mImg_Menu, 0, 0);

		drawImgScale(gl, mGR.mImg_shopIcon, _shopIconScale, 0.75f, 0.58f);

		// Leaves under the cards are hidden while a slide runs (update > 0). They return at each
		// card's x less 0.05.
		if (update <= 0)

			drawImg(gl, mGR.mImg_WorldLeaf[0], _worldX - 0.05f, -0.58f);

		// drawImgRotScl takes position, then angle, then scale. The cards are drawn unrotated at
		// their slide scale.
		drawImgRotScl(gl, mGR.mImg_WorldUnlock[0], _worldX, 0, 0, _worldScale1);

		if (update <= 0)

			drawImg(gl, mGR.mImg_WorldLeaf[1], _worldX1 - 0.05f, -0.58f);

		drawImgRotScl(gl, mGR.mImg_WorldUnlock[1], _worldX1, 0, 0, _worldScale2);

		// World 2 shows a flickering lock while level 11 is locked and it has not been bought.
		if (mGR.unlockLevel <= 10 && mGR.isUnlock[10] == false) {
			drawImgRotScl(gl, mGR.mImg_WorldLock[(animationCount % 2)], _worldX1,
					0, 0, _worldScale2);
		}

		if (update <= 0)

			drawImg(gl, mGR.mImg_WorldLeaf[2], _worldX2 - 0.05f, -0.58f);

		drawImgRotScl(gl, mGR.mImg_WorldUnlock[2], _worldX2, 0, 0, _worldScale3);

		// An arrow appears only where worldFirstLevel can still step: left when above 1, right
		// when below 20, which means from 1 and 11.
		if (worldFirstLevel > 1)
			drawImgScale(gl, mGR.mImg_Button[1], _btnScaleLeft, -0.85f, 0);
		if (worldFirstLevel < 20)
			drawImgScale(gl, mGR.mImg_Button[0], _btnScaleRight, 0.75f, 0);

		DrawBackBtn(gl);

	}

	// Handling World
	boolean HandleWorld(MotionEvent event) {

		// Any press first clears the selection. Shop icon presses are ignored while a slide runs.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {

			mGR.mMenuSel = 0;

			// The shop icon at (0.75, 0.58) grows to 1.2 when pressed, but only when update is not
			// positive.
			if (CircRectsOverlap(0.75f, 0.58f, mGR.mImg_shopIcon.width() / 2,
					mGR.mImg_shopIcon.Height() / 2, screen2worldX(event.getX()),
					screen2worldY(event.getY()), 0.05f)) {
				if (update <= 0) {
					mGR.mMenuSel = 1;
					_shopIconScale = 1.2f;
				}
			}

			// Card hits use width / (2 * 2), a quarter of the image width, as the half extent, so
			// only the middle half of the card's width responds, padded by 0.01.
			if (CircRectsOverlap(_worldX, 0, mGR.mImg_WorldUnlock[0].width()
					/ (2 * 2), mGR.mImg_WorldUnlock[0].Height() / 2, screen2worldX(event
					.getX()), screen2worldY(event.getY()), 0.01f)) {
				mGR.mMenuSel = 2;
				_worldPress = true;
			}
			// The second card responds only once unlockLevel reaches 11 or world 2 has been bought
			// (isUnlock[10]).
			if (CircRectsOverlap(_worldX1, 0, mGR.mImg_WorldUnlock[0].width()
					/ (2 * 2), mGR.mImg_WorldUnlock[0].Height() / 2, screen2worldX(event
					.getX()), screen2worldY(event.getY()), 0.01f)) {

				if (mGR.unlockLevel > 10 || mGR.isUnlock[10] == true) {
					mGR.mMenuSel = 2;
					_worldPress = true;
				}
			}

			// Both arrows use the size of button 0 for their hit areas, and neither responds
			// during a slide.
			if (CircRectsOverlap(0.75f, 0, mGR.mImg_Button[0].width() / 2,
					mGR.mImg_Button[0].Height() / 2, screen2worldX(event.getX()),
					screen2worldY(event.getY()), 0.05f)) {
				if (showArrows) {
					mGR.mMenuSel = 3;
					_btnScaleRight = 1.2f;

				}
			}
			if (CircRectsOverlap(-0.85f, 0, mGR.mImg_Button[0].width() / 2,
					mGR.mImg_Button[0].Height() / 2, screen2worldX(event.getX()),
					screen2worldY(event.getY()), 0.05f)) {
				if (showArrows) {
					mGR.mMenuSel = 4;
					_btnScaleLeft = 1.2f;

				}
			}

			// Back is highlighted as 10, which DrawBackBtn enlarges.
			if (CircRectsOverlap(0.85f, -0.8f, mGR.mTexBack.width() / 2,
					mGR.mTexBack.Height() / 2, screen2worldX(event.getX()),
					screen2worldY(event.getY()), 0.05f)) {
				if (showArrows)
					mGR.mMenuSel = 10;

			}

		}

		// Release runs the action for whatever lies under the finger.
		if (event.getAction() == MotionEvent.ACTION_UP) {

			if (CircRectsOverlap(0.75f, 0.58f, mGR.mImg_shopIcon.width() / 2,
					mGR.mImg_shopIcon.Height() / 2, screen2worldX(event.getX()),
					screen2worldY(event.getY()), 0.05f)) {
				// Opening the shop resets the carousels. The pause, game-over and win flags are
				// not set, so the shop's back button leads to the main menu.
				initMenu();
				M.GameScreen = 13;
			}

			if (CircRectsOverlap(_worldX, 0, mGR.mImg_WorldUnlock[0].width()
					/ (2 * 2), mGR.mImg_WorldUnlock[0].Height() / 2, screen2worldX(event
					.getX()), screen2worldY(event.getY()), 0.01f)) {
				// The card at _worldX opens the level screen. Which ten levels it shows comes from
				// mGR.WorldofLevels, which the arrows changed. For example, after one right arrow
				// it is 1 and levels 11 to 20 appear.
				M.GameScreen = 5;

			}
			// The second card opens the same level screen, but only when unlocked. The level
			// screen again relies on WorldofLevels.
			if (CircRectsOverlap(_worldX1, 0, mGR.mImg_WorldUnlock[0].width()
					/ (2 * 2), mGR.mImg_WorldUnlock[0].Height() / 2, screen2worldX(event
					.getX()), screen2worldY(event.getY()), 0.01f)) {

				if (mGR.unlockLevel > 10 || mGR.isUnlock[10] == true) {
					M.GameScreen = 5;
				}
			}

			if (CircRectsOverlap(0.75f, 0, mGR.mImg_Button[0].width() / 2,
					mGR.mImg_Button[0].Height() / 2, screen2worldX(event.getX()),
					screen2worldY(event.getY()), 0.05f)) {
				if (showArrows) {
					// worldFirstLevel steps 1 → 11 → 21 while WorldofLevels steps 0 → 1 → 2.
					if (worldFirstLevel < 20) {
						// The world changes at once. UpdateMove then slides the cards 1.5 units to
						// the left and snaps when the card for the new WorldofLevels reaches x 0.
						worldFirstLevel += 10;
						rightPress = true;
						update = 0.125f;
						showArrows = false;
						moveWorld = true;
						mGR.WorldofLevels++;
					}

				}
			}

			if (CircRectsOverlap(-0.85f, 0, mGR.mImg_Button[0].width() / 2,
					mGR.mImg_Button[0].Height() / 2, screen2worldX(event.getX()),
					screen2worldY(event.getY()), 0.05f)) {
				if (showArrows) {
					if (worldFirstLevel > 1) {

						worldFirstLevel -= 10;
						leftPress = true;
						update = 0.125f;
						showArrows = false;
						moveWorld = true;
						mGR.WorldofLevels--;
					}

				}
			}

			if (CircRectsOverlap(0.85f, -0.8f, mGR.mTexBack.width() / 2,
					mGR.mTexBack.Height() / 2, screen2worldX(event.getX()),
					screen2worldY(event.getY()), 0.05f)) {
				if (showArrows) {
					// Back to the main menu, allowed only when no slide is running.
					initMenu();
					M.GameScreen = 1;
				}
			}

			// Every release puts the arrows and icon back to scale 1 and clears the card press, so
			// the idle angle resumes.
			_shopIconScale = 1;
			_btnScaleRight = 1;
			_btnScaleLeft = 1;
			mGR.mMenuSel = 0;
			_worldPress = false;

		}

		return true;
	}

	// Draw Level
	void DrawLevel(GL10 gl) {

		// Ten level buttons per world. Indices 0 to 5 sit in two rows of three at x -0.4, 0, 0.4
		// and y 0.4, -0.1. Indices 6 to 9 sit in one row of four at x -0.6, -0.2, 0.2, 0.6 and y
		// -0.55. 10 * WorldofLevels + i is the zero-based level, so the level number is that plus
		// 1.
		drawImg(gl, mGR.mImg_Menu, 0, 0);

		drawImgScale(gl, mGR.mImg_shopIcon, _shopIconScale, 0.75f, 0.58f);

		for (int i = 0; i < 6; i++) {

			// A level in the top grid is locked only if it is neither reached nor bought. With
			// WorldofLevels 1 and i 0 the index is 10, which stays locked while unlockLevel <= 10
			// and isUnlock[10] is false.
			if (mGR.unlockLevel <= 10 * mGR.WorldofLevels + i && mGR.isUnlock[10 * mGR.WorldofLevels + i] == false) {
				drawImg(
						gl,
						mGR.mImg_LevelLock[1],
					-0.4f + (i % 3) * 0.4f,
						0.4f - (i / 3) * 0.5f);

			} else {

				drawImgScale(
						gl,
						mGR.mImg_LevelLock[0],
						_lvlSelected == i ? 1.2f : 1f,
					-0.4f + (i % 3) * 0.4f,
						0.4f - (i / 3) * 0.5f);

			}

			// Three empty banana slots 0.05 apart sit under each button, and filled ones are drawn
			// over them up to mLevelBanana for that level.
			for (int j = 0; j < 3; j++) {

				drawImg(gl, mGR.mImg_BananaLevel[0], -0.45f + (i % 3) * 0.4f+ j * 0.05f, 0.3f - (i / 3) * 0.5f);

			}

			// mLevelBanana is indexed with the same zero-based level index as the lock test.
			for (int j = 0; j < mGR.mLevelBanana[10 * mGR.WorldofLevels + i]; j++) {

				drawImg(gl, mGR.mImg_BananaLevel[1], -0.45f + (i % 3) * 0.4f+ j * 0.05f, 0.3f - (i / 3) * 0.5f);

			}
		}

		for (int i = 0; i < 4; i++) {

			// A bottom-row button is open when unlockLevel is greater than its index. For example,
			// index 16 needs unlockLevel 17 or more.
			if (mGR.unlockLevel > i + 6 + 10 * mGR.WorldofLevels) {
				drawImgScale(
						gl,
						mGR.mImg_LevelLock[0],
						_lvlSelected == (i + 6) ? 1.2f : 1f,
							-0.6f + (i % 4) * 0.4f,
							-0.55f - (i / 4) * 0.5f);

			} else {
				drawImg(
						gl,
						mGR.mImg_LevelLock[1],
							-0.6f + (i % 4) * 0.4f,
							-0.55f - (i / 4) * 0.5f);

			}

			// Bottom-row banana slots sit 0.1 below their button, like the top grid's.
			for (int j = 0; j < 3; j++) {

				drawImg(gl, mGR.mImg_BananaLevel[0],-0.65f + (i % 4) * 0.4f + j * 0.05f, -0.65f - (i / 4) * 0.5f);

			}

			for (int j = 0; j < mGR.mLevelBanana[i + 6 + 10 * mGR.WorldofLevels]; j++) {

				drawImg(gl, mGR.mImg_BananaLevel[1], -0.65f + (i % 4) * 0.4f + j * 0.05f, -0.65f - (i / 4) * 0.5f);

			}
		}

		DrawBackBtn(gl);

	}

	// Handling Level
	boolean HandleLevel(MotionEvent event) {

		// Press handling clears the selection, then marks the shop icon as 100 or a level button
		// as 1 to 10, and stores its index in _lvlSelected for the enlargement.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			mGR.mMenuSel = 0;
			_shopIconScale = 1;
			if (CircRectsOverlap(0.75f, 0.58f, mGR.mImg_shopIcon.width() / 2,
					mGR.mImg_shopIcon.Height() / 2, screen2worldX(event.getX()),
					screen2worldY(event.getY()), 0.05f)) {
				mGR.mMenuSel = 100;
				_shopIconScale = 1.2f;
			}

			// Top grid hit areas use the unlocked button image's half size, padded by 0.05.
			for (int i = 0; i < 6; i++) {

				if (CircRectsOverlap(-0.4f + (i % 3) * 0.4f,
						0.4f - (i / 3) * 0.5f, mGR.mImg_LevelLock[0].width() / 2,
						mGR.mImg_LevelLock[0].Height() / 2,
						screen2worldX(event.getX()), screen2worldY(event.getY()),
						0.05f)) {
					mGR.mMenuSel = i + 1;
					_lvlSelected = i;
				}
			}
			// Bottom row buttons map to selection codes 7 to 10 and indices 6 to 9.
			for (int i = 0; i < 4; i++) {

				if (CircRectsOverlap(-0.6f + (i % 4) * 0.4f,
						-0.55f - (i / 4) * 0.5f, mGR.mImg_LevelLock[0].width() / 2,
						mGR.mImg_LevelLock[0].Height() / 2,
						screen2worldX(event.getX()), screen2worldY(event.getY()),
						0.05f)) {
					mGR.mMenuSel = i + 7;
					_lvlSelected = i + 6;
				}

			}
			// Back is marked 200 here, which DrawBackBtn also enlarges.
			if (CircRectsOverlap(0.85f, -0.8f, mGR.mTexBack.width() / 2,
					mGR.mTexBack.Height() / 2, screen2worldX(event.getX()),
					screen2worldY(event.getY()), 0.05f)) {
				if (showArrows)
					mGR.mMenuSel = 200;
			}

		}

		// Release acts on the button under the finger, whatever was pressed.
		if (event.getAction() == MotionEvent.ACTION_UP) {

			if (CircRectsOverlap(0.75f, 0.58f, mGR.mImg_shopIcon.width() / 2,
					mGR.mImg_shopIcon.Height() / 2, screen2worldX(event.getX()),
					screen2worldY(event.getY()), 0.05f)) {

				M.GameScreen = 13;
			}

			for (int i = 0; i < 6; i++) {

				if (CircRectsOverlap(-0.4f + (i % 3) * 0.4f,
						0.4f - (i / 3) * 0.5f, mGR.mImg_LevelLock[0].width() / 2,
						mGR.mImg_LevelLock[0].Height() / 2,
						screen2worldX(event.getX()), screen2worldY(event.getY()),
						0.05f)) {
					// LevelNo is one-based: WorldofLevels 1 and i 2 give level 13. The level
					// starts only if reached or bought. SwtichLevel loads it, and tap-to-start
					// (10) waits for a touch.
					mGR.LevelNo = 10 * mGR.WorldofLevels + i + 1;

					if(mGR.LevelNo<=mGR.unlockLevel || mGR.isUnlock[10 * mGR.WorldofLevels + i]==true){
					mGR.newGame = true;
					mGR.SwtichLevel();
					M.GameScreen = 10;
					}
				}
			}

			for (int i = 0; i < 4; i++) {

				if (CircRectsOverlap(-0.6f + (i % 4) * 0.4f,
						-0.55f - (i / 4) * 0.5f, mGR.mImg_LevelLock[0].width() / 2,
						mGR.mImg_LevelLock[0].Height() / 2,
						screen2worldX(event.getX()), screen2worldY(event.getY()),
						0.05f)) {
					// The bottom row maps i 0 to 3 to levels 7 to 10 of the world. For example,
					// WorldofLevels 1 with i 3 gives level 20.
					mGR.LevelNo = 10 * mGR.WorldofLevels + i + 7;
					if (mGR.LevelNo <= mGR.unlockLevel) {
						mGR.SwtichLevel();
						mGR.newGame = true;
						M.GameScreen = 10;

					}
				}

			}

			if (CircRectsOverlap(0.85f, -0.8f, mGR.mTexBack.width() / 2,
					mGR.mTexBack.Height() / 2, screen2worldX(event.getX()),
					screen2worldY(event.getY()), 0.05f)) {
				// Back returns to world selection.
				if(showArrows==true)
				M.GameScreen = 4;
			}

			// Setting _lvlSelected back to 50 removes the enlargement from every button.
			mGR.mMenuSel = 0;
			_lvlSelected = 50;
			_shopIconScale = 1;

			return true;
		}

		return true;
	}

	// Draw Shop

	void DrawGameShop(GL10 gl) {

		// The banana total is the stored count plus getbanana. It is the same sum that purchases
		// are checked against.
		int totalBanana = mGR._noOfBanana + mGR.getbanana;

		String str = "" + totalBanana;
		// The number is shifted left by its digit count times half a glyph width. With 3 digits
		// and a glyph width of 0.1 it starts at -0.15, which puts the string roughly around x 0.
		float bananaScLength = str.length()*((mGR.mTex_Font[0].width()) / 2);

		drawImg(gl, mGR.mImg_Menu, 0, 0);
		drawImg(gl, mGR.mImg_TotalBanana, 0, 0.75f);
		drawNumber(gl, totalBanana, 0 - bananaScLength, 0.52f);

		drawImgScale(gl, mGR.mImg_ShopItem[0], _shopScale1, _shopX1, 0);

		drawImgScale(gl, mGR.mImg_ShopItem[1], _shopScale2, _shopX2, 0);

		drawImgScale(gl, mGR.mImg_ShopItem[2], _shopScale3, _shopX3, 0);

		// Item icons are drawn only when no page slide is running. Page 0 holds laddu, candy and
		// cake. Page 1 holds juice and two lock icons. Page 2 holds the free-coins gift.
		if (update <= 0) {

			switch (move) {
			case 0:
				drawImgScale(gl, mGR.mImg_Laddu[0], _ladduScale, -0.505f,
						0.315f);

				drawImgScale(gl, mGR.mImg_Candy[0], _candyScale, -0.523f,
						0.0f);

				drawImgScale(gl, mGR.mImg_Cake[0], _cakeScale, -0.5f, -0.32f);
				break;

			case 1:
				drawImgScale(gl, mGR.mImg_Juice[0], _ladduScale, -0.52f, 0.35f);

				drawImgScale(gl, mGR.mImg_LockOn, _candyScale, -0.5f, 0.0f);

				drawImgScale(gl, mGR.mImg_LockOn, _cakeScale, -0.5f, -0.32f);
				break;

			case 2:

				drawImgScale(gl, mGR.mImg_GiftOn, _freeCoinScale, -0.51f, 0.02f);

				break;

			default:
				break;
			}

		}

		// Left arrow while move > 0, right arrow while move < 2.
		if (move > 0) {

			drawImgScale(gl, mGR.mImg_Button[1], _btnScaleLeft, -0.85f, 0);

		}
		if (move < 2) {

			drawImgScale(gl, mGR.mImg_Button[0], _btnScaleRight, 0.75f, 0);
		}

		DrawBackBtn(gl);

	}

	// Handling Shop

	boolean HandleGameShop(MotionEvent event) {

		// Each press clears all highlights first and then marks the one touched. The item slots at
		// y 0.32, 0 and -0.32 map to codes 3, 4, 5 on page 0 and 6, 7, 8 on page 1. Page 2 uses
		// only the middle slot, code 9.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			mGR.mMenuSel = 0;

			_freeCoinScale = 1;
			_cakeScale = 1;
			_candyScale = 1;
			_ladduScale = 1;
			_btnScaleRight = 1;
			_btnScaleLeft = 1;

			if (CircRectsOverlap(0.85f, -0.8f, mGR.mTexBack.width() / 2,
					mGR.mTexBack.Height() / 2, screen2worldX(event.getX()),
					screen2worldY(event.getY()), 0.05f)) {
				if (showArrows)
					mGR.mMenuSel = 10;
			}

			if (CircRectsOverlap(-0.85f, 0, mGR.mImg_Button[0].width() / 2,
					mGR.mImg_Button[0].Height() / 2, screen2worldX(event.getX()),
					screen2worldY(event.getY()), 0.05f)) {
				if (showArrows) {
					mGR.mMenuSel = 1;
					_btnScaleLeft = 1.2f;

				}
			}

			if (CircRectsOverlap(0.75f, 0, mGR.mImg_Button[0].width() / 2,
					mGR.mImg_Button[0].Height() / 2, screen2worldX(event.getX()),
					screen2worldY(event.getY()), 0.05f)) {
				if (showArrows) {
					mGR.mMenuSel = 2;
					_btnScaleRight = 1.2f;

				}
			}

			// Item slots use the arrow button's size as their hit area, centred at x -0.5.
			if (CircRectsOverlap(-0.5f, 0.32f, mGR.mImg_Button[0].width() / 2,
					mGR.mImg_Button[0].Height() / 2, screen2worldX(event.getX()),
					screen2worldY(event.getY()), 0.05f)) {

				if (move == 0)
					mGR.mMenuSel = 3;

				if (move == 1)
					mGR.mMenuSel = 6;

				_ladduScale = 1.2f;

			}

			// The middle slot enlarges the candy icon on pages 0 and 1 and the gift icon on page
			// 2.
			if (CircRectsOverlap(-0.5f, 0.0f, mGR.mImg_Button[0].width() / 2,
					mGR.mImg_Button[0].Height() / 2, screen2worldX(event.getX()),
					screen2worldY(event.getY()), 0.05f)) {

				if (move == 0) {
					mGR.mMenuSel = 4;

				}
				if (move == 1) {
					mGR.mMenuSel = 7;

				}

				if (move < 2)
					_candyScale = 1.2f;

				if (move == 2) {
					mGR.mMenuSel = 9;
					_freeCoinScale = 1.2f;

				}

			}

			if (CircRectsOverlap(-0.5f, -0.32f, mGR.mImg_Button[0].width() / 2,
					mGR.mImg_Button[0].Height() / 2, screen2worldX(event.getX()),
					screen2worldY(event.getY()), 0.05f)) {

				if (move == 0)
					mGR.mMenuSel = 5;

				if (move == 1)
					mGR.mMenuSel = 8;

				_cakeScale = 1.2f;

			}

		}

		// Release acts on the code chosen at ACTION_DOWN, not on where the finger is released, so
		// dragging off a slot before lifting still buys it.
		if (event.getAction() == MotionEvent.ACTION_UP) {

			int totalBanana = mGR._noOfBanana + mGR.getbanana;
			switch (mGR.mMenuSel) {
			// The page arrows change move at once and start UpdateMoveShop with a step of 0.125.
			// Arrow codes are only set while showArrows is true, so a slide cannot be restarted
			// halfway.
			case 1:
				if (move > 0) {
					move -= 1;
					leftPress = true;
					update = 0.125f;
					showArrows = false;
					moveShop = true;
				}
				break;

			case 2:
				if (move < 2) {

					move += 1;
					rightPress = true;
					update = 0.125f;
					showArrows = false;
					moveShop = true;
				}
				break;

			case 3:

				// Each purchase checks the price against the total and checks that the item is not
				// already held. Laddu and candy cost 10, cake 25, juice 50, the next-level unlock
				// 10 and the world 2 unlock 100.
				if (totalBanana >= 10) {
					if (mGR._isLadduPowerOn == false) {
						mGR._noOfBanana -= 10;
						mGR._isLadduPowerOn = true;

					} else {

						try {
							// An item already held sends message 0 to mHandler and a short balance
							// sends 1. Any exception from sending is swallowed.
							mHandler.sendEmptyMessage(0);
						} catch (Exception e) {

						}

					}

				} else {

					try {
						mHandler.sendEmptyMessage(1);
					} catch (Exception e) {

					}
				}

				break;

			case 4:

				if (totalBanana >= 10) {
					if (mGR._isCandyPowerOn == false) {
						mGR._noOfBanana -= 10;

						mGR._isCandyPowerOn = true;
					
					} else {
						try {
							mHandler.sendEmptyMessage(0);
						} catch (Exception e) {

						}

					}

				} else {

					try {
						mHandler.sendEmptyMessage(1);
					} catch (Exception e) {

					}
				}

				break;

			case 5:
				if (totalBanana >= 25) {
					if (mGR._isCakePowerOn == false) {
						mGR._noOfBanana -= 25;
						mGR._isCakePowerOn = true;
					
					} else {

						try {
							mHandler.sendEmptyMessage(0);
						} catch (Exception e) {

						}
					}
				} else {

					try {
						mHandler.sendEmptyMessage(1);
					} catch (Exception e) {

					}
				}

				break;

			case 6:
				if (totalBanana >= 50) {
					if (mGR._isJuicePowerOn == false) {
						mGR._noOfBanana -= 50;
						mGR._isJuicePowerOn = true;
				
					} else {

						try {
							mHandler.sendEmptyMessage(0);
						} catch (Exception e) {

						}

					}
				} else {

					try {
						mHandler.sendEmptyMessage(1);
					} catch (Exception e) {

					}
				}

				break;

			case 7:

				if (totalBanana >= 10) {
					// Unlocks one level past the last chosen LevelNo, capped at 20. With LevelNo 5
					// and unlockLevel 5 it becomes 6. With LevelNo 20 it would be 21 and is held
					// at 20. If unlockLevel is already above LevelNo, message 0 is sent and
					// nothing is charged.
					if (mGR.unlockLevel < mGR.LevelNo + 1) {
						mGR._noOfBanana -= 10;
						mGR.unlockLevel = mGR.LevelNo + 1;
						if(mGR.unlockLevel>20)
						mGR.unlockLevel=20;
					}

					else {
						
						try {
							mHandler.sendEmptyMessage(0);
						} catch (Exception e) {

						}

					}

				} else {

					try {
						mHandler.sendEmptyMessage(1);
					} catch (Exception e) {

					}
				}

				break;

			case 8:
				if (totalBanana >= 100) {
					// isUnlock[10] opens world 2 in DrawWorld and HandleWorld, and opens level 11
					// in the level grid.
					if (mGR.isUnlock[10] == false) {
						mGR._noOfBanana -= 100;
						mGR.isUnlock[10] = true;
				
					} else {
						
						try {
							mHandler.sendEmptyMessage(0);
						} catch (Exception e) {

						}

					}
				} else {

					try {
						mHandler.sendEmptyMessage(1);
					} catch (Exception e) {

					}
				}

				break;

			case 9:
				
				// Free coins open the MList activity.
				Intent mIntent = new Intent(mGR.mContext, MList.class);
				mGR.mContext.startActivity(mIntent);

				break;
			case 10:

				// Back returns to where the shop was opened: game over (8), level win (12) or
				// pause (6), otherwise the main menu. All three flags are then cleared so the next
				// visit starts clean.
				if (_gameOver == true)
					M.GameScreen = 8;
				else if (_lvlWin == true)
					M.GameScreen = 12;
				else if (_gamePause == true)
					M.GameScreen = 6;
				else {
					M.GameScreen = 1;
					initMenu();
				}
				_lvlWin = false;
				_gameOver = false;
				_gamePause = false;

				break;

			}

			_freeCoinScale = 1;
			_cakeScale = 1;
			_candyScale = 1;
			_ladduScale = 1;
			_btnScaleLeft = 1;
			_btnScaleRight = 1;
			mGR.mMenuSel = 0;

		}

		return true;
	}

	// Draw Setting

	void DrawSetting(GL10 gl) {
		// Opened from pause, the settings panel is drawn full size at the centre. Opened from the
		// menu, it sits at MenuX + 1.7 at its slide scale, beside the shrinking menu panel.
		drawImg(gl, mGR.mImg_Menu, 0, 0);
		if (_gamePause == true) {
			drawImg(gl, mGR.mImg_Factory2, 0, 0);
			
		} else {
			drawImgScale(gl, mGR.mImg_Factory2, _settingBgScale, MenuX + 1.7f,
					0);
			drawImgScale(gl, mGR.mImg_Factory, _menuScal, MenuX, 0);
			

		}

		// The music and sound toggles show only when no slide is running. A cross marks each one
		// that is off.
		if (update <= 0 && moveMenu == false) {

			drawImgScale(gl, mGR.mImg_music, _newGameScale, -0.2f, 0.2f);

			if (M.BgsetValue == false)
				drawImgScale(gl, mGR.mImg_cross, _newGameScale, -0.2f, 0.2f);

			drawImgScale(gl, mGR.mImg_Sound, _demoscale, -0.2f, -0.2f);

			if (M.setValue == false)
				drawImgScale(gl, mGR.mImg_cross, _demoscale, -0.2f, -0.2f);

		}

		DrawBackBtn(gl);

	}

	// Handling Settings
	boolean HandleSetting(MotionEvent event) {

		// The toggles exist only on screen 2. On help (3), only the back button works.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {

			mGR.mMenuSel = 0;

			if (M.GameScreen == 2) {
				if (CircRectsOverlap(-0.2f, 0.2f, mGR.mImg_music.width() / 2,
						mGR.mImg_music.Height() / 2, screen2worldX(event.getX()),
						screen2worldY(event.getY()), 0.05f)) {
					_newGameScale = 1.5f;
					mGR.mMenuSel = 1;

				}

				// The sound toggle uses the music image's size for its hit area.
				if (CircRectsOverlap(-0.2f, -0.2f, mGR.mImg_music.width() / 2,
						mGR.mImg_music.Height() / 2, screen2worldX(event.getX()),
						screen2worldY(event.getY()), 0.05f)) {
					_demoscale = 1.5f;
					mGR.mMenuSel = 2;

				}

			}

			if (CircRectsOverlap(0.85f, -0.8f, mGR.mTexBack.width() / 2,
					mGR.mTexBack.Height() / 2, screen2worldX(event.getX()),
					screen2worldY(event.getY()), 0.05f)) {
				if (showArrows) {
					mGR.mMenuSel = 10;
				}
			}

		}

		if (event.getAction() == MotionEvent.ACTION_UP) {

			if (M.GameScreen == 2) {

				if (CircRectsOverlap(-0.2f, 0.2f, mGR.mImg_music.width() / 2,
						mGR.mImg_music.Height() / 2, screen2worldX(event.getX()),
						screen2worldY(event.getY()), 0.05f)) {

					// Each release over a toggle flips its M flag once. The highlight from the
					// press is cleared at the end.
					M.BgsetValue = !M.BgsetValue;

				}

				if (CircRectsOverlap(-0.2f, -0.2f, mGR.mImg_music.width() / 2,
						mGR.mImg_music.Height() / 2, screen2worldX(event.getX()),
						screen2worldY(event.getY()), 0.05f)) {

					M.setValue = !M.setValue;

				}

			}

			if (CircRectsOverlap(0.85f, -0.8f, mGR.mTexBack.width() / 2,
					mGR.mTexBack.Height() / 2, screen2worldX(event.getX()),
					screen2worldY(event.getY()), 0.05f)) {
				if (showArrows == true) {
					// From pause, back returns straight to the pause screen and clears _gamePause.
					// From the menu, back starts the slide that brings MenuX back to 0 before
					// screen 1 is set.
					if (_gamePause == true) {
						M.GameScreen = 6;
						_gamePause = false;
					} else {
						moveMenu = true;
						update = 0.125f;
					}
				}
			}

			_newGameScale = 1;
			_demoscale = 1;
			mGR.mMenuSel = 0;
		}

		return true;
	}

	// Draw Help
	void DrawHelp(GL10 gl) {

		// Same layout as the menu slide: the help panel at MenuX + 1.7 and the menu panel at
		// MenuX. moveMenu from HandleSetting slides them back.
		drawImg(gl, mGR.mImg_Menu, 0, 0);

		drawImgScale(gl, mGR.mImg_helpBG, _helpScal, MenuX + 1.7f, 0);
		drawImgScale(gl, mGR.mImg_helpScreen, _helpScal, MenuX + 1.7f, 0);

		drawImgScale(gl, mGR.mImg_Factory, _menuScal, MenuX, 0);

		DrawBackBtn(gl);

	}

	// Game play Logic

	public void gameLogic() {

		// Runs once per play frame. The far background pair scrolls by half of BGSPEED and the
		// near pair by one and a half times it, so with BGSPEED at -0.01 they move -0.005 and
		// -0.015 per frame.
		mGR.Bg1X += M.BGSPEED / 2;
		mGR.Bg2X += M.BGSPEED / 2;
		mGR.Bg3X += (M.BGSPEED / 2) + M.BGSPEED;
		mGR.Bg4X += (M.BGSPEED / 2) + M.BGSPEED;

		// A tile whose right edge passes -1 jumps to its partner's x plus 1 plus half the tile
		// width. This keeps each pair looping without a gap.
		if (mGR.Bg1X + (mGR.mImg_bgScroll[0].width() / 2) < -1) {

			mGR.Bg1X = mGR.Bg2X + (1 + (mGR.mImg_bgScroll[0].width() / 2));

		}
		if (mGR.Bg2X + (mGR.mImg_bgScroll[0].width() / 2) < -1) {

			mGR.Bg2X = mGR.Bg1X + (1 + (mGR.mImg_bgScroll[0].width() / 2));

		}

		if (mGR.Bg3X + (mGR.mImg_bgScroll[0].width() / 2) < -1) {

			mGR.Bg3X = mGR.Bg4X + (1 + (mGR.mImg_bgScroll[0].width() / 2));

		}
		if (mGR.Bg4X + (mGR.mImg_bgScroll[0].width() / 2) < -1) {

			mGR.Bg4X = mGR.Bg3X + (1 + (mGR.mImg_bgScroll[0].width() / 2));

		}
		// powerCount counts frames while candy, cake or juice is on. After 150 frames the player
		// blinks; after 250 all powers and the boost end and the speed is back. Using a power in HandleGame resets it to
		// 0.
		if (mGR._player._isCandy || mGR._player._isCake || mGR._player._isJuice) {
			powerCount++;

			if (powerCount > 250) {
				mGR._player._isCandy = false;
				mGR._player._isCake = false;
				mGR._player._isJuice = false;
				mGR._player._playerBlinck = false;
				mGR._player._isBoost = false;
				mGR.GAME_SPPEED = mGR.SPEED;
				M.BGSPEED = -0.01f;

			} else if (powerCount > 150) {
				mGR._player._playerBlinck = true;

			}

		} else {
			powerCount = 0;
		}

		mGR._player.update();

		// Sets drop once an obstacle is close enough to the player, measured in game units along
		// x. Type 2 drops within 200, types 6 and 15 within M.ChangeMaxX, types 7 and 8 within
		// M.ChangeMaxX - 200, and type 14 within 600. Type 9 uses its own x below M.ChangeMaxX +
		// 200. drop is never cleared here.
		for (int i = 0; i < M.noObstacle; i++) {

			if (mGR.mObstacles[i]._obstacleType == 2
					&& mGR.mObstacles[i]._obstacleX - mGR._player._playerX < 200) {
				mGR.mObstacles[i].drop = true;
			}

			
			if (mGR.mObstacles[i]._obstacleType == 6
					&& mGR.mObstacles[i]._obstacleX - mGR._player._playerX < M.ChangeMaxX) {
				mGR.mObstacles[i].drop = true;
			}
			if (mGR.mObstacles[i]._obstacleType == 7
					&& mGR.mObstacles[i]._obstacleX - mGR._player._playerX < M.ChangeMaxX
							- 200) {
				mGR.mObstacles[i].drop = true;
			}
			if (mGR.mObstacles[i]._obstacleType == 8
					&& mGR.mObstacles[i]._obstacleX - mGR._player._playerX < M.ChangeMaxX
							- 200) {
				mGR.mObstacles[i].drop = true;
			}

			if (mGR.mObstacles[i]._obstacleType == 9
					&& mGR.mObstacles[i]._obstacleX < M.ChangeMaxX + 200) {
				mGR.mObstacles[i].drop = true;
			}

			if (mGR.mObstacles[i]._obstacleType == 14
					&& mGR.mObstacles[i]._obstacleX - mGR._player._playerX < 600) {
				mGR.mObstacles[i].drop = true;
			}

			if (mGR.mObstacles[i]._obstacleType == 15
					&& mGR.mObstacles[i]._obstacleX - mGR._player._playerX < M.ChangeMaxX) {
				mGR.mObstacles[i].drop = true;
			}

			// The obstacle moves before the collision test, so the test sees this frame's
			// position.
			mGR.mObstacles[i].Update();

			// Juice skips every obstacle collision.
			if (mGR._player._isJuice == false) {

				// Most types use two nested areas. Touching the tight one ends the run: screen 7,
				// powers cleared, music stopped, fail sound. The wider one only starts the smoke
				// puff, once, guarded by _playerTouchCornerOfObj. Areas are built in world units
				// from XPos and YPos.
				switch (mGR.mObstacles[i]._obstacleType) {

				case 0:

					// CollsionMonstorFan loops over every type 0 obstacle itself, so the full fan
					// test runs once for each fan in the list, every frame.
					CollsionMonstorFan();

					break;

				case 3:
				case 11:

					// CollisionWithRoundObjects also loops over every obstacle, and runs once for
					// each type 3 or 11 obstacle.
					CollisionWithRoundObjects();

					break;

				case 4:
				case 10:

					// The graze area for types 4 and 10 is the full image box, with half the
					// player image width as radius.
					if (CircRectsOverlap(XPos(mGR.mObstacles[i]._obstacleX),
							YPos(mGR.mObstacles[i]._obstacleY),
							(mGR.mImg_obstacle[0][4].width() / 2),
							(mGR.mImg_obstacle[0][4].Height() / 2),
							XPos(mGR._player._playerX),
							YPos(mGR._player._playerY),
							(mGR.mImg_player.width() / 2))) {
						

						// Smoke starts a quarter of the player image height below and a quarter of
						// its width behind the player, in game units. The guard keeps a running
						// puff from restarting.
						if (mGR._player._playerTouchCornerOfObj == false) {
							mGR._player._smokeY = mGR._player._playerY
									+ getHeight((mGR.mImg_player.Height() / 4));
							mGR._player._smokeX = mGR._player._playerX
									- getWidth((mGR.mImg_player.width() / 4));
							mGR._player._playerDieAniCount = 0;
							mGR._player._playerTouchCornerOfObj = true;
						}
					}

					// The deadly boxes are checked only while the player is inside the full image
					// box.
					if (CircRectsOverlap(XPos(mGR.mObstacles[i]._obstacleX),
							YPos(mGR.mObstacles[i]._obstacleY),
							(mGR.mImg_obstacle[0][4].width() / 2),
							(mGR.mImg_obstacle[0][4].Height() / 2),
							XPos(mGR._player._playerX),
							YPos(mGR._player._playerY),
							(mGR._player.Width / 2))
							&& mGR.mObstacles[i]._obstacleType == 10) {

						// Type 10 is drawn rotated 180 degrees, so its deadly boxes mirror type
						// 4's. A narrow one sits H/4 + 0.06 below the centre, with half extents
						// W/6 and H/5. A wider one sits H/6 above, with W/4 and H/5.
						if (CircRectsOverlap(XPos(mGR.mObstacles[i]._obstacleX),
								YPos(mGR.mObstacles[i]._obstacleY)
										- (mGR.mImg_obstacle[0][4].Height() / 4 + 0.06f),
								(mGR.mImg_obstacle[0][4].width() / 6),
								(mGR.mImg_obstacle[0][4].Height() / 5),
								XPos(mGR._player._playerX),
								YPos(mGR._player._playerY),
								(mGR._player.Width / 3))) {
							
							mGR._player._isCandy = false;
							mGR._player._isCake = false;
							mGR._player._isBoost = false;
							mGR._player._isJuice = false;
							M.GameScreen = 7;
							mGR._player._playerTouchObj = true;
							mGR._player._playerCollisionImage = 0;
							M.BgStop();
							M.sound3Play(mGR.mContext, R.drawable.levelfailed);

						}

						if (CircRectsOverlap(
								XPos(mGR.mObstacles[i]._obstacleX),
								YPos(mGR.mObstacles[i]._obstacleY)
										+ mGR.mImg_obstacle[0][4].Height() / 6,
								(mGR.mImg_obstacle[0][4].width() / 4),
								(mGR.mImg_obstacle[0][4].Height() / 5),
								XPos(mGR._player._playerX),
								YPos(mGR._player._playerY),
								(mGR._player.Width / 3))) {
							
							mGR._player._isCandy = false;
							mGR._player._isCake = false;
							mGR._player._isBoost = false;
							mGR._player._isJuice = false;
							M.GameScreen = 7;
							mGR._player._playerTouchObj = true;
							mGR._player._playerCollisionImage = 0;
							M.BgStop();
							M.sound3Play(mGR.mContext, R.drawable.levelfailed);

						}
					}

					
					// Type 4 has a narrow box H/4 + 0.06 above the centre and a wider box H/6
					// below it.
					if (mGR.mObstacles[i]._obstacleType == 4
							&& CircRectsOverlap(XPos(mGR.mObstacles[i]._obstacleX),
									YPos(mGR.mObstacles[i]._obstacleY),
									(mGR.mImg_obstacle[0][4].width() / 2),
									(mGR.mImg_obstacle[0][4].Height() / 2),
									XPos(mGR._player._playerX),
									YPos(mGR._player._playerY),
									(mGR._player.Width / 2))) {

						if (CircRectsOverlap(XPos(mGR.mObstacles[i]._obstacleX),
								YPos(mGR.mObstacles[i]._obstacleY)
										+ (mGR.mImg_obstacle[0][4].Height() / 4 + 0.06f),
								(mGR.mImg_obstacle[0][4].width() / 6),
								(mGR.mImg_obstacle[0][4].Height() / 5),
								XPos(mGR._player._playerX),
								YPos(mGR._player._playerY),
								(mGR._player.Width / 3))) {
							
							mGR._player._isCandy = false;
							mGR._player._isCake = false;
							mGR._player._isBoost = false;
							mGR._player._isJuice = false;
							M.GameScreen = 7;
							mGR._player._playerTouchObj = true;
							mGR._player._playerCollisionImage = 0;
							M.BgStop();
							M.sound3Play(mGR.mContext, R.drawable.levelfailed);

						}

						if (CircRectsOverlap(
								XPos(mGR.mObstacles[i]._obstacleX),
								YPos(mGR.mObstacles[i]._obstacleY)
										- (mGR.mImg_obstacle[0][4].Height() / 6),
								(mGR.mImg_obstacle[0][4].width() / 4),
								(mGR.mImg_obstacle[0][4].Height() / 5),
								XPos(mGR._player._playerX),
								YPos(mGR._player._playerY),
								(mGR._player.Width / 3))) {
							
							mGR._player._isCandy = false;
							mGR._player._isCake = false;
							mGR._player._isBoost = false;
							mGR._player._isJuice = false;
							M.GameScreen = 7;
							mGR._player._playerTouchObj = true;
							mGR._player._playerCollisionImage = 0;
							M.BgStop();
							M.sound3Play(mGR.mContext, R.drawable.levelfailed);

						}

					}

					break;

				case 5:
				case 12:
				case 13:
				
					float Height;

					// Spinners use a square area sized from the obstacle's Width: W/4 - 0.05 for
					// type 5, W/6 for 13 and W/8 for 12. With W at 0.8 that gives 0.15, about
					// 0.133 and 0.1.
					if (mGR.mObstacles[i]._obstacleType == 5)
						Height = (mGR.mObstacles[i].Width / 4) - 0.05f;
					else if (mGR.mObstacles[i]._obstacleType == 13)
						Height = (mGR.mObstacles[i].Width / 6);
					else
						Height = (mGR.mObstacles[i].Width / 8);

					if (CircRectsOverlap(XPos(mGR.mObstacles[i]._obstacleX),
							YPos(mGR.mObstacles[i]._obstacleY), Height, Height,
							XPos(mGR._player._playerX),
							YPos(mGR._player._playerY),
							(mGR._player.Width / 3))) {

						
						mGR._player._isCandy = false;
						mGR._player._isCake = false;
						mGR._player._isBoost = false;
						mGR._player._isJuice = false;
						M.GameScreen = 7;
						mGR._player._playerTouchObj = true;
						mGR._player._playerCollisionImage = 0;
						M.BgStop();
						M.sound3Play(mGR.mContext, R.drawable.levelfailed);
					}

					// The graze test uses half the square's width with half the player width as
					// radius, so it reaches further sideways than the deadly test's third of the
					// player width.
					if (CircRectsOverlap(XPos(mGR.mObstacles[i]._obstacleX),
							YPos(mGR.mObstacles[i]._obstacleY), Height / 2,
							Height, XPos(mGR._player._playerX),
							YPos(mGR._player._playerY),
							(mGR._player.Width / 2))) {

						

						if (mGR._player._playerTouchCornerOfObj == false) {

							mGR._player._smokeY = mGR._player._playerY
									+ getHeight((mGR.mImg_player.Height() / 4));
							mGR._player._smokeX = mGR._player._playerX
									- getWidth((mGR.mImg_player.width() / 4));
							mGR._player._playerDieAniCount = 0;
							mGR._player._playerTouchCornerOfObj = true;

						}
					}

					break;

				case 6:

					// The plant's deadly box shrinks the image's half extents by 0.1 and 0.08. The
					// graze box uses the full half extents.
					if (CircRectsOverlap(XPos(mGR.mObstacles[i]._obstacleX),
							YPos(mGR.mObstacles[i]._obstacleY),
							((mGR.mImg_MonsterPlant[0].width() / 2) - 0.1f),
							((mGR.mImg_MonsterPlant[0].Height() / 2) - 0.08f),
							XPos(mGR._player._playerX),
							YPos(mGR._player._playerY),
							(mGR._player.Width / 3))) {

						mGR._player._isCandy = false;
						mGR._player._isCake = false;
						mGR._player._isBoost = false;
						mGR._player._isJuice = false;
						M.GameScreen = 7;
						mGR._player._playerTouchObj = true;
						mGR._player._playerCollisionImage = 0;
						M.BgStop();
						M.sound3Play(mGR.mContext, R.drawable.levelfailed);

					}

					if (CircRectsOverlap(XPos(mGR.mObstacles[i]._obstacleX),
							YPos(mGR.mObstacles[i]._obstacleY),
							((mGR.mImg_MonsterPlant[0].width() / 2)),
							((mGR.mImg_MonsterPlant[0].Height() / 2)),
							XPos(mGR._player._playerX),
							YPos(mGR._player._playerY),
							(mGR._player.Width / 2))) {

						
						if (mGR._player._playerTouchCornerOfObj == false) {
							mGR._player._smokeY = mGR._player._playerY
									+ getHeight((mGR.mImg_player.Height() / 4));
							mGR._player._smokeX = mGR._player._playerX
									- getWidth((mGR.mImg_player.width() / 4));
							mGR._player._playerDieAniCount = 0;
							mGR._player._playerTouchCornerOfObj = true;
						}

					}

					break;

				case 15:

					// The spider's area is centred on the anchor plus the _spiderX, _spiderY
					// offset from DrawObstacles. Reaching it ends the run, but this branch leaves
					// the power flags as they are.
					if (CircRectsOverlap(
							XPos(mGR.mObstacles[i]._obstacleX + _spiderX),
							YPos(mGR.mObstacles[i]._obstacleY + _spiderY),
							((mGR.mImg_spider[0].width() / 2) - 0.06f),
							((mGR.mImg_spider[0].Height() / 2) - 0.03f),
							XPos(mGR._player._playerX),
							YPos(mGR._player._playerY),
							(mGR._player.Width / 3))) {
						
						M.GameScreen = 7;
						mGR._player._playerTouchObj = true;
						mGR._player._playerCollisionImage = 0;
						M.BgStop();
						M.sound3Play(mGR.mContext, R.drawable.levelfailed);

					}

					if (CircRectsOverlap(
							XPos(mGR.mObstacles[i]._obstacleX + _spiderX),
							YPos(mGR.mObstacles[i]._obstacleY + _spiderY),
							(mGR.mImg_spider[0].width() / 2),
							(mGR.mImg_spider[0].Height() / 2),
							XPos(mGR._player._playerX),
							YPos(mGR._player._playerY),
							(mGR._player.Width / 2))) {

						
						if (mGR._player._playerTouchCornerOfObj == false) {
							mGR._player._smokeY = mGR._player._playerY
									+ getHeight((mGR.mImg_player.Height() / 4));
							mGR._player._smokeX = mGR._player._playerX
									- getWidth((mGR.mImg_player.width() / 4));
							mGR._player._playerDieAniCount = 0;
							mGR._player._playerTouchCornerOfObj = true;
						}
					}

					break;

				default:

					// Other types use the obstacle's own Width and Height, each half extent less
					// 0.05, for the deadly box. The full half extents are used for the graze.
					if (CircRectsOverlap(XPos(mGR.mObstacles[i]._obstacleX),
							YPos(mGR.mObstacles[i]._obstacleY),
							(mGR.mObstacles[i].Width / 2) - 0.05f,
							(mGR.mObstacles[i].Height / 2) - 0.05f,
							XPos(mGR._player._playerX),
							YPos(mGR._player._playerY),
							(mGR._player.Width / 3))) {
						
						mGR._player._isCandy = false;
						mGR._player._isCake = false;
						mGR._player._isBoost = false;
						mGR._player._isJuice = false;
						M.GameScreen = 7;
						mGR._player._playerTouchObj = true;
						mGR._player._playerCollisionImage = 0;
						M.BgStop();
						M.sound3Play(mGR.mContext, R.drawable.levelfailed);

					}

					if (CircRectsOverlap(XPos(mGR.mObstacles[i]._obstacleX),
							YPos(mGR.mObstacles[i]._obstacleY),
							(mGR.mObstacles[i].Width / 2),
							(mGR.mObstacles[i].Height / 2),
							XPos(mGR._player._playerX),
							YPos(mGR._player._playerY),
							(mGR.mImg_player.width() / 2))) {
						
						if (mGR._player._playerTouchCornerOfObj == false) {
							mGR._player._smokeY = mGR._player._playerY
									+ getHeight((mGR.mImg_player.Height() / 4));
							mGR._player._smokeX = mGR._player._playerX
									- getWidth((mGR.mImg_player.width() / 4));
							mGR._player._playerDieAniCount = 0;
							mGR._player._playerTouchCornerOfObj = true;
						}

					}

					break;

				}
			}
		}

		// Gifts are tested in game units: the gift centre with _giftWidth and _giftHeight as half
		// extents, and the player's _width as radius. A collected gift moves to (-100, -100), out
		// of reach. Type 0 adds a banana and plays a sound; type 1 adds a laddu.
		for (int i = 0; i < M.noGifts; i++) {

			mGR.mGift[i].Update();

			if (CircRectsOverlap(mGR.mGift[i]._giftX, mGR.mGift[i]._giftY,
					mGR.mGift[i]._giftWidth, mGR.mGift[i]._giftHeight,
					mGR._player._playerX, mGR._player._playerY,
					mGR._player._width)) {
				if (mGR.mGift[i]._giftType == 0) {

					M.sound1Play(mGR.mContext, R.drawable.banana);
					mGR.mGift[i]._giftX = -100;
					mGR.mGift[i]._giftY = -100;
					mGR._player._banana++;

				} else if (mGR.mGift[i]._giftType == 1) {
					
					mGR.mGift[i]._giftX = -100;
					mGR.mGift[i]._giftY = -100;
					mGR._player._laddu++;
				}

			}

		}

		// The mission-complete marker moves left by GAME_SPPEED each frame. When it reaches half
		// of M.ChangeMaxX the win starts. Once _isPlayerWin is set, OnUpdate calls UpdateWin
		// instead of gameLogic, so this branch, its vx boost and the sound run only once.
		if (mGR.completeX > M.ChangeMaxX / 2) {
			mGR.completeX -= mGR.GAME_SPPEED;

		} else {

			mGR._player._isPlayerWin = true;
			mGR._player.vx += 30;
			M.BgStop();
			M.sound2Play(mGR.mContext, R.drawable.levelcomplete);
		}

	}

	void CollisionWithRoundObjects() {

		// Type 3 has three deadly boxes in world units. A central one sits H/6 above the centre
		// with half extents W/4 and H/4. Two side ones sit W/3 + 0.015 to the left and right, at
		// H/6 - 0.1, each 0.05 smaller. All are tested only inside the full image box.
		for (int i = 0; i < M.noObstacle; i++) {

			if (mGR.mObstacles[i]._obstacleType == 3) {
				if (CircRectsOverlap(XPos(mGR.mObstacles[i]._obstacleX),
						YPos(mGR.mObstacles[i]._obstacleY),
						(mGR.mImg_obstacle[0][3].width() / 2),
						(mGR.mImg_obstacle[0][3].Height() / 2),
						XPos(mGR._player._playerX),
						YPos(mGR._player._playerY),
						(mGR.mImg_player.width() / 3)))

				{
					// All three boxes use a third of the player image width as radius.
					if (CircRectsOverlap(

					XPos(mGR.mObstacles[i]._obstacleX),
							YPos(mGR.mObstacles[i]._obstacleY)
									+ (mGR.mImg_obstacle[0][3].Height() / 6),
							(mGR.mImg_obstacle[0][3].width() / 4),
							(mGR.mImg_obstacle[0][3].Height() / 4),
							XPos(mGR._player._playerX),
							YPos(mGR._player._playerY),
							(mGR.mImg_player.width() / 3))) {
						
						M.GameScreen = 7;
						mGR._player._playerTouchObj = true;
						mGR._player._playerCollisionImage = 0;
						M.BgStop();
						M.sound3Play(mGR.mContext, R.drawable.levelfailed);

					}

					// The right-hand side box of type 3.
					if (CircRectsOverlap(

					XPos(mGR.mObstacles[i]._obstacleX)
							+ (mGR.mImg_obstacle[0][3].width() / 3 + 0.015f),
							YPos(mGR.mObstacles[i]._obstacleY)
									+ (mGR.mImg_obstacle[0][3].Height() / 6 - 0.1f),
							(mGR.mImg_obstacle[0][3].width() / 4) - 0.05f,
							(mGR.mImg_obstacle[0][3].Height() / 4) - 0.05f,
							XPos(mGR._player._playerX),
							YPos(mGR._player._playerY),
							(mGR.mImg_player.width() / 3))) {
						M.GameScreen = 7;
						mGR._player._playerTouchObj = true;
						mGR._player._playerCollisionImage = 0;
						M.BgStop();
						M.sound3Play(mGR.mContext, R.drawable.levelfailed);

					}

					if (CircRectsOverlap(

					XPos(mGR.mObstacles[i]._obstacleX)
							- (mGR.mImg_obstacle[0][3].width() / 3 + 0.015f),
							YPos(mGR.mObstacles[i]._obstacleY)
									+ (mGR.mImg_obstacle[0][3].Height() / 6 - 0.1f),
							(mGR.mImg_obstacle[0][3].width() / 4) - 0.05f,
							(mGR.mImg_obstacle[0][3].Height() / 4) - 0.05f,
							XPos(mGR._player._playerX),
							YPos(mGR._player._playerY),
							(mGR.mImg_player.width() / 3))) {
						M.GameScreen = 7;
						mGR._player._playerTouchObj = true;
						mGR._player._playerCollisionImage = 0;
						M.BgStop();
						M.sound3Play(mGR.mContext, R.drawable.levelfailed);

					}
				}
			}

			// Type 11 is type 3 turned 180 degrees, so every vertical offset changes sign.
			if (mGR.mObstacles[i]._obstacleType == 11) {
				if (CircRectsOverlap(XPos(mGR.mObstacles[i]._obstacleX),
						YPos(mGR.mObstacles[i]._obstacleY),
						(mGR.mImg_obstacle[0][3].width() / 2),
						(mGR.mImg_obstacle[0][3].Height() / 2),
						XPos(mGR._player._playerX),
						YPos(mGR._player._playerY),
						(mGR.mImg_player.width() / 3))) {

					

					if (CircRectsOverlap(

					XPos(mGR.mObstacles[i]._obstacleX),
							YPos(mGR.mObstacles[i]._obstacleY)
									- (mGR.mImg_obstacle[0][3].Height() / 6),
							(mGR.mImg_obstacle[0][3].width() / 4),
							(mGR.mImg_obstacle[0][3].Height() / 4),
							XPos(mGR._player._playerX),
							YPos(mGR._player._playerY),
							(mGR.mImg_player.width() / 3))) {
						M.GameScreen = 7;
						mGR._player._playerTouchObj = true;
						mGR._player._playerCollisionImage = 0;
						M.BgStop();
						M.sound3Play(mGR.mContext, R.drawable.levelfailed);

					}

					if (CircRectsOverlap(

					XPos(mGR.mObstacles[i]._obstacleX)
							+ (mGR.mImg_obstacle[0][3].width() / 3 + 0.015f),
							YPos(mGR.mObstacles[i]._obstacleY)
									- (mGR.mImg_obstacle[0][3].Height() / 6 - 0.1f),
							(mGR.mImg_obstacle[0][3].width() / 4) - 0.05f,
							(mGR.mImg_obstacle[0][3].Height() / 4) - 0.05f,
							XPos(mGR._player._playerX),
							YPos(mGR._player._playerY),
							(mGR.mImg_player.width() / 3))) {
						M.GameScreen = 7;
						mGR._player._playerTouchObj = true;
						mGR._player._playerCollisionImage = 0;
						M.BgStop();
						M.sound3Play(mGR.mContext, R.drawable.levelfailed);

					}

					if (CircRectsOverlap(

					XPos(mGR.mObstacles[i]._obstacleX)
							- (mGR.mImg_obstacle[0][3].width() / 3 + 0.015f),
							YPos(mGR.mObstacles[i]._obstacleY)
									- (mGR.mImg_obstacle[0][3].Height() / 6 - 0.1f),
							(mGR.mImg_obstacle[0][3].width() / 4) - 0.05f,
							(mGR.mImg_obstacle[0][3].Height() / 4) - 0.05f,
							XPos(mGR._player._playerX),
							YPos(mGR._player._playerY),
							(mGR.mImg_player.width() / 3))) {
						M.GameScreen = 7;
						mGR._player._playerTouchObj = true;
						mGR._player._playerCollisionImage = 0;
						M.BgStop();
						M.sound3Play(mGR.mContext, R.drawable.levelfailed);

					}

				}
			}
			// This graze test runs for every obstacle in the list, whatever its type, using the
			// type 3 image size and half the player image width.
			if (CircRectsOverlap(XPos(mGR.mObstacles[i]._obstacleX),
					YPos(mGR.mObstacles[i]._obstacleY),
					(mGR.mImg_obstacle[0][3].width() / 2),
					(mGR.mImg_obstacle[0][3].Height() / 2),
					XPos(mGR._player._playerX), YPos(mGR._player._playerY),
					(mGR.mImg_player.width() / 2))) {
				

				if (mGR._player._playerTouchCornerOfObj == false) {

					mGR._player._smokeY = mGR._player._playerY
							+ getHeight((mGR.mImg_player.Height() / 4));
					mGR._player._smokeX = mGR._player._playerX
							- getWidth((mGR.mImg_player.width() / 4));
					mGR._player._playerDieAniCount = 0;
					mGR._player._playerTouchCornerOfObj = true;

				}

			}

		}

	}

	void CollsionMonstorFan() {

		// Each of the three fan arms is a segment from its tip (the arm offset x1 to x3, y1 to y3,
		// plus the fan centre) to the fan centre. The run ends if any segment meets a circle of a
		// third of the player width around the player. The offsets come from the last
		// DrawObstacles call, so the test uses the angle just drawn.
		for (int i = 0; i < M.noObstacle; i++) {

			if (mGR.mObstacles[i]._obstacleType == 0) {

				// Point1 arguments are the segment start, the segment end and the circle centre,
				// in world units.
				if (lineIntersectCircle(new Point1(mGR.x1
						+ XPos(mGR.mObstacles[i]._obstacleX), mGR.y1
						+ YPos(mGR.mObstacles[i]._obstacleY)),						
						new Point1(XPos(mGR.mObstacles[i]._obstacleX),
								YPos(mGR.mObstacles[i]._obstacleY)),
						new Point1(XPos(mGR._player._playerX),
								YPos(mGR._player._playerY)),
						mGR._player.Width / 3.0f)) {
					
					M.GameScreen = 7;
					mGR._player._playerTouchObj = true;
					mGR._player._playerCollisionImage = 0;
					M.BgStop();
					M.sound3Play(mGR.mContext, R.drawable.levelfailed);

				}

				if (lineIntersectCircle(new Point1(mGR.x2
						+ XPos(mGR.mObstacles[i]._obstacleX), mGR.y2
						+ YPos(mGR.mObstacles[i]._obstacleY)),						
						new Point1(XPos(mGR.mObstacles[i]._obstacleX),
								YPos(mGR.mObstacles[i]._obstacleY)),
						new Point1(XPos(mGR._player._playerX),
								YPos(mGR._player._playerY)),
						mGR._player.Width / 3.0f)) {
					
					M.GameScreen = 7;
					mGR._player._playerTouchObj = true;
					mGR._player._playerCollisionImage = 0;
					M.BgStop();
					M.sound3Play(mGR.mContext, R.drawable.levelfailed);

				}

				if (lineIntersectCircle(new Point1(mGR.x3
						+ XPos(mGR.mObstacles[i]._obstacleX), mGR.y3
						+ YPos(mGR.mObstacles[i]._obstacleY)),						
						new Point1(XPos(mGR.mObstacles[i]._obstacleX),
								YPos(mGR.mObstacles[i]._obstacleY)),
						new Point1(XPos(mGR._player._playerX),
								YPos(mGR._player._playerY)),
						mGR._player.Width / 3.0f)) {
					
					M.GameScreen = 7;
					mGR._player._playerTouchObj = true;
					mGR._player._playerCollisionImage = 0;
					M.BgStop();
					M.sound3Play(mGR.mContext, R.drawable.levelfailed);

				}

			}

		}

	}

	// Debug draw of collision bounds

	void DrawCheck(GL10 gl) {
		// Draws one type 1 obstacle and the player at fixed game positions. Banana markers then
		// mark the obstacle's centre and four points at its image half extents less 0.05, the
		// inset used by the default deadly box in gameLogic.
		float Px = 370, Py = 350, Ox = 400, OY = 240;
		drawTransPerent(gl, mGR.mImg_bgScroll[1], 0, 0);
		drawImg(gl, mGR.mImg_obstacle[0][1], XPos(Ox), YPos(OY));
		drawImg(gl, mGR.mImg_player, XPos(Px), YPos(Py));
		drawImg(gl, mGR.mImg_BananaLevel[1], XPos(Ox), YPos(OY));
		drawImg(gl, mGR.mImg_BananaLevel[1], XPos(Ox)
				- ((mGR.mImg_obstacle[0][1].width() / 2) - 0.05f), YPos(OY));
		drawImg(gl, mGR.mImg_BananaLevel[1], XPos(Ox)
				+ ((mGR.mImg_obstacle[0][1].width() / 2) - 0.05f), YPos(OY));
		drawImg(gl, mGR.mImg_BananaLevel[1], XPos(Ox),
				YPos(OY) + ((mGR.mImg_obstacle[0][1].Height() / 2) - 0.05f));
		drawImg(gl, mGR.mImg_BananaLevel[1], XPos(Ox),
				YPos(OY) - ((mGR.mImg_obstacle[0][1].Height() / 2) - 0.05f));
	}

	
	// Draw Gameplay
	void DrawGamePlay(GL10 gl) {

		// gameCount steps every frame, and obstacle animation advances once every 4 steps.
		gameCount++;
		if (gameCount % 4 == 0) {
			_obstacleAniCount++;
		}

		// Levels above 10 use the second background. Level 0 or below draws none.
		if (mGR.LevelNo > 10) {
			drawTransPerent(gl, mGR.mImg_bgScroll[1], mGR.Bg1X, 0);
			drawTransPerent(gl, mGR.mImg_bgScroll[1], mGR.Bg2X, 0);

		} else if (mGR.LevelNo > 0) {
			drawTransPerent(gl, mGR.mImg_bgScroll[0], mGR.Bg1X, 0);
			drawTransPerent(gl, mGR.mImg_bgScroll[0], mGR.Bg2X, 0);
		}

		// Obstacles and gifts are drawn before the player, so the player appears on top.
		DrawObstacles(gl);
		DrawGift(gl);
		DrawTexture(gl, mGR.mImg_Launchpad, mGR._player._launchPadX,
				mGR._player._launchPadY);
		DrawTexture(gl, mGR.mImg_MissionComplete, mGR.completeX, M.ChangeMaxY/2);
		// Screen 7 shows the crash instead of the normal sprite: the top or front hit image with
		// sparks, depending on which touch flag is set, or smoke otherwise. The die animation
		// advances on even gameCount values.
		if (M.GameScreen == 7) {
			if (gameCount % 2 == 0)
				mGR._player._playerDieAniCount++;

			if (mGR._player._playerTouchUp == true) {
				DrawTexture(gl,
						mGR.mImg_playerTop[mGR._player._playerCollisionImage],
						mGR._player._playerX, mGR._player._playerY);
				DrawTexture(gl, mGR.mImg_spark[mGR._player._playerDieAniCount
						% mGR.mImg_spark.length],
						mGR._player._playerX
								- (getWidth(mGR.mImg_playerTop[0].width() / 2)),
						mGR._player._playerY
								- (getHeight(mGR.mImg_playerTop[0].Height() / 2)));
			}

			else if (mGR._player._playerTouchObj == true) {
				DrawTexture(gl,
						mGR.mImg_playerFront[mGR._player._playerCollisionImage],
						mGR._player._playerX, mGR._player._playerY);
				DrawTexture(
						gl,
						mGR.mImg_spark[mGR._player._playerDieAniCount
								% mGR.mImg_spark.length],
						mGR._player._playerX
								- (getWidth(mGR.mImg_playerFront[0].width() / 2)),
						mGR._player._playerY
								- (getHeight(mGR.mImg_playerFront[0].Height() / 2)));
			}
			else

				DrawTexture(
						gl,
						mGR.mImg_smoke[mGR._player._playerDieAniCount
								% mGR.mImg_smoke.length],
						mGR._player._smokeX, mGR._player._smokeY);
		}

		else {

			// Juice draws the translucent scarf and body. Cake draws the larger body at native
			// scale through DrawTexture. Otherwise the normal scarf and body are drawn at
			// _playerScal. playerCount picks the scarf frame.
			if (mGR._player._isJuice == true) {
				drawImgScale(
						gl,
						mGR.mImg_dupttaTrans[playerCount
								% mGR.mImg_dupttaTrans.length],
						mGR._player._playerScal,
						XPos(mGR._player._playerX),
						YPos(mGR._player._playerY));
				drawImgScale(gl, mGR.mImg_playerTrans, mGR._player._playerScal,
						XPos(mGR._player._playerX),
						YPos(mGR._player._playerY));

			} else if (mGR._player._isCake == true) {
				if (mGR._player._isJuice == true) {
					drawImgScale(
							gl,
							mGR.mImg_dupttaTrans[playerCount
									% mGR.mImg_dupttaTrans.length],
							mGR._player._playerScal,
							XPos(mGR._player._playerX),
							YPos(mGR._player._playerY));
					drawImgScale(gl, mGR.mImg_playerTrans,
							mGR._player._playerScal,
							XPos(mGR._player._playerX),
							YPos(mGR._player._playerY));

				} else {
					DrawTexture(
							gl,
							mGR.mImg_duptta[playerCount
									% mGR.mImg_duptta.length],
							mGR._player._playerX, mGR._player._playerY);
					DrawTexture(gl, mGR.mImg_playerMota, mGR._player._playerX,
							mGR._player._playerY);
				}
			} else {
				drawImgScale(
						gl,
						mGR.mImg_duptta[playerCount
								% mGR.mImg_duptta.length],
						mGR._player._playerScal,
						XPos(mGR._player._playerX),
						YPos(mGR._player._playerY));
				drawImgScale(gl, mGR.mImg_player, mGR._player._playerScal,
						XPos(mGR._player._playerX),
						YPos(mGR._player._playerY));
			}

		}

		// While blinking, the plain sprite is drawn over the powered one on even aniCount frames,
		// so the look alternates as the power runs out.
		if (mGR._player._playerBlinck == true) {
			if (mGR._player.aniCount % 2 == 0) {
				drawImgScale(
						gl,
						mGR.mImg_duptta[playerCount
								% mGR.mImg_duptta.length],
						mGR._player._playerScal,
						XPos(mGR._player._playerX),
						YPos(mGR._player._playerY));

				drawImgScale(gl, mGR.mImg_player, mGR._player._playerScal,
						XPos(mGR._player._playerX),
						YPos(mGR._player._playerY));
			}

		}

		// Smoke from a graze advances on even gameCount values and stops once it passes
		// mImg_smoke.length frames. It drifts left by SPEED in game units each frame.
		if (mGR._player._playerTouchCornerOfObj == true) {
			gameCount++;
			if (gameCount % 2 == 0)
				mGR._player._playerDieAniCount++;

			// The flag is cleared here, which is what lets a later graze start a new puff.
			if (mGR._player._playerDieAniCount > mGR.mImg_smoke.length)
				mGR._player._playerTouchCornerOfObj = false;

			mGR._player._smokeX -= mGR.SPEED;

			drawImg(
					gl,
					mGR.mImg_smoke[mGR._player._playerDieAniCount
							% mGR.mImg_smoke.length],

					XPos(mGR._player._smokeX), YPos(mGR._player._smokeY));

		}

		// Foreground strips run along the bottom and top, the top one rotated 180 degrees. Frame 1
		// is used during play (11) and frame 0 on tap-to-start and crash.
		if (mGR.LevelNo > 10) {
			drawImg(gl, mGR.mImg_forGround2[(M.GameScreen == 11) ? 1
					: 0], mGR.Bg3X, -1f
					+ (mGR.mImg_forGround1[0].Height() / 4));
			drawImg(gl, mGR.mImg_forGround2[(M.GameScreen == 11) ? 1
					: 0], mGR.Bg4X, -1f
					+ (mGR.mImg_forGround1[0].Height() / 4));
			drawImgRotate(gl, mGR.mImg_forGround2[(M.GameScreen == 11) ? 1
					: 0], 180, mGR.Bg3X, 1f - (mGR.mImg_forGround1[0].Height() / 4));
			drawImgRotate(gl, mGR.mImg_forGround2[(M.GameScreen == 11) ? 1
					: 0], 180, mGR.Bg4X, 1f - (mGR.mImg_forGround1[0].Height() / 4));

		} else if (mGR.LevelNo > 0) {
			drawImg(gl, mGR.mImg_forGround1[(M.GameScreen == 11) ? 1 : 0],
					mGR.Bg3X, -1f + (mGR.mImg_forGround1[0].Height() / 4));
			drawImg(gl, mGR.mImg_forGround1[(M.GameScreen == 11) ? 1 : 0],
					mGR.Bg4X, -1f + (mGR.mImg_forGround1[0].Height() / 4));
			drawImgRotate(gl, mGR.mImg_forGround1[(M.GameScreen == 11) ? 1 : 0], 180, mGR.Bg3X,
					1f - (mGR.mImg_forGround1[0].Height() / 4));
			drawImgRotate(gl, mGR.mImg_forGround1[(M.GameScreen == 11) ? 1 : 0], 180, mGR.Bg4X,
					1f - (mGR.mImg_forGround1[0].Height() / 4));
		}
		
		// The pause button is enlarged while held (mMenuSel 1 from HandleGame).
		drawImg(gl, mGR.mImg_Pause, 0.85f,0.85f);
		if(mGR.mMenuSel==1)
			 drawImgScale(gl, mGR.mImg_Pause,1.2f,0.85f, 0.85f);

		DrawPowerPanel(gl);

	}

	// Obstacles
	void DrawObstacles(GL10 gl) {

		// world picks the obstacle art row from the level number: row 1 above level 10.
		if (mGR.LevelNo > 10)
			world = 1;
		else
			world = 0;
		for (int i = 0; i < M.noObstacle; i++) {

			switch (mGR.mObstacles[i]._obstacleType) {
			case 0:

				// The fan's arm tips rotate the vector (0.2, 0.2) by the angle plus 90, minus 20
				// and plus 220 degrees, with y scaled to 0.25. At angle 0 the first tip is at (0.2
				// * (0 - 1), 0.25 * (0 + 1)) = (-0.2, 0.25) from the centre. These offsets are
				// what CollsionMonstorFan tests.
				mGR.x1 = (float) (Math.cos(Math.toRadians(_monsterRotateAngle
						+ 90)) * (0.20f) - Math.sin(Math
						.toRadians(_monsterRotateAngle + 90)) * (0.20f));

				mGR.y1 = (float) (Math.cos(Math.toRadians(_monsterRotateAngle
						+ 90)) * (0.25f) + Math.sin(Math
						.toRadians(_monsterRotateAngle + 90)) * (0.25f));

				mGR.x2 = (float) (Math.cos(Math.toRadians(_monsterRotateAngle
						- 20)) * (0.20f) - Math.sin(Math
						.toRadians(_monsterRotateAngle - 20)) * (0.20f));

				mGR.y2 = (float) (Math.cos(Math.toRadians(_monsterRotateAngle
						- 20)) * (0.25f) + Math.sin(Math
						.toRadians(_monsterRotateAngle - 20)) * (0.25f));

				mGR.x3 = (float) (Math.cos(Math.toRadians(_monsterRotateAngle
						+ 220)) * (0.20f) - Math.sin(Math
						.toRadians(_monsterRotateAngle + 220)) * (0.20f));

				mGR.y3 = (float) (Math.cos(Math.toRadians(_monsterRotateAngle
						+ 220)) * (0.25f) + Math.sin(Math
						.toRadians(_monsterRotateAngle + 220)) * (0.25f));

				// The fan image turns by the same angle used for the tips, so the drawn arms and
				// the tested segments stay together.
				drawImgRotate(gl, mGR.mImg_obstacle[world][0], _monsterRotateAngle,
						XPos(mGR.mObstacles[i]._obstacleX),
						YPos(mGR.mObstacles[i]._obstacleY));

				break;

			case 1:

				DrawTexture(gl, mGR.mImg_obstacle[world][1], mGR.mObstacles[i]._obstacleX,
						mGR.mObstacles[i]._obstacleY);

				break;
			case 2:

				DrawTexture(gl, mGR.mImg_obstacle[world][2], mGR.mObstacles[i]._obstacleX,
						mGR.mObstacles[i]._obstacleY);

				break;

			case 3:

				DrawTexture(gl, mGR.mImg_obstacle[world][3], mGR.mObstacles[i]._obstacleX,
						mGR.mObstacles[i]._obstacleY);

				break;

			case 4:

				DrawTexture(gl, mGR.mImg_obstacle[world][4], mGR.mObstacles[i]._obstacleX,
						mGR.mObstacles[i]._obstacleY);

				break;

			case 5:
				
				// Type 5 spins the opposite way to the fan.
				drawImgRotate(
						gl,
						mGR.mImg_obstacle[world][5],
							-_monsterRotateAngle,
							XPos(mGR.mObstacles[i]._obstacleX),
							YPos(mGR.mObstacles[i]._obstacleY));

				break;

			case 6:
				
				// Types 6, 7 and 8 show frame 0 while their y is less than half the image height
				// in game units, which is near or above the top edge. Below that they cycle
				// through three frames.
				DrawTexture(
						gl,
						mGR.mImg_MonsterPlant[(mGR.mObstacles[i]._obstacleY < getHeight(mGR.mImg_MonsterPlant[0]
										.Height() / 2)) ? 0
								: _obstacleAniCount % 3],
							mGR.mObstacles[i]._obstacleX,
							mGR.mObstacles[i]._obstacleY);
				

				break;

			case 7:

				DrawTexture(
						gl,
						mGR.mImg_Monkey[(mGR.mObstacles[i]._obstacleY < getHeight(mGR.mImg_Monkey[0]
										.Height() / 2)) ? 0
								: _obstacleAniCount % 3], mGR.mObstacles[i]._obstacleX,
						mGR.mObstacles[i]._obstacleY);

				break;
			case 8:

				DrawTexture(gl,
						mGR.mImg_Bat[ (mGR.mObstacles[i]._obstacleY < getHeight(mGR.mImg_Bat[0]
										.Height() / 2)) ? 0
								: _obstacleAniCount % 3], mGR.mObstacles[i]._obstacleX,
						mGR.mObstacles[i]._obstacleY);

				break;

			case 9:

				// Bugs cycle through every frame of mImg_Bug.
				DrawTexture(gl, mGR.mImg_Bug[_obstacleAniCount % mGR.mImg_Bug.length],
						mGR.mObstacles[i]._obstacleX, mGR.mObstacles[i]._obstacleY);

				break;

			case 10:
				// Types 10 and 11 reuse the type 4 and type 3 art rotated 180 degrees.
				drawImgRotate(gl, mGR.mImg_obstacle[world][4], 180, XPos(mGR.mObstacles[i]._obstacleX),
						YPos(mGR.mObstacles[i]._obstacleY));
				break;

			case 11:
				drawImgRotate(gl, mGR.mImg_obstacle[world][3], 180, XPos(mGR.mObstacles[i]._obstacleX),
						YPos(mGR.mObstacles[i]._obstacleY));
				break;

			case 12:
				// Types 12 and 13 reuse the type 5 art, rotating, at scales 0.7 and 0.5.
				drawImgRotScl(gl, mGR.mImg_obstacle[world][5], XPos(mGR.mObstacles[i]._obstacleX),
						YPos(mGR.mObstacles[i]._obstacleY), _monsterRotateAngle,
						0.7f);

				break;

			case 13:
				drawImgRotScl(gl, mGR.mImg_obstacle[world][5], XPos(mGR.mObstacles[i]._obstacleX),
						YPos(mGR.mObstacles[i]._obstacleY), _monsterRotateAngle,
						0.5f);

				break;

			case 15: {

				// swing the spider on its rope between 0 and 90 degrees
				mGR.mObstacles[i]._angle += mGR.mObstacles[i].vx;

				// The angle reverses only after passing a limit, so it overshoots by one step, for
				// example 90 to 91 before turning back.
				if (mGR.mObstacles[i]._angle > 90) {
					mGR.mObstacles[i].vx = -1;
				}

				if (mGR.mObstacles[i]._angle < 0) {
					mGR.mObstacles[i].vx = 1;
				}

				// The rope height in game units is the swing radius. The offset rotates (H, H) by
				// the angle: (H, H) at 0, about (0, 1.41H) at 45 and (-H, H) at 90. Game y grows
				// downward, so the spider hangs below its anchor.
				float Height = getHeight(mGR.mImg_Rope.Height());

				_spiderX = (float) (Height
						* Math.cos(Math.toRadians(mGR.mObstacles[i]._angle)) - ((Height) * Math
						.sin(Math.toRadians(mGR.mObstacles[i]._angle))));
				_spiderY = (float) (Height
						* Math.cos(Math.toRadians(mGR.mObstacles[i]._angle)) + ((Height) * Math
						.sin(Math.toRadians(mGR.mObstacles[i]._angle))));

				// The rope is drawn at scale 1 by 1.8 and turned by 45 minus the angle so that it
				// follows the spider.
				mGR.mImg_Rope.drawRotetScal(gl, 1, 1.8f,
						45 - mGR.mObstacles[i]._angle,
						XPos(mGR.mObstacles[i]._obstacleX),
						YPos(mGR.mObstacles[i]._obstacleY));

				DrawTexture(gl, mGR.mImg_spider[_obstacleAniCount % mGR.mImg_spider.length],
						mGR.mObstacles[i]._obstacleX + _spiderX,
						mGR.mObstacles[i]._obstacleY + _spiderY);

				break;
			}

			}

		}

		// Advanced once per call, after all obstacles are drawn, so fans and spinners share one
		// angle per frame.
		_monsterRotateAngle += 10;
	}

	// Gifts
	void DrawGift(GL10 gl) {

		// Only gift types 0 and 1 have images; other types are not drawn.
		for (int i = 0; i < M.noGifts; i++) {
			switch (mGR.mGift[i]._giftType) {
			case 0:
				DrawTexture(gl, mGR.mImg_gift[0], mGR.mGift[i]._giftX, mGR.mGift[i]._giftY);
				break;

			case 1:
				DrawTexture(gl, mGR.mImg_gift[1], mGR.mGift[i]._giftX, mGR.mGift[i]._giftY);
				break;
			}

		}

	}

	// Handling Gameplay

	boolean HandleGame(MotionEvent event) {

		// The power buttons sit at y -0.85: laddu at x -0.9, candy at -0.7, cake at -0.5 and juice
		// at -0.3, matching DrawPowerPanel.
		float _powerPanelY = -0.85f;

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			mGR.mMenuSel = 0;
			// Once the win has started, presses no longer give thrust or fire the laddu.
			if (mGR._player._isPlayerWin == false) {

				// Vertical speed is clamped to 4.5 on press and to -4.5 on release, so each change
				// of thrust starts from a bounded speed.
				if (mGR._player.vy > 4.5f)
					mGR._player.vy = 4.5f;
				mGR._player._isPlayerUp = true;
				

				if (CircRectsOverlap(0.8f, 0.8f, mGR.mImg_Pause.width()/2,
						mGR.mImg_Pause.Height()/2, screen2worldX(event.getX()),
						screen2worldY(event.getY()), 0.05f)) {
					mGR.mMenuSel=1;
				}

				// The laddu fires on press. It spends one collected laddu, sets boost and sets vx
				// to 5. The panel button's look depends on _laddu, not on _isLadduPowerOn.
				if (CirCir(-0.9f, _powerPanelY,
						mGR.mImg_ButtonShop[0].width() / 2,
						screen2worldX(event.getX()),
						screen2worldY(event.getY()), 0.05f)) {
					if (mGR._player._laddu > 0) {
						mGR._player._laddu--;
						mGR._player._isBoost = true;
						mGR._isLadduPowerOn = false;
						mGR._player.vx = 5;
						M.sound4Play(mGR.mContext, R.drawable.power);

					}
				}

			}

		}

		if (event.getAction() == MotionEvent.ACTION_UP) {

			// Pause acts on release and stops the music. Continuing goes through tap-to-start,
			// which starts a track again.
			if (CircRectsOverlap(0.8f, 0.8f, mGR.mImg_Pause.width()/2,
					mGR.mImg_Pause.Height()/2, screen2worldX(event.getX()),
					screen2worldY(event.getY()), 0.05f)) {
				M.GameScreen = 6;
				M.BgStop();
			}

			// Thrust ends on any release, including a release over a power button.
			if (mGR._player.vy < -4.5f)
				mGR._player.vy = -4.5f;
			mGR._player._isPlayerUp = false;

			if (CirCir(-0.7f, _powerPanelY,
					mGR.mImg_ButtonShop[0].width() / 2,
					screen2worldX(event.getX()),
					screen2worldY(event.getY()), 0.05f)) {
				// Candy, cake and juice fire on release, and only if bought in the shop. Each one
				// resets powerCount, so the shared 250-frame limit in gameLogic restarts for every
				// power still active.
				if (mGR._isCandyPowerOn == true) {

					mGR._player._isCandy = true;
				
					_tutorialPause = false;
					mGR._isCandyPowerOn = false;
					powerCount = 0;
					M.sound4Play(mGR.mContext, R.drawable.power);
				}
			}

			if (CirCir(-0.5f, _powerPanelY,
					mGR.mImg_ButtonShop[0].width() / 2,
					screen2worldX(event.getX()),
					screen2worldY(event.getY()), 0.05f)) {

				if (mGR._isCakePowerOn == true) {

					mGR._player._isCake = true;
					mGR._isCakePowerOn = false;
					_tutorialPause = false;
					powerCount = 0;
					// Cake halves play speed from the base SPEED and sets the scroll speed to
					// -0.005. gameLogic sets both back after 250 frames.
					mGR.GAME_SPPEED = mGR.SPEED / 2;
					M.BGSPEED = -0.01f / 2;
					M.sound4Play(mGR.mContext, R.drawable.power);

				}
			}

			if (CirCir(-0.3f, _powerPanelY,
					mGR.mImg_ButtonShop[0].width() / 2,
					screen2worldX(event.getX()),
					screen2worldY(event.getY()), 0.05f)) {

				if (mGR._isJuicePowerOn == true) {

					mGR._player._isJuice = true;
					mGR._isJuicePowerOn = false;
					_tutorialPause = false;
					powerCount = 0;
					M.sound4Play(mGR.mContext, R.drawable.power);
				}
			}

			mGR.mMenuSel = 0;

		}

		return true;
	}

	// Tutorial logic
	void TutorialLogic() {

		// Runs while the player is left of 700 game units. After the win, _playerX grows by 30 per
		// frame and passes 700, and the else branch then returns to the main menu with every power
		// cleared.
		if (mGR._player._playerX < 700) {

			mGR.Bg1X += M.BGSPEED / 2;
			mGR.Bg2X += M.BGSPEED / 2;
			mGR.Bg3X += (M.BGSPEED / 2) + M.BGSPEED;
			mGR.Bg4X += (M.BGSPEED / 2) + M.BGSPEED;

			if (mGR.Bg1X + (mGR.mImg_bgScroll[0].width() / 2) < -1) {

				mGR.Bg1X = mGR.Bg2X + (1 + (mGR.mImg_bgScroll[0].width() / 2));

			}
			if (mGR.Bg2X + (mGR.mImg_bgScroll[0].width() / 2) < -1) {

				mGR.Bg2X = mGR.Bg1X + (1 + (mGR.mImg_bgScroll[0].width() / 2));

			}

			if (mGR.Bg3X + (mGR.mImg_bgScroll[0].width() / 2) < -1) {

				mGR.Bg3X = mGR.Bg4X + (1 + (mGR.mImg_bgScroll[0].width() / 2));

			}
			if (mGR.Bg4X + (mGR.mImg_bgScroll[0].width() / 2) < -1) {

				mGR.Bg4X = mGR.Bg3X + (1 + (mGR.mImg_bgScroll[0].width() / 2));

			}

			// Each tutorial message pauses the demo when its x equals M.ChangeMaxX / 4 + 100
			// exactly. Messages 2 to 4 hand out candy, cake and juice in turn. The test is exact,
			// so it fires only when stepping by SPEED from 700, 2800, 4300 or 5800 lands on that
			// value.
			if (msg1X == (M.ChangeMaxX / 4) + 100) {
				_tutorialPause = true;

				mGR._player._isCake = false;
				mGR._player._isCandy = false;
				mGR._player._isJuice = false;
				mGR._player._isBoost = false;

			} else if (msg2X == (M.ChangeMaxX / 4) + 100) {
				_tutorialPause = true;
				mGR._isCandyPowerOn = true;

				mGR._player._isCake = false;
				mGR._player._isCandy = false;
				mGR._player._isJuice = false;
				mGR._player._isBoost = false;

			} else if (msg3X == (M.ChangeMaxX / 4) + 100) {
				_tutorialPause = true;
				mGR._isCakePowerOn = true;

				mGR._player._isCake = false;
				mGR._player._isCandy = false;
				mGR._player._isJuice = false;
				mGR._player._isBoost = false;

			} else if (msg4X == (M.ChangeMaxX / 4) + 100) {
				_tutorialPause = true;
				mGR._isJuicePowerOn = true;

				mGR._player._isCake = false;
				mGR._player._isCandy = false;
				mGR._player._isJuice = false;
				mGR._player._isBoost = false;

			}

			// The markers move after the test, so resuming from a message pause does not trigger
			// the same message again.
			msg1X -= mGR.SPEED;
			msg2X -= mGR.SPEED;
			msg3X -= mGR.SPEED;
			msg4X -= mGR.SPEED;

			mGR._player.update();

			// Tutorial powers last 250 frames as in play, but blinking starts after 200 frames
			// instead of 150.
			if (mGR._player._isCandy || mGR._player._isCake
					|| mGR._player._isJuice) {
				powerCount++;

				if (powerCount > 250) {
					mGR._player._isCandy = false;
					mGR._player._isCake = false;
					mGR._player._isJuice = false;
					mGR._player._playerBlinck = false;
					mGR._player._isBoost = false;
					M.BGSPEED = -0.01f;

				} else if (powerCount > 200) {
					mGR._player._playerBlinck = true;

				}

			} else {
				powerCount = 0;
			}

			// Tutorial obstacles drop only for types 6 and 7. Collisions are tested in game units,
			// and only while the obstacle's x is between 0 and M.ChangeMaxX + 100.
			for (int i = 0; i < mGR._obstacles.length; i++) {

				if (mGR._obstacles[i]._obstacleType == 6
						&& mGR._obstacles[i]._obstacleX - mGR._player._playerX < M.ChangeMaxX) {
					mGR._obstacles[i].drop = true;
				}
				if (mGR._obstacles[i]._obstacleType == 7
						&& mGR._obstacles[i]._obstacleX - mGR._player._playerX < M.ChangeMaxX - 200) {
					mGR._obstacles[i].drop = true;
				}

				mGR._obstacles[i].Update();

				if (mGR._player._isJuice == false
						&& mGR._obstacles[i]._obstacleX > 0
						&& mGR._obstacles[i]._obstacleX < M.ChangeMaxX + 100) {

					// Types 0 and 3 never collide in the tutorial. Types 5, 12 and 15 use circles,
					// and the rest use boxes.
					if (mGR._obstacles[i]._obstacleType != 0
							&& mGR._obstacles[i]._obstacleType != 3) {

						if (mGR._obstacles[i]._obstacleType != 5
								&& mGR._obstacles[i]._obstacleType != 12
								&& mGR._obstacles[i]._obstacleType != 15) {
							// A box hit within the player's _width fails the tutorial (screen 22).
							// A near miss within _width + 10 only starts smoke.
							if (CircRectsOverlap(mGR._obstacles[i]._obstacleX,
									mGR._obstacles[i]._obstacleY,
									mGR._obstacles[i]._obstacleWidth / 2,
									mGR._obstacles[i]._obstacleHeight / 2,
									mGR._player._playerX, mGR._player._playerY,
									mGR._player._width)) {
								mGR._player._isCake = false;
								mGR._player._isBoost = false;
								mGR._player._isJuice = false;
								M.GameScreen = 22;
								mGR._player._playerTouchObj = true;
								mGR._player._playerCollisionImage = 0;

							} else if (CircRectsOverlap(
									mGR._obstacles[i]._obstacleX,
									mGR._obstacles[i]._obstacleY,
									mGR._obstacles[i]._obstacleWidth / 2,
									mGR._obstacles[i]._obstacleHeight / 2,
									mGR._player._playerX, mGR._player._playerY,
									mGR._player._width + 10)) {
								if (mGR._player._playerTouchCornerOfObj == false) {
									mGR._player._smokeY = mGR._player._playerY
											+ getHeight((mGR.mImg_player.Height() / 4));
									mGR._player._smokeX = mGR._player._playerX
											- getWidth((mGR.mImg_player.width() / 4));
									mGR._player._playerDieAniCount = 0;
									mGR._player._playerTouchCornerOfObj = true;
								}

							}

						} else {

							// Circle types fail when the centres are closer than _width - 20 plus
							// half the obstacle width. They graze within _width / 2 plus that same
							// half width.
							if (CirCir(mGR._player._playerX,
									mGR._player._playerY,
									mGR._player._width - 20,
									mGR._obstacles[i]._obstacleX,
									mGR._obstacles[i]._obstacleY,
									mGR._obstacles[i]._obstacleWidth / 2)) {
								M.GameScreen = 22;

								mGR._player._playerTouchObj = true;
								mGR._player._playerCollisionImage = 0;

							}

							else if (CirCir(mGR._player._playerX,
									mGR._player._playerY,
									mGR._player._width / 2,
									mGR._obstacles[i]._obstacleX,
									mGR._obstacles[i]._obstacleY,
									mGR._obstacles[i]._obstacleWidth / 2)) {
								if (mGR._player._playerTouchCornerOfObj == false) {

									mGR._player._smokeY = mGR._player._playerY
											+ getHeight((mGR.mImg_player.Height() / 4));
									mGR._player._smokeX = mGR._player._playerX
											- getWidth((mGR.mImg_player.width() / 4));
									mGR._player._playerDieAniCount = 0;
									mGR._player._playerTouchCornerOfObj = true;

								}
							}

						}
					}
				}
			}

			// Tutorial gifts are collected like in play, but bananas play no sound here.
			for (int i = 0; i < mGR._gift.length; i++) {

				mGR._gift[i].Update();

				if (CircRectsOverlap(mGR._gift[i]._giftX,
						mGR._gift[i]._giftY, mGR._gift[i]._giftWidth,
						mGR._gift[i]._giftHeight, mGR._player._playerX,
						mGR._player._playerY, mGR._player._width)) {
					

					if (mGR._gift[i]._giftType == 0) {
						mGR._gift[i]._giftX = -100;
						mGR._gift[i]._giftY = -100;
						mGR._player._banana++;

					} else if (mGR._gift[i]._giftType == 1) {
						mGR._gift[i]._giftX = -100;
						mGR._gift[i]._giftY = -100;
						mGR._player._laddu++;

					}

				}

			}
			// A tutorial win moves the player right by 30 per frame directly, rather than through
			// vx.
			if (mGR.completeX > M.ChangeMaxX / 2) {
				mGR.completeX -= mGR.GAME_SPPEED;
			}

			else {
				mGR._player._isPlayerWin = true;
				mGR._player._playerX += 30;

			}

		} else {
			// Leaving the tutorial clears every power it handed out, so none carry into real
			// levels.
			initMenu();
			M.GameScreen = 1;
			mGR._isCakePowerOn = false;
			mGR._isLadduPowerOn = false;
			mGR._isJuicePowerOn = false;
			mGR._isCandyPowerOn = false;
		}

	}

	// Draw Tutorial
	void DrawTutorial(GL10 gl) {
		// Counter animates the tutorial: obstacles every 4 counts and the scarf every 3. The
		// braced block after the obstacle step always runs; it only groups statements.
		Counter++;
		if (Counter % 4 == 0)
			_obstacleAniCount++;
		{
			// playerCount advances here because OnUpdate's gameplay branch does not run for screen
			// 16.
			if (Counter % 3 == 0)
				playerCount++;

			// level1
			drawTransPerent(gl, mGR.mImg_bgScroll[0], mGR.Bg1X, 0);
			drawTransPerent(gl, mGR.mImg_bgScroll[0], mGR.Bg2X, 0);

			DrawObstaclesTutorial(gl);
			DrawGiftTutorial(gl);
			DrawTexture(gl, mGR.mImg_Launchpad, mGR._player._launchPadX,
					mGR._player._launchPadY);
			DrawTexture(gl, mGR.mImg_MissionComplete, mGR.completeX, M.ChangeMaxY/2);
			if (M.GameScreen == 7) {
				if (Counter % 2 == 0)
					mGR._player._playerDieAniCount++;

				if (mGR._player._playerTouchUp == true) {
					DrawTexture(gl,
							mGR.mImg_playerTop[mGR._player._playerCollisionImage],
							mGR._player._playerX, mGR._player._playerY);
					DrawTexture(gl, mGR.mImg_spark[mGR._player._playerDieAniCount
							% mGR.mImg_spark.length],
							mGR._player._playerX
									- (getWidth(mGR.mImg_playerTop[0].width() / 2)),
							mGR._player._playerY
									- (getHeight(mGR.mImg_playerTop[0].Height() / 2)));
				}

				else if (mGR._player._playerTouchObj == true) {
					DrawTexture(gl,
							mGR.mImg_playerFront[mGR._player._playerCollisionImage],
							mGR._player._playerX, mGR._player._playerY);
					DrawTexture(
							gl,
							mGR.mImg_spark[mGR._player._playerDieAniCount
									% mGR.mImg_spark.length],
							mGR._player._playerX
									- (getWidth(mGR.mImg_playerFront[0].width() / 2)),
							mGR._player._playerY
									- (getHeight(mGR.mImg_playerFront[0].Height() / 2)));
				}
				else

					DrawTexture(
							gl,
							mGR.mImg_smoke[mGR._player._playerDieAniCount
									% mGR.mImg_smoke.length],
							mGR._player._smokeX, mGR._player._smokeY);
			}

			else {

				// Juice here draws mImg_playerMotaTrans, not the mImg_playerTrans used in play.
				if (mGR._player._isJuice == true) {
					drawImgScale(
							gl,
							mGR.mImg_dupttaTrans[playerCount
									% mGR.mImg_dupttaTrans.length],
							mGR._player._playerScal,
							XPos(mGR._player._playerX),
							YPos(mGR._player._playerY));
					drawImgScale(gl, mGR.mImg_playerMotaTrans,
							mGR._player._playerScal,
							XPos(mGR._player._playerX),
							YPos(mGR._player._playerY));

				} else if (mGR._player._isCake == true) {
					if (mGR._player._isJuice == true) {
						drawImgScale(
								gl,
								mGR.mImg_dupttaTrans[playerCount
										% mGR.mImg_dupttaTrans.length],
								mGR._player._playerScal,
								XPos(mGR._player._playerX),
								YPos(mGR._player._playerY));
						drawImgScale(gl, mGR.mImg_playerTrans,
								mGR._player._playerScal,
								XPos(mGR._player._playerX),
								YPos(mGR._player._playerY));

					} else {
						DrawTexture(
								gl,
								mGR.mImg_duptta[playerCount
										% mGR.mImg_duptta.length],
								mGR._player._playerX, mGR._player._playerY);
						DrawTexture(gl, mGR.mImg_playerMota, mGR._player._playerX,
								mGR._player._playerY);
					}
				} else {
					drawImgScale(
							gl,
							mGR.mImg_duptta[playerCount
									% mGR.mImg_duptta.length],
							mGR._player._playerScal,
							XPos(mGR._player._playerX),
							YPos(mGR._player._playerY));
					drawImgScale(gl, mGR.mImg_player, mGR._player._playerScal,
							XPos(mGR._player._playerX),
							YPos(mGR._player._playerY));
				}

			}

			if (mGR._player._playerBlinck == true) {
				if (mGR._player.aniCount % 2 == 0) {
					drawImgScale(
							gl,
							mGR.mImg_duptta[playerCount
									% mGR.mImg_duptta.length],
							mGR._player._playerScal,
							XPos(mGR._player._playerX),
							YPos(mGR._player._playerY));

					drawImgScale(gl, mGR.mImg_player,
							mGR._player._playerScal,
							XPos(mGR._player._playerX),
							YPos(mGR._player._playerY));
				}

			}

			// Counter is also stepped here while smoke shows, which speeds up the tutorial's
			// counters during a puff.
			if (mGR._player._playerTouchCornerOfObj == true) {
				Counter++;
				if (Counter % 2 == 0)
					mGR._player._playerDieAniCount++;

				if (mGR._player._playerDieAniCount > mGR.mImg_smoke.length)
					mGR._player._playerTouchCornerOfObj = false;

				mGR._player._smokeX -= mGR.SPEED;
				drawImgScale(
						gl,
						mGR.mImg_smoke[mGR._player._playerDieAniCount
								% mGR.mImg_smoke.length],
						scalImg, XPos(mGR._player._smokeX),
						YPos(mGR._player._smokeY));

			}

			// The tutorial has one world, so only the first foreground set is used.
			drawImg(gl, mGR.mImg_forGround1[M.GameScreen == 11 ? 1
					: 0], mGR.Bg3X, -1f + (mGR.mImg_forGround1[0].Height() / 4));
			drawImg(gl, mGR.mImg_forGround1[M.GameScreen == 11 ? 1
					: 0], mGR.Bg4X, -1f + (mGR.mImg_forGround1[0].Height() / 4));
			drawImgRotate(gl, mGR.mImg_forGround1[M.GameScreen == 11 ? 1
					: 0], 180, mGR.Bg3X, 1f - (mGR.mImg_forGround1[0].Height() / 4));
			drawImgRotate(gl, mGR.mImg_forGround1[M.GameScreen == 11 ? 1
					: 0], 180, mGR.Bg4X, 1f - (mGR.mImg_forGround1[0].Height() / 4));

			// The power panel shows the powers the messages have handed out.
			DrawPowerPanel(gl);

		}

	}

	// Handling Tutorial

	boolean HandleTutorial(MotionEvent event) {

		float _powerPanelY = -0.85f;

		if (event.getAction() == MotionEvent.ACTION_DOWN) {

			// Any press resumes a paused tutorial before thrust is applied.
			if (_tutorialPause) {
				_tutorialPause = false;

			}
			// Thrust and the laddu work as in HandleGame, but without the sound or a pause button.
			if (mGR._player._isPlayerWin == false) {

				if (mGR._player.vy > 4.5f)
					mGR._player.vy = 4.5f;
				mGR._player._isPlayerUp = true;

				if (CirCir(-0.9f, _powerPanelY,
						mGR.mImg_ButtonShop[0].width() / 2,
						screen2worldX(event.getX()),
						screen2worldY(event.getY()), 0.05f)) {
					if (mGR._player._laddu > 0) {
						mGR._player._laddu--;
						mGR._player._isBoost = true;
						mGR._isLadduPowerOn = false;
						_tutorialPause = false;
						mGR._player.vx = 5;

					}
				}

			}

		}

		if (event.getAction() == MotionEvent.ACTION_UP) {

			if (mGR._player.vy < -4.5f)
				mGR._player.vy = -4.5f;
			mGR._player._isPlayerUp = false;

			if (CirCir(-0.7f, _powerPanelY,
					mGR.mImg_ButtonShop[0].width() / 2,
					screen2worldX(event.getX()),
					screen2worldY(event.getY()), 0.05f)) {
				if (mGR._isCandyPowerOn == true) {

					mGR._player._isCandy = true;
					_tutorialPause = false;
					mGR._isCandyPowerOn = false;
					powerCount = 0;

				}
			}

			if (CirCir(-0.5f, _powerPanelY,
					mGR.mImg_ButtonShop[0].width() / 2,
					screen2worldX(event.getX()),
					screen2worldY(event.getY()), 0.05f)) {

				if (mGR._isCakePowerOn == true) {

					mGR._player._isCake = true;
					mGR._isCakePowerOn = false;
					_tutorialPause = false;
					powerCount = 0;
					// Cake halves the current GAME_SPPEED and BGSPEED, not the base values. With
					// BGSPEED at -0.01 it becomes -0.005.
					mGR.GAME_SPPEED = mGR.GAME_SPPEED / 2;
					M.BGSPEED = M.BGSPEED / 2;
				}
			}

			if (CirCir(-0.3f, _powerPanelY,
					mGR.mImg_ButtonShop[0].width() / 2,
					screen2worldX(event.getX()),
					screen2worldY(event.getY()), 0.05f)) {

				if (mGR._isJuicePowerOn == true) {

					mGR._player._isJuice = true;
					mGR._isJuicePowerOn = false;
					_tutorialPause = false;
					powerCount = 0;
				}
			}

		}

		return true;
	}

	// Draw Obstacles Tutorial
	void DrawObstaclesTutorial(GL10 gl) {

		// Draws the tutorial obstacles from mGR._obstacles using art row 0. Only types 1, 4, 5, 6,
		// 7 and 10 have images here, which are the types setObstacles uses.
		for (int i = 0; i < mGR._obstacles.length; i++) {

			switch (mGR._obstacles[i]._obstacleType) {
			case 1:

				DrawTexture(gl, mGR.mImg_obstacle[0][1], mGR._obstacles[i]._obstacleX,
						mGR._obstacles[i]._obstacleY);

				break;

			case 4:

				DrawTexture(gl, mGR.mImg_obstacle[0][4], mGR._obstacles[i]._obstacleX,
						mGR._obstacles[i]._obstacleY);

				break;

			case 5:

				DrawTexture(gl, mGR.mImg_obstacle[0][5], mGR._obstacles[i]._obstacleX,
						mGR._obstacles[i]._obstacleY);

				break;
			case 6:
				DrawTexture(
						gl,
						mGR.mImg_MonsterPlant[(mGR._obstacles[i]._obstacleY < getHeight(mGR.mImg_MonsterPlant[0]
								.Height() / 2)) ? 0
								: _obstacleAniCount % 3],
						mGR._obstacles[i]._obstacleX,
						mGR._obstacles[i]._obstacleY);

				break;

			case 7:

				DrawTexture(
						gl,
						mGR.mImg_Monkey[(mGR._obstacles[i]._obstacleY < getHeight(mGR.mImg_Monkey[0]
										.Height() / 2)) ? 0
								: _obstacleAniCount % 3], mGR._obstacles[i]._obstacleX,
						mGR._obstacles[i]._obstacleY);

				break;

			case 10:
				drawImgRotate(gl, mGR.mImg_obstacle[0][4], 180, XPos(mGR._obstacles[i]._obstacleX),
						YPos(mGR._obstacles[i]._obstacleY));
				break;
			}

		}

	}

	// Draw Gift

	void DrawGiftTutorial(GL10 gl) {
		// Tutorial gifts are drawn first, then the four messages at mid height at their moving
		// msgX positions.
		for (int i = 0; i < mGR._gift.length; i++) {
			switch (mGR._gift[i]._giftType) {
			case 0:
				DrawTexture(gl, mGR.mImg_gift[0], mGR._gift[i]._giftX, mGR._gift[i]._giftY);
				break;

			case 1:
				DrawTexture(gl, mGR.mImg_gift[1], mGR._gift[i]._giftX, mGR._gift[i]._giftY);
				break;

			}
		}

		// The message positions are in game units and shrink by SPEED each tutorial frame.
		DrawTexture(gl, mGR.mImg_TutorialText[0], msg1X, M.ChangeMaxY/2);
		DrawTexture(gl, mGR.mImg_TutorialText[1], msg2X, M.ChangeMaxY/2);
		DrawTexture(gl, mGR.mImg_TutorialText[2], msg3X, M.ChangeMaxY/2);
		DrawTexture(gl, mGR.mImg_TutorialText[3], msg4X, M.ChangeMaxY/2);

	}

	// Draw Power panel

	void DrawPowerPanel(GL10 gl) {
		// The power bar shows one fill segment per collected laddu, at most 4, at 0.1 spacing from
		// x -0.95.
		float _powerPanelY = -0.85f;
		drawImg(gl, mGR.mImg_PowerBar, -0.8f, 0.95f);

		// Laddu is capped at 4 for the bar, while the button still reflects the real count.
		int Laddu = mGR._player._laddu;

		if (mGR._player._laddu > 4)
			Laddu = 4;

		for (int i = 0; i < Laddu; i++) {

			drawImg(gl, mGR.mImg_PowerFill[i % mGR.mImg_PowerFill.length],
					-0.95f + (i * 0.1f), 0.95f);

		}

		// Each button uses image 0 when its power is available and image 1 when it is not: laddu
		// by count, the others by their bought flag.
		drawImg(gl, mGR.mImg_ButtonShop[mGR._player._laddu > 0 ? 0 : 1], -0.9f,
				_powerPanelY);

		drawImg(gl, mGR.mImg_Laddu[mGR._player._laddu > 0 ? 0 : 1], -0.9f,
				_powerPanelY);

		drawImg(gl, mGR.mImg_ButtonShop[mGR._isCandyPowerOn ? 0 : 1], -0.7f,
				_powerPanelY);

		drawImg(gl, mGR.mImg_Candy[mGR._isCandyPowerOn ? 0 : 1], -0.7f,
				_powerPanelY);

		drawImg(gl, mGR.mImg_ButtonShop[mGR._isCakePowerOn ? 0 : 1], -0.5f,
				_powerPanelY);

		drawImg(gl, mGR.mImg_Cake[mGR._isCakePowerOn ? 0 : 1], -0.5f,
				_powerPanelY);

		drawImg(gl, mGR.mImg_ButtonShop[mGR._isJuicePowerOn ? 0 : 1], -0.3f,
				_powerPanelY);
		drawImg(gl, mGR.mImg_Juice[mGR._isJuicePowerOn ? 0 : 1], -0.3f,
				_powerPanelY);

		drawImg(gl, mGR.mImg_BananaBox, 0.8f, _powerPanelY);

		drawImg(gl, mGR.mImg_gift[0], 0.7f, _powerPanelY);

		// The banana count is drawn starting at x 0.85, beside the banana icon at 0.7.
		drawNumber(gl, mGR._player._banana,  0.85f, _powerPanelY);
		
		// The tap-to-start prompt shows only on screen 10, over the frozen course.
		if(M.GameScreen==10)
		drawImg(gl, mGR.mImg_TapToStart, -0.4f, 0.2f);

	}

	// Draw Gameover popup
	void DrawGameOver(GL10 gl) {
		// The shop button appears only on screen 8. The tutorial failure screen (22) has none.
		drawTransPerent(gl, mGR.mImg_bgScroll[0], 0, 0);
		
		if(M.GameScreen==8){
			drawImg(gl,mGR.mImg_ShopBtn,0.3f,0.5f);
			if(mGR.mMenuSel==3)
				drawImgScale(gl,mGR.mImg_ShopBtn,1.2f,0.3f,0.5f);
		}
		drawImg(gl, mGR.mImg_LevelFailed, 0, 0);
		drawImgScale(gl, mGR.mImg_MenuBtn, _newGameScale, -0.31f, -0.4f);
		drawImgScale(gl, mGR.mImg_RepeatBtn, _settingScale, 0.02f, -0.45f);

		drawImg(gl, mGR.mImg_forGround1[M.GameScreen == 11 ? 1
				: 0], 0, -1f + (mGR.mImg_forGround1[0].Height() / 4));
		drawImgRotate(gl, mGR.mImg_forGround1[M.GameScreen == 11 ? 1
				: 0], 180, 0, 1f - (mGR.mImg_forGround1[0].Height() / 4));

	}

	// Handling Game Over

	boolean HandleGameOver(MotionEvent event) {

		// On press, the menu button enlarges through _newGameScale, repeat through _settingScale,
		// and the shop through mMenuSel 3.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {

			_settingScale = _newGameScale = 1;
			if (CircRectsOverlap(-0.31f, -0.4f, mGR.mImg_MenuBtn.width() / 2,
					mGR.mImg_MenuBtn.Height() / 2, screen2worldX(event.getX()),
					screen2worldY(event.getY()), 0.05f)) {
				_newGameScale = 1.2f;

			}
			// Repeat uses the menu button's size for its hit area.
			if (CircRectsOverlap(0.02f, -0.45f, mGR.mImg_MenuBtn.width() / 2,
					mGR.mImg_MenuBtn.Height() / 2, screen2worldX(event.getX()),
					screen2worldY(event.getY()), 0.05f)) {
				_settingScale = 1.2f;

			}
			if(M.GameScreen == 8)
			{
				if (CircRectsOverlap(0.3f, 0.5f,
						mGR.mImg_ShopBtn.width()/ 2, mGR.mImg_ShopBtn.Height()/ 2,
						screen2worldX(event.getX()),
						screen2worldY(event.getY()), 0.05f)) {
					mGR.mMenuSel = 3;
				}
			}
			
		}

		// Release acts on the button under the finger, then clears all highlights.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (CircRectsOverlap(-0.31f, -0.4f, mGR.mImg_MenuBtn.width() / 2,
					mGR.mImg_MenuBtn.Height() / 2, screen2worldX(event.getX()),
					screen2worldY(event.getY()), 0.05f)) {

				// After a tutorial failure, menu goes to the main menu and clears the powers the
				// tutorial handed out. After a level failure it goes to level selection.
				if (M.GameScreen == 22) {
					M.GameScreen = 1;
					initMenu();
					mGR._isCakePowerOn = false;
					mGR._isLadduPowerOn = false;
					mGR._isJuicePowerOn = false;
					mGR._isCandyPowerOn = false;
				} else {

					M.GameScreen = 5;

				}

			}

			if (CircRectsOverlap(0.02f, -0.45f, mGR.mImg_MenuBtn.width() / 2,
					mGR.mImg_MenuBtn.Height() / 2, screen2worldX(event.getX()),
					screen2worldY(event.getY()), 0.05f)) {

				// Repeat after a tutorial failure rebuilds the tutorial course and the player and
				// clears the given powers. For a level, it reloads through SwtichLevel and waits
				// on tap-to-start.
				if (M.GameScreen == 22) {
					
					setGift();
					setObstacles();

					mGR._player.set(mGR.root.getWidth(mGR.mImg_player.width()),
							M.ChangeMaxY / 2);
					M.GameScreen = 16;
					mGR._isCakePowerOn = false;
					mGR._isLadduPowerOn = false;
					mGR._isJuicePowerOn = false;
					mGR._isCandyPowerOn = false;

				} else {

					mGR.SwtichLevel();
					M.GameScreen = 10;

				}

			}
			
			if (M.GameScreen == 8)
			{
				// Releasing over the shop on screen 8 sets _gameOver, so the shop's back button
				// returns here. This release test takes the full image width and height as half
				// extents.
				if (CircRectsOverlap(0.3f, 0.5f,
					mGR.mImg_ShopBtn.width(), mGR.mImg_ShopBtn.Height(),
					screen2worldX(event.getX()),
					screen2worldY(event.getY()), 0.05f)) {
				
				_gameOver=true;
				M.GameScreen =13;
			}
			}

			_settingScale = _newGameScale = 1;
			mGR.mMenuSel=0;
		}

		return true;
	}

	// Draw Advertise
	void DrawAdd(GL10 gl) {
		// The advert fills the screen, and the skip button is drawn at scale 1.2 at the bottom
		// right.
		drawImg(gl, mGR.mTexAdd ,0,  0);
		drawImgScale(gl, mGR.mTexSkip, 1.2f,0.8f, -0.85f);

	}

	// Handling Advertise

	boolean HandleADD(MotionEvent event) {


		// Only releases act. Skip goes to the splash and resets Counter so its 80-count wait
		// starts fresh.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (CircRectsOverlap(0.80f, -0.85f, mGR.mTexSkip.width(),
					mGR.mTexSkip.Height(), screen2worldX(event.getX()),
					screen2worldY(event.getY()), 0.10f)) {
				M.GameScreen = 18;
				Counter=0;
			}

			// Tapping the advert opens M.GoogleUrl followed by a fixed package name.
			if (CircRectsOverlap(0, 0f, mGR.mTexAdd.width()/2,
                     mGR.mTexAdd.Height()/2, screen2worldX(event.getX()),
                     screen2worldY(event.getY()), 0.10f)) {
			      Intent intent = new Intent(Intent.ACTION_VIEW);
			      intent.setData(Uri
			                    .parse(M.GoogleUrl + "com.elridor.game.RingPilot"));
			      mGR.mContext.startActivity(intent);
			   }
			
		}
		return true;
	}

	void DrawLevelWin(GL10 gl) {

		// The banana icons shrink one at a time by 0.5 per frame. The first goes from 8.5 to 1 in
		// 15 frames, then the second starts, then the third.
		if (_bananaScal1 > 1)
			_bananaScal1 -= 0.5f;
		else if (_bananaScal2 > 1)
			_bananaScal2 -= 0.5f;
		else if (_bananaScal3 > 1)
			_bananaScal3 -= 0.5f;

		drawTransPerent(gl, mGR.mImg_bgScroll[0], 0, 0);
		// Screen 12 offers menu, repeat, next and shop. Screen 9, the last level, offers only menu
		// and repeat.
		if(M.GameScreen==12){
			drawImg(gl,mGR.mImg_ShopBtn,0.3f,0.5f);
			if(mGR.mMenuSel==4)
				drawImgScale(gl,mGR.mImg_ShopBtn,1.2f,0.3f,0.5f);
			drawImg(gl, mGR.mImg_Congratulation, 0, 0);
			drawImg(gl, mGR.mImg_BananaPoint[1], -0.25f, -0.09f);
			drawImg(gl, mGR.mImg_BananaPoint[1], 0, -0.13f);
			drawImg(gl, mGR.mImg_BananaPoint[1], 0.25f, -0.09f);
			
			// Icon k shows only if more than k - 1 bananas were collected and the icon before it
			// has landed at scale 1 or less.
			if (mGR._player._banana > 0)
				drawImgScale(gl, mGR.mImg_BananaPoint[0], _bananaScal1,
						-0.25f, -0.09f);
			
			// Holding back an icon until the previous one lands makes them appear in order.
			if (mGR._player._banana > 1 && _bananaScal1 <= 1)				
				drawImgScale(gl, mGR.mImg_BananaPoint[0], _bananaScal2, 0,
						-0.13f);
			
			if (mGR._player._banana > 2 && _bananaScal2 <= 1)
				drawImgScale(gl, mGR.mImg_BananaPoint[0], _bananaScal3, 0.25f,
						-0.09f);
			
			drawImg(gl, mGR.mImg_MenuBtn, -0.31f, -0.35f);
			drawImg(gl, mGR.mImg_RepeatBtn, 0.02f, -0.45f);
			drawImg(gl, mGR.mImg_NextBtn, 0.35f, -0.35f);
			
			switch (mGR.mMenuSel) {

			case 1:
				drawImgScale(gl, mGR.mImg_MenuBtn, 1.2f, -0.31f, -0.35f);
				break;
			case 2:
				drawImgScale(gl, mGR.mImg_RepeatBtn, 1.2f, 0.02f, -0.45f);
				break;
			case 3:
				drawImgScale(gl, mGR.mImg_NextBtn, 1.2f, 0.35f, -0.35f);
				break;
			
			default:
				
					break;
			}
		}
		else
		{
			// The last-level screen shows its own banner with no banana score.
			drawImg(gl, mGR.mImg_Cong, 0, 0);
			drawImg(gl, mGR.mImg_MenuBtn, -0.31f, -0.35f);
			drawImg(gl, mGR.mImg_RepeatBtn, 0.02f, -0.45f);
			
			if (mGR.mMenuSel == 1)
				drawImgScale(gl, mGR.mImg_MenuBtn, 1.2f, -0.31f, -0.35f);
			if (mGR.mMenuSel == 2)
				drawImgScale(gl, mGR.mImg_RepeatBtn, 1.2f, 0.02f, -0.45f);
		}
		
		
		
		// Foreground strips match the level's world, as in play.
		if (mGR.LevelNo > 10) {
			drawImgRotate(gl, mGR.mImg_forGround2[0], 180, 0, 1f
					- (mGR.mImg_forGround1[0].Height() / 4));
			drawImg(gl, mGR.mImg_forGround2[0], 0, -1f
					+ (mGR.mImg_forGround1[0].Height() / 4));
		} else if (mGR.LevelNo > 0) {

			drawImgRotate(gl, mGR.mImg_forGround1[0], 180, 0, 1f
					- (mGR.mImg_forGround1[0].Height() / 4));
			drawImg(gl, mGR.mImg_forGround1[0], 0, -1f
					+ (mGR.mImg_forGround1[0].Height() / 4));

		}

	}

	// Handling Level Complete
	boolean HandleLevelComplete(MotionEvent event) {

		// The selection is recomputed from the touch point on every event, so the highlight
		// follows the finger. The action runs on ACTION_UP for the button under the release point.
		mGR.mMenuSel = 0;
		if (CircRectsOverlap(-0.31f, -0.35f, mGR.mImg_MenuBtn.width() / 2,
				mGR.mImg_MenuBtn.Height() / 2, screen2worldX(event.getX()),
				screen2worldY(event.getY()), 0.05f)) {
			mGR.mMenuSel = 1;

		}

		if (CircRectsOverlap(0.02f, -0.45f, mGR.mImg_RepeatBtn.width() / 2,
				mGR.mImg_RepeatBtn.Height() / 2, screen2worldX(event.getX()),
				screen2worldY(event.getY()), 0.05f)) {
			mGR.mMenuSel = 2;
		}
		
		// Next and shop are tested only when the screen is not 9.
		if (M.GameScreen != 9)
		{
		if (CircRectsOverlap(0.35f, -0.35f, mGR.mImg_NextBtn.width() / 2,
				mGR.mImg_NextBtn.Height() / 2, screen2worldX(event.getX()),
				screen2worldY(event.getY()), 0.05f)) {
			mGR.mMenuSel = 3;
		}
		if (CircRectsOverlap(0.3f, 0.5f,
				mGR.mImg_ShopBtn.width() / 2, mGR.mImg_ShopBtn.Height()/ 2,
				screen2worldX(event.getX()),
				screen2worldY(event.getY()), 0.05f)) {
			mGR.mMenuSel = 4;
		}

	}
		// Release runs the chosen action, then clears the selection.
		if (event.getAction() == MotionEvent.ACTION_UP) {

			switch (mGR.mMenuSel) {

			case 1:
				// Menu leaves for level selection and sets the renderer's _backFromGamePlayToMenu,
				// with _isPause cleared.
				mGR._backFromGamePlayToMenu = true;
				M.GameScreen = 5;
				mGR._isPause = false;

				break;
			case 2:

				// Repeat reloads the same level, resets the banana animation and clears the return
				// flags.
				mGR.SwtichLevel();
				M.GameScreen = 10;
				_bananaScal3 = 8.5f;
				_bananaScal2 = 8.5f;
				_bananaScal1 = 8.5f;
				_lvlWin = false;
				_gameOver = false;
				_gamePause = false;

				break;
			case 3:

				// Next raises LevelNo, reloads, and drops collected laddus to 0.
				mGR.LevelNo++;
				System.out.println("LevNo============  " + mGR.LevelNo);
				mGR.SwtichLevel();
				mGR._player._laddu = 0;
				M.GameScreen = 10;
				_bananaScal3 = 8.5f;
				_bananaScal2 = 8.5f;
				_bananaScal1 = 8.5f;
				_lvlWin = false;
				_gameOver = false;
				_gamePause = false;
				break;
			
			// The shop is reachable only from screen 12. _lvlWin makes the shop's back button
			// return here.
			case 4:				
				if (M.GameScreen == 12) {
					_lvlWin = true;
					M.GameScreen = 13;
				}
				break;

			default:

				break;

			}

			mGR.mMenuSel = 0;
		}

		return true;
	}

	// Pause draws over a fixed background, with the shop button at the top right.
	void DrawPause(GL10 gl) {
		drawTransPerent(gl, mGR.mImg_bgScroll[0], 0, 0);
		
		drawImg(gl, mGR.mImg_ShopBtn, 0.3f, 0.5f);
		if(mGR.mMenuSel == 4)
			drawImgScale(gl, mGR.mImg_ShopBtn, 1.2f, 0.3f, 0.5f);

		drawImg(gl, mGR.mImg_PauseScreen, 0, 0);
		drawImg(gl, mGR.mImg_MenuBtn, -0.31f, -0.35f);
		drawImg(gl, mGR.mImg_SettingBtn, 0.02f, -0.45f);
		drawImg(gl, mGR.mImg_Continue, 0.35f, -0.35f);

		switch (mGR.mMenuSel) {

		case 1:
			drawImgScale(gl, mGR.mImg_MenuBtn, 1.2f, -0.31f, -0.35f);
			break;

		case 2:
			drawImgScale(gl, mGR.mImg_SettingBtn, 1.2f, 0.02f, -0.45f);
			break;

		case 3:
			drawImgScale(gl, mGR.mImg_Continue, 1.2f, 0.35f, -0.35f);
			break;

		default:
			break;

		}

		if (mGR.LevelNo > 10) {
			drawImgRotate(gl, mGR.mImg_forGround2[0], 180, 0, 1f
					- (mGR.mImg_forGround1[0].Height() / 4));
			drawImg(gl, mGR.mImg_forGround2[0], 0, -1f
					+ (mGR.mImg_forGround1[0].Height() / 4));
		} else if (mGR.LevelNo > 0) {
			drawImgRotate(gl, mGR.mImg_forGround1[0], 180, 0, 1f
					- (mGR.mImg_forGround1[0].Height() / 4));
			drawImg(gl, mGR.mImg_forGround1[0], 0, -1f
					+ (mGR.mImg_forGround1[0].Height() / 4));

		}

	}

	// Selection follows the touch on every event, as on the level-complete screen. The action runs
	// on ACTION_UP.
	boolean HandlePause(MotionEvent event) {

		mGR.mMenuSel = 0;
		if (CircRectsOverlap(-0.31f, -0.35f, mGR.mImg_MenuBtn.width() / 2,
				mGR.mImg_MenuBtn.Height() / 2, screen2worldX(event.getX()),
				screen2worldY(event.getY()), 0.05f)) {
			mGR.mMenuSel = 1;

		}

		// The settings and continue hit areas take their height from the repeat and next button
		// images.
		if (CircRectsOverlap(0.02f, -0.45f, mGR.mImg_SettingBtn.width() / 2,
				mGR.mImg_RepeatBtn.Height() / 2, screen2worldX(event.getX()),
				screen2worldY(event.getY()), 0.05f)) {
			mGR.mMenuSel = 2;
		}

		if (CircRectsOverlap(0.35f, -0.35f, mGR.mImg_Continue.width() / 2,
				mGR.mImg_NextBtn.Height() / 2, screen2worldX(event.getX()),
				screen2worldY(event.getY()), 0.05f)) {
			mGR.mMenuSel = 3;
		}
		if (CircRectsOverlap(0.3f, 0.5f, mGR.mImg_ShopBtn.width() / 2,
				mGR.mImg_ShopBtn.Height()/ 2, screen2worldX(event.getX()),
				screen2worldY(event.getY()), 0.05f)) {
			mGR.mMenuSel = 4;
		}

		// Release runs the chosen action.
		if (event.getAction() == MotionEvent.ACTION_UP) {

			switch (mGR.mMenuSel) {

			case 1:
				mGR._backFromGamePlayToMenu = true;

				M.GameScreen = 5;
				break;

			case 2:
				// _gamePause makes the settings screen draw centred and makes its back button
				// return to pause.
				_gamePause = true;
				M.GameScreen = 2;
				break;

			case 3:

				// Continue goes through tap-to-start, which restarts the music on release.
				M.GameScreen = 10;
				_lvlWin = false;
				_gameOver = false;
				_gamePause = false;
				break;
			case 4:
				_gamePause = true;
				M.GameScreen = 13;
				break;
			default:

				break;

			}

			mGR.mMenuSel = 0;
		}

		return true;
	}

	// On Update
	void OnUpdate() {

		// Screens 7 and 11 run player and world logic. Screen 10 falls to the default branch, so
		// play stays frozen until a tap.
		switch (M.GameScreen) {

		case 7:
		case 11:

			// playerCount steps every other Counter value for the scarf animation.
			Counter++;
			if (Counter % 2 == 0)
				playerCount++;

			// The win animation has priority. If any touch flag is set, the loss animation runs;
			// otherwise normal gameLogic runs.
			if (mGR._player._isPlayerWin == true) {
				mGR._player.UpdateWin();

			} else if (mGR._player._playerTouchUp == true
					|| mGR._player._playerTouchDown == true
					|| mGR._player._playerTouchObj == true) {

				mGR._player.UpdateLoss();
			} else {
				gameLogic();
			}
			break;

		case 13:

			if (moveShop)
				UpdateMoveShop();
			break;

		case 16:

			// Tutorial logic stops while a message pause is on.
			if (_tutorialPause == false)
				TutorialLogic();

			break;

		default:

			// The default branch covers the menu screens. It drives the world and menu slides, the
			// idle angle, and animationCount.
			if (moveWorld || moveHelp || moveMenu || moveSetting) {

				UpdateMove();

			}

			// angle wraps to 0 once it passes 360.
			if (angle > 360)
				angle = 0;

			if (_worldPress == false)
				angle += 1;
			Counter++;
			
			if (Counter % 20 == 0) {

				animationCount++;
			}

			break;

		}

	}

	// On Update Move Shop

	void UpdateMoveShop() {

		// Pages move by update each frame while update shrinks by 0.005 from 0.125. The steps
		// 0.125 + 0.120 + ... pass 1.5 on the 19th frame, where the snap puts the pages at exact
		// positions and sets update to exactly 0, ending the slide. If update dropped below 0
		// first, it would stay at 0.03.
		if (rightPress) {

			_shopX1 -= update;
			_shopX2 -= update;
			_shopX3 -= update;

			update -= 0.005f;
			if (update < 0) {

				update = 0.03f;

			}
			// Scale passes at 0.054 per frame from the outgoing page to the incoming one until the
			// outgoing page is at 0.05 or less. The snap then sets the incoming page to 1.
			if (_shopScale1 > 0.05f) {

				_shopScale1 -= 0.054f;
				_shopScale2 += 0.054f;
			} else if (_shopScale2 > 0.05f) {

				_shopScale2 -= 0.054f;
				_shopScale3 += 0.054f;
			}
			// The snap target depends on the page already chosen in move: page 1 centres x2 and
			// page 2 centres x3.
			if (_shopX1 < -1.5 && move == 1) {
				_shopX1 = -1.5f;
				_shopX2 = 0f;
				_shopX3 = 1.5f;
				_shopScale2 = 1;
				update = 0;
			}
			if (_shopX2 < -1.5f && move == 2) {
				_shopX1 = -3f;
				_shopX2 = -1.5f;
				_shopX3 = 0f;
				_shopScale3 = 1;
				update = 0;
			}

			// Ending the slide shows the arrows and item icons again.
			if (update == 0) {
				rightPress = false;
				showArrows = true;
				moveShop = false;

			}

		} else if (leftPress) {

			_shopX1 += update;
			_shopX2 += update;
			_shopX3 += update;

			update -= 0.005f;
			if (update < 0) {

				update = 0.03f;

			}

			if (_shopScale3 > 0.05f) {

				_shopScale3 -= 0.054f;
				_shopScale2 += 0.054f;
			} else if (_shopScale2 > 0.05f) {

				_shopScale2 -= 0.054f;
				_shopScale1 += 0.054f;
			}
			if (_shopX2 > 1.5f && move == 0) {
				_shopX1 = 0f;
				_shopX2 = 1.5f;
				_shopX3 = 3f;
				_shopScale1 = 1;
				update = 0;
			}
			if (_shopX3 > 1.5f && move == 1) {
				_shopX1 = -1.5f;
				_shopX2 = 0f;
				_shopX3 = 1.5f;
				_shopScale2 = 1;
				update = 0;
			}
			if (update == 0) {
				leftPress = false;
				showArrows = true;
				moveShop = false;
			}

		}

		// The clamps keep the scale gained over several frames from going above 1.
		if (_shopScale1 > 1) {

			_shopScale1 = 1;

		}
		if (_shopScale2 > 1) {

			_shopScale2 = 1;

		}
		if (_shopScale3 > 1) {

			_shopScale3 = 1;

		}

	}

	// On Update Move World

	void UpdateMove() {

		// Same slide as the shop, but update has a floor of 0.01 and the snap happens when
		// WorldofLevels matches the card now centred.
		if (rightPress == true) {

			_worldX -= update;
			_worldX1 -= update;
			_worldX2 -= update;

			update -= 0.005f;
			if (update < 0)
				update = 0.01f;

			if (_worldScale1 > 0.08f) {

				_worldScale1 -= 0.054f;
				_worldScale2 += 0.054f;
			} else if (_worldScale2 > 0.08f) {

				_worldScale2 -= 0.054f;
				_worldScale3 += 0.054f;
			}

			// Snap for world 1: it is centred at 0 with world 0 at -1.5.
			if (_worldX < -1.5f && mGR.WorldofLevels == 1) {

				_worldX = -1.5f;
				_worldX1 = 0f;
				_worldX2 = 1.5f;
				_worldScale2 = 1;
				update = 0;

			}

			// Snap for world 2: it is centred with the others at -3 and -1.5.
			if (_worldX1 < -1.5f && mGR.WorldofLevels == 2) {

				_worldX = -3f;
				_worldX1 = -1.5f;
				_worldX2 = 0f;
				_worldScale3 = 1;
				update = 0;

			}

			// Only a snap sets update to exactly 0, so the slide ends there.
			if (update == 0) {

				rightPress = false;
				showArrows = true;
				moveWorld = false;
			}

		}

		else if (leftPress == true) {

			_worldX += update;
			_worldX1 += update;
			_worldX2 += update;

			update -= 0.005f;
			if (update < 0)
				update = 0.01f;

			if (_worldScale3 > 0.08f) {

				_worldScale3 -= 0.054f;
				_worldScale2 += 0.054f;
			} else if (_worldScale2 > 0.08f) {

				_worldScale2 -= 0.054f;
				_worldScale1 += 0.054f;
			}

			if (_worldX1 > 1.5f && mGR.WorldofLevels == 0) {

				_worldX = 0f;
				_worldX1 = 1.5f;
				_worldX2 = 3f;
				_worldScale1 = 1;
				update = 0;

			}

			if (_worldX2 > 1.5f && mGR.WorldofLevels == 1) {

				_worldX = -1.5f;
				_worldX1 = 0f;
				_worldX2 = 1.5f;
				_worldScale2 = 1;
				update = 0;

			}

			if (update == 0) {

				leftPress = false;
				showArrows = true;
				moveWorld = false;

			}

		}

		// The world card scales are clamped to 1.
		if (_worldScale1 > 1) {

			_worldScale1 = 1;

		}

		if (_worldScale2 > 1) {

			_worldScale2 = 1;

		}
		// The help and settings slide below is chained with else to this clamp, so it runs only on
		// frames where _worldScale3 is not above 1.
		if (_worldScale3 > 1) {

			_worldScale3 = 1;

		}

		else if (moveHelp || moveSetting) {
			// MenuX falls from 0 to -1.7. The decaying steps sum to only 1.625 by the time update
			// reaches 0, so the last 0.075 is covered at the 0.01 floor before the snap.
			MenuX -= update;
			update -= 0.005f;
			if (update < 0) {
				update = 0.01f;

			}

			// The menu panel shrinks by 0.034 per frame while the incoming panel grows by the same
			// amount. The clamps at the end keep both at 1 or less.
			if (_menuScal > 0.05f) {

				_menuScal -= 0.034f;

				if (moveHelp)
					_helpScal += 0.034f;

				else
					_settingBgScale += 0.034f;
				
			}

			// Reaching -1.7 snaps, sets the incoming panel to full scale, and switches to screen 3
			// for help or screen 2 for settings.
			if (MenuX <= -1.7f) {
				MenuX = -1.7f;
				update = 0;
				if (moveHelp) {
					_helpScal = scalImg;
					moveHelp = false;
					M.GameScreen = 3;
				} else {
					_settingBgScale = scalImg;
					moveSetting = false;
					M.GameScreen = 2;
				}

			}

		} else {

			if (moveMenu) {
				// The return slide raises MenuX back toward 0 while the help or settings panel
				// shrinks and the menu grows.
				MenuX += update;
				update -= 0.005f;
				if (update < 0) {

					update = 0.01f;

				}

				if (_helpScal > 0.05f) {

					_helpScal -= 0.034f;
					_menuScal += 0.034f;
				}

				else if (_settingBgScale > 0.05f) {

					_settingBgScale -= 0.034f;
					_menuScal += 0.034f;
				}

				// At MenuX 0 it snaps, restores full menu scale and shows the main menu.
				if (MenuX + 1.7f >= 1.7f) {

					MenuX = 0f;

					_menuScal = scalImg;
					update = 0f;
					M.GameScreen = 1;
					moveMenu = false;

				}

			}

		}
		if (_helpScal > 1) {

			_helpScal = 1;
		}

		if (_settingBgScale > 1)
			_settingBgScale = 1;

		if (_menuScal > 1)
			_menuScal = 1;
	}

	// Screen to World X

	float screen2worldX(float screenX) {
		// Maps a pixel x to world units: 0 gives -1, half the width gives 0, and the full width
		// gives 1.
		float worldX = (screenX / M.ScreenWidth - 0.5f) * 2.0f;

		return worldX;
	}

	// Screen to World Y

	float screen2worldY(float screenY) {

		// y is flipped: pixel 0 at the top gives 1 and the bottom edge gives -1.
		float worldY = (screenY / M.ScreenHieght - 0.5f) * -2.0f;

		return worldY;

	}

	// Image X
	float XPos(float x) {

		// Game x is scaled to pixels by M.ScreenWidth / M.ChangeMaxX and then to world units, so 0
		// maps to -1, M.ChangeMaxX / 2 to 0 and M.ChangeMaxX to 1.
		return screen2worldX(M.ScreenWidth / M.ChangeMaxX * x);
	}

	// Image Y
	float YPos(float y) {

		// Game y 0 maps to the top (1) and M.ChangeMaxY to the bottom (-1), so game y grows
		// downward.
		return screen2worldY(M.ScreenHieght / M.ChangeMaxY * y);
	}

	// Rect to Rect Collison
	boolean Rect2RectIntersection(float ax, float ay, float adx, float ady,
			float bx, float by, float bdx, float bdy) {

		// Boxes are given by corner and extent, with strict comparisons, so boxes that only share
		// an edge do not intersect. With (0, 0, 2, 2) and (2, 0, 1, 1), 0 + 2 > 2 is false.
		return ax + adx > bx && ay + ady > by && bx + bdx > ax && by + bdy > ay;
	}

	// Circle to Circle Collison
	boolean CirCir(float cx1, float cy1, float r1, float cx2, float cy2,
			float r2) {

		// Strict test: centres 0.15 apart with radii 0.1 and 0.05 give 0.15 < 0.15, which is
		// false.
		float bVectMag = (float) Math.sqrt((cx1 - cx2) * (cx1 - cx2)
				+ (cy1 - cy2) * (cy1 - cy2));

		if (bVectMag < r1 + r2) {

			return true;
		}

		return false;
	}

	// Circle to Rectangle overlap
	boolean CircRectsOverlap(double CRX, double CRY, double CRDX, double CRDY,
			double centerX, double centerY, double radius) {

		// Pads the box half extents by the radius and compares distances per axis, so a circle
		// near a corner counts even when its true distance is larger. For a box at (-0.58, 0.39)
		// with half extents 0.2 and 0.1, a touch at (-0.45, 0.45) with radius 0.05 gives 0.13 <=
		// 0.25 and 0.06 <= 0.15, a hit.
		double Xdis, Ydis;
		Xdis = Math.abs(centerX - CRX);
		Ydis = Math.abs(centerY - CRY);

		if (Xdis <= (CRDX + radius) && Ydis <= (CRDY + radius))
			return true;
		else
			return false;

	}

	public boolean check_coll(float x1, float y1, float dx1, float dy1,
			float x2, float y2, float dx2, float dy2) {
		// Same corner-and-extent boxes as Rect2RectIntersection, but inclusive, so shared edges
		// count.
		if ((x1 + dx1 >= x2) && (x1 <= x2 + dx2) && (y1 + dy1 >= y2)
				&& (y1 <= y2 + dy2))
			return true;
		else
			return false;
	}

	// Draw Numbers

	void drawNumber(GL10 gl, int no, float x, float y) {
		// Draws each decimal digit left to right, one font width apart, starting at x. 305 draws
		// glyphs 3, 0 and 5 at x, x + dx and x + 2dx.
		int k, i;
		float dx = mGR.mTex_Font[0].width();

		String strs = "" + no;
		for (i = 0; i < strs.length(); i++) {

			// Characters outside the font range are skipped but keep their slot; a minus sign
			// gives '-' - '0' = -3.
			k = strs.charAt(i) - '0';
			if (k >= 0 && k < mGR.mTex_Font.length)
				mGR.mTex_Font[k].drawPos(gl, (i * dx) + x, y);
		}
	}

	// Random Speed
	public float get_rand_speed() {

		// nextInt can be negative, so m lies between -44 and 44 and the result between -43 and 45.
		int m = mGR.mRand.nextInt() % 45;
		return m + 1;
	}

	// Collison Line to Circle
	boolean lineIntersectCircle(Point1 A, Point1 B, Point1 C, float r) {
		// Solves |A + u(B - A) - C|^2 = r^2 for u. a is |B - A|^2, b is 2(B - A)·(A - C), and cc
		// is |A - C|^2 - r^2. For A (0, 0), B (1, 0), C (0.5, 0.1) and r 0.2 this gives a 1, b -1,
		// cc 0.22, deter 0.12 and roots of about 0.33 and 0.67, so the result is true.
		double deter;
		double a = (B.x - A.x) * (B.x - A.x) + (B.y - A.y) * (B.y - A.y);
		double b = 2 * ((B.x - A.x) * (A.x - C.x) + (B.y - A.y) * (A.y - C.y));
		double cc = C.x * C.x + C.y * C.y + A.x * A.x + A.y * A.y - 2
				* (C.x * A.x + C.y * A.y) - r * r;
		deter = b * b - 4 * a * cc;
		// A tangent or a miss (deter <= 0) returns false.
		if (deter <= 0) {

		} else {
			double e = Math.sqrt(deter);
			double u1 = (-b + e) / (2 * a);
			double u2 = (-b - e) / (2 * a);

			// When both roots lie outside 0 to 1, the result is false. That includes a segment
			// lying wholly inside the circle, whose roots fall on both sides of the range.
			if ((u1 < 0 || u1 > 1) && (u2 < 0 || u2 > 1)) {
				if ((u1 < 0 && u2 < 0) || (u1 > 1 && u2 > 1)) {
					return false;
				} else {
					return false;

				}
			} else {
				if (0 <= u2 && u2 <= 1)
					return true;

				if (0 <= u1 && u1 <= 1)
					return true;
			}
		}
		return false;
	}

	// Draw image
	void drawImg(GL10 gl, SimplePlane tex, float x, float y) {
		// Draws in world units: x and y are already in the -1 to 1 space.
		tex.drawPos(gl, x, y);

	}

	// Draw Image Rotate
	void drawImgRotate(GL10 gl, SimplePlane tex, float ang, float x, float y) {
		// Rotates by ang degrees about the drawn position.
		tex.drawRotet(gl, ang, x, y);

	}

	// Draw Image Sacle

	void drawImgScale(GL10 gl, SimplePlane tex, float Scal, float x, float y) {
		// Applies the same scale to both axes.
		tex.drawScal(gl, Scal, Scal, x, y);

	}

	// Draw Image Scale and Rotate
	void drawImgRotScl(GL10 gl, SimplePlane tex, float x, float y, float ang,
			float Scal) {
		// Arguments are given as position, angle, scale, but passed to drawRotetScal as scale,
		// scale, angle, position.
		tex.drawRotetScal(gl, Scal, Scal, ang, x, y);

	}
	
	// Draw Texture
	
	void DrawTexture(GL10 gl, SimplePlane tex, float x, float y) {
		// Draws in game units, converting x and y through XPos and YPos first.
		tex.drawPos(gl,XPos(x),YPos(y));

	}
	

	// Draw Transpnt
		void drawTransPerent(GL10 gl, SimplePlane tex, float x, float y) {
			// Draws the texture through its translucent drawing path at world position x, y.
			tex.drawTransprent(gl, x, y);

		}
		
		// Get Width
		float getWidth(float width) {

			// Converts a world-unit width to game units by a factor of 240, so 0.25 gives 60.
			// Smoke offsets use it.
			return 240 * width;
		}

		// Get Height
		float getHeight(float Height) {

			// Converts a world-unit height to game units by a factor of 160, so 0.2 gives 32.
			// Obstacle placement and smoke use it.
			return 160 * Height;
		}
		
		// Set Obstacles
		
		
		void setObstacles(){
			
			// Fills tutorial slots 0 to 11 at fixed game x from 500 to 5900. There are type 1
			// bars, a type 10 hanging from the top edge, plants (6) starting just below the bottom
			// edge, monkeys (7) just above the top edge, three type 5 spinners, and a type 4
			// standing on the bottom. Sizes come from art row 1.
			mGR._obstacles[0].Set(500, 350, mGR.mImg_obstacle[1][1].width(),
					mGR.mImg_obstacle[1][1].Height(), 1);
			
			mGR._obstacles[1].Set(850,
					getHeight(mGR.mImg_obstacle[1][4].Height() / 2),
					mGR.mImg_obstacle[1][4].width(),
					mGR.mImg_obstacle[1][4].Height(), 10);

			mGR._obstacles[2].Set(2700,
					M.ChangeMaxY + getHeight(mGR.mImg_MonsterPlant[0].Height() / 2),
					mGR.mImg_MonsterPlant[0].width(),
					mGR.mImg_MonsterPlant[0].Height(), 6);

			mGR._obstacles[3].Set(2700,
					-getHeight(mGR.mImg_Monkey[0].Height() / 2),
					mGR.mImg_Monkey[0].width(), mGR.mImg_Monkey[0].Height(), 7);

			mGR._obstacles[4].Set(3000,
					M.ChangeMaxY + getHeight(mGR.mImg_MonsterPlant[0].Height() / 2),
					mGR.mImg_MonsterPlant[0].width(),
					mGR.mImg_MonsterPlant[0].Height(), 6);

			mGR._obstacles[5].Set(4200, 180, mGR.mImg_obstacle[1][5].width(),
					mGR.mImg_obstacle[1][5].Height(), 5);
			
			mGR._obstacles[6].Set(4500, 350, mGR.mImg_obstacle[1][5].width(),
					mGR.mImg_obstacle[1][5].Height(), 5);
			
			mGR._obstacles[7].Set(4800, 190, mGR.mImg_obstacle[1][5].width(),
					mGR.mImg_obstacle[1][5].Height(), 5);
			
			mGR._obstacles[8].Set(5200,
					M.ChangeMaxY - getHeight(mGR.mImg_obstacle[1][4].Height() / 2),
					mGR.mImg_obstacle[1][4].width(),
					mGR.mImg_obstacle[1][4].Height(), 4);

			mGR._obstacles[9].Set(5700,
					-getHeight(mGR.mImg_Monkey[0].Height() / 2),
					mGR.mImg_Monkey[0].width(),
					mGR.mImg_Monkey[0].Height(), 7);
			
			mGR._obstacles[10].Set(5850, 260, mGR.mImg_obstacle[1][1].width(),
					mGR.mImg_obstacle[1][1].Height(), 1);
			
			mGR._obstacles[11].Set(5900, 420, mGR.mImg_obstacle[1][1].width(),
					mGR.mImg_obstacle[1][1].Height(), 1);
			
			// The background tiles return to their starting pair positions, with Bg2X and Bg4X one
			// plus half a tile width to the right.
			mGR.Bg1X = 0;
			mGR.Bg2X = 1 + (mGR.mImg_bgScroll[0].width() / 2);
			mGR.Bg3X = 0;
			mGR.Bg4X = 1 + (mGR.mImg_bgScroll[0].width() / 2);
			
			}
		
		
		// Set Gift
		
		void setGift(){
			
			// Fills gift slots 0 to 16 with 10 laddus (type 1) and 7 bananas (type 0) between x
			// 500 and 2600. Each uses the size of the image of its own type.
			mGR._gift[0].Set(500, 260,mGR.mImg_gift[1].width(),mGR.mImg_gift[1].Height(),1);
			
			mGR._gift[1].Set(900, 200,mGR.mImg_gift[0].width(),mGR.mImg_gift[0].Height(),0);
			mGR._gift[2].Set(850, 260,mGR.mImg_gift[1].width(),mGR.mImg_gift[1].Height(),1);
			mGR._gift[3].Set(1000, 260,mGR.mImg_gift[1].width(),mGR.mImg_gift[1].Height(),1);
			
			mGR._gift[4].Set(700, 260,mGR.mImg_gift[1].width(),mGR.mImg_gift[1].Height(),1);

			mGR._gift[5].Set(1200, 250,mGR.mImg_gift[0].width(),mGR.mImg_gift[0].Height(),0);
			mGR._gift[6].Set(1300, 250,mGR.mImg_gift[0].width(),mGR.mImg_gift[0].Height(),0);
			mGR._gift[7].Set(1350, 250,mGR.mImg_gift[0].width(),mGR.mImg_gift[0].Height(),0);

			mGR._gift[8].Set(1400, 250,mGR.mImg_gift[0].width(),mGR.mImg_gift[0].Height(),0);
			mGR._gift[9].Set(1450, 250,mGR.mImg_gift[0].width(),mGR.mImg_gift[0].Height(),0);
			
			mGR._gift[10].Set(1700, 240,mGR.mImg_gift[1].width(),mGR.mImg_gift[1].Height(),1);
			
			
			mGR._gift[11].Set(1950, 300,mGR.mImg_gift[1].width(),mGR.mImg_gift[1].Height(),1);
			mGR._gift[12].Set(2000, 220,mGR.mImg_gift[1].width(),mGR.mImg_gift[1].Height(),1);
			
			mGR._gift[13].Set(2100, 180,mGR.mImg_gift[1].width(),mGR.mImg_gift[1].Height(),1);
			mGR._gift[14].Set(2250, 240,mGR.mImg_gift[1].width(),mGR.mImg_gift[1].Height(),1);
			
			mGR._gift[15].Set(2300, 320,mGR.mImg_gift[1].width(),mGR.mImg_gift[1].Height(),1);
			
			mGR._gift[16].Set(2600, 240,mGR.mImg_gift[0].width(),mGR.mImg_gift[0].Height(),0);
			
			 // The four messages start at fixed game x. TutorialLogic steps them left and pauses
			 // when one lands on M.ChangeMaxX / 4 + 100.
			 msg1X = 700;
			 msg2X = 2800;
			 msg3X = 4300;
			 msg4X = 5800;
			 
			// The finish marker starts at 6800. The tutorial win begins when it has moved to half
			// of M.ChangeMaxX.
			mGR.completeX=6800;	
}
		
		
		
		// Draw All
		
		
		  void DrawALL(GL10 gl){
			 
			  // Draws every listed texture at (-100, -100), outside the visible -1 to 1 range.
			  // This includes every entry of the background, scarf, spider, both obstacle rows
			  // (over row 0's length), gift and foreground arrays.
			  drawImg(gl,mGR.mTex_Logo,-100,-100);
			  
			  drawImg(gl,mGR.mImg_helpBG,-100,-100);
			  drawImg(gl,mGR.mImg_Factory2,-100,-100);
			  drawImg(gl,mGR.mImg_MissionComplete,-100,-100);
			  drawImg(gl,mGR.mImg_Factory,-100,-100);
			  drawImg(gl,mGR.mImg_Launchpad,-100,-100);
			  drawImg(gl,mGR.mImg_player,-100,-100);
			  drawImg(gl,mGR.mImg_playerTrans,-100,-100);
			  drawImg(gl,mGR.mImg_playerMota,-100,-100);
			  drawImg(gl,mGR.mImg_playerMotaTrans,-100,-100);
			  for(int i=0;i<mGR.mImg_bgScroll.length;i++)
			  drawImg(gl,mGR.mImg_bgScroll[i],-100,-100);
			  
			  for(int i=0;i<mGR.mImg_dupttaTrans.length;i++)
				  drawImg(gl,mGR.mImg_dupttaTrans[i],-100,-100);
			  
			  for(int i=0;i<mGR.mImg_duptta.length;i++)
				  drawImg(gl,mGR.mImg_duptta[i],-100,-100);
			  
			  	
			  for(int i=0;i<mGR.mImg_spider.length;i++)
				  drawImg(gl,mGR.mImg_spider[i],-100,-100);
			  	
			  for(int i=0;i<mGR.mImg_obstacle[0].length;i++){
				  
				  drawImg(gl,mGR.mImg_obstacle[0][i],-100,-100);
				  drawImg(gl,mGR.mImg_obstacle[1][i],-100,-100);
			  }
				  
			  for(int i=0;i<mGR.mImg_gift.length;i++)
				drawImg(gl,mGR.mImg_gift[i],-100,-100);
			
			for(int i=0;i<mGR.mImg_forGround1.length;i++)
			drawImg(gl,mGR.mImg_forGround1[i],-100,-100);
			
			for(int i=0;i<mGR.mImg_forGround2.length;i++)
			drawImg(gl,mGR.mImg_forGround2[i],-100,-100);
			  	
			  
		
							
	
	}


}
