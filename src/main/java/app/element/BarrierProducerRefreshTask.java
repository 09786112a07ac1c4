/*
 * Runnable that re-reads the producer's level into its number label by calling refresh.
 */
package app.element;

public class BarrierProducerRefreshTask implements Runnable {
	
	public final BarrierProducerElement element;
	public BarrierProducerRefreshTask(BarrierProducerElement element_) {
		element=element_;
	}

	@Override
	public void run() {
		element.refresh();
	}

}
