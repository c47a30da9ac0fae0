/*
 * Shows the first full-screen screen, with one Start button in the asset font. Start opens the
 * tools screen and back opens the exit screen. A broadcast receiver is registered in onCreate and
 * unregistered in onDestroy, so the exit screen's ACTION_CLOSE can finish this screen too.
 */
package valrotra.videoeditorpro;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

public class VideoEditor_StartActivity extends Activity {
	Button btnstart;

	/**
	 * The exit screen's Yes sends "ACTION_CLOSE"; this screen, kept under the exit screen, closes
	 * with it.
	 */
	BroadcastReceiver closereceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			finish();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this call comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.videoeditor_startactivity);
		// Registered here and removed in onDestroy. The pair must stay balanced, since
		// unregistering a receiver that was never registered throws.
		registerReceiver(closereceiver, new IntentFilter("ACTION_CLOSE"));

		Typeface type = Typeface.createFromAsset(getAssets(),
				VideoEditor_Glob.font_string);
		btnstart = (Button) findViewById(R.id.btnstart);
		btnstart.setTypeface(type);
		btnstart.setText("Start");
		btnstart.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(),
						VideoEditor_VideoEditorActivity.class));
			}
		});
	}

	@Override
	public void onBackPressed() {
		// The start screen stays under the exit screen, whose No and back return to it.
		startActivity(new Intent(getApplicationContext(),
				VideoEditor_ExitActivity.class));
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(closereceiver);
		super.onDestroy();
	}
}
