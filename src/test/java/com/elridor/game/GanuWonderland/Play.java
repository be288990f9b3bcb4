/*
 * Runs a scripted session taken from the play system property. Each step is parsed and applied to
 * one Host. After it, one line is printed with the screen, level, world, unlock, banana counts and
 * player position. The line also names any activities started since the last step and the newest
 * toast, if a new one appeared.
 */
package com.elridor.game.GanuWonderland;

import android.content.Intent;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the game as a device would: mvn -q test -Dtest=Play -Dplay="frames 85; tap 720 444".
 * Steps, separated by ';': frames N, down X Y, up X Y, tap X Y (screen pixels), relaunch.
 * Prints one line after each step.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class Play {

	@Test
	public void play() {
		Host.resetStatics();
		Host host = new Host();
		// The toast count at the start is kept so that only toasts raised by a step are printed.
		int toasts = ShadowToast.shownToastCount();
		for (String step : System.getProperty("play", "").split(";")) {
			// Words are split on runs of whitespace. A missing coordinate throws
			// ArrayIndexOutOfBoundsException, and a word that is not a number throws
			// NumberFormatException.
			String[] w = step.trim().split("\\s+");
			switch (w[0]) {
			case "frames":
				for (int i = Integer.parseInt(w[1]); i > 0; i--)
					host.frame();
				break;
			case "down":
			case "up":
				host.touch(w[0].equals("down") ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP,
						Float.parseFloat(w[1]), Float.parseFloat(w[2]));
				break;
			case "tap":
				host.touch(MotionEvent.ACTION_DOWN, Float.parseFloat(w[1]), Float.parseFloat(w[2]));
				host.touch(MotionEvent.ACTION_UP, Float.parseFloat(w[1]), Float.parseFloat(w[2]));
				// tap also runs one frame so its effect shows in the printed line. Plain down and
				// up run no frame.
				host.frame();
				break;
			case "relaunch":
				// relaunch replaces host, so later steps and the status line use the new game.
				host = host.relaunch();
				break;
			case "":
				// An empty step, from a trailing ';' or an unset property, prints no line.
				continue;
			default:
				throw new IllegalArgumentException("unknown step: " + step);
			}
			GameRenderer gr = host.gr;
			StringBuilder line = new StringBuilder(String.format(
					"%-14s screen=%d level=%d world=%d unlocked=%d bananas=%d player=(%.0f,%.0f) run_bananas=%d laddus=%d",
					step.trim(), M.GameScreen, gr.LevelNo, gr.WorldofLevels, gr.unlockLevel, gr._noOfBanana,
					gr._player._playerX, gr._player._playerY, gr._player._banana, gr._player._laddu));
			// Drains every queued intent. An explicit intent prints its component's short class
			// name, and any other prints its action and data.
			for (Intent i = host.nextStarted(); i != null; i = host.nextStarted())
				line.append(" started=").append(i.getComponent() != null ? i.getComponent().getShortClassName()
						: i.getAction() + " " + i.getData());
			if (ShadowToast.shownToastCount() != toasts) {
				toasts = ShadowToast.shownToastCount();
				line.append(" toast=\"").append(ShadowToast.getTextOfLatestToast()).append('"');
			}
			System.out.println(line);
		}
	}
}
