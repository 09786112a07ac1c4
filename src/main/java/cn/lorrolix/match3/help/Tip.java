/*
 * Holds a tutorial step's text key and vertical position as a plain bean with setters, so it can
 * be filled field by field.
 */
package cn.lorrolix.match3.help;

/**
 * The text of a tutorial step (help/help_&lt;level&gt;.json): its string key and how high it stands.
 */
public class Tip {
	private String key;
	private float textY;

	public String getKey() {
		return key;
	}

	public float getTextY() {
		return textY;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setTextY(float textY) {
		this.textY = textY;
	}
}
