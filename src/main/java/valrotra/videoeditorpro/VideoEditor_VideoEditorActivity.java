/*
 * Works as the tools screen: its Rotate Video button opens the system's video picker. The picked
 * video's Uri is turned into a file path and stored in VideoEditor_Glob.mainvideopath, and then
 * the rotate screen is started, which reads the path from there. The request code ties the
 * picker's answer to this button.
 */
package valrotra.videoeditorpro;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

public class VideoEditor_VideoEditorActivity extends Activity {
	private static final int PICK_VIDEO_ROTATE = 1;
	Button btnvideorotate;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.videoeditor_videoeditoractivity);

		Typeface type = Typeface.createFromAsset(getAssets(),
				VideoEditor_Glob.font_string);
		btnvideorotate = (Button) findViewById(R.id.btnvideorotate);
		btnvideorotate.setTypeface(type);
		btnvideorotate.setText("Rotate Video");
		btnvideorotate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent pick = new Intent(Intent.ACTION_PICK);
				pick.setType("video/*");
				startActivityForResult(pick, PICK_VIDEO_ROTATE);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, a result for another request code, or missing data starts nothing and
		// leaves mainvideopath as it was.
		if (requestCode == PICK_VIDEO_ROTATE && resultCode == RESULT_OK && data != null) {
			// getPath may return null when the MediaStore has no row for the Uri, and the rotate
			// screen is started all the same.
			VideoEditor_Glob.mainvideopath = getPath(data.getData());
			startActivity(new Intent(getApplicationContext(),
					VideoEditor_VideoRotateActivity.class));
		}
	}

	/**
	 * A file: Uri holds the path itself; a content: Uri is looked up in the MediaStore's DATA
	 * column.
	 */
	private String getPath(Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		String path = null;
		Cursor cursor = getContentResolver().query(uri,
				new String[] { MediaStore.Video.Media.DATA }, null, null, null);
		if (cursor != null) {
			// moveToFirst is false for an empty result, which leaves path null.
			if (cursor.moveToFirst()) {
				path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
			}
			cursor.close();
		}
		return path;
	}
}
