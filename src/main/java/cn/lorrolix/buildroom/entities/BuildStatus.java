/*
 * A bean that bundles what a room's view needs at once: the finished steps, the current or next
 * step, the room definition and the progress counters. Only isFinished has logic. The percent is
 * stored, not worked out from the two counts, so whoever sets them keeps all three in step.
 */
package cn.lorrolix.buildroom.entities;

import java.util.List;

/**
 * A room's state: the finished steps, the step being built (or the next one to start) and the
 * progress in steps and percent.
 */
public class BuildStatus {
	private List<BuildStep> historySteps;
	private BuildStep currentStep;
	private BuildStepDefine nextStepDefine;
	private BuildRoomDefine buildRoomDefine;
	private int totalProgress;
	private int currProgress;
	private int currPercent;

	public List<BuildStep> getHistorySteps() { return historySteps; }
	public void setHistorySteps(List<BuildStep> historySteps) { this.historySteps = historySteps; }
	public BuildStep getCurrentStep() { return currentStep; }
	public void setCurrentStep(BuildStep currentStep) { this.currentStep = currentStep; }
	public BuildStepDefine getNextStepDefine() { return nextStepDefine; }
	public void setNextStepDefine(BuildStepDefine nextStepDefine) { this.nextStepDefine = nextStepDefine; }
	public BuildRoomDefine getBuildRoomDefine() { return buildRoomDefine; }
	public void setBuildRoomDefine(BuildRoomDefine buildRoomDefine) { this.buildRoomDefine = buildRoomDefine; }
	public int getTotalProgress() { return totalProgress; }
	public void setTotalProgress(int totalProgress) { this.totalProgress = totalProgress; }
	public int getCurrProgress() { return currProgress; }
	public void setCurrProgress(int currProgress) { this.currProgress = currProgress; }
	public int getCurrPercent() { return currPercent; }
	public void setCurrPercent(int currPercent) { this.currPercent = currPercent; }

	/**
	 * Finished once currProgress reaches totalProgress. For example, 3 of 3 steps gives true. A
	 * new status with both counts at 0 already counts as finished.
	 */
	public boolean isFinished() { return currProgress >= totalProgress; }
}
