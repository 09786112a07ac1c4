/*
 * Spine-driven target with a random skin that plays enter, idle, eat and then either success or
 * leave animations. All animation goes through the holder actor that PieceHelper binds after the
 * mapTargetItem layout loads.
 */
package cn.lorrolix.roleui;

import app.dailycheckin.PieceHelper;
import app.resource.UiLoader;
import app.ui.actor.SpineActor;
import pk.elvivik.TargetPair;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;

public class EatingActor extends TargetActor{
	public PieceHelper binder;
	public boolean satisfied;
	public EatingActor(TargetPair pair) {
		super(pair);
		this.binder = new PieceHelper(3);
	}

	@Override
	public void bindUI() {
		UiLoader.loadUI(this, "mapTargetItem");
		
		binder.bindActor(this);
	}
	
	@Override
	public void initUI() {
		// pick one of the four skins at random
		Array<String> skins = new Array<String>();
		skins.add("skin1");
		skins.add("skin2");
		skins.add("skin3");
		skins.add("skin4");
		String skinName = skins.random();
		((SpineActor) binder.holder).setSkin(skinName);
	}

	@Override
	public void onEnter(){
		setVisible(false);
		// Hidden for 0.5 s. Then the enter animation plays once and a looping idle is queued after
		// it on track 0.
		addAction(Actions.delay(0.5f, Actions.run(new Runnable(){
			@Override
			public void run() {
				setVisible(true);
				((SpineActor) binder.holder).setAnimation("enter", false);
				((SpineActor) binder.holder).addAnimation(0, "idle", true, 0);
			}
		})));
	}
	
	@Override
	public void dismiss() {
		// A satisfied target stays on stage looping success after eating. Otherwise the leave
		// animation plays, and the actor removes itself only when leave finishes.
		if(satisfied){
			((SpineActor) binder.holder).setAnimation("eat", false);
			((SpineActor) binder.holder).addAnimation(0, "success", true, 0);
		}else{
			((SpineActor) binder.holder).setAnimation("eat", false);
			((SpineActor) binder.holder).addAnimationWithCallback(0, "leave", false, 0, new Runnable(){
				@Override
				public void run() {
					remove();
				}
			});
		}
	}

	@Override
	public Vector2 getAnchor() {
		// Maps the point (-40, 200) in the spine holder's space to stage coordinates. It writes
		// into the shared anchor vector, so each call overwrites the result returned by the
		// previous one.
		return ((SpineActor) binder.holder).localToStageCoordinates(anchor.set(-40, 200));
	}
	
}
