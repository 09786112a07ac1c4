/*
 * Turns the player's drag gestures on the board into chain edits on the shared LevelBoard and then
 * drives what happens after each move. onHit starts a chain and locks the model, onMiss extends,
 * closes or backs out of it, and onFinish either sends the selection to addCombo and game.explode
 * or resets every visible element. refreshConnections rebuilds touch, press, bind and
 * special-element state after each chain change, and grayOutMismatched dims elements that cannot
 * join the chain. After explosions and drops, onBegin, onElementDropped and advanceState check
 * pendingCombos and fallingItems to decide when to fill the shared actions list, sort it and start
 * actionQueue. The state shared across calls is model.selectedItems, model.locked and
 * model.swapping.
 */
package app.fill;

import cn.lorrolix.match3.core.enums.ElementType;
import cn.lorrolix.match3.core.enums.MagicType;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import app.slot.Slot;

import app.hint.ScoreEffect;
import app.hint.ColorBombEffect;
import app.hint.StarEffect;
import app.hint.WaveEffect;
import app.hint.IceEffect;
import app.hint.SplitEffect;
import app.hint.FlashEffect;
import app.hint.ShakeEffect;
import app.hint.LightningEffect;
import app.hint.RippleEffect;
import app.hint.CrackEffect;
import app.hint.FreezeEffect;
import app.hint.BurstEffect;
import app.hint.BossPrepAction;
import app.hint.TransformerSpawnAction;
import app.hint.GeneratorPopAction;
import app.hint.FallDownAction;
import app.hint.RabbitSpawnAction;
import app.hint.CardHideAction;
import app.hint.TileEffect;
import app.hint.CardUpdateRunnable;
import app.hint.MagicSpreadAction;
import app.hint.CollectFreeTilesAction;
import app.hint.HintEffect;
import app.hint.FadeEffect;
import app.hint.MagicCreateAction;
import app.hint.ElementState;
import app.hint.ExplodeMarkedAction;
import app.hint.HintFinder;
import app.hint.HighlightEffect;
import app.hint.ShineEffect;
import app.hint.RotateEffect;
import app.hint.BossBadSmileAction;
import app.hint.ActionBase;

import app.listener.PlayerEventListener;
import app.game.view.GameView;
import app.dailycheckin.TaskCallback;
import app.resource.Logger;
import app.resource.SoundManager;
import app.barrier.SpecialElement;
import app.element.ElementView;
import app.magic.DiagonalMagic;
import level.factory.MagicFactory;
import action.TimedAction;
import account.AccountManager;

import board.ColorElement;
import board.MixedElement;
import board.Magic;
import board.LevelBoard;
import board.GameElement;
import board.Combo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ElementConnector implements PlayerEventListener{
    public GameView game;
    public LevelBoard model;
    /**
     * Runs the steps held in its payload, which the actions field below aliases. Each round clears
     * the list, refills it, sorts it and starts the queue with nextCallback(null).
     */
    public TaskCallback actionQueue = new TaskCallback(4);
    /** The queue's steps (actionQueue.payload). */
    public List<ActionBase> actions = (List<ActionBase>) actionQueue.payload;

    /**
     * The board is read from game.board once, here, so a board assigned to the view later is not
     * seen by this connector.
     */
    public ElementConnector(GameView game) {
        this.game = game;
        this.model = game.board;
    }

    /**
     * Runs when explosions finish. When neither combos nor drops are outstanding, it starts the
     * end-of-round steps. Otherwise it waits: for falling items it sets swapping, so the last
     * drop's advanceState calls back here instead of queuing step actions.
     */
    @Override
    public void onBegin() {
        // 如果两个都为空,表示都结束了
        // 如果不为空,谁不为空就等谁结束

        if (model.pendingCombos.isEmpty() && model.fallingItems.isEmpty()) {
            Logger.debug("notifyAllElementsExplodeFinished()");
            // Slot counters are zeroed before the end-of-round steps are queued.
            for (Slot slot : model.inputController.slotList)
                slot.count = 0;

            // The list is the queue's own payload, so leftover steps from the previous round must
            // be dropped before the new ones are added.
            actions.clear();
            addEndActions();
            // Run order comes from the ActionBase ordering, not from the order in which
            // addEndActions added the steps.
            Collections.sort(actions);
            actionQueue.nextCallback(null);
            return;
        }

        if (!model.pendingCombos.isEmpty()) {
            Logger.debug(">>>>>>>>>>>>>>>>>>>111,爆炸完成，但消除队列不为空，等消除完成, model.explodeInfomations.size()=" + model.pendingCombos.size());
            return;
        }

        if (!model.fallingItems.isEmpty()) {
            // advanceState reads this flag after the last drop and re-enters onBegin rather than
            // building step actions.
            model.swapping = true;
            Logger.debug(">>>>>>>>>>>>>>>>>>>222,爆炸完成，但下落队列不为空，等掉落完成, 并通知掉落完成之后再填充掉落队列, model.dropElements.size()=" + model.fallingItems.size());
            return;
        }

    }

    /**
     * Starts a drag. Linkable elements open a new chain and lock the model. Other elements only get
     * tap feedback.
     */
    @Override
    public void onHit(GameElement item) {
        // Records the time of the press before any early return, so it is updated even while a
        // booster is selected.
        model.lastTick = System.currentTimeMillis();
        // Drag actors left from a previous gesture are discarded before the new one starts.
        this.model.actors.clear();
        this.model.dragActor = null;
        // While a booster is chosen in the booster bar, the press is handled in onFinish, not as a
        // chain start.
        if (game.context.getBoosterPanel().getSelectedBoosterCode() != null) {
            return;
        }

        if (item.isLinkable()) {
            // locked is the flag onMiss checks, so only a press that started on a linkable element
            // lets later pointer moves edit the chain.
            this.model.locked = true;
            addToChain(item);
            refreshConnections();
            grayOutMismatched();
        } else {
            // Tap feedback goes to the first present layer, in this order: secondary tile, soft
            // lock, hard lock. The element itself reacts only when it has no trigger and no
            // bind.
            if (item.getPrimaryTile() == null) {
                if (item.getSecondaryTile() != null) {
                    item.getSecondaryTile().playTouch();
                } else if (item.softLock != null) {
                    item.softLock.playTouch();
                } else if (item.hardLock != null) {
                    item.hardLock.playTouch();
                } else if (item.trigger == null && item.bind == null) {
                    item.onTapped();
                }
            }
        }
    }

    /**
     * Handles the pointer entering another element during a drag. It ignores everything unless a
     * chain was started on a linkable element and the new element is linkable too.
     */
    @Override
    public void onMiss(GameElement item) {
        if (!this.model.locked || !item.isLinkable()) {
            return;
        }

        // appendNew closes a loop back onto the first element, shouldAppend adds a fresh element
        // through addToChain, and shouldPop marks that the chain was shortened.
        boolean appendNew = false;
        boolean shouldAppend = false;
        boolean shouldPop = false;
        if (!this.model.selectedItems.isEmpty()) {

            GameElement first = this.model.selectedItems.get(0);
            GameElement last = this.model.selectedItems.get(this.model.selectedItems.size() - 1);

            // The pointer is on an element already in the chain but not on its tail, so this is
            // either a step backwards or a return to the start.
            if (this.model.selectedItems.contains(item) && !last.equals(item)) {

                // lastIndexOf is used because closing a loop can put the first element into the
                // list a second time. startIdx is always size-1, since the tail is the last entry.
                int endIdx = this.model.selectedItems.lastIndexOf(item);
                int startIdx = this.model.selectedItems.lastIndexOf(last);
                // A gap of one means the pointer went back to the element just before the tail.
                // Example: chain [A,B,C] and the pointer on B gives endIdx 1 and startIdx 2, so
                // the loop below removes only C.
                if (Math.abs(startIdx - endIdx) <= 1) {

                    List<GameElement> removeItems =new ArrayList<>();
                    shouldPop = false;

                    for (int j = startIdx; j >= endIdx + 1; j--) {
                        removeItems.add(this.model.selectedItems.get(j));
                        shouldPop = true;
                    }

                    // Entries are removed newest first, each at its last index, so a duplicated
                    // first element loses only its trailing copy.
                    while (removeItems.size() > 0) {

                        GameElement removeItem = removeItems.remove(removeItems.size() - 1);
                        int idx = this.model.selectedItems.lastIndexOf(removeItem);
                        this.model.selectedItems.remove(idx);

                        // An element that still appears elsewhere in the chain keeps its linked
                        // look. Only one that has left the chain entirely is reset.
                        if (!this.model.selectedItems.contains(removeItem)) {

                            // When addToChain moved the tail's magic onto the element now removed,
                            // the new tail gets its magic back from secondaryLink, which holds
                            // what it had on joining. The backupLink type check skips this when
                            // the removed element's link matches its backup type.
                            if (removeItem.primaryLink != null && this.model.selectedItems.size() > 0 &&
                                    (removeItem.backupLink == null || removeItem.primaryLink.getMagicType() != removeItem.backupLink.getMagicType())) {

                                this.model.selectedItems.get(this.model.selectedItems.size() - 1)
                                        .setPrimaryLink(this.model.selectedItems.get(this.model.selectedItems.size() - 1).secondaryLink);
                            }
                            removeItem.restoreIdle();
                            removeItem.restoreBackupLink();
                            removeItem.endLinked();
                        }
                    }


                    // Dropping back to exactly five elements marks the new tail again, the same
                    // way markSpecialElement marks the fifth element on the way up.
                    if (this.model.selectedItems.size() == 5)
                        markSpecialElement(this.model.selectedItems.get(this.model.selectedItems.size() - 1));

                    playConnectSound(this.model.selectedItems.size());
                } else {
                    // A return to the first element counts only for a chain of at least three that
                    // the match finder accepts. Example: [A,B,C] back onto A gives [A,B,C,A].
                    if (item.equals(first) && this.model.selectedItems.size() >= 3 &&
                            this.model.matchFinder.canAppend(this.model.selectedItems, item))
                        appendNew = true;
                }
            } else {
                // Once isBigCombo holds for the selection, no further elements are appended.
                if (!AccountManager.isBigCombo(this.model.selectedItems) &&
                        this.model.matchFinder.canAppend(this.model.selectedItems, item)) {
                    shouldAppend = true;
                }
            }
        } else {

            // With an empty selection, any linkable element is accepted without a canAppend check.
            shouldAppend = true;
        }

        if (shouldAppend) {
            addToChain(item);
        } else if (appendNew) {
            // A closing loop appends the first element directly, skipping addToChain, so no magic
            // is merged, secondaryLink is not copied and markSpecialElement is not called.
            item.toFront();
            this.model.selectedItems.add(item);
            this.game.notifyConnected(item);
            SoundManager.playSound("game/sound.pre.magic");
        } else if (this.model.selectedItems.size() > 0 && shouldPop) {

            // After a backtrack, the new tail is raised and re-linked so it reads as the active
            // end of the chain.
            GameElement element = this.model.selectedItems.get(this.model.selectedItems.size() - 1);
            element.toFront();
            element.onLinked();
            this.game.notifyConnected(element);
        }

        // Runs in every case that passed the guard, including when the chain did not change.
        refreshConnections();
    }

    @Override
    public void onFinish(GameElement item) {
        // Ends the drag, so later onMiss calls are ignored until the next linkable press.
        model.locked = false;

        int size1 = game.elementGroup.frontGroup.getChildren().size;
        int size2 = game.elementGroup.backGroup.getChildren().size;

        // While a booster is chosen, the release applies it to the element when the board is idle
        // and canMerge(null) holds. The method always returns here.
        if (game.context.getBoosterPanel().getSelectedBoosterCode() != null) {
            if (model.isIdle() && item.canMerge(null)) {
                String actionName = game.context.getBoosterPanel().getSelectedBoosterCode();
                ((HintController) game.stageListener).track(item, actionName);
                ((HintController) game.stageListener).reset();
            }

            return;
        }

        // A rowCount of zero or less is treated as 3, so by default at least three elements must
        // be chained. Example: rowCount 0 with two selected takes the reset branch below.
        int count = this.model.selectedItems.size();
        if (this.model.rowCount <= 0)
            this.model.rowCount = 3;

        if (count >= this.model.rowCount) {

            // 从selected开始执行爆炸
            Combo items = this.model.addCombo(new ArrayList<>(model.selectedItems),false);
            // visibleEndX and visibleEndY act as exclusive upper bounds next to scrollX and
            // scrollY, not as sizes. Rows are walked bottom-up.
            for (int j = model.visibleEndY - 1; j >= this.model.scrollY ; j--) {
                // Elements outside the combo are animated back to their cells. Chained ones are
                // left for the explosion.
                for (int i = model.scrollX; i < model.visibleEndX; i++) {

                    GameElement current = this.model.getItem(i, j);
                    if (current != null && !this.model.selectedItems.contains(current))
                        current.animateToCell();
                }
            }
            this.model.selectedItems.clear();
            // started gates most steps in addStepActions and addEndActions, so nothing after it
            // fires before the first accepted chain.
            this.model.started = true;

            // 通知游戏,执行爆炸, 准备消除,掉落
            this.game.explode(items);
        } else {

            // A chain that is too short clears every trace of the drag. Each visible element is
            // moved home, loses its link, drag and touch states and has its flags cleared.
            this.model.selectedItems.clear();
            this.model.idleTicks = 0;
            this.model.gameOver = false;
            for (int i = model.visibleEndY - 1; i >= this.model.scrollY ; i--) {
                for (int i1 = model.scrollX; i1 < model.visibleEndX; i1++) {

                    GameElement current = this.model.getItem(i1, i);
                    if (current != null) {

                        current.animateToCell();
                        current.restoreBackupLink();

                        if (current.linked)
                            current.endLinked();

                        if (current.pressed)
                            current.onDragUp();

                        if (current.touched)
                            current.onTouchUp();

                        current.clearFlags();
                        current.onAfterAction();
                    }
                }
            }
        }

        // Both branches end by removing the gray tint that grayOutMismatched put on visible
        // elements.
        for (int j = model.visibleEndY - 1; j >= this.model.scrollY; j--) {
            for (int i = model.scrollX; i < model.visibleEndX; i++) {

                GameElement current = this.model.getItem(i, j);
                if (current != null)
                    current.unhighlight();
            }
        }
    }

    /**
     * Builds the step list run after a move. Each optional step has its own stepIndex ceiling and
     * most also need starCount below starLimit, a level not finished and a level started. Example:
     * at stepIndex 1650, not finished and started, CardHideAction (below 1600) is skipped but
     * RabbitSpawnAction (below 1700) is added. Add order does not matter because advanceState
     * sorts the list.
     */
    public void addStepActions() {
        if (model.stepIndex < 1000 && model.starCount < model.starLimit &&!model.finished && model.started)
            actions.add(new CardUpdateRunnable(game));
        actions.add(new HintEffect(game));
        actions.add(new FadeEffect(game));
        actions.add(new MagicCreateAction(game));
        actions.add(new CollectFreeTilesAction(game));
        actions.add(new FlashEffect(game));
        actions.add(new StarEffect(game));
        actions.add(new SplitEffect(game));
        actions.add(new GeneratorPopAction(game));
        actions.add(new RippleEffect(game));
        actions.add(new FallDownAction(game));
        if (model.stepIndex < 1600 && !model.finished && model.started)
            actions.add(new CardHideAction(game));
        if (model.stepIndex < 1700 && !model.finished && model.started)
            actions.add(new RabbitSpawnAction(game));
        if (model.stepIndex < 2100 && !model.finished && model.started)
            actions.add(new TransformerSpawnAction(game));
        if (model.stepIndex < 1800
            && model.starCount < model.starLimit
            && !model.finished && model.started)
            actions.add(new BossPrepAction(game));
        if (model.stepIndex < 1900
            && model.starCount < model.starLimit
            && !model.checkingMatches && !model.finished
            && model.started)
            actions.add(new CrackEffect(game));
        if (model.stepIndex < 2000
            && model.starCount < model.starLimit
            && !model.refilling && !model.finished
            && model.started)
            actions.add(new FreezeEffect(game));
        if (model.stepIndex < 2200
            && model.starCount < model.starLimit
            && !model.finished && model.started)
            actions.add(new ColorBombEffect(game));
        if (model.stepIndex < 2300
            && model.starCount < model.starLimit
            && !model.finished && model.started)
            actions.add(new ShineEffect(game));
        if (model.stepIndex < 2350
            && model.starCount < model.starLimit
            && !model.finished && model.started)
            actions.add(new BurstEffect(game));
        if (model.stepIndex < 2400
            && model.starCount < model.starLimit
            && !model.finished && model.started)
            actions.add(new WaveEffect(game));
        if (model.stepIndex < 2450 && !model.finished && model.started)
            actions.add(new IceEffect(game));
        if (model.stepIndex < 2500
            && model.starCount < model.starLimit
            && !model.finished && model.started)
            actions.add(new LightningEffect(game));
        if (model.stepIndex < 2650 && !model.finished && model.started)
            actions.add(new ElementState(game, 7));
        if (model.stepIndex < 2700
            && model.starCount < model.starLimit
            && !model.finished && model.started)
            actions.add(new ScoreEffect(game));
        if (model.stepIndex < 2720
            && model.starCount < model.starLimit
            && !model.finished && model.started)
            actions.add(new BossBadSmileAction(game));
        if (!model.finished)
            actions.add(new ElementState(game, 1));
        if (!model.finished)
            actions.add(new ExplodeMarkedAction(game));
        if (model.stepIndex < 2800 && !model.finished)
            actions.add(new HintFinder(game));
        // Added on every call, whatever the model state.
        actions.add(new TimedAction(game, 6));
        if (model.stepIndex < 10100 && this.model.started)
            actions.add(new ShakeEffect(game));
        if (!model.finished && model.started)
            actions.add(new ElementState(game, 4));
        // isAllowed returns true as written, so this step is always added. The method is not
        // final, so a subclass can turn it off.
        if (isAllowed())
            actions.add(new TimedAction(game, 1));
        actions.add(new ElementState(game, 6));
        actions.add(new TimedAction(game, 4));
    }

    /**
     * Builds the list for the end of a round, when no combos are pending and nothing is falling.
     * Three steps are gated on scoreIndex. Example: scoreIndex 22 skips ElementState 3 (below 10)
     * and TileEffect (below 20) but keeps TimedAction 8 (below 25).
     */
    public void addEndActions() {
        actions.add(new ElementState(game, 0));
        if (model.scoreIndex < 10 && !model.finished && model.started)
            actions.add(new ElementState(game, 3));
        actions.add(new ElementState(game, 5));
        actions.add(new MagicSpreadAction(game));
        if (model.scoreIndex < 20 && !model.finished && model.started)
            actions.add(new TileEffect(game));
        if (model.scoreIndex < 25 && !model.finished && model.started)
            actions.add(new TimedAction(game, 8));
        actions.add(new HighlightEffect(game));
        actions.add(new RotateEffect(game));
        actions.add(new ElementState(game, 2));
        actions.add(new TimedAction(game, 3));
    }

    /**
     * Depth-first walk from item across adjacent pieces that carry a primaryLink. appendItems
     * doubles as the visited set, so each element is entered once and the recursion stops. An
     * element with no adjacent pieces is not added.
     */
    public final void collectConnected(GameElement item, List<GameElement> appendItems) {
        // 合并自己身上的属性关系
        if (appendItems.contains(item))
            return;

        if (item.primaryLink == null)
            return;

        // The match finder's result is cast to ArrayList, so it must return that type.
        ArrayList<GameElement> adjacentItems =(ArrayList<GameElement>) model.matchFinder.getAdjacentPieces(model.cells, item);

        if (adjacentItems.size() <= 0)
            return;

        appendItems.add(item);
        for (GameElement next : adjacentItems) {

            if (item != next) {

                Magic nextBomb = next.primaryLink;
                if (nextBomb == null)
                    continue;

                Magic nowBomb = item.primaryLink;

                boolean combine = false;
                if (nowBomb != null) {

                    // Combining applies when two horizontals or two verticals touch, or a cross
                    // meets a horizontal in its row or a vertical in its column.
                    if ((nowBomb.getMagicType() == MagicType.horizontal && nextBomb.getMagicType() == MagicType.horizontal) ||
                            (nowBomb.getMagicType() == MagicType.vertical && nextBomb.getMagicType() == MagicType.vertical) ||
                            (nowBomb.getMagicType() == MagicType.cross && nextBomb.getMagicType() == MagicType.horizontal && item.posY == next.posY) ||
                            (nowBomb.getMagicType() == MagicType.cross && nextBomb.getMagicType() == MagicType.vertical && item.posX == next.posX))

                        combine = true;
                }

                if (combine) {

                    // The neighbour's line magic is turned to the other direction and stored as
                    // secondaryLink too. Example: item horizontal at (2,3), next horizontal at
                    // (3,3), so next becomes vertical. This runs before the recursive call, so
                    // next's neighbours are checked against its new direction.
                    if (next.primaryLink != null && next.primaryLink.getMagicType() == MagicType.horizontal) {
                        next.setPrimaryLink(MagicFactory.createMagic(MagicType.vertical));
                        next.setSecondaryLink(next.primaryLink);
                    } else if (next.primaryLink != null && next.primaryLink.getMagicType() == MagicType.vertical) {
                        next.setPrimaryLink(MagicFactory.createMagic(MagicType.horizontal));
                        next.setSecondaryLink(next.primaryLink);
                    }
                }

                collectConnected(next, appendItems);
            }
        }
    }

    /**
     * At exactly five selected, the given element is marked busy. At six or more, when the count
     * is in scoreSteps, the mark moves: the fifth element (index 4) loses busy and the new element
     * is set animating. Example: with 8 in scoreSteps, the eighth element takes over from the
     * fifth.
     */
    public final void markSpecialElement(GameElement item) {
        if (model.selectedItems.size() == 5) {
            item.busy = true;
            SoundManager.playSound("game/sound.pre.magic");
        } else if (model.selectedItems.size() >= 6 &&
                model.scoreSteps.contains(model.selectedItems.size())) {
            model.selectedItems.get(4).busy = false;
            item.animating = true;
            SoundManager.playSound("game/sound.pre.magic");
        }

    }

    public final void grayOutMismatched() {

        if (model.selectedItems.size() <=0)
            return;

        GameElement lastItem = model.selectedItems.get(model.selectedItems.size() - 1);

        // The tail's element type is the reference. A tail that is not a ColorElement gives null,
        // and nothing is grayed.
        ElementType targetType = lastItem instanceof ColorElement ? ((ColorElement)lastItem).getElementType() : null;

        // In a big combo, elements inside the chain's polygon are never grayed.
        List<GameElement> preservedItems = AccountManager.isBigCombo(model.selectedItems) ? model.matchFinder.filterInsidePolygon(model.selectedItems) : null;

        if (targetType == null)
            return;

        for (int j = model.visibleEndY - 1; j >= this.model.scrollY; j--) {
            for (int i = model.scrollX; i < model.visibleEndX; i++) {

                GameElement current = this.model.getItem(i, j);
                if (current == null)
                    continue;

                boolean shouldHighlight;
                if (preservedItems != null && preservedItems.contains(current)) {

                    shouldHighlight = false;
                } else if (current instanceof ColorElement) {

                    ElementType curType = ((ColorElement)current).getElementType();

                    // eleF matches any type on either side, so a ColorElement is grayed only when
                    // neither it nor the tail is eleF and their types differ.
                    shouldHighlight = !(targetType == ElementType.eleF || curType == ElementType.eleF || curType == targetType);
                } else if (current instanceof MixedElement) {

                    MixedElement mixed = (MixedElement)current;

                    // A mixed element stays bright if any of its types equals the target, or if
                    // the target is eleF.
                    shouldHighlight = (targetType != ElementType.eleF && !mixed.getTypes().contains(targetType));
                } else {

                    // Elements that are neither color nor mixed are always grayed while a colored
                    // chain is active.
                    shouldHighlight = true;
                }


                if (shouldHighlight) {

                    // The highlighted flag stops a new 0.2-second gray tween from being queued on
                    // every refresh.
                    if (!current.highlighted) {
                        current.highlighted = true;

                        current.addAction(Actions.color(Color.GRAY, 0.2F));
                    }

                    continue;
                }
                current.unhighlight();
            }
        }
    }

    /**
     * Appends an element to the chain. When both the tail and the new element are special and
     * linkable, and the tail's link is not diagonal, the tail's magic moves onto the new element.
     */
    public final void addToChain(GameElement item) {

        if(model.selectedItems.size()>0){

            GameElement lastItem = model.selectedItems.get(model.selectedItems.size() - 1);

            // The tail's magic is saved first, because the tail is cleared before the merge.
            Magic tmpPrimaryLink = lastItem.primaryLink;
            if (lastItem.primaryLink != null && !(lastItem.primaryLink instanceof DiagonalMagic) && lastItem.isSpecial() && lastItem.isLinkable() &&
                    item.isSpecial() && item.isLinkable()) {

                // 两颗都有效  合并
                lastItem.setPrimaryLink(null);
                if (item.primaryLink == null) {
                    item.setPrimaryLink(tmpPrimaryLink);
                } else {
                    Magic itemBomb = item.primaryLink;
                    Magic material = null;
                    // Merge table: line with line gives cross, line with cross gives bigCross,
                    // cross with cross gives clear, and anything with bigCross or clear gives
                    // clear. For an item magic type not listed, material stays null and the item's
                    // link is cleared.
                    if (tmpPrimaryLink.getMagicType() == MagicType.horizontal || tmpPrimaryLink.getMagicType() == MagicType.vertical) {
                        if (itemBomb.getMagicType() == MagicType.horizontal || itemBomb.getMagicType() == MagicType.vertical) {
                            material = MagicFactory.createMagic(MagicType.cross);
                        }else if (itemBomb.getMagicType() == MagicType.cross) {
                            material = MagicFactory.createMagic(MagicType.bigCross);
                        }else if (itemBomb.getMagicType() == MagicType.bigCross) {
                            material = MagicFactory.createMagic(MagicType.clear);
                        }else if (itemBomb.getMagicType() == MagicType.clear) {
                            material = MagicFactory.createMagic(MagicType.clear);
                        }
                    }else if (tmpPrimaryLink.getMagicType() == MagicType.cross) {
                        if (itemBomb.getMagicType() == MagicType.horizontal || itemBomb.getMagicType() == MagicType.vertical) {
                            material = MagicFactory.createMagic(MagicType.bigCross);
                        }else if (itemBomb.getMagicType() == MagicType.cross) {
                            material = MagicFactory.createMagic(MagicType.clear);
                        }else if (itemBomb.getMagicType() == MagicType.bigCross) {
                            material = MagicFactory.createMagic(MagicType.clear);
                        }else if (itemBomb.getMagicType() == MagicType.clear) {
                            material = MagicFactory.createMagic(MagicType.clear);
                        }
                    }else if (tmpPrimaryLink.getMagicType() == MagicType.bigCross) {
                        material =MagicFactory.createMagic(MagicType.clear);
                    }else if (tmpPrimaryLink.getMagicType() == MagicType.clear) {
                        material =MagicFactory.createMagic(MagicType.clear);
                    }
                    item.setPrimaryLink(material);
                }
            }
        }

        item.toFront();
        // This snapshot is what onMiss restores to the new tail when the player backs out past
        // this element.
        item.setSecondaryLink(item.primaryLink);
        item.onLinked();
        model.selectedItems.add(item);
        // Called after the add, so the size checks in markSpecialElement include the new element.
        markSpecialElement(item);
        playConnectSound(model.selectedItems.size());
        game.notifyConnected(item);
    }

    public boolean isAllowed() {
        return true;
    }

    /**
     * Runs after the last falling element lands. A pending onFinish runs once, and only if the
     * visible area has a triple match. Without one, a new Dispatcher takes over and onFinish stays
     * set. With no onFinish and no pending combos, it either re-enters onBegin or starts the step
     * queue.
     */
    public void advanceState() {
        if(model.onFinish!=null){

            boolean boo=model.matchFinder.hasMatchTriple(model.cells, this.model.scrollX, this.model.visibleEndX,
                    this.model.scrollY, this.model.visibleEndY);

            if(!boo){

                new Dispatcher(game).dispatch();

            }else{

                model.onFinish.run();
                model.onFinish=null;
                Logger.debug(">>>>>>>>>>>>>>>>>>>>>>>>>>>> 运行initRunnable");
            }

        }else if (model.pendingCombos.isEmpty()) {

            if (model.swapping) {
                Logger.debug(">>>>>>>>>>>>>>>>>>>333,下落完成，需要完成填充掉落队列");
                model.swapping = false;
                onBegin();
            } else {
                this.actions.clear();
                // A stepIndex of 100000 only resets the counter to 0. The queue below then starts
                // with the list just cleared, so no steps run this round.
                if (model.stepIndex == 100000)
                    model.stepIndex = 0;
                else
                    addStepActions();
                Collections.sort(actions);
                actionQueue.nextCallback(null);
            }
        } else {
            Logger.debug(">>>>>>>>>>>>>>>>>>>444,下落完成，但消除队列不为空,等消除完成 model.explodeInfomations.size()=" + model.pendingCombos.size());
        }
    }

    /**
     * synchronized serialises drop notifications. An item not in the list is a no-op removal, but
     * an already empty list still triggers advanceState again.
     */
    public synchronized void onElementDropped(GameElement item) {


        this.model.fallingItems.remove(item);

        if (this.model.fallingItems.size() == 0) {
            advanceState();
        }
    }

    public final void playConnectSound(int selecteItemSize) {

        int count = selecteItemSize;
        // The sound index is capped at 20. Example: a 23-element chain plays
        // "game/sound.connect.20".
        count = count > 20 ? 20 : count;
        SoundManager.playSound("game/sound.connect." + count);
    }

    /**
     * Recomputes every side effect of the current chain across the visible area. It returns the
     * elements the chain's links reach; the callers here ignore the result.
     */
    public List<GameElement> refreshConnections(){

        List<GameElement> endPoints=new ArrayList<>();
        // Starts the magic-combining walk from the tail. The end points it collects are used below
        // to activate special elements.
        if(model.selectedItems.size()>0)
            collectConnected(model.selectedItems.get(model.selectedItems.size()-1),endPoints);


        ArrayList<GameElement> linkedItems = new ArrayList();
        // In a big combo, elements enclosed by the chain are treated as selected for link
        // propagation.
        ArrayList<GameElement> candidates = new ArrayList<>(model.selectedItems);
        List<GameElement> insideItems = null;
        if (AccountManager.isBigCombo(model.selectedItems)) {

            insideItems = model.matchFinder.filterInsidePolygon(model.selectedItems);
            if (insideItems.size() > 0)
                AccountManager.mergeLists(candidates, insideItems);
        }


        for (GameElement elementItem : candidates)
            if (elementItem != null && elementItem.getLinks() != null)
                linkedItems.add(elementItem);

        // start from the linked items and let each one add its adjacent elements
        List<GameElement> collectAdjacentItems = new ArrayList<>(linkedItems);
        // The list is seeded with the linked elements, and each one adds the elements its links
        // reach.
        for (GameElement elementItem : linkedItems)
            if (elementItem.getLinks() != null)
                model.matchFinder.collectAdjacentElements(model.cells, elementItem, collectAdjacentItems);

        for (int j = model.visibleEndY - 1; j >= model.scrollY; j--) {
            for (int i = model.scrollX; i < model.visibleEndX; i++) {

                GameElement item = model.getItem(i, j);
                if (item == null)
                    continue;

                // Reached or enclosed elements show as touched. Others lose touch and, if not in
                // the chain, go back to idle with their backup link.
                if (collectAdjacentItems.contains(item) || (insideItems != null && insideItems.contains(item))) {
                    if (!item.touched) {
                        item.onTouchDown();
                    }

                } else{
                    if (item.touched)
                        item.onTouchUp();

                    if (!model.selectedItems.contains(item)) {

                        item.restoreIdle();
                        item.restoreBackupLink();
                    }
                }
            }
        }

        List<GameElement> neighborItems = new ArrayList<>();
        // Only fixed elements in the chain press their neighbours. The next pass turns that set
        // into drag-down and drag-up states.
        for (GameElement item : model.selectedItems) {
            if (item != null && item.isFixed())
                this.model.matchFinder.collectNeighbors

                        (this.model.cells, item, neighborItems, this.model.scrollX, this.model.visibleEndX, this.model
                                .scrollY, this.model.visibleEndY);
        }

        for (int j = model.visibleEndY - 1; j >= model.scrollY; j--) {
            for (int i = model.scrollX; i < model.visibleEndX; i++) {

                GameElement item = this.model.getItem(i, j);
                if (item == null)
                    continue;


                if (neighborItems.contains(item)) {
                    // A neighbour that is already touched is not pressed as well.
                    if (!item.pressed && !item.touched) {
                        item.onDragDown();
                    }
                } else {
                    if (item.pressed)
                        item.onDragUp();

                }
            }
        }

        for (int j = model.visibleEndY - 1; j >= model.scrollY; j--) {
            for (int i = model.scrollX; i < model.visibleEndX; i++) {

                GameElement item = this.model.getItem(i, j);

                if (item != null && item.bind != null) {

                    // Binds on reached elements are set to level 5. All others go back to their
                    // default value.
                    if (collectAdjacentItems.contains(item)) {
                        item.bind.setLevel(5);
                    } else {
                        item.bind.setValue(item.bind.defaultValue);
                    }
                }
            }
        }

        // Runs after the pass above, so chained elements' bind values override what it set.
        // Reached ones get total minus chain length, others get the chain length as level.
        for (GameElement item : model.selectedItems) {


            if (item.bind != null) {

                if (collectAdjacentItems.contains(item)) {
                    item.bind.setValue(item.bind.total - model.selectedItems.size());
                } else {
                    item.bind.setLevel(model.selectedItems.size());
                }
            }
        }

        // Every visible special element is reset first, so activations left from an earlier chain
        // shape are cleared before the passes below activate them again.
        for (int newY = model.scrollY; newY < model.visibleEndY; newY++) {
            for (int newX = model.scrollX; newX < model.visibleEndX; newX++) {
                GameElement obj = model.getItem(newX, newY);
                if (obj != null && obj instanceof SpecialElement) {
                    SpecialElement bomb = (SpecialElement) obj;

                    bomb.lastTile = null;
                    bomb.counter = 0;
                    ((ElementView) bomb.view).refresh();
                }
            }
        }


        // Special elements next to a fixed chain element are activated by it when canSwap allows.
        for (GameElement item : model.selectedItems) {

            if (item != null && item.isFixed()) {

                ArrayList<GameElement> neighbors = new ArrayList<>();
                model.matchFinder.collectNeighbors(model.cells, item, neighbors, model.scrollX, model.visibleEndX, model.scrollY, model.visibleEndY);

                for (GameElement gameElement : neighbors) {
                    if (gameElement != null && gameElement instanceof SpecialElement) {
                        SpecialElement bomb = (SpecialElement) gameElement;

                        if (bomb.canSwap(item))
                            bomb.activate(item);
                    }
                }
            }
        }
        // Special elements next to the end points found by collectConnected are activated the same
        // way.
        if (endPoints.size() > 0) {

            for (GameElement endPoint : endPoints) {

                List<GameElement> adjacentItems =model.matchFinder.getAdjacentPieces(model.cells, endPoint);

                for (GameElement gameElement : adjacentItems) {
                    if (gameElement != null && gameElement instanceof SpecialElement) {
                        SpecialElement bomb = (SpecialElement) gameElement;

                        if (bomb.canSwap(endPoint))
                            bomb.activate(endPoint);
                    }
                }
            }
        }

        // pending is set on every chained element only while the selection counts as a big combo,
        // and cleared otherwise.
        if (AccountManager.isBigCombo(model.selectedItems)) {

            for (GameElement item : model.selectedItems)
                item.pending = true;

        } else {

            for (GameElement item : model.selectedItems)
                item.pending = false;

        }

        grayOutMismatched();
        return collectAdjacentItems;
    }

}
