package info.jalletor.android.makarem.resaleh;

/**
 * One entry of a CustomMenu: the id that listeners switch on, a caption and the image shown.
 */
public class CustomMenuItem {
	private int id;
	/**
	 * Stored here, but CustomMenu shows only the image.
	 */
	private String caption;
	private int imageResourceId;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public int getImageResourceId() {
		return imageResourceId;
	}

	public void setImageResourceId(int imageResourceId) {
		this.imageResourceId = imageResourceId;
	}
}
