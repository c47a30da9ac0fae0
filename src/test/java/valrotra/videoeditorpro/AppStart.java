/*
 * Finds the launcher activity from the merged manifest, the way a home screen would. It then
 * builds the activity through Robolectric's lifecycle and walks the window's view tree depth
 * first, printing each visible text.
 */
package valrotra.videoeditorpro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The phone launcher's part: resolves the manifest's MAIN/LAUNCHER activity, starts it and prints
 * the texts that its screen shows. Run with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(context.getPackageName());
		// get(0) takes the first match and throws if the manifest declares no launcher activity.
		ActivityInfo info = context.getPackageManager().queryIntentActivities(launch, 0).get(0).activityInfo;
		launch.setClassName(info.packageName, info.name);
		// setup drives create, start and resume and makes the window visible, so isShown can be
		// true below.
		Activity screen = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), launch)
				.setup().get();
		System.out.println("Started " + info.name + "; its screen shows:");
		print(screen.getWindow().getDecorView());
	}

	private static void print(View view) {
		// Buttons and EditTexts count as TextViews. isShown is false under any hidden ancestor, so
		// such texts are left out.
		if (view instanceof TextView && view.isShown()) {
			System.out.println("  " + ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
