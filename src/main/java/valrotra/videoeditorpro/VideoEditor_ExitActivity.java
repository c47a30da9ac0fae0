/*
 * Shows a full-screen exit prompt with Yes and No buttons and, when a network is available, a grid
 * of other store apps. Yes broadcasts a close action and finishes. No and the back key both return
 * to VideoEditor_StartActivity. The grid draws names and icons by position from parallel arrays in
 * VideoEditor_Glob, and a tap opens the store URL at that same position.
 */
package valrotra.videoeditorpro;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

public class VideoEditor_ExitActivity extends Activity {
	Button btnyes, btnno;
	VideoEditor_GridviewAdapter adapter1;
	private GridView appgrid;
	ListView appgrid2;
	Animation blinkanimation;
	TextView backheader;
	TextView first, second;
	LinearLayout rlgrid, rlsecondgrid;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature must be requested before setContentView, or the window throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.videoeditor_exitactivity);
		btnyes = (Button) findViewById(R.id.btnyes);
		btnno = (Button) findViewById(R.id.btnno);
		// Loads the font named by VideoEditor_Glob.font_string from the app's assets; one instance
		// is shared by both buttons and both labels.
		Typeface type = Typeface.createFromAsset(getAssets(),
				VideoEditor_Glob.font_string);
		btnyes.setTypeface(type);
		btnyes.setText("Yes");
		btnno.setTypeface(type);
		btnno.setText("No");

		first = (TextView) findViewById(R.id.first);
		first.setTypeface(type);
		first.setText("Do You Want");

		second = (TextView) findViewById(R.id.second);
		second.setTypeface(type);
		second.setText("to Exit?");
		btnyes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Any receiver registered for the ACTION_CLOSE action string gets this broadcast
				// before this screen finishes.
				sendBroadcast(new Intent("ACTION_CLOSE"));
				finish();
			}
		});

		btnno.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent exit = new Intent(getApplicationContext(),
						VideoEditor_StartActivity.class);
				// With CLEAR_TOP, if the start screen is already in the task, every activity above
				// it, this one included, is removed instead of a new copy being stacked.
				exit.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(exit);
				finish();
			}
		});

		appgrid = (GridView) findViewById(R.id.application);
		appgrid2 = (ListView) findViewById(R.id.listapp);
		rlgrid = (LinearLayout) findViewById(R.id.rlgrid);
		rlsecondgrid = (LinearLayout) findViewById(R.id.rlsecondgrid);
		// When offline only rlgrid is hidden; rlsecondgrid keeps whatever visibility its layout
		// gives it.
		if (isOnline()) {
			rlgrid.setVisibility(View.VISIBLE);
			rlsecondgrid.setVisibility(View.GONE);

			adapter1 = new VideoEditor_GridviewAdapter(this,
					VideoEditor_Glob.appname1, VideoEditor_Glob.applogo1);
			appgrid.setAdapter(adapter1);
			appgrid.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					// The tapped cell's position indexes appurl1 directly; e.g. position 3 opens
					// the listing paired with appname1[3], "Video Rotate".
					Uri uri = Uri.parse(VideoEditor_Glob.appurl1[position]);
					Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW,
							uri);
					try {
						startActivity(myAppLinkToMarket);
					} catch (ActivityNotFoundException e) {
						Toast.makeText(getApplicationContext(),
								" unable to find market app", Toast.LENGTH_LONG)
								.show();
					}

				}
			});
		} else {
			rlgrid.setVisibility(View.GONE);
		}
	}

	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when there is no default network; a network that is
		// still connecting also counts as online.
		return cm.getActiveNetworkInfo() != null
				&& cm.getActiveNetworkInfo().isConnectedOrConnecting();
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so Back acts like No and returns to the start screen.
		// Any exception is printed and swallowed, leaving the user on this screen.
		try {
			Intent exit = new Intent(getApplicationContext(),
					VideoEditor_StartActivity.class);
			exit.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(exit);
			finish();
		} catch (NoSuchMethodError e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
}
