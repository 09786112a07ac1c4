/*
 * Handles the platform text-input result for renaming. On the render thread it checks the new
 * name, shows it on the label, saves it locally and sends it to the server.
 */
package app.dialog;

import cn.lorrolix.restful.entity.SocializeUser;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.dailycheckin.PlayerData;
import server.ServerConfig;

public class NameInputListener implements Input.TextInputListener {
    public final ProfileDialog dialog;

    public NameInputListener(ProfileDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void input(final String text) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                // Trimmed input that is empty, or equal to the current display name, is ignored,
                // so nothing is saved or sent.
                String name = text.trim();
                if (name.length() > 0 && !name.equals(dialog.profile.user.getDisplayName())) {
                    // 名字过长时截断
                    if (name.length() > 25) {
                        // Example: a 30-character name becomes its first 25 characters plus "...",
                        // 28 characters in all. This shortened form is what gets shown, saved and
                        // sent.
                        name = name.substring(0, 25) + "...";
                    }
                    ((Label) dialog.ui.nameLabel).setText(name);
                    // The update request carries only the id and the new name, not the whole
                    // profile; its reply goes to ScoreMessageCallback.
                    SocializeUser user = new SocializeUser();
                    dialog.profile.user.setDisplayName(name);
                    PlayerData.getInstance().saveUser(dialog.profile);
                    user.setId(dialog.profile.user.getId());
                    user.setDisplayName(name);
                    ServerConfig.api.updateUser(user, new ScoreMessageCallback(dialog));
                }
            }
        });
    }

    @Override
    public void canceled() {
    }
}
