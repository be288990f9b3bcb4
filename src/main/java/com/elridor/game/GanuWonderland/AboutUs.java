/*
 * Displays the about_text string as the activity's only view, a TextView padded 24 pixels on each
 * side; it holds no state and handles no input.
 */
package com.elridor.game.GanuWonderland;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

// Shows a short text about the game.
public class AboutUs extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText(R.string.about_text);
		text.setPadding(24, 24, 24, 24);
		setContentView(text);
	}
}
