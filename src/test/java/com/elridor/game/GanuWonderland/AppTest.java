/*
 * Base class for the Robolectric tests. Before each test it resets M's statics and builds a new
 * Host, and it exposes the host and its renderer to subclasses.
 */
package com.elridor.game.GanuWonderland;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// Each test starts the app afresh on an 800x480 landscape screen.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
abstract class AppTest {

	Host host;
	GameRenderer gr;

	@Before
	public void startApp() {
		// Statics outlive a test in the same JVM, so they are reset before the activity that reads
		// them is built.
		Host.resetStatics();
		host = new Host();
		gr = host.gr;
	}
}
