/*
 * Stacks one ItemCard for each entry of the pair's sequenceList, shifting each card 5 pixels down
 * and left of the one before. An intro animation can then pop the top card.
 */
package cn.lorrolix.roleui;

import pk.elvivik.TargetPair;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.ArrayList;
import java.util.List;

public class CardStack extends Group{
	public List<ItemCard> cards = new ArrayList<ItemCard>();
	public TargetPair data;
	public CardStack(TargetPair pair){
		data = pair;
		List<TargetPair> items = data.sequenceList;
		for (int i = 0; i < items.size(); i++) {
			TargetPair pair2 = items.get(i);
			ItemCard card = new ItemCard(pair2);
			cards.add(card);
			// each following card sits a little lower-left, behind the previous ones
			float offset = 0-i*5;
			card.setPosition(offset, offset);
			// Inserting at index 0 draws each new card beneath the earlier ones, so the first card
			// stays on top.
			addActorAt(0, card);
		}
	}
	
	public void playIntro(){
		if(cards.size()>0){
			// Only the top card animates. After a 1 s delay it moves up and right by 20, grows to
			// 1.3, then settles through 0.9 back to 1 over 0.65 s. An empty stack does nothing.
			cards.get(0).addAction(Actions.sequence(
					Actions.delay(1f),
					Actions.moveBy(20, 20, 0.2f),
					Actions.scaleTo(1.3f,1.3f, 0.2f),
					Actions.scaleTo(0.9f,0.9f, 0.15f),
					Actions.scaleTo(1f,1f, 0.1f)
			));
		}
	}
}
