package handler;

import bridge.HandlerChainNode;

/**
 * Base of the login chain's handlers.
 */
public abstract class AbstractHandler implements HandlerChainNode {
}
