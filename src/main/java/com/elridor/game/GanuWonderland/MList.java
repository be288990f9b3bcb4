/*
 * Builds its whole view in onCreate: one TextView holding the no_offers string, padded 24 pixels
 * on each side. It has no other behaviour or state.
 */
package com.elridor.game.GanuWonderland;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for the free-bananas offer screen: its offers came from an ad network that is not
 * here, so it only says that none are available, and no bananas are granted.
 */
public class MList extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText(R.string.no_offers);
		text.setPadding(24, 24, 24, 24);
		setContentView(text);
	}
}
