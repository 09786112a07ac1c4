/*
 * Sends each waiting booster to a board cell and explodes the cells its magic reaches. execute
 * picks one target per booster from the visible mergeable elements by a match score and launches
 * an ArcFlyRunnable flight for each booster. It marks the targets plus the magic's cells and
 * builds one combo, which view.explode runs 0.6 s later. If no booster finds a target, all
 * boosters are removed and the task chain continues; with no boosters it continues at once.
 */
package app.hint;

import cn.lorrolix.match3.core.enums.MagicType;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import board.Combo;
import board.GameElement;
import board.Magic;
import app.dailycheckin.TaskCallback;
import app.game.view.GameView;
import app.resource.GameHelpers;
import account.AccountManager;
import level.factory.MagicFactory;
import app.game.scoring.GroupFinder;
import app.game.scoring.BaseScorer;
import board.LevelBoard;
import cn.lorrolix.roleui.ActorRemover;
import cn.lorrolix.roleui.TrailGroup;
import utils.Target;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MagicSpreadAction extends ActionBase {

	public MagicSpreadAction(GameView view) {
		super(view);
		this.priority = 15;
	}

	@Override
	public void execute(Map<String, Object> d, TaskCallback callback) {

		if(board.boosters.size()>0){

			List<TrailGroup> boosters = board.boosters;
			GroupFinder finder = (GroupFinder) view.autoSolver;

			Map<TrailGroup, GameElement> resultPool = new HashMap<TrailGroup, GameElement>();

			// elements in the visible area that can still take a booster
			List<GameElement> pool = new ArrayList<GameElement>();
			// Rows run minY..sizeY-1 and columns scrollX..visibleEndX-1.
			for (int y = finder.board.scrollY; y < finder.board.sizeY; y++) {
				for (int x = finder.board.scrollX; x < finder.board.visibleEndX; x++) {
					GameElement item = finder.board.getItem(x, y);
					// Elements already claimed by a booster, meaning magicTarget is set, are left
					// out of the pool.
					if (item != null && item.canMerge(null) && item.state.magicTarget == null) {
						pool.add(item);
					}
				}
			}

			List<GroupFinder.Candidate> moves = new ArrayList<GroupFinder.Candidate>();
			for (TrailGroup booster : boosters) {
				moves.clear();
				for (GameElement item : pool) {
					Target move = new Target(item, booster.stageHost);
					GroupFinder.Candidate candidate = finder.new Candidate();
					candidate.move = move;

					// score the cell by the matches a booster landing there would trigger
					BaseScorer scorer = (BaseScorer) finder.scorer;
					int score;
					// When every level target is complete, each cell scores a flat 10. Otherwise
					// the score is the sum of scoreTileInGroup over the group connected to the
					// cell, found on a fresh copy of the board's cells within the visible region.
					if (GameHelpers.allTargetsComplete(scorer.board.progress)) {
						score = 10;
					} else {
						scorer.tilesByPos.clear();
						BaseScorer.copyRegion(scorer.board.cells, scorer.tilesByPos, 0, scorer.board.sizeX, 0, scorer.board.sizeY);
						GameElement element = (GameElement) move.element;
						GridPoint2 point = new GridPoint2(element.posX, element.posY);
						GameElement startElement = scorer.tilesByPos.get(point);
						ArrayList<GameElement> startElements = new ArrayList<GameElement>();
						startElements.add(startElement);
						LevelBoard matchBoard = scorer.board;
						List matches = matchBoard.matchFinder.groupConnected(scorer.tilesByPos, startElements, matchBoard.scrollX,
								matchBoard.visibleEndX, matchBoard.scrollY, matchBoard.sizeY);
						ArrayList affected = new ArrayList(AccountManager.flatten(matches));
						BaseScorer.ScoringContext context = new BaseScorer.ScoringContext();
						context.tiles = affected;
						score = 0;
						for (GameElement affectedElement : (ArrayList<GameElement>) affected) {
							score += scorer.scoreTileInGroup(affectedElement, context);
						}
					}
					candidate.score = score;
					moves.add(candidate);
				}
				if (moves.size() > 0) {
					// Shuffling before the stable sort puts equal-score candidates in random
					// order, so ties at the front are broken randomly.
					Collections.shuffle(moves);
					Collections.sort(moves);
					GameElement tile = (GameElement) moves.get(0).move.element;
					resultPool.put(booster, tile);

					// Removing the pick keeps two boosters from sharing a target; once the pool is
					// empty, later boosters get none.
					pool.remove(tile);
				}
			}

			if (resultPool.size() > 0) {

				List<GameElement> line_candidates = new ArrayList<GameElement>();
				line_candidates.addAll(resultPool.values());

				int index = 0;
				for (final TrailGroup booster : resultPool.keySet()) {
					final GameElement target = resultPool.get(booster);

					Vector2 endPoint = view.cellCenterOnStage(target.posX,target.posY);

					// Flights start 0.1 s apart. The first lands after its 0.1 s spin plus 0.5 s
					// flight, which is the 0.6 s at which the combo explodes.
					booster.addAction(Actions.sequence(Actions.delay(index * 0.1f), Actions.run(new ArcFlyRunnable(this,booster, endPoint))));
					index ++;
					
					board.boosters.remove(booster);

					MagicType magicType = booster.stageHost.getMagicType();
					if (magicType != null) {
						Magic magic = MagicFactory.createMagic(magicType);
						List<GridPoint2> explodeCells = magic.collectCells(board.cells, target, board);
						if (explodeCells != null && explodeCells.size() > 0) {
							for(GridPoint2 point:explodeCells){
								GameElement item = board.getItem(point.x, point.y);
								if(item!=null && item.canMerge(null) && !line_candidates.contains(item)){
									line_candidates.add(item);
								}
							}
						}
						// Every element gathered so far, including earlier boosters' targets, is
						// marked with this booster's host. An element's final magicTarget is
						// therefore the last booster with a magic type to pass here.
						for(GameElement item:line_candidates){
							item.state.magicTarget = booster.stageHost;
							item.state.magicMarked = true;
						}
					}
					
				}

				// Boosters left over after the pool ran out play their explode animation and are
				// then removed.
				if (board.boosters.size() > 0) {
					for (TrailGroup booster : board.boosters) {
						booster.elementActor.playThen("explode",false,
								new ActorRemover(booster));
					}
					board.boosters.clear();
				}

				// stable stays false until the delayed explosion starts.
				board.stable = false;
				Combo c = board.addCombo(line_candidates,true);
				c.bonus = false;

				view.addAction(Actions.delay(0.6f, Actions.run(new Runnable() {
					@Override
					public void run() {
						view.explode(c);
						board.stable = true;
					}
				})));

			} else {
				for (TrailGroup booster : board.boosters) {
					booster.remove();
				}
				board.boosters.clear();
				
				callback.nextCallback(d);
			}

		}else{
			callback.nextCallback(d);
		}
	}

}
