/*
 * Takes a numeric code from the player and submits it. Tapping the title opens the platform text
 * input, prefilled with the label's current text. Tapping the BuyButton held as roleActor parses
 * that text; a positive number hides the button and asks the server service to find the code
 * through a RedeemCodeCallback, and anything else posts InvalidCodeRunnable. reopen shows the
 * button again after a failed server step and posts ReopenRunnable.
 */
package app.dialog;

import app.resource.NumberParser;
import app.resource.SoundManager;
import app.resource.UiLoader;
import app.ui.ActorHolder;
import app.ui.actor.BuyButton;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.LorroLix;
import server.ServerConfig;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class NameInputDialog extends BaseDialog2 {
    
    public ActorHolder views = new ActorHolder(6);
    public DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final int ZERO = 0;

    public NameInputDialog(){
        super(true);
    }

    @Override
    public void bindUI() {
        UiLoader.loadLayout(this,"ui/dialog/redeem_code_dialog.xml");
        views.bindActors(this);
    }

    @Override
    public void initUI() {
        setModal(false);
        initBackground();
        initCloseButton();
    }

    public static void reopen(NameInputDialog dialog) {
        BuyButton button = (BuyButton) dialog.views.roleActor;
        button.setVisible(true);
        // Gdx.app.postRunnable runs ReopenRunnable on the render thread at the next frame.
        Gdx.app.postRunnable(new app.dialog.ReopenRunnable(dialog));
    }

    @Override
    public void bindListeners() {
        Group title = (Group) views.titleActor;
        title.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // NameInputListener2 receives the entered text. The prompt title comes from
                // localization, and the label's current text is the initial value.
                Gdx.input.getTextInput(new app.dialog.NameInputListener2(app.dialog.NameInputDialog.this), LorroLix.localization.getString("vstring/title_redeem_code"), ((Label)views.labelActor).getText().toString(), "");
                super.clicked(event, x, y);
            }
        });
        
        BuyButton roleActor = (BuyButton) views.roleActor;
        roleActor.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                //验证输入的code
                SoundManager.playSound("common/sound.button.click");
                String inputCode = ((Label)views.labelActor).getText().toString();
                // code stays 0 when the text is empty or fails to parse, so those cases fall into
                // the invalid branch, as do zero and negative numbers. For example, " 42 " trims
                // to 42 and is sent, while "abc" leaves 0.
                int code = 0;
                if (inputCode != null && inputCode.length() != ZERO) {
                    try {
                        code = NumberParser.parseInt(inputCode.trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (code > ZERO) {
                    ((BuyButton)views.roleActor).setVisible(false);
                    ServerConfig.service.findRedeemCode(code, new RedeemCodeCallback(NameInputDialog.this, code));
                }else {
                    Gdx.app.postRunnable(new app.dialog.InvalidCodeRunnable(NameInputDialog.this));
                }
                super.clicked(event, x, y);
            }
        });
    }
}
