/*
 * A barrier holding two basic colors, either fixed by its double type or picked at random from the
 * colors the level enables. The pair is kept in first and second and, in that order, in the
 * elements list returned through MixedElement. Its free checks test lock and tile layers through
 * AccountManager.hasAny, and isFreeBelow ignores the trigger and the hard lock.
 */
package app.barrier;

import app.element.DoubleColorElement;
import app.resource.SoundManager;
import board.BoardContext;
import board.GameElement;
import board.MixedElement;
import cn.lorrolix.match3.core.enums.ElementType;
import account.AccountManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DoubleColorBarrier extends AbstractElement implements MixedElement {
	/**
	 * Filled by the board constructor or by createCopy; the copy-only constructor leaves it empty.
	 */
	public List<ElementType> elements = new ArrayList<ElementType>();
	public ElementType first = null;
	public ElementType second = null;
		
	public DoubleColorBarrier(int x, int y, ElementType eltType,  BoardContext l_Model) {
		super(x, y, eltType, l_Model);
		// A color counts as enabled when the level's basic element chance map has a non-null entry
		// for its code. Shuffling and then taking indexes 0 and 1 gives two distinct colors; for
		// example, with A, C and E enabled, any of the six ordered pairs can result. With fewer
		// than two enabled colors, get(1) throws IndexOutOfBoundsException.
		if(this.type == ElementType.randomDoubleColor) {
			Map<String, Integer> basicElementChance = this.grid.levelData.getBasicElementChance();
			List<ElementType> temp = new ArrayList<ElementType>();
			if(basicElementChance.get(ElementType.eleA.code) != null){
				temp.add(ElementType.eleA);
			}
			if(basicElementChance.get(ElementType.eleB.code) != null){
				temp.add(ElementType.eleB);
			}
			if(basicElementChance.get(ElementType.eleC.code) != null){
				temp.add(ElementType.eleC);
			}
			if(basicElementChance.get(ElementType.eleD.code) != null){
				temp.add(ElementType.eleD);
			}
			if(basicElementChance.get(ElementType.eleE.code) != null){
				temp.add(ElementType.eleE);
			}
			Collections.shuffle(temp);
			this.first = temp.get(0);
			this.second = temp.get(1);
		} else if(this.type == ElementType.doubleAB) {
			this.first = ElementType.eleA;
			this.second = ElementType.eleB;
		} else if(this.type == ElementType.doubleAC) {
			this.first = ElementType.eleA;
			this.second = ElementType.eleC;
		} else if(this.type == ElementType.doubleAD) {
			this.first = ElementType.eleA;
			this.second = ElementType.eleD;
		} else if(this.type == ElementType.doubleAE) {
			this.first = ElementType.eleA;
			this.second = ElementType.eleE;
		} else if(this.type == ElementType.doubleBC) {
			this.first = ElementType.eleB;
			this.second = ElementType.eleC;
		} else if(this.type == ElementType.doubleBD) {
			this.first = ElementType.eleB;
			this.second = ElementType.eleD;
		} else if(this.type == ElementType.doubleBE) {
			this.first = ElementType.eleB;
			this.second = ElementType.eleE;
		} else if(this.type == ElementType.doubleCD) {
			this.first = ElementType.eleC;
			this.second = ElementType.eleD;
		} else if(this.type == ElementType.doubleCE) {
			this.first = ElementType.eleC;
			this.second = ElementType.eleE;
		} else if(this.type == ElementType.doubleDE) {
			this.first = ElementType.eleD;
			this.second = ElementType.eleE;
		}
		// A type matching no branch leaves both colors null, and the list then holds two nulls.
		this.elements.add(first);
		this.elements.add(second);
	}
	
	public DoubleColorBarrier(int x, int y, ElementType eltType) {
		super(x,y,eltType);
	}
	
	@Override
	public void createView() {
		this.view = new DoubleColorElement(this);
	}
	
	@Override
	public GameElement createCopy() {
		// The copy-only constructor skips the random draw, so the copy keeps this barrier's exact
		// colors instead of rolling new ones.
		GameElement copy = new DoubleColorBarrier(this.posX,this.posY,this.type);
		copy.setBoard(this.board);
		((DoubleColorBarrier)copy).first = this.first;
		((DoubleColorBarrier)copy).second = this.second;
		((DoubleColorBarrier)copy).elements.add(this.first);
		((DoubleColorBarrier)copy).elements.add(this.second);
		copyStateFrom(this, copy);
		return copy;
	}
	
	@Override
	public void playSound() {
		SoundManager.playSound("game/sound.barrier.crush");
	}
	
	@Override
	public boolean isFree() {
		// The barrier counts as free only when none of the trigger, hard lock, soft lock or either
		// tile is present.
		return !AccountManager.hasAny(
					this.trigger, this.hardLock, this.softLock, this.getPrimaryTile(), 
					this.getSecondaryTile()
				);
	}
	
	@Override
	public boolean isFreeBelow() {
		return !AccountManager.hasAny(this.softLock, this.getPrimaryTile(), this.getSecondaryTile());
	}
	
	@Override
	public List<ElementType> getElements() {
		return this.elements;
	}
}
