package com.cylara.icebucketchallenge;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start, run with `mvn test -Dtest=Launch`: Robolectric does the Android system's part. It
 * starts the game, prints the views on the screen with their class and bounds, then pauses and
 * destroys the activity. The stand-ins' log lines go to standard output.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() {
		ShadowLog.stream = System.out;
		ActivityController<IceBucketChallenge> game = Robolectric.buildActivity(IceBucketChallenge.class).setup();
		print(game.get().getWindow().getDecorView(), "");
		game.pause().stop().destroy();
	}

	private static void print(View view, String indent) {
		int[] at = new int[2];
		view.getLocationOnScreen(at);
		System.out.println(indent + view.getClass().getName() + " [" + at[0] + "," + at[1] + " " + view.getWidth() + "x" + view.getHeight() + "]");
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i), indent + "  ");
			}
		}
	}
}
