/*
 * Runnable that runs the stored callback if one was given; a null callback does nothing.
 */
package app.element;

public class CallbackTask implements Runnable {
 
	public final Runnable callback;
	public CallbackTask(BarrierProducerElement element,Runnable callback_) {
		callback=callback_;
	}

	@Override
	public void run() {
		if(callback!=null)
			callback.run();
	}

}
