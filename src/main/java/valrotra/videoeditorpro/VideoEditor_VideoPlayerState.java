/*
 * A plain holder for one file name, null until setFilename is called.
 */
package valrotra.videoeditorpro;

/**
 * The file name of the video that the rotate screen previews.
 */
public class VideoEditor_VideoPlayerState {
	private String filename;

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public String getFilename() {
		return filename;
	}
}
