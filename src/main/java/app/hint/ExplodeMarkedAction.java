package app.hint;

import app.barrier.Animation2;
import board.Combo;
import board.GameElement;
import app.dailycheckin.TaskCallback;
import app.fill.ExplosionHandler;
import app.game.view.GameView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ExplodeMarkedAction extends ActionBase {

	public ExplodeMarkedAction(GameView view) {
		super(view);
		this.priority = 2676;
	}

	@Override
	public void execute(Map<String, Object> d, TaskCallback callback) {

		// Only a square's leader (grouped) with nothing remaining explodes; it is settled (crush
		// clears it whole) and joins one combo.
		List<GameElement> exploded = new ArrayList<GameElement>();
		for (GameElement ge : board.matchFinder.findAll(Animation2.class)) {
			Animation2 barrier = (Animation2) ge;
			if (barrier.remaining <= 0 && barrier.grouped) {
				exploded.add(ge);
				barrier.state.settled = true;
				Iterator<GameElement> iter = barrier.groupMembers.iterator();
				// The other three cells of the square are detached and their board cells cleared
				// before the combo is built, so those cells are empty when the explosion runs.
				while (iter.hasNext()) {
					GameElement item = iter.next();
					item.remove();
					board.putItem(item.posX, item.posY, null);
				}
			}
		}

		// The callback runs here only when nothing exploded.
		if (exploded.size() > 0) {
			Combo c = board.addCombo(exploded, true);
			((ExplosionHandler) view.dragHandler).explode2(c);
		} else {
			callback.nextCallback(d);
		}
	}

}
