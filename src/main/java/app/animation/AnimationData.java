/*
 * A plain holder that the loader fills. Boxed fields start as null, so a reader can tell an absent
 * value from zero and choose the frame source by which fields are set.
 */
package app.animation;

import com.badlogic.gdx.graphics.g2d.Animation;

/**
 * One frame animation read by AnimationManager.loadAnimation: a frame time, and its frames as a
 * grid cut from img (sizeX by sizeY cells, the first frameNum or the listed frames), as the
 * numbered images imgPrefix+start..end, or as a list of images.
 */
public class AnimationData {
	public Float frameDuration;
	public String img;
	public Animation.PlayMode playMode;
	public String imgPrefix;
	public Integer sizeX;
	public Integer sizeY;
	public Integer frameNum;
	public Integer start;
	public Integer end;
	public Frame[] frames;

	/** A frame from its index on: an image of its own or the number of a grid cell (value). */
	public static class Frame {
		public int index;
		public String value;
		public String img;
	}
}
