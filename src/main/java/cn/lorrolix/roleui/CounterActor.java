/*
 * Role actor whose label shows progress as "collected/targetCount", for example "3/10".
 */
package cn.lorrolix.roleui;

import app.barrier.LabelTextSetter;
import pk.elvivik.TargetPair;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class CounterActor extends RoleSpineActor{
	public CounterActor(TargetPair pair) {
		super(pair);
	}
	@Override
	public void refreshView() {
		Label tf = (Label) roleHolder.labelActor;
		LabelTextSetter.setNumberText(new StringBuilder().append(collected).append("/"), data.targetCount, tf);
	}
}
