/*
 * Target shown as a count label plus a progress bar. The bar's maximum is the target count, so the
 * bar fills when collected reaches it.
 */
package cn.lorrolix.roleui;

import app.barrier.LabelTextSetter;
import app.core.TargetBinder;
import app.resource.UiLoader;
import app.ui.actor.ProgressBar;
import pk.elvivik.TargetPair;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class ScoreActor extends TargetActor{
	public TargetBinder binder;
	public ScoreActor(TargetPair pair) {
		super(pair);
	}
	
	@Override
	public void refreshView() {
		Label tf = (Label) binder.countLabel;
		LabelTextSetter.setNumberText(new StringBuilder().append(collected).append("/"), data.targetCount, tf);
		((ProgressBar) binder.progressBar).setValue(collected);
	}
	
	@Override
	public void bindUI() {
		UiLoader.loadUI(this, "scoreTargetItem");
	}
	
	@Override
	public void initUI() {
		// The binder is built here rather than in bindUI. setup calls initUI before refreshView,
		// so binder exists by the first refresh.
		binder = new TargetBinder(4);
		binder.bindTo(this);
		((ProgressBar) binder.progressBar).maxValue=data.targetCount;
	}
	
	
}
