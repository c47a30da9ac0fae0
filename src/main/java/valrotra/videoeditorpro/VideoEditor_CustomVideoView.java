/*
 * Adds no behaviour to VideoView: each of the three constructors passes its arguments straight up,
 * which covers creation in code, inflation from XML, and inflation with a default style.
 */
package valrotra.videoeditorpro;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The rotate screen's preview, inflated from its layout.
 */
public class VideoEditor_CustomVideoView extends VideoView {

	public VideoEditor_CustomVideoView(Context context) {
		super(context);
	}

	public VideoEditor_CustomVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VideoEditor_CustomVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
