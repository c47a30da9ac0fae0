/*
 * Supplies the exit screen's grid cells. Each call inflates a fresh cell and, when online, fills
 * its label from VideoEditor_Glob.appname1 and starts an asynchronous Picasso load of the icon URL
 * at the same position.
 */
package valrotra.videoeditorpro;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class VideoEditor_GridviewAdapter extends ArrayAdapter<String> {
	private Activity context;
	private String[] imgurl;
	private String[] itemname;
	Bitmap bitmap;

	public VideoEditor_GridviewAdapter(Activity context, String[] itemname,
			String[] imgurl) {
		// The item count comes from itemname's length, so imgurl must be at least as long. An index
		// past imgurl's end throws inside the try below, and that row is left empty.
		super(context, R.layout.videoeditor_mygrid, itemname);
		this.context = context;
		this.imgurl = imgurl;
		this.itemname = itemname;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		LayoutInflater inflater = context.getLayoutInflater();
		// The recycled view argument is ignored, so a new cell is inflated on every call.
		View rowview = inflater.inflate(R.layout.videoeditor_mygrid, null,true);
		ImageView img =  (ImageView) rowview.findViewById(R.id.iv_grid);
		TextView itemname1 = (TextView) rowview.findViewById(R.id.textView);
		// When offline, the cell is returned with the layout's default image and text.
		if (isOnline()) {
			try {
				// Picasso fetches the image in the background and sets it later; both callbacks
				// are empty, so a failed load leaves the default image in place.
				Picasso.with(getContext()).load(imgurl[position]).into(img, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError() {

                    }
                });
				// The label comes from VideoEditor_Glob.appname1, not from the itemname array
				// passed to the constructor.
				itemname1.setText(VideoEditor_Glob.appname1[position]);

			} catch (Exception e) {
			}
		}
		
		
		return rowview;
	}

	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo() != null
				&& cm.getActiveNetworkInfo().isConnectedOrConnecting();
	}
}
