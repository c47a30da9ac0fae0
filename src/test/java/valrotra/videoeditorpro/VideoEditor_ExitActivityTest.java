/*
 * Drives the exit screen under Robolectric. Yes must finish both the exit screen and a start
 * screen through the close broadcast. No and back must return to the start screen with CLEAR_TOP.
 * The more-apps grid must appear only when there is a network, and its cells must open store
 * pages, or show a toast when no store app resolves.
 */
package valrotra.videoeditorpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoEditor_ExitActivityTest {

	@Test
	public void yesClosesStartScreenAndItself() {
		// The start screen is created first, so its close receiver is registered before Yes
		// broadcasts.
		VideoEditor_StartActivity start = Robolectric.setupActivity(VideoEditor_StartActivity.class);
		VideoEditor_ExitActivity exit = Robolectric.setupActivity(VideoEditor_ExitActivity.class);
		assertEquals("Do You Want", exit.first.getText().toString());
		assertEquals("to Exit?", exit.second.getText().toString());
		exit.btnyes.performClick();
		// Broadcast delivery is posted to the main looper, so the looper must idle before the
		// start screen's finishing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(exit.isFinishing());
		assertTrue(start.isFinishing());
	}

	@Test
	public void noAndBackReturnToStartScreen() {
		VideoEditor_ExitActivity exit = Robolectric.setupActivity(VideoEditor_ExitActivity.class);
		exit.btnno.performClick();
		assertReturnsToStart(exit);
		exit = Robolectric.setupActivity(VideoEditor_ExitActivity.class);
		exit.onBackPressed();
		assertReturnsToStart(exit);
	}

	@Test
	public void moreAppsGridOpensStorePagesOnlineAndHidesOffline() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network stands for offline, so the grid's container must be GONE.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		VideoEditor_ExitActivity offline = Robolectric.setupActivity(VideoEditor_ExitActivity.class);
		assertEquals(View.GONE, offline.rlgrid.getVisibility());

		// A connected Wi-Fi network should bring the grid back. A fresh activity is needed, since
		// the first one was built while offline.
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		VideoEditor_ExitActivity exit = Robolectric.setupActivity(VideoEditor_ExitActivity.class);
		assertEquals(View.VISIBLE, exit.rlgrid.getVisibility());
		GridView grid = (GridView) exit.findViewById(R.id.application);
		// There are 33 apps, so position 32 is the last cell, and its label must come from
		// appname1 at the same index.
		assertEquals(33, grid.getAdapter().getCount());
		View cell = grid.getAdapter().getView(32, null, grid);
		assertEquals(VideoEditor_Glob.appname1[32], ((TextView) cell.findViewById(R.id.textView)).getText().toString());

		// Clicking a cell must start a VIEW intent whose data is the appurl1 entry at that index.
		grid.performItemClick(cell, 32, 32);
		Intent market = shadowOf(exit).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals(VideoEditor_Glob.appurl1[32], market.getDataString());
		// From here on, Robolectric throws ActivityNotFoundException for intents that nothing
		// resolves, so the click must take the screen's toast path. The expected text keeps its
		// leading space.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		grid.performItemClick(cell, 0, 0);
		assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Leaving must target the start screen explicitly, with CLEAR_TOP, and must finish the exit
	 * screen.
	 */
	private static void assertReturnsToStart(VideoEditor_ExitActivity exit) {
		Intent start = shadowOf(exit).getNextStartedActivity();
		assertEquals(VideoEditor_StartActivity.class.getName(), start.getComponent().getClassName());
		assertTrue((start.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(exit.isFinishing());
	}
}
