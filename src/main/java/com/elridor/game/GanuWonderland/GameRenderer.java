/*
 * Runs an OpenGL ES game on Android. When the renderer is constructed it loads every texture from
 * the app's assets into SimplePlane objects, builds pools of obstacles and gifts, and restores
 * saved progress from the "X" preferences file. On each frame it draws the root Group and holds
 * the rate near 30 frames per second. Game state lives in public fields on the renderer: level
 * number, unlocked levels, banana counts and power-up flags. The renderer is handed to Group,
 * Level, Player, obstacle and Gift when they are built. Ad visibility changes go through two
 * Handlers, because onDrawFrame runs on the GL thread, and SwtichLevel picks one of three level
 * layouts from the level number.
 */
package com.elridor.game.GanuWonderland;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The Renderer callbacks run on GLSurfaceView's render thread, while the constructor and all asset
 * loading run on whichever thread creates the renderer.
 */
public class GameRenderer implements GLSurfaceView.Renderer
{
 
	Context mContext;  
	
	/**
	 * The context passed in must be the Start activity, or the cast in the constructor throws
	 * ClassCastException; both ad views are reached through this field.
	 */
	Start mStart;
	
	final  Group root;
	
	/**
	 * add sizes a plane relative to a 480x320 reference screen, while addRotate gives it a fixed
	 * size. For most On/Off pairs built in init, index 0 is the On image and 1 the Off image;
	 * mImg_BananaLevel is the reverse, with 0 Off and 1 On.
	 */
	SimplePlane mImg_dot, mTexLine, mTex_Logo, mImg_Story, mImg_Menu, mImg_PowerBar, mImg_TotalBanana, mImg_cross,
	mImg_newGame, mImg_BananaBox, mImg_Pause, mImg_PauseScreen, mImg_Continue, mImg_helpBG, mImg_helpScreen,mImg_LockOn, 
	mImg_LevelFailed, mImg_MissionComplete, mImg_SettingBtn, mImg_MenuBtn, mImg_DemoBtn, mImg_Launchpad, mImg_TapToStart,
	mTexAdd ,mTexSkip, mImg_RepeatBtn, mImg_NextBtn,mImg_Sound,mImg_music,mImg_Rope, mTexBack ,mTexSplash, 
	 mImg_Setting,mImg_about,mImg_help,mImg_Rate, mImg_fullTextBtn,mImg_Cong,mImg_buyGame, mImg_ExitMsg, mImg_ExitBox, 
	mImg_Yes, mImg_No,mImg_Factory2, mImg_Factory, mImg_Congratulation, mImg_GiftOn, mImg_shopIcon, mImg_playerTrans,
	mImg_playerMota,mImg_dupttaTrans[], mImg_ShopBtn,
	mImg_Laddu[], mImg_playerFront[], mImg_PowerFill[], mImg_smoke[],mImg_ShopItem[], mImg_WorldLeaf[],mImg_TutorialText[],
	mImg_WorldUnlock[],mImg_Cake[],mImg_Juice[],mImg_Candy[],mImg_spark[],mImg_BananaPoint[], mImg_playerTop[],mImg_playerMotaTrans,
	mImg_ButtonShop[], mImg_MonsterPlant[], mImg_Button[],mImg_forGround1[],mImg_forGround2[],mImg_Monkey[],
	mTex_Font[], mImg_LevelLock[], mImg_BananaLevel[], mImg_gift[],mImg_player,
	mTexMoreGames[],mImg_bgScroll[], mImg_duptta[],
	mImg_Bug[], mImg_Bat[],mImg_obstacle[][],mImg_spider[], mImg_waterDrop[], mImg_WorldLock[];
	
	Level mLevel;
	
	public boolean newGame = false, demoGame = false, _isCandyPowerOn =  false, _isCakePowerOn = false, _isJuicePowerOn = false,
					_isLadduPowerOn = false;
	
	public boolean _isPause = false, _backFromGamePlayToMenu =  false;
	
	public float SPEED = 5;
	
	public int LevelNo, unlockLevel;
	/**
	 * Takes SPEED's value of 5 when the object is built, because SPEED's initializer comes earlier
	 * in the class; later changes to SPEED do not carry over.
	 */
	public float GAME_SPPEED = SPEED;

	public int getbanana, _noOfBanana;
	
	public boolean Sndchange;
	
	/**
	 * SwtichLevel resets the four background X positions: two start at 0 and two start just past
	 * half the scroll image's width.
	 */
	float x1 = 0, y1 = 0, x2 = 0, y2 = 0, x3 = 0, y3 = 0,
		  Bg1X, Bg2X, Bg3X, Bg4X , completeX;
	
	/**
	 * mLevelBanana and isUnlock have 20 slots, one per level that SwtichLevel handles; slot i is
	 * stored under a preference key ending in i.
	 */
	public int mLevelBanana[] = new int[20], unloackLevelDemo = 1, WorldofLevels = 0;
	
	public boolean isUnlock[] = new boolean[20];
	
	Player _player;
	
	/**
	 * Counts frames drawn since init; the ad logic in onDrawFrame does nothing until this passes
	 * 50.
	 */
	public int DelayCnt  = 0;
	
	public int mMenuSel = 0;
	
	int MonsterFanCount = 0;
	int RoundedStoneCount = 0;
	
	String packages = new String();
	
	// Sets the banner ad's visibility on the UI thread
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// msg.what carries the View visibility constant itself, so
			// sendEmptyMessage(View.VISIBLE) shows the view on the looper of the thread that built
			// this Handler.
			mStart.adView.setVisibility(msg.what);
		}
	};
	
	// Sets the second ad's visibility on the UI thread
	private Handler handlerRect = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			mStart.adView2.setVisibility(msg.what);
		}
	};

	public GameRenderer ( Context c )
	{
		mContext = c;
		mStart = (Start) mContext;		
		// root is assigned before init runs, so it already exists when the level, player and pool
		// objects are built with this renderer.
		root = new Group(this);
		
		// All textures, pools, sounds and saved progress load synchronously here, before the
		// surface is created.
		init();
	}

	/**
	 * These field initializers run before the constructor body, even though they appear after it,
	 * so they are ready when init runs.
	 */
	Random mRand = new Random();
	
	SimplePlane mImg_bg[];
	
	/**
	 * The underscore pools serve the tutorial and the m-prefixed pools serve normal play; both are
	 * filled once and their entries reused.
	 */
	obstacle _obstacles[], mObstacles[]; 
	
	Gift _gift[], mGift[];
	
	void  init()
	{
		DelayCnt = 0;		
		// Any exception jumps to the empty catch, so every field assigned after the failing step
		// stays null or zero.
		try 
		{
			mTex_Logo = add("mano.png");
			
			mTexLine = add("line.png");			
			mTexAdd = add("ad.png");			
			mTexSkip = add("skip.png");
			mTexSplash = add("Splash.png");
			
			mTexBack = add("Button_Back.png");
			
			mImg_dot = add("dot.png");
			
			mImg_Story = add("Story.jpg");
			mImg_Menu = add("Menu.png");
			mImg_PowerBar = add("Power_Bar.png");
			
			mImg_MenuBtn = add("MenuButton.png");
			mImg_NextBtn = add("Next_Button.png");
			mImg_RepeatBtn = add("Repeat_Level_Button.png");
			mImg_MissionComplete = add("Mission_Complete.png");
			
			mImg_BananaBox = add("Banana_Collect_Box.png");
			mImg_Pause = add("Button_Pause.png");
			mImg_LevelFailed = add("Level_Failed.png");	
			
			mImg_PauseScreen = add("Pause.png");
			mImg_SettingBtn = add("Setting_Button.png");
			
			mImg_TotalBanana = add("Total_Banana.png");
			mImg_LockOn = add("Lock_on.png");
			mImg_GiftOn = add("Gift_on.png");
			
			mImg_buyGame = add("Full_Add_Image.png");
			
			mImg_Factory = add("Factory.png");
			
			mImg_newGame = add("New_Game.png");
			mImg_Setting = add("Setting.png");
			mImg_about = add("About_US.png");
			
			mImg_Rate = add("Rate_Us.png");
			mImg_help = add("Help.png");
			
			mImg_shopIcon = add("Shop_icon.png");
			mImg_Factory2 = add("Factory_2.png");
			mImg_Sound = add("Sound.png");
			mImg_music = add("Music.png");
			
			mImg_cross = add("Cross.png");			
			mImg_Continue = add("Play_Button.png");
			
			mImg_helpBG = add("Help_Story_1.png");
			mImg_helpScreen = add("Help_Story.png");
			
			mImg_fullTextBtn = add("Full_Text_Help.png");
			
			mImg_DemoBtn = add("Demo.png");
			
			mImg_ExitMsg = add("Exit_Font.png");
			mImg_Yes = add("Yes.png");
			mImg_No = add("No.png");
			mImg_ExitBox = add("Exit_Box.png");
			
			// addRotate ignores the image's pixel size and uses the given width and height, so the
			// plane's size does not depend on the asset's resolution.
			mImg_Rope = addRotate("Obstacles/Rope.png",0.021875f,0.578125f);
			mImg_Launchpad = add("Launchpad.png");
			
			mImg_TapToStart = add("TapStart.png");
			
			
			mImg_BananaLevel = new SimplePlane[2];
			mImg_BananaLevel[0] = add("Banana_Level_Off.png");
			mImg_BananaLevel[1] = add("Banana_Level_On.png");
			
			mTexMoreGames = new SimplePlane[2];
		    mTexMoreGames[0] = add("MoreGames.png");
		    mTexMoreGames[1] = add("MoreGames_2.png");
		    
			// Entries 0 and 1 are loaded as BgScrol0.png and BgScrol1.png by the loop, which stops
			// one short, and entry 2 is a JPEG loaded separately.
			mImg_bgScroll = new SimplePlane[3];
			for (int i = 0; i < mImg_bgScroll.length-1; i++) 
			{
				mImg_bgScroll[i] = add("BgScrol" + i + ".png");
			}
			
			mImg_bgScroll[2] = add("BgScrol2.jpg");
			
			mImg_player = add("Ganu/Ganu.png");
			mImg_playerTrans = add("GanuTransparent/Ganu.png");
			
			mImg_playerMota = add("Ganu/Ganu_Motu.png");
			mImg_playerMotaTrans = add("GanuTransparent/GanuMotu.png");
			
			mImg_dupttaTrans = new SimplePlane[5];
			for (int i = 0; i < mImg_dupttaTrans.length; i++) 
			{
				mImg_dupttaTrans[i] = add("GanuTransparent/" + i + ".png");
			}
			
			// The loop fills frames 0 to 4, and slots 5 and 6 reuse images 3 and 2, so stepping
			// through indices 0..6 plays 0,1,2,3,4,3,2 and swings back.
			mImg_duptta = new SimplePlane[7];
			for (int i = 0; i < mImg_duptta.length-2; i++) 
			{
				mImg_duptta[i] = add("Ganu/" + i + ".png");
			}
			
			mImg_TutorialText = new SimplePlane[4];
			for (int i = 0; i < mImg_TutorialText.length; i++) 
			{
				mImg_TutorialText[i] = add("TutorialText" + i + ".png");
			}
			
			mImg_duptta[5] = add("Ganu/3.png");
			mImg_duptta[6] = add("Ganu/2.png");
			
			mImg_playerTop = new SimplePlane[2];
			for (int i = 0; i < mImg_playerTop.length; i++) 
			{					
				mImg_playerTop[i] = add("GanuTop/" + i + ".png");
			}
			
			mImg_playerFront = new SimplePlane[2];
			for (int i = 0; i < mImg_playerFront.length; i++) 
			{					
				mImg_playerFront[i] = add("GanuFront/" + i + ".png");
			}
			
			mImg_smoke = new SimplePlane[16];
			for (int i = 0; i < mImg_smoke.length; i++) 
			{
				mImg_smoke[i] = add("Smoke/" + i + ".png");
			}
			
			mImg_spark = new SimplePlane[4];
			for (int i = 0; i < mImg_spark.length; i++) 
			{
				mImg_spark[i] = add("Spark/" + i + ".png");
			}
			
			mImg_WorldLeaf = new SimplePlane[3];
			for (int i = 0; i < mImg_WorldLeaf.length; i++) 
			{
				mImg_WorldLeaf[i] = add("WorldLeaf" + i + ".png");
			}
			
			mImg_ShopItem = new SimplePlane[3];
			for (int i = 0; i < mImg_ShopItem.length; i++) 
			{
				mImg_ShopItem[i] = add("Shop_item" + i + ".png");
			}
			
			mImg_WorldUnlock = new SimplePlane[3];
			for (int i = 0; i < mImg_WorldUnlock.length; i++) 
			{
				mImg_WorldUnlock[i] = addRotate("WorldUnLock" + i + ".png",0.8f,0.8f);
			}
			
			mImg_Bug = new SimplePlane[2];
			for (int i = 0; i < mImg_Bug.length; i++) 
			{
				mImg_Bug[i] = add("Obstacles/Bug" + i + ".png");
			}
			
			mImg_waterDrop = new SimplePlane[3];
			for (int i = 0; i < mImg_waterDrop.length; i++) 
			{
				mImg_waterDrop[i] = add("Obstacles/drop"  + i + ".png");
			}
			
			mImg_spider = new SimplePlane[4];
			// Slots 1 to 3 each load Spider1.png as a separate plane, so only slot 0 shows a
			// different image.
			mImg_spider[0] = add("Obstacles/Spider0.png");
			mImg_spider[1] = add("Obstacles/Spider1.png");
			mImg_spider[2] = add("Obstacles/Spider1.png");
			mImg_spider[3] = add("Obstacles/Spider1.png");
			
			// The first index matches the first digit after the name in each file and the second
			// index the trailing digit. Columns 0 and 5 use a fixed 0.4 by 0.4 size, and the other
			// columns are sized from their images.
			mImg_obstacle = new SimplePlane[3][6];
			mImg_obstacle[0][0] = addRotate("Obstacles/Monster_fan00.png",0.4f,0.4f);
			mImg_obstacle[1][0] = addRotate("Obstacles/Monster_fan10.png",0.4f,0.4f);
			mImg_obstacle[2][0] = addRotate("Obstacles/Monster_fan20.png",0.4f,0.4f);
			
			mImg_obstacle[0][1] = add("Obstacles/StonObject01.png");
			mImg_obstacle[1][1] = add("Obstacles/StonObject11.png");
			mImg_obstacle[2][1] = add("Obstacles/StonObject21.png");
			
			mImg_obstacle[0][2] = add("Obstacles/Ston_Drop02.png");
			mImg_obstacle[1][2] = add("Obstacles/Ston_Drop12.png");
			mImg_obstacle[2][2] = add("Obstacles/Ston_Drop22.png");
			
			mImg_obstacle[0][3] = add("Obstacles/Ston_Object_Round03.png");
			mImg_obstacle[1][3] = add("Obstacles/Ston_Object_Round13.png");
			mImg_obstacle[2][3] = add("Obstacles/Ston_Object_Round23.png");
			
			mImg_obstacle[0][4] = add("Obstacles/Ston_Object_State04.png");
			mImg_obstacle[1][4] = add("Obstacles/Ston_Object_State14.png");
			mImg_obstacle[2][4] = add("Obstacles/Ston_Object_State24.png");
			
			mImg_obstacle[0][5] = addRotate("Obstacles/MonsterRope05.png",0.4f,0.4f);
			mImg_obstacle[1][5] = addRotate("Obstacles/MonsterRope15.png",0.4f,0.4f);
			mImg_obstacle[2][5] = addRotate("Obstacles/MonsterRope25.png",0.4f,0.4f);
			
			mImg_ShopBtn = add("ShopBtn.png");
			
			mImg_gift = new SimplePlane[2];
			mImg_gift[0] = add("Banana.png");
			mImg_gift[1] = add("Laddu.png");
			
			mImg_Congratulation = add("Congratulation.png");
			mImg_Cong = add("GameCongratulation.png");
			
			mImg_Button = new SimplePlane[2];
			mImg_Button[0] = add("Button-Right.png");
			mImg_Button[1] = add("Button_Left.png");
			
			mImg_forGround1= new SimplePlane[2];
			mImg_forGround1[0] = add("Background_1.png");
			mImg_forGround1[1] = add("Background_2.png");
			
			mImg_forGround2= new SimplePlane[2];
			mImg_forGround2[0] = add("BackgroundIceLand1.png");
			mImg_forGround2[1] = add("BackgroundIceLand2.png");
						
			mImg_ButtonShop = new SimplePlane[2];
			mImg_ButtonShop[0] = add("Button_Shop_On.png");
			mImg_ButtonShop[1] = add("Button_Shop_Off.png");
			
			mImg_Candy = new SimplePlane[2];
			mImg_Candy[0] = add("CandyOn.png");
			mImg_Candy[1] = add("CandyOff.png");
			
			mImg_Laddu = new SimplePlane[2];
			mImg_Laddu[0] = add("Laddu_Boost_On.png");
			mImg_Laddu[1] = add("Laddu_Boost_Off.png");
			
			mImg_Cake = new SimplePlane[2];
			mImg_Cake[0] = add("CakeOn.png");
			mImg_Cake[1] = add("CakeOff.png");
			
			mImg_Juice = new SimplePlane[2];
			mImg_Juice[0] = add("JuiceOn.png");
			mImg_Juice[1] = add("JuiceOff.png");
			
			mImg_BananaPoint = new SimplePlane[2];
			mImg_BananaPoint[0] = add("Banana_Point.png");
			mImg_BananaPoint[1] = add("Banana_Point_Off.png");
			
			mImg_LevelLock= new SimplePlane[2];
			mImg_LevelLock[0] = add("Level_Lock_On.png");
			mImg_LevelLock[1] = add("Level_Lock_Off.png");
			
			mImg_WorldLock= new  SimplePlane[2];
			mImg_WorldLock[0] = addRotate("WorldLock0.png",.6f,0.640625f);
			mImg_WorldLock[1] = addRotate("WorldLock1.png",.6f,0.640625f);
			
			mImg_MonsterPlant= new  SimplePlane[3];
			for(int i=0;i<mImg_MonsterPlant.length;i++)
	 		 {
				mImg_MonsterPlant[i] = add("Obstacles/monst" + i + ".png");	 			 
	 		 } 
			
			mImg_Monkey = new  SimplePlane[3];
			for(int i=0;i<mImg_Monkey.length;i++)
			{
				mImg_Monkey[i] = add("Obstacles/monkey" + i + ".png");	 			 
			} 
			
			mImg_Bat = new  SimplePlane[3];
			for(int i=0;i<mImg_Bat.length;i++)
			{
				mImg_Bat[i] = add("Obstacles/" + i + ".png");	 			 
			} 
			
			
			
			// Loadfont fills mTex_Font and mImg_PowerFill, which are not loaded elsewhere in init.
			Loadfont();
			
			initTutorial();
	
			// InitGame zeroes mLevelBanana before the preferences are read, so the saved count for
			// each level replaces those zeros.
			InitGame();
			
			M.loadSound(mContext);
			
			// Each read uses the field's current value as its default, so a missing key leaves
			// that field unchanged.
			SharedPreferences sharedPref = mContext.getSharedPreferences("X", Context.MODE_PRIVATE); 
		    SharedPreferences.Editor editor = sharedPref.edit();
		    LevelNo = sharedPref.getInt("LevelNo", LevelNo);
		    unlockLevel = sharedPref.getInt("UnlockLev", unlockLevel);
		    for (int i = 0; i < isUnlock.length; i++) 
		    {
		    	isUnlock[i] = sharedPref.getBoolean("isUnlock" + i, isUnlock[i]);
		    }
		    for (int i = 0; i < mLevelBanana.length; i++) 
		    {		    	
		    	mLevelBanana[i] = sharedPref.getInt("Level Banana" + i, mLevelBanana[i]);		    	
		    }
		    _noOfBanana = sharedPref.getInt("_noOfBanana", _noOfBanana);
		    
		    // A stored or absent unlock level of 0 triggers a second read with default 1: an
		    // absent key gives 1, a stored 0 stays 0, and either way the first level is marked
		    // unlocked.
		    if (unlockLevel == 0) 
			{
		    	unlockLevel = sharedPref.getInt("UnlockLev", 1);
		    	isUnlock[0] = true;
			}		      	      
		    
		    // As with unlockLevel, an absent LevelNo key becomes 1 here, while a stored 0 stays 0.
		    if (LevelNo == 0) 
		    {
		    	LevelNo = sharedPref.getInt("LevelNo", 1);
			}
		        		    
		    // The player is built only after the saved level state has been restored into the
		    // fields.
		    _player = new Player(this);
		    
		    editor.commit();
		    
		}catch (Exception e) {
		}
	}
	
	void initTutorial() 
	{
		// The tutorial uses 12 obstacles and 17 gifts, each built once with this renderer and kept
		// for reuse.
		_obstacles = new obstacle[12];
		for(int i=0;i<_obstacles.length;i++)
		{
			_obstacles[i] = new obstacle(this);			 			 
		} 
		
		_gift = new Gift[17];
		for(int i=0;i<_gift.length;i++)
		{
			_gift[i] = new Gift(this);			 			 
		} 
	}

	void  InitGame() 
	{
		for(int j = 0; j < mLevelBanana.length; j++)
		{
			mLevelBanana[j] = 0;
		}
		// Normal play uses pools of 50 obstacles and 80 gifts, and a new Level is built on every
		// call.
		mObstacles = new obstacle[50];
		
		for(int i=0;i<mObstacles.length;i++)
		{
			mObstacles[i] = new obstacle(this);			 			 
		} 
		
		mGift = new Gift[80];
		for(int i=0;i<mGift.length;i++)
		{
			mGift[i] = new Gift(this);			 			 
		} 
		
		mLevel = new Level(this);
	}
	
	void Loadfont()
	{
		mTex_Font	   = new SimplePlane[10];
		mImg_PowerFill = new SimplePlane[4];
		
		// The strip is cut into equal vertical slices. For a 500-pixel-wide strip, slice i starts
		// at 500*i/10 = 50*i and is 50 pixels wide; integer division drops any remainder columns
		// at the right edge.
		Bitmap b = LoadImgfromAsset("Font_Strip.png");		
		
		for(int i = 0; i < mTex_Font.length; i++)
		{
			mTex_Font[i] = addBitmap(Bitmap.createBitmap(b, (b.getWidth() * i) / mTex_Font.length, 0,
					b.getWidth() / mTex_Font.length, b.getHeight(), null, true));
		}
		
		b = LoadImgfromAsset("Power_Bar_Fill.png");	
		// The same slicing cuts Power_Bar_Fill.png into four equal-width frames, each made into a
		// plane with add's 480x320 scaling.
		for(int i = 0; i < mImg_PowerFill.length; i++)
		{
			mImg_PowerFill[i] = addBitmap(Bitmap.createBitmap(b, (b.getWidth() * i) / mImg_PowerFill.length, 0,
					b.getWidth() / mImg_PowerFill.length, b.getHeight(), null, true));
		}
	}
	
	float getRandm(float s, float e)
	{
		// Returns a uniform value from s up to but not including e; with s=2, e=5 and
		// nextFloat()=0.5 the result is 0.5*3+2 = 3.5.
		return (mRand.nextFloat()*(e-s) + s);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) 
	{
		gl.glDisable(GL10.GL_DITHER);
		// Back faces are culled, so a plane wound the other way is not drawn.
		gl.glEnable(GL10.GL_CULL_FACE );
		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glClearColor(0, 0, 0, 0);
		gl.glShadeModel(GL10.GL_SMOOTH);
		gl.glClearDepthf(1.0f);
		gl.glEnable(GL10.GL_DEPTH_TEST);
		// With GL_LEQUAL, a plane at the same depth as one already drawn still passes the test, so
		// later draws at equal depth appear on top.
		gl.glDepthFunc(GL10.GL_LEQUAL);
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_FASTEST);
       
	}

	long startTime = System.currentTimeMillis();

	@Override
	public void onDrawFrame(GL10 gl) 
	{		
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glDepthFunc(GL10.GL_LEQUAL);
		
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		// Reset the matrix
        gl.glLoadIdentity();
        root.draw(gl);        
      	
      	// Ads are left alone until 50 frames have passed and the main ad view exists.
      	if(mStart.adView!=null && DelayCnt > 50 )
        {
        	  // On every screen except 1, 11 and 16 this shows adView and hides adView2; on those
        	  // three screens it hides adView and shows adView2.
        	  if(M.GameScreen!=11 && M.GameScreen!=16 && M.GameScreen!=1)
              {
              	// adView2's visibility is read once on the GL thread and decides both checks; if
              	// it is GONE, neither message is sent.
              	int adView2Visibility = mStart.adView2.getVisibility();
              	if(adView2Visibility == View.INVISIBLE)
              	{
              		try {
    					handler.sendEmptyMessage(View.VISIBLE);
    					
    				} catch (Exception e) { }
              	}
              	if(adView2Visibility == View.VISIBLE)
              	{
              		try {
    					handlerRect.sendEmptyMessage(View.INVISIBLE);
    					
    				} catch (Exception e) { }
              		
              	}
              }
              else
              {
              	int adView2Visibility = mStart.adView2.getVisibility();
              	if(adView2Visibility == View.VISIBLE)
              	{
              		try {
    					handler.sendEmptyMessage(View.INVISIBLE);
    					
    				} catch (Exception e) { }
              	}
              	if(adView2Visibility == View.INVISIBLE)
              	{
              		try {
    					handlerRect.sendEmptyMessage(View.VISIBLE);
    					
    				} catch (Exception e) { }
              		
              	}
              	
              }
        }
		DelayCnt++;
		
		// Cap the frame rate at about 30 frames per second
	    long endTime = System.currentTimeMillis();
	    // Sleeps for whatever is left of a 33 ms budget: if drawing took 20 ms, it sleeps 13 ms,
	    // and a frame over 33 ms gets no sleep.
	    if (endTime - startTime < 33) {
			try {
				Thread.sleep(33 - (endTime - startTime));
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	    // The timer restarts after the sleep, so the next frame's budget covers only its own
	    // drawing.
	    startTime = System.currentTimeMillis();	    
	}	

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) 
	{		
		// Both matrices are reset to identity, so planes are positioned in normalized device
		// coordinates from -1 to 1, whatever the aspect ratio.
		gl.glViewport(0, 0, width, height);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
	}

	public void onAccelerationChanged(float x, float y, float z) 
	{ 
	} 

	public void onShake(float force) 
	{ 
	}
	
	SimplePlane add(String ID)
	{
		SimplePlane SP = null;
		Bitmap b = LoadImgfromAsset(ID);		
		try
		{
			// A 240x160 image gives a 0.5 by 0.5 plane. If the asset fails to load, b is null,
			// getWidth throws inside the try, and null is returned.
			SP = new SimplePlane(b.getWidth() / 480f, b.getHeight() / 320f);			
	    	SP.loadBitmap(b);	    	       	
		} catch (Exception e) 
		{
		}
		return SP;
	}
	
	SimplePlane addRotate(String ID, float Width, float Height)
	{
		SimplePlane SP = null;
		Bitmap b = LoadImgfromAsset(ID);		
		try
		{
			// If the bitmap is null, the plane is still built at the given size, and whether
			// loadBitmap then fails depends on SimplePlane.
			SP = new SimplePlane(Width, Height);			
	    	SP.loadBitmap(b);	    	       	
		} catch (Exception e) 
		{
		}
		return SP;
	}
	
	SimplePlane add1(String ID)
	{
		SimplePlane SP = null;
		Bitmap b = LoadImgfromAsset(ID);		
		try
		{
			// Builds a plane of unit width and height regardless of the image's pixel size.
			SP = new SimplePlane(1f,1f);			
	    	SP.loadBitmap(b);	    	       	
		} catch (Exception e) 
		{
		}
		return SP;
	}
	
	SimplePlane addBitmap(Bitmap b)
	{
		SimplePlane SP = null;
	
		try
		{
			// Uses the same 480x320 scaling as add, but for a bitmap already in memory, such as a
			// slice cut from a strip.
			SP = new SimplePlane(b.getWidth() / 480f, b.getHeight() / 320f);			
	    	SP.loadBitmap(b);	    	       	
		} catch (Exception e) 
		{
		}
		return SP;
	}
	
	Bitmap LoadImgfromAsset(String ID)
	{
		    Bitmap BImg = null;
		    // try-with-resources closes the asset stream even when decoding throws; a missing
		    // asset or failed decode returns null, logged under the asset name as tag.
		    try (java.io.InputStream in = mContext.getAssets().open(ID))
	    	{
	        BImg= BitmapFactory.decodeStream(in);	        
	    	}
	    	catch (Exception e)
	    	{
		          Log.d(ID, "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!"+e.getMessage());
	    	}
	    	
	    	return(BImg);
	}
 
	/**
	 * Builds a new bitmap of the same size as the input, mirrored left to right by a -1 horizontal
	 * scale.
	 */
	Bitmap FlipHorizontal(Bitmap bitmapOrg)
	{
	// create new matrix object
	    Matrix matrix = new Matrix();
	     
	    // mirror horizontally
	    matrix.postScale(-1, 1);
	    matrix.postRotate(0);
	     
	    // return new bitmap flipped using matrix
	    Bitmap resizedBitmap = Bitmap.createBitmap(bitmapOrg, 0, 0, bitmapOrg.getWidth(), bitmapOrg.getHeight(), matrix, true);
	    return resizedBitmap;
	}
	
	void SwtichLevel()
	{
		Bg1X = 0;
		// The second background copy starts just past half the first scroll image's width, so the
		// two copies sit side by side at the start of a level.
		Bg2X = (mImg_bgScroll[0].width() / 2) + 1;
		Bg3X = 0;
		Bg4X = (mImg_bgScroll[0].width() / 2) + 1;
		
		// All three banana scale values on root go back to the same starting value of 8.5 at each
		// level switch.
		root._bananaScal3 = 8.5f;
		root._bananaScal2 = 8.5f;
		root._bananaScal1 = 8.5f;
		
	    // The player's X comes from root.getWidth of the player image's width, and its Y from half
	    // of M.ChangeMaxY.
	    _player.set(root.getWidth(mImg_player.width()), M.ChangeMaxY/2f);
		// Levels 1 to 10, 11 to 15 and 16 to 20 each get their own layout reset; any other
		// LevelNo, including 0, resets only the background, scales and player.
		switch(LevelNo)
		{
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
				mLevel.ResetLevel();
			break;
			
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
				mLevel.ResetLevel2();
			break;
			
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
				mLevel.ResetLevel3();				
				break;
				
		}			
		
	}
}
