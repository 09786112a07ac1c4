/*
 * Defines a condition with an optional follow-up hook that runs only after the condition has
 * passed.
 */
package guide;

/**
 * Condition of a guide, named by class in guide/guides.json. GuideManager.tryShow shows the guide
 * only when check() passes and then calls afterCheck().
 */
public abstract class Checker {
	public abstract boolean check();

	/**
	 * By default nothing happens after a passed check.
	 */
	public void afterCheck() {
	}
}
