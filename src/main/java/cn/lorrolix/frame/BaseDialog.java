/*
 * Base for pop-up dialogs on a scene2d stage. build runs these steps in a fixed order: the
 * property, UI-binding and close-button lookup hooks, an optional gray backdrop, placement in the
 * parent by alignment, listener binding, and then the fade-in show. Subclasses must supply bindUI
 * and may override the other hooks. canTouch gates the close button and the actor's touchability.
 * hide turns it off, fades the dialog out, runs the close callback and removes the dialog.
 */
package cn.lorrolix.frame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import app.ui.actor.UiActorGroup;

import app.resource.PreferencesUtil;
import app.resource.SoundManager;
import app.resource.UiUtils;

import screen.ScreenSize;

/**
 * 所有弹出窗口都继承自BaseDialog，都是用来处理弹出窗口的显示和隐藏以及UI布局的JAVA代码都在这里。
 * 需要重写bindUI和bindListeners以及initUI
 * 抽象类
 */
public abstract class BaseDialog extends UiActorGroup {
	/**是否可以被点击*/
	public boolean canTouch = true;
	/**是否显示灰色背景层*/
	public boolean showGrayBg;
	/**关闭按钮，默认叫close，如果不是叫这个名字需要单独处理赋值*/
	public Actor close;
	/** 灰色背景层 */
	public Actor grayBg;
	/** 关闭回调接口 */
	public Runnable closeCallback;

	public BaseDialog() {
		this(true);
	}

	public BaseDialog(boolean showGrayBg) {
		this.showGrayBg = showGrayBg;
	}

	/**
	 * Computes the lower-left corner from the parent's size and the dialog's own size. For
	 * example, a 400×300 dialog centered in 1280×720 sits at (440, 210). Align values not listed
	 * leave it at (0, 0), and a null parent adds nothing.
	 */
	private void addToParent(Group parent, int align) {
		if(parent != null) {
			float x = 0,y = 0;
			switch(align) {
				case Align.top:
					y = parent.getHeight() - getHeight();
					x = parent.getWidth() / 2 - getWidth() / 2;
				break;
				case Align.topLeft:
					y = parent.getHeight() - getHeight();
				break;
				case Align.topRight:
					y = parent.getHeight() - getHeight();
					x = parent.getWidth() - getWidth();
				break;
				case Align.bottom:
					x = parent.getWidth() / 2 - getWidth() / 2;
				break;
				case Align.bottomLeft:
				break;
				case Align.bottomRight:
					x = parent.getWidth() - getWidth();
				break;
				case Align.center:
					y = parent.getHeight() / 2 - getHeight() / 2;
					x = parent.getWidth() / 2 - getWidth() / 2;
				break;
				case Align.left:
					y = parent.getHeight() / 2 - getHeight() / 2;
				break;
				case Align.right:
					x = parent.getWidth() - getWidth();
					y = parent.getHeight() / 2 - getHeight() / 2;
				break;
				default:
					break;
			}
			setPosition(x, y);
			parent.addActor(this);
		}
	}

	/**
	 * Overwrites close with the child named close, or null if there is none. A dialog whose button
	 * has another name must assign close in initUI or later, since a value set in bindUI is
	 * replaced here.
	 */
	private void initCommonUI(){
		close = findActor("close");
	}
	
	/** 绑定点击监听 */
	public BaseDialog bindClickListener(Actor button, final Runnable r) {
		if (button != null) {
			button.addListener(new ClickListener() {
				public void clicked(InputEvent event, float x, float y) {
					if (r != null) {
						r.run();
					}
				}
			});
		}
		return this;
	}
	
	/** 绑定共用点击监听 */
	public void bindCommonListeners() {
		bindClickListener(close, new Runnable() {
			@Override
			public void run() {
				//不可点击，则直接返回
				if(!canTouch){
					return;
				}
				//播放按钮点击声音
				SoundManager.playSound("common/sound.button.click");
				//执行隐藏动画
				hide(closeCallback);
			}
		});
	}

	/**
	 * 添加到父节点
	 * <p>
	 * 根据<code>align</code>调整位置
	 * <p>
	 */
	public <T> T build(Stage stage) {
		return build(stage, Align.center);
	}

	public <T> T build(Group view) {
		return build(view, Align.center);
	}

	/** 隐藏动画 */
	public void hide(Runnable closeCallback) {
		hide(0f, closeCallback);
	}

	/** 隐藏动画 */
	public void hide(float delay, final Runnable closeCallback) {
		// Touch goes off before fading. The sequence waits delay seconds, fades alpha to 0 over
		// 0.2 s, runs the callback and then removes the dialog.
		setCanTouch(false);
		addAction(Actions.sequence(Actions.delay(delay), Actions.alpha(0f, 0.2f), Actions.run(new Runnable(){
			@Override
			public void run() {
				if(closeCallback != null){
					closeCallback.run();
				}
			}
		}), Actions.removeActor()));
	}

	/**
	 * 初始化 初始化时刷新 初始化完成后显示对话框
	 * <p>
	 * 指定位置
	 * <p>
	 */
	public <T> T build(Group view, int align) {
		// Order matters: bindUI must create children before close is looked up, and addToParent
		// places the dialog using the size set by this point.
		initProperties();
		bindUI();
		initCommonUI();
		initUI();
		
		initGrayBg();

		addToParent(view, align);
		postProcessUI();

		bindCommonListeners();
		bindListeners();

		show();

		return (T) this;
	}

	/**
	 * 指定位置
	 * <p>
	 */
	public <T> T build(Stage stage, int align) {
		// A null stage skips every step and returns the dialog unbuilt.
		if (stage != null) {
			return build(stage.getRoot(), align);
		}
		return (T) this;
	}

	/** 监听事件初始化 */
	public void bindListeners() {
	};

	/** 绑定主UI */
	public abstract void bindUI();

	/** 初始化全局属性 */
	public void initProperties() {
	}

	/** 初始化UI */
	public void initUI() {
	}
	
	/** 初始化灰色背景 */
	public void initGrayBg(){
		if(!showGrayBg){
			return;
		}
		grayBg = UiUtils.createImage(getGrayBgImageName());
		
		// The backdrop is 1.5 times the screen size and centered on the dialog, so it reaches past
		// the dialog on every side. Inserting it at index 0 keeps it behind all other children.
		grayBg.setSize(ScreenSize.width * 1.5f, ScreenSize.height * 1.5f);
		
		UiUtils.initActor(grayBg);
		grayBg.setVisible(false);
		
		grayBg.setPosition(this.getWidth()/2, this.getHeight()/2, Align.center);
		
		this.addActorAt(0, grayBg);
		//执行灰色背景的显示动画
		PreferencesUtil.runAction(grayBg, "action_dialog/DialogGrayBgShow");
	};
	
	/**
	 * 初始化完毕后补充处理，在窗口出现动画执行前调用
	 */
	public void postProcessUI(){}

	public boolean isCanTouch() {
		return canTouch;
	}

	/** set是否可以点击点击事件 */
	public void setCanTouch(boolean canTouch) {
		this.canTouch = canTouch;
		setTouchable(canTouch ? Touchable.enabled : Touchable.disabled);
	}

	public BaseDialog setCloseCallback(Runnable closeCallback) {
		this.closeCallback = closeCallback;
		return this;
	}

	/** 显示动画，淡入效果 */
	public void show() {
		setCanTouch(true);
		// Color.CLEAR sets alpha to 0 before the 0.2 s fade back to alpha 1.
		setColor(Color.CLEAR);

		addAction(Actions.sequence(Actions.alpha(0f), Actions.alpha(1f, 0.2f)));
	}

	public Runnable getCloseCallback() {
		return closeCallback;
	}

	public String getGrayBgImageName(){
		return "common/grayBg";
	}

}
