/*
 * Unlike the real banner, this view never loads or shows an ad.
 */
package com.google.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for an ad network's banner view. Ads are a service that is not rebuilt here: this is a
 * plain, empty view whose visibility the game switches.
 */
public class AdView extends View {
	public AdView(Context context) {
		super(context);
	}
}
