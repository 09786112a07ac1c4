/*
 * A step receives the params and the chain and passes params on itself, so it can change them
 * before the chain continues.
 */
package bridge;

import java.util.Map;

import app.dailycheckin.TaskCallback;

/**
 * One step of a handler chain. The chain is a TaskCallback of kind 4: a step calls
 * chain.nextCallback(params) to go on, or chain.invokeCallback(params) to jump to the chain's
 * last handler (its target).
 */
public interface HandlerChainNode {
	void handle(Map<String, Object> params, TaskCallback chain);
}
