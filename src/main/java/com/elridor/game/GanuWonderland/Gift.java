/*
 * Holds one pickup's position, half size and type. Level fills it through Set, and Update moves it
 * left by the game's current speed on each call.
 */
package com.elridor.game.GanuWonderland;

// A banana (type 0) or a laddu (type 1) to pick up, in game units.
public class Gift {

	GameRenderer mGR;

	public float _giftX, _giftY;
	// Half the picture's size in game units.
	public float _giftWidth, _giftHeight;
	public int _giftType;

	public Gift(GameRenderer gr) {
		mGR = gr;
	}

	public void Set(float x, float y, float w, float h, int type) {
		_giftX = x;
		_giftY = y;
		// Set takes the picture's full size in world units; root converts it to game units before
		// it is halved.
		_giftWidth = mGR.root.getWidth(w) / 2;
		_giftHeight = mGR.root.getHeight(h) / 2;
		_giftType = type;
	}

	public void Update() {
		_giftX -= mGR.GAME_SPPEED;
	}
}
