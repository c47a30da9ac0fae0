/*
 * Runs the rotate screen end to end under Robolectric, while the host machine's ffmpeg and ffprobe
 * make the input videos and check the outputs. Each test puts a video path in VideoEditor_Glob,
 * builds the screen and presses Save through the name dialog. It then polls with await until the
 * worker threads post the result dialog, broadcast or notification back to the main looper.
 * Outputs land in the screen's fixed folder and are removed after every test, and ffmpeg and
 * ffprobe must be on the PATH.
 */
package valrotra.videoeditorpro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class VideoEditor_VideoRotateActivityTest {
	/**
	 * Where the rotate screen writes its results, as the assertions expect; removeOutput clears
	 * the test files out of it.
	 */
	private static final File OUTPUT_FOLDER = new File("/sdcard/VideoEditor/VideoRotate");
	/**
	 * A fresh temporary directory per test, holding the input videos.
	 */
	private File folder;
	private File marked;

	@Before
	public void makeVideo() throws Exception {
		// VideoEditor_Glob is static, so the effect choice is reset before each test rather than
		// carried over from the previous one.
		VideoEditor_Glob.rotatevideo = 2;
		folder = Files.createTempDirectory("rotate").toFile();
		marked = new File(folder, "marked.mp4");
		// A black 64x48 video whose top-left corner holds a white square.
		ffmpeg("-f", "lavfi", "-i", "color=c=black:s=64x48:d=1:r=10,drawbox=x=0:y=0:w=16:h=16:color=white:t=fill",
				"-pix_fmt", "yuv420p", marked.getPath());
		// Plenty of free space on external storage, so the screen's size check passes; the
		// large-video test lowers it.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
	}

	@After
	public void removeOutput() {
		// listFiles is null when the folder does not exist, and the loop condition covers that
		// case.
		File[] written = OUTPUT_FOLDER.listFiles();
		for (int i = 0; written != null && i < written.length; i++) {
			// Only files whose names the tests gave are removed.
			if (written[i].getName().startsWith("rotatetest")) {
				written[i].delete();
			}
		}
		// File.delete removes a directory only when it is empty. These three calls, walking up
		// from VideoRotate to its grandparent, leave any folder that still holds other files.
		OUTPUT_FOLDER.delete();
		OUTPUT_FOLDER.getParentFile().delete();
		OUTPUT_FOLDER.getParentFile().getParentFile().delete();
	}

	@Test
	public void turnsPickedVideoFromToolsScreen() throws Exception {
		VideoEditor_VideoEditorActivity tools = Robolectric.setupActivity(VideoEditor_VideoEditorActivity.class);
		tools.findViewById(R.id.btnvideorotate).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(tools).getNextStartedActivityForResult();
		assertEquals("video/*", pick.intent.getType());
		// A file: Uri lets getPath return marked's path without a MediaStore lookup.
		shadowOf(tools).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(marked)));
		// The rotate screen is built from the exact intent that the tools screen started.
		VideoEditor_VideoRotateActivity rotate = Robolectric
				.buildActivity(VideoEditor_VideoRotateActivity.class, shadowOf(tools).getNextStartedActivity())
				.setup().get();
		assertEquals(marked.getPath(), shadowOf(rotate.videoView).getVideoPath());
		// Robolectric's VideoView never prepares on its own, so the duration is set and onPrepared
		// is fired by hand. 75000 ms gives a seek bar max of 75000 and a right label of 01:15,
		// since 75 s is 1 min 15 s.
		shadowOf(rotate.videoView).setDuration(75000);
		shadowOf(rotate.videoView).getOnPreparedListener().onPrepared(null);
		assertEquals(75000, rotate.seekbarvideo.getMax());
		assertEquals("01:15", rotate.textViewRight.getText().toString());

		// The 90-degree button must set rotatevideo to 3 and mark itself with black text, while
		// hflip, for one, stays white.
		rotate.btn90degree.performClick();
		assertEquals(3, VideoEditor_Glob.rotatevideo);
		assertEquals(0xFF000000, rotate.btn90degree.getCurrentTextColor());
		assertEquals(0xFFFFFFFF, rotate.btnhflip.getCurrentTextColor());
		AlertDialog result = save(rotate, "rotatetest90");
		File out = new File(OUTPUT_FOLDER, "rotatetest90.mp4");
		assertEquals("Success!,New Video Rotate path :" + out.getPath(),
				((TextView) shadowOf(result).getView()).getText().toString());
		// Turning 90 degrees swaps 64x48 to 48x64, as read back with ffprobe.
		assertArrayEquals(new int[] { 48, 64 }, size(out));
		// The saved file must be announced to the media scanner.
		Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals(Uri.fromFile(out), scan.getData());
		NotificationManager notifications = (NotificationManager) rotate.getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification comes from a background thread, so this polls instead of checking once.
		await(() -> shadowOf(notifications).size() == 1 && "Video Rotate complete".equals(shadowOf(notifications)
				.getAllNotifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString()));

		// The result dialog's negative button must restart the rotate screen.
		result.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(VideoEditor_VideoRotateActivity.class.getName(),
				shadowOf(rotate).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void eachEffectMovesTheMarkedCornerItsOwnWay() throws Exception {
		VideoEditor_Glob.mainvideopath = marked.getPath();
		// Each row holds a button id, the expected width and height, then the corner (right,
		// bottom) where the top-left white square must land. For example, vflip keeps x and moves
		// the square to the bottom (0, 1), and 90 degrees swaps the size and moves it to the top
		// right (1, 0).
		int[][] buttons = { { R.id.btnvflip, 64, 48, 0, 1 }, { R.id.btnhflip, 64, 48, 1, 0 },
				{ R.id.btn90degree, 48, 64, 1, 0 }, { R.id.btn180degree, 64, 48, 1, 1 } };
		for (int[] effect : buttons) {
			// Builds a fresh screen for each effect, and the click below then chooses the effect.
			VideoEditor_VideoRotateActivity rotate = Robolectric.setupActivity(VideoEditor_VideoRotateActivity.class);
			rotate.findViewById(effect[0]).performClick();
			// The button id makes each output name unique, as in rotatetest followed by the id and
			// .mp4.
			save(rotate, "rotatetest" + effect[0]);
			File out = new File(OUTPUT_FOLDER, "rotatetest" + effect[0] + ".mp4");
			int width = effect[1], height = effect[2];
			assertArrayEquals(new int[] { width, height }, size(out));
			// One gray frame of raw bytes, one byte per pixel, row by row, so pixel (x, y) sits at
			// y * width + x.
			byte[] frame = ffmpeg("-i", out.getPath(), "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "gray", "-");
			// The white square lies in the corner that effect[3] (right) and effect[4] (bottom) name.
			for (int right = 0; right < 2; right++) {
				for (int bottom = 0; bottom < 2; bottom++) {
					// Samples 4 pixels in from each edge. That point falls inside the 16x16 square
					// when the square lies in that corner, and it stays off the borders; for a
					// width of 64 the right sample is x = 59.
					int x = right == 1 ? width - 5 : 4, y = bottom == 1 ? height - 5 : 4;
					// & 0xFF turns the signed byte into 0..255 before it is compared with the
					// midpoint 128.
					boolean white = (frame[y * width + x] & 0xFF) > 128;
					assertEquals(right == effect[3] && bottom == effect[4], white);
				}
			}
		}
	}

	@Test
	public void emptyNameRunsNothing() {
		VideoEditor_Glob.mainvideopath = marked.getPath();
		VideoEditor_VideoRotateActivity rotate = Robolectric.setupActivity(VideoEditor_VideoRotateActivity.class);
		// An empty name must stop at the toast, and the latest dialog stays the name dialog, never
		// a progress dialog.
		pressSave(rotate, "");
		assertEquals("Please Enter File Name", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
	}

	@Test
	public void videoLargerThanFreeSpaceRunsNothing() throws Exception {
		File large = new File(folder, "large.mp4");
		try (RandomAccessFile file = new RandomAccessFile(large, "rw")) {
			// A sparse 3 MiB file. Only its length matters, since the space check must stop the
			// run before ffmpeg reads it.
			file.setLength(3 * 1024 * 1024);
		}
		VideoEditor_Glob.mainvideopath = large.getPath();
		// 512 available blocks, which at Robolectric's 4096-byte block size is 2 MiB, less than
		// the 3 MiB video.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 512, 512);
		VideoEditor_VideoRotateActivity rotate = Robolectric.setupActivity(VideoEditor_VideoRotateActivity.class);
		pressSave(rotate, "rotatetestlarge");
		assertEquals("Out of Memory!......", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
	}

	@Test
	public void cancelStopsFfmpeg() throws Exception {
		File clip = new File(folder, "clip.mp4"), looped = new File(folder, "looped.mp4");
		// A one-second 320x240 test pattern at 25 frames per second.
		ffmpeg("-f", "lavfi", "-i", "testsrc=duration=1:size=320x240:rate=25", "-pix_fmt", "yuv420p", clip.getPath());
		// Five minutes of video, which takes ffmpeg far longer to turn than the test waits.
		ffmpeg("-stream_loop", "299", "-i", clip.getPath(), "-c", "copy", looped.getPath());
		VideoEditor_Glob.mainvideopath = looped.getPath();
		VideoEditor_VideoRotateActivity rotate = Robolectric.setupActivity(VideoEditor_VideoRotateActivity.class);
		pressSave(rotate, "rotatetestcancel");
		// vkLogPath is the log the run writes, and reading it shows ffmpeg's exit code.
		File log = new File(rotate.vkLogPath);
		ProgressDialog progress = rotate.progressBar;
		// The progress dialog moves as ffmpeg's log grows.
		await(() -> progress.getProgress() > 0);
		// The progress dialog's negative button cancels the run.
		progress.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(progress.isShowing());
		// Cancelling must end ffmpeg with a nonzero exit code rather than let it finish.
		await(() -> read(log).contains("exit code"));
		assertFalse(read(log).contains("exit code: 0"));
		// Waits until no rotate-screen thread is left inside run.
		await(() -> !transcodeThreadsRun());
		// No result dialog follows a cancelled run, neither at once nor when the worker ends.
		assertSame(progress, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void failedRunsReportFailureAndStopPolling() throws Exception {
		// A video gone before Save fails the command's validation, so the log never gets its end.
		VideoEditor_Glob.mainvideopath = new File(folder, "gone.mp4").getPath();
		AlertDialog result = save(Robolectric.setupActivity(VideoEditor_VideoRotateActivity.class), "rotatetestgone");
		assertEquals("Video Rotate Failed!", ((TextView) shadowOf(result).getView()).getText().toString());
		// The polling thread must also stop after a failure, rather than keep reading a log that
		// never ends.
		await(() -> !transcodeThreadsRun());

		File broken = new File(folder, "broken.mp4");
		// The file exists but holds no video, so this run fails on the content rather than on a
		// missing file.
		Files.write(broken.toPath(), "not a video".getBytes());
		VideoEditor_Glob.mainvideopath = broken.getPath();
		result = save(Robolectric.setupActivity(VideoEditor_VideoRotateActivity.class), "rotatetestbroken");
		assertEquals("Video Rotate Failed!", ((TextView) shadowOf(result).getView()).getText().toString());
	}

	@Test
	public void savesUnderTheWholeExtension() throws Exception {
		File mpeg = new File(folder, "clip.mpeg");
		// MPEG-1 and MPEG-2 allow only standard frame rates such as 25, so the 10 fps source is
		// re-timed.
		ffmpeg("-i", marked.getPath(), "-r", "25", mpeg.getPath());
		VideoEditor_Glob.mainvideopath = mpeg.getPath();
		AlertDialog result = save(Robolectric.setupActivity(VideoEditor_VideoRotateActivity.class), "rotatetestmpeg");
		// The output must end in .mpeg, the same as the input.
		File out = new File(OUTPUT_FOLDER, "rotatetestmpeg.mpeg");
		assertEquals("Success!,New Video Rotate path :" + out.getPath(),
				((TextView) shadowOf(result).getView()).getText().toString());
		// No effect button is pressed, so the reset effect keeps the size at 64x48.
		assertArrayEquals(new int[] { 64, 48 }, size(out));
	}

	@Test
	public void settingsMenuSharesAndOpensStorePages() {
		VideoEditor_Glob.mainvideopath = marked.getPath();
		VideoEditor_VideoRotateActivity rotate = Robolectric.setupActivity(VideoEditor_VideoRotateActivity.class);
		// Item 0 must share share_string followed by package_name as plain text.
		Intent share = chooseSetting(rotate, 0);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals(VideoEditor_Glob.share_string + VideoEditor_Glob.package_name,
				share.getStringExtra(Intent.EXTRA_TEXT));
		// Items 1 and 2 must open package_name and account_string as VIEW data.
		Intent rate = chooseSetting(rotate, 1);
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals(VideoEditor_Glob.package_name, rate.getDataString());
		Intent moreApps = chooseSetting(rotate, 2);
		assertEquals(Intent.ACTION_VIEW, moreApps.getAction());
		assertEquals(VideoEditor_Glob.account_string, moreApps.getDataString());
	}

	@Test
	public void backButtonAndBackKeyOpenToolsScreen() {
		VideoEditor_Glob.mainvideopath = marked.getPath();
		VideoEditor_VideoRotateActivity rotate = Robolectric.setupActivity(VideoEditor_VideoRotateActivity.class);
		// The on-screen back button and the back key must both lead to the tools screen.
		rotate.btnback.performClick();
		assertOpensToolsScreen(rotate);
		rotate = Robolectric.setupActivity(VideoEditor_VideoRotateActivity.class);
		rotate.onBackPressed();
		assertOpensToolsScreen(rotate);
	}

	@Test
	public void previewSeeksFollowsAndRestarts() {
		VideoEditor_Glob.mainvideopath = marked.getPath();
		VideoEditor_VideoRotateActivity rotate = Robolectric.setupActivity(VideoEditor_VideoRotateActivity.class);
		ShadowVideoView video = shadowOf(rotate.videoView);
		// The duration is set by hand because the shadow never prepares, and onPrepared must start
		// playback.
		video.setDuration(10000);
		video.getOnPreparedListener().onPrepared(null);
		assertTrue(rotate.videoView.isPlaying());
		SeekBar.OnSeekBarChangeListener drag = shadowOf(rotate.seekbarvideo).getOnSeekBarChangeListener();
		// With fromUser false, a programmatic change, the video must not seek; only a user drag to
		// 4000 moves it.
		drag.onProgressChanged(rotate.seekbarvideo, 2000, false);
		assertEquals(0, rotate.videoView.getCurrentPosition());
		drag.onProgressChanged(rotate.seekbarvideo, 4000, true);
		assertEquals(4000, rotate.videoView.getCurrentPosition());

		// One second lets the screen's periodic update run, so the left label (00:04) and the seek
		// bar (4000) follow the position.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("00:04", rotate.textViewLeft.getText().toString());
		assertEquals(4000, rotate.seekbarvideo.getProgress());
		// A paused video, once seen on the next tick, must be playing again from 0.
		rotate.videoView.pause();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(0, rotate.videoView.getCurrentPosition());
		assertTrue(rotate.videoView.isPlaying());
	}

	@Test
	public void trackTimeFormat() {
		// 5000 ms gives 0:05 unpadded or 00:05 padded, and 3725000 ms (62 min 5 s) stays 62:05,
		// because minutes are never folded into hours.
		assertEquals("0:05", VideoEditor_VideoRotateActivity.getTimeForTrackFormat(5000, false));
		assertEquals("00:05", VideoEditor_VideoRotateActivity.getTimeForTrackFormat(5000, true));
		assertEquals("10:00", VideoEditor_VideoRotateActivity.getTimeForTrackFormat(600000, true));
		assertEquals("62:05", VideoEditor_VideoRotateActivity.getTimeForTrackFormat(3725000, true));
	}

	private static Intent chooseSetting(VideoEditor_VideoRotateActivity rotate, int item) {
		// Opens the settings list, clicks an item by its index, and returns the intent that the
		// click started.
		rotate.setting.performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		return shadowOf(rotate).getNextStartedActivity();
	}

	private static void assertOpensToolsScreen(VideoEditor_VideoRotateActivity rotate) {
		// Leaving must target the tools screen with CLEAR_TOP and must finish the rotate screen.
		Intent tools = shadowOf(rotate).getNextStartedActivity();
		assertEquals(VideoEditor_VideoEditorActivity.class.getName(), tools.getComponent().getClassName());
		assertTrue((tools.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(rotate.isFinishing());
	}

	/** Types the name in the "Video Rotate" dialog and presses its Save. */
	private static void pressSave(VideoEditor_VideoRotateActivity rotate, String name) {
		rotate.btnrotatevideo.performClick();
		// The EditText must be child 1 of the dialog's view group, and the negative button is the
		// one that saves.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(1)).setText(name);
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling runs whatever the click posted to the main thread, such as toasts and the
		// progress dialog.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Saves under the name and waits for the "Save File Location" dialog. */
	private static AlertDialog save(VideoEditor_VideoRotateActivity rotate, String name) throws Exception {
		pressSave(rotate, name);
		ProgressDialog progress = rotate.progressBar;
		// The result dialog is the first dialog shown after the progress dialog, so waiting for
		// any other latest dialog waits for the run to end.
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != progress);
		assertFalse(progress.isShowing());
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void await(BooleanSupplier condition) throws InterruptedException {
		// At most 600 rounds of 50 ms, about 30 s in all. Each round idles the main looper so that
		// results posted by worker threads run, and the last check fails the test if the condition
		// never held.
		for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	/** Whether a worker or polling thread of the rotate screen is still alive. */
	private static boolean transcodeThreadsRun() {
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
			for (StackTraceElement frame : stack) {
				// Matches a run frame of any nested or anonymous class of the rotate screen, whose
				// names contain $.
				if (frame.getClassName().startsWith(VideoEditor_VideoRotateActivity.class.getName() + "$")
						&& frame.getMethodName().equals("run")) {
					return true;
				}
			}
		}
		return false;
	}

	private static String read(File file) {
		try {
			return new String(Files.readAllBytes(file.toPath()));
		} catch (Exception e) {
			// A missing or unreadable log reads as empty, so await keeps polling.
			return "";
		}
	}

	private static int[] size(File video) throws Exception {
		// csv=p=0 prints just width and height, for example 64,48.
		String[] size = new String(exec("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries",
				"stream=width,height", "-of", "csv=p=0", video.getPath())).trim().split(",");
		return new int[] { Integer.parseInt(size[0]), Integer.parseInt(size[1]) };
	}

	private static byte[] ffmpeg(String... args) throws Exception {
		// Prefixes -v error so that only errors reach stderr. stdout is returned, and it carries
		// the raw frames when the output is -.
		String[] command = new String[args.length + 3];
		command[0] = "ffmpeg";
		command[1] = "-v";
		command[2] = "error";
		System.arraycopy(args, 0, command, 3, args.length);
		return exec(command);
	}

	private static byte[] exec(String... command) throws Exception {
		// stderr goes to the test's own stderr, so only stdout needs draining.
		Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.INHERIT).start();
		// With stdin closed, a process that reads commands from stdin sees end of input instead of
		// waiting.
		process.getOutputStream().close();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// stdout is read to the end before waitFor, so a full pipe cannot stall the process.
		try (InputStream in = process.getInputStream()) {
			in.transferTo(out);
		}
		// A nonzero exit fails the test.
		assertEquals(0, process.waitFor());
		return out.toByteArray();
	}
}
