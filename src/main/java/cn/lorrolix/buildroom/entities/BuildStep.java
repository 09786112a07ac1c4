/*
 * A bean tying a step id to the player's choice and its finish time. stepDefine can hold the
 * matching definition, and nothing here keeps it in step with stepId.
 */
package cn.lorrolix.buildroom.entities;

/**
 * A step the player started or finished: the step's id, the chosen image (selectIndex) and, for
 * the step being built, the time in ms when it is done.
 */
public class BuildStep {
	private int stepId;
	private int selectIndex;
	/**
	 * This is a long because it holds a time in milliseconds.
	 */
	private long finished;
	private BuildStepDefine stepDefine;

	public int getStepId() { return stepId; }
	public void setStepId(int stepId) { this.stepId = stepId; }
	public int getSelectIndex() { return selectIndex; }
	public void setSelectIndex(int selectIndex) { this.selectIndex = selectIndex; }
	public long getFinished() { return finished; }
	public void setFinished(long finished) { this.finished = finished; }
	public BuildStepDefine getStepDefine() { return stepDefine; }
	public void setStepDefine(BuildStepDefine stepDefine) { this.stepDefine = stepDefine; }
}
