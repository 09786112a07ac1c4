/*
 * Root object of a level's help JSON. It holds the ordered step array and a flag that limits help
 * to the level right after the last one passed. init prepares each step's parsed data and returns
 * this for chaining.
 */
package cn.lorrolix.match3.help;

import java.util.Arrays;

public class HelpData {
	private HelpStep[] steps;
	private boolean checkPassLevel;

	public HelpStep[] getSteps() {
		return steps;
	}

	/**
	 * Null or empty steps are skipped; steps without motion or guide are left untouched.
	 */
	public HelpData init() {
		if (steps != null && steps.length > 0) {
			for (HelpStep step : steps) {
				if (step.getMotion() != null) {
					step.initMotionPosArray();
				}
				if (step.getGuide() != null) {
					step.getGuide().initGuide();
				}
			}
		}
		return this;
	}
	
	public boolean isCheckPassLevel() {
		return checkPassLevel;
	}
	
	public void setCheckPassLevel(boolean checkPassLevel) {
		this.checkPassLevel = checkPassLevel;
	}

	public void setSteps(HelpStep[] steps) {
		this.steps = steps;
	}

	@Override
	public String toString() {
		return "HelpData [steps=" + Arrays.toString(steps) + "]";
	}

}
