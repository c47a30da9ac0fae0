/*
 * Checks both ways out of the start screen: the Start button must start the tools screen and back
 * must start the exit screen. Both are read from Robolectric's record of started intents.
 */
package valrotra.videoeditorpro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoEditor_StartActivityTest {

	@Test
	public void startOpensToolsScreenAndBackOpensExitScreen() {
		VideoEditor_StartActivity start = Robolectric.setupActivity(VideoEditor_StartActivity.class);
		start.findViewById(R.id.btnstart).performClick();
		assertEquals(VideoEditor_VideoEditorActivity.class.getName(),
				shadowOf(start).getNextStartedActivity().getComponent().getClassName());
		// onBackPressed is called directly, so no key event is needed.
		start.onBackPressed();
		assertEquals(VideoEditor_ExitActivity.class.getName(),
				shadowOf(start).getNextStartedActivity().getComponent().getClassName());
	}
}
