/*
 * One tutorial step as read from JSON. The fields that are set decide how HelpContainer.showNext
 * displays it: guideType wins, then uiPath, and otherwise disabledArray masks, a motion finger
 * path and a tip. Motion entries are "col,row" strings. initMotionPosArray, called by
 * HelpData.init, turns them into Pos objects, and getMotionPosArray returns null until then.
 */
package cn.lorrolix.match3.help;

import java.util.Arrays;

import app.resource.NumberParser;

public class HelpStep {
	/**
	 * One string per board row, first string the top row; an 'x' character marks a masked cell.
	 */
	private String[] disabledArray;
	private String[] motion;
	private Tip tip;
	private Guide guide;
	/**
	 * Filled only by initMotionPosArray; same length and order as motion.
	 */
	private Pos[] motionPosArray;
	private String guideType;
	private String uiPath;		//help-layer 的ui资源路径
	private boolean showGrayBg;	//help-layer 的ui资源路径是否显示灰色背景
	private int minExplodeCount;//help-layer 完成此步骤的消除次数

	public String[] getDisabledArray() {
		return disabledArray;
	}

	public Guide getGuide() {
		return guide;
	}

	public String getGuideType() {
		return guideType;
	}
	
	public int getMinExplodeCount() {
		return minExplodeCount;
	}
		
	public String[] getMotion() {
		return motion;
	}

	public Pos[] getMotionPosArray() {
		return motionPosArray;
	}

	public Tip getTip() {
		return tip;
	}
	
	public String getUiPath() {
		return uiPath;
	}
	
	/**
	 * Each "x,y" entry becomes a Pos, so "2,3" gives Pos(2, 3). An entry without a comma throws
	 * ArrayIndexOutOfBoundsException. A null or empty motion leaves motionPosArray unchanged.
	 */
	public void initMotionPosArray() {
		if (motion != null && motion.length > 0) {
			motionPosArray = new Pos[motion.length];
			for (int i = 0; i < motion.length; i++) {
				String posStr = motion[i];
				String[] posStrs = posStr.split(",");
				Pos pos = new Pos(NumberParser.parseNumber(posStrs[0]), NumberParser.parseNumber(posStrs[1]));
				motionPosArray[i] = pos;
			}
		}
	}
	
	public boolean isShowGrayBg() {
		return showGrayBg;
	}

	public void setDisabledArray(String[] disabledArray) {
		this.disabledArray = disabledArray;
	}

	public void setGuide(Guide guide) {
		this.guide = guide;
	}

	public void setGuideType(String guideType) {
		this.guideType = guideType;
	}
	
	public void setMinExplodeCount(int minExplodeCount) {
		this.minExplodeCount = minExplodeCount;
	}
	
	
	public void setMotion(String[] motion) {
		this.motion = motion;
	}
	
	public void setShowGrayBg(boolean showGrayBg) {
		this.showGrayBg = showGrayBg;
	}
	
	public void setTip(Tip tip) {
		this.tip = tip;
	}
	
	public void setUiPath(String uiPath) {
		this.uiPath = uiPath;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("HelpStep{");
		builder.append("disabledArray=").append(Arrays.toString(disabledArray));
		builder.append(", motion=").append(motion);
		builder.append(", tip=").append(tip);
		builder.append(", guide=").append(guide);
		builder.append('}');
		return builder.toString();
	}
}
