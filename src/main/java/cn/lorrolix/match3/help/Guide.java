/*
 * Holds the display settings for one guide step. A JSON mapper fills it through the setters and
 * reaches it through HelpStep.getGuide. Padding and finger offset first arrive as comma-separated
 * strings. initGuide, which HelpData.init calls once per step, splits them into the float fields.
 * Until it runs, those floats keep their defaults or whatever the float setters stored.
 */
package cn.lorrolix.match3.help;

import app.resource.NumberParser;

public class Guide {
	private boolean canSkip;		//是否跳过
	private float delay;				//延时
	private String delegateActor;	//指向actor
	private String eventType;		//完成此步骤的事件
	/**
	 * Raw "x,y" text; initGuide writes the first piece to fingerOffsetX and the second to
	 * fingerOffsetY.
	 */
	private String fingerOffset;
	private float fingerOffsetX;	//手指的X偏移
	private float fingerOffsetY;	//手指的Y偏移
	private String key;				//文本对应的key
	/**
	 * Raw comma-separated text read by position as top, bottom, left, right, so "10,20,5,5" gives
	 * top 10, bottom 20, left 5, right 5.
	 */
	private String padding;
	private float paddingBottom;
	private float paddingLeft;
	private float paddingRight;
	private float paddingTop;
	private boolean showFinger;		//是否显示手指
	private float textY;				//文本Y位置

	public float getDelay() {
		return delay;
	}

	public String getDelegateActor() {
		return delegateActor;
	}

	public String getEventType() {
		return eventType;
	}

	public String getFingerOffset() {
		return fingerOffset;
	}

	public float getFingerOffsetX() {
		return fingerOffsetX;
	}

	public float getFingerOffsetY() {
		return fingerOffsetY;
	}

	public String getKey() {
		return key;
	}

	public String getPadding() {
		return padding;
	}

	public float getPaddingBottom() {
		return paddingBottom;
	}

	public float getPaddingLeft() {
		return paddingLeft;
	}

	public float getPaddingRight() {
		return paddingRight;
	}

	public float getPaddingTop() {
		return paddingTop;
	}

	public float getTextY() {
		return textY;
	}

	/**
	 * A null string skips its parse and leaves the float fields as they were. When a string is
	 * set, parsing overwrites any values from the float setters. The indexes are fixed, so padding
	 * with fewer than four pieces, or fingerOffset with fewer than two, throws
	 * ArrayIndexOutOfBoundsException, and any extra pieces are ignored.
	 */
	public void initGuide() {
		if (this.padding != null) {
			String[] paddingsStr = this.padding.split(",");
			paddingTop = NumberParser.parseFloat(paddingsStr[0]);
			paddingBottom = NumberParser.parseFloat(paddingsStr[1]);
			paddingLeft = NumberParser.parseFloat(paddingsStr[2]);
			paddingRight = NumberParser.parseFloat(paddingsStr[3]);
		}
		if (this.fingerOffset != null) {
			String[] fingerOffsetStr = this.fingerOffset.split(",");
			fingerOffsetX = NumberParser.parseFloat(fingerOffsetStr[0]);
			fingerOffsetY = NumberParser.parseFloat(fingerOffsetStr[1]);
		}
	}

	public boolean isCanSkip() {
		return canSkip;
	}

	public boolean isShowFinger() {
		return showFinger;
	}

	public void setCanSkip(boolean canSkip) {
		this.canSkip = canSkip;
	}

	public void setDelay(float delay) {
		this.delay = delay;
	}

	public void setDelegateActor(String delegateActor) {
		this.delegateActor = delegateActor;
	}

	public void setEventType(String eventType) {
		this.eventType = eventType;
	}

	public void setFingerOffset(String fingerOffset) {
		this.fingerOffset = fingerOffset;
	}

	public void setFingerOffsetX(float fingerOffsetX) {
		this.fingerOffsetX = fingerOffsetX;
	}

	public void setFingerOffsetY(float fingerOffsetY) {
		this.fingerOffsetY = fingerOffsetY;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setPadding(String padding) {
		this.padding = padding;
	}

	public void setPaddingBottom(float paddingBottom) {
		this.paddingBottom = paddingBottom;
	}

	public void setPaddingLeft(float paddingLeft) {
		this.paddingLeft = paddingLeft;
	}

	public void setPaddingRight(float paddingRight) {
		this.paddingRight = paddingRight;
	}

	public void setPaddingTop(float paddingTop) {
		this.paddingTop = paddingTop;
	}

	public void setShowFinger(boolean showFinger) {
		this.showFinger = showFinger;
	}

	public void setTextY(float textY) {
		this.textY = textY;
	}

}
