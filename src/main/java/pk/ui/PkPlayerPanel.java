/*
 * Panel holding the four player heads and three booster AIs of a PK battle; only act and
 * refreshElements do work, and the PanelView score and move hooks are empty. act updates the three
 * AIs each frame once the level has started, which relies on PkReadyStarter creating them first.
 * refreshElements picks a new target element other than the current one and shows it on the
 * next-button skeleton. It makes that element level.lastElement after half a second and locks
 * every board tile of it for that time, so those tiles draw the reminder.
 */
package pk.ui;

import cn.lorrolix.pk.core.ui.game.PKPlayerHead;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.ArrayList;
import java.util.List;

import app.ui.LevelPanel;
import app.ui.actor.SpineActor;
import board.GameContext;
import board.GameElement;
import board.PanelView;
import pk.ai.BoosterAiBase;

public class PkPlayerPanel extends Group implements PanelView {

    /**
     * A and B form one team and C and D the other, as findTarget pairs them; each head's user
     * carries its HP.
     */
    public PKPlayerHead buttonA, buttonB, buttonC, buttonD;

    public LevelPanel ui = new LevelPanel(1);

    public PkLevel level;

    public GameContext screen;

    /**
     * The three booster AIs, created by PkReadyStarter when the ready animation ends and null
     * before then.
     */
    public BoosterAiBase effectA;
    public BoosterAiBase effectB;
    public BoosterAiBase effectC;

    /**
     * The head of side's team that still has HP: side's own head pair is A and B for sides 1 and 2,
     * C and D for 3 and 4; the first of the pair while it lives, else its partner.
     */
    public PKPlayerHead findTarget(int side) {
        PKPlayerHead first = side <= 2 ? buttonA : buttonC;
        PKPlayerHead second = side <= 2 ? buttonB : buttonD;
        // If both heads of the team are down, the second is returned even at 0 HP.
        return first.user.getHp() > 0 ? first : second;
    }

    public PkPlayerPanel(GameContext screen) {
        this.screen = screen;
        // The context must be a PkGameContext; the heads and AIs are not set here.
        level = ((PkGameContext) screen).level;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Gating on started keeps act from touching the AIs before PkReadyStarter creates them,
        // which it does in the same run that sets started.
        if (level.started) {
            effectA.update(delta);
            effectB.update(delta);
            effectC.update(delta);
        }

    }

    public void refreshElements() {
        String e = level.lastElement;
        List<String> available = new ArrayList<String>();
        // Candidates are the level's basic element codes except the current target, so the current
        // target is left out of the draw.
        for (String k : level.levelData.getBasicElementChance().keySet()) {
            if (e != null && e.equals(k)) {
                continue;
            }
            available.add(k);
        }

        //Random a element code
        String element;
        if (available.size() > 0) {
            element = available.get(MathUtils.random(0, available.size() - 1));
        } else {
            // With no candidate, e.g. a level whose only basic element is the current target, the
            // fixed code "A" is used.
            element = "A";
        }

        // Cleared at once so PkTile counts no matches for the old target during the half-second
        // change; collectMatchedTile skips a null lastElement.
        level.lastElement = null;

        ((SpineActor) ui.nextButton).play("refresh", false);
        ((SpineActor) ui.nextButton).setAnimation(0, "idle", true, 0);

        ((SpineActor) ui.nextButton).setSkin(element);

        String element1 = element;
        // After 0.5 s the new element becomes the target and refreshCount goes up by one.
        addAction(Actions.delay(.5f, Actions.run(new Runnable() {
            @Override
            public void run() {
                level.lastElement = element1;
                level.refreshCount++;

                System.currentTimeMillis();
            }
        })));

        //Find items to be dealt
        final List<GameElement> selectedTiles = level.matchFinder.findElements(element);
        // Tiles of the new element stay locked for the same 0.5 s, and PkTileView draws the
        // reminder over locked tiles.
        if (selectedTiles.size() > 0) {
            for (GameElement tile : selectedTiles) {
                tile.locked = true;
            }
            addAction(Actions.delay(.5f, Actions.run(new Runnable() {
                @Override
                public void run() {
                    for (GameElement e : selectedTiles) {
                        e.locked = false;
                    }
                }
            })));
        }
    }

    @Override
    public void setScore(int score) {

    }

    @Override
    public void setMoves(int moves) {

    }

    @Override
    public Vector2 getMovesPosition() {
        return null;
    }

    @Override
    public Vector2 getTargetPosition(int score1) {
        return null;
    }

    @Override
    public void addScore(int diff) {

    }

    @Override
    public void updateTarget(int i, int i1) {

    }

    @Override
    public void setTarget(int buttonIndex, int targets) {

    }

    @Override
    public void onMove() {

    }

    @Override
    public int getRewardCount(String reward) {
        return 0;
    }

    @Override
    public void refresh() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish() {

    }
}
