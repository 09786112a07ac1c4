package app.dailycheckin;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.lorrolix.common.LorroLix;

import app.ui2.BubbleToast;
import app.ui2.ToastPanel;

/**
 * 舞台助手
 */
public class StageHelper {

  /**
   * 在指定位置处显示一个气泡框
   * 
   * @param text 文字
   * @param x x坐标
   * @param y y坐标
   * @param kind 类型
   * @param stage 舞台
   */
  public static Group createLocalizedGroup(String text, float x, float y, int kind, Stage stage) {
    // text is a localization key and is translated before showing.
    text = LorroLix.localization.getString(text);
    return BubbleToast.show(text, x, y,kind,stage);
  }

  /**
   * Unlike createLocalizedGroup, text is shown as given, without localization.
   */
  public static void showDialog(String text, Stage stage) {
    ToastPanel panel = new ToastPanel();
    panel.setMessage(text);
    panel.showWarning(stage);
  }

}
