/*
 * Dialog variant whose show and hide play named action files instead of the base class's alpha
 * fades. hide turns touch off, hides the backdrop at once, and hands over under r.runnable a
 * runnable that runs the close callback and then removes the dialog.
 */
package cn.lorrolix.frame;

import com.badlogic.gdx.graphics.Color;

import java.util.HashMap;

import app.resource.PreferencesUtil;

/**
 * 带动画普通弹框
 * */
public abstract class PopDialog extends BaseDialog {
	public PopDialog() {
		this(true);
	}

	/**
	 * Sets the flag itself because the implicit super() runs the no-argument base constructor,
	 * which sets it to true first.
	 */
	public PopDialog(boolean showGrayBg) {
		this.showGrayBg = showGrayBg;
	}

	@Override
	public void hide(final Runnable closeCallback) {
		setCanTouch(false);
		
		if(grayBg != null){
			// 先隐藏灰色背景
			grayBg.setVisible(false);
		}
		
		HashMap<String, Object> map = new HashMap<>();
		
		map.put("r.runnable", new Runnable() {
			public void run() {
				if (closeCallback != null) {
					closeCallback.run();
				}
				remove();
			}
		});
		PreferencesUtil.runActionWithMap(this, "action_dialog/DialogHide", map);
	}

	@Override
	public void show() {
		setCanTouch(true);
		setColor(Color.CLEAR);
		PreferencesUtil.runAction(this, "action_dialog/DialogShow");
	}

}
