/*
 * Draws selection feedback over the board. A highlight tile goes behind each visible element that
 * is touched or pressed. While the level is locked, an animated line is drawn between each pair of
 * consecutive selected elements. The line animation is shared through AnimationManager's cache and
 * loaded on first use, and stateTime advances on each act so the looping frames move. Positions
 * come from the elements themselves plus this actor's own offset.
 */
package board.layers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.List;

import app.animation.AnimationData;
import board.GameElement;
import board.LevelBoard;
import app.resource.AnimationManager;
import app.resource.UiUtils;
import app.game.view.GameView;

/** 选择框的覆盖actor
 *
 */
public class PathOverlay extends Actor{
	public LevelBoard level;
	/**
	 * Looping strip drawn from one selected element's centre toward the next.
	 */
	public Animation<TextureRegion> lineAnimation;
	public float stateTime;
	public TextureRegion selectTile;

	public PathOverlay(GameView g){
		this.level = g.level;
		AnimationManager animationManager = AnimationManager.getInstance();
		// The cached animation is reused when present. Otherwise its XML is loaded, the animation
		// is built with the data's frame duration and play mode, and it is cached under the same
		// id so later overlays skip loading. If the data is still missing after loading, this
		// throws.
		Animation animation = animationManager.animationCache.get("animation_game/lineAnimation");
		if(animation==null){
			animationManager.loadAnimation("animation_game/lineAnimation.xml", "animation_game/lineAnimation");
			AnimationData data = animationManager.animationData.get("animation_game/lineAnimation");
			if(data==null){
				throw new RuntimeException("Animation is not define,id=animation_game/lineAnimation");
			}
			animation = new Animation<>(data.frameDuration.floatValue(), animationManager.buildRegions(data));
			Animation.PlayMode playMode = data.playMode;
			if(playMode!=null){
				animation.setPlayMode(playMode);
			}
			animationManager.animationCache.put("animation_game/lineAnimation", animation);
		}
		lineAnimation = animation;
		stateTime = 0f;
		
		setSize(level.sizeX * GameElement.cellWidth, level.sizeY * GameElement.cellHeight);
		
		selectTile = UiUtils.findRegion("game/tileSelect");
	}
	
	@Override
	public void act(float delta) {
		// Advances by the frame time from Gdx.graphics, not by the delta argument.
		stateTime += Gdx.graphics.getDeltaTime();
		super.act(delta);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		GameElement ce=null;
		// Highlights touched or pressed elements in rows scrollY to visibleEndY-1 and columns
		// scrollX to visibleEndX-1. Empty cells are skipped.
		for(int y=level.scrollY; y<level.visibleEndY; y++){
			for(int x=level.scrollX; x<level.visibleEndX; x++){
				ce = level.getItem(x,y);
				if(ce==null){
					continue;
				}
				if(ce.touched || ce.pressed){
					TextureRegion region = selectTile;
					// The highlight is one cell in size, at the element's own position shifted by
					// this overlay's offset.
					batch.draw(region, getX()+ce.getX(), getY()+ce.getY(), GameElement.cellWidth, GameElement.cellHeight);
				}
			}
		}
		
		// Lines need at least two selected elements; n selected elements give n-1 segments.
		if(level.locked && level.selectedItems.size() > 1){
			for(int i=0; i<level.selectedItems.size()-1; i++){
				GameElement from = level.selectedItems.get(i);
				GameElement to = level.selectedItems.get(i+1);
				// Every segment in one frame uses the same looping frame.
				TextureRegion region = lineAnimation.getKeyFrame(stateTime, true);
				// The branch is chosen by comparing grid positions. For example, going from (2,3)
				// to (3,3) has equal posY and a larger posX, so the strip runs right at rotation
				// 0. The ±16 offset across the strip keeps the 33-unit-high strip centred on the
				// line once it is rotated about its corner. Diagonal segments are stretched 1.2
				// times along their length. Two elements on the same cell draw nothing.
				if(from.posY == to.posY && from.posX < to.posX ){
					//右
					batch.draw(region, 
							getX()+from.getX()+from.getWidth()/2,getY()+from.getY()+from.getHeight()/2-16,//x,y
							0,0,//originX,originY
							107,33,//width,height
							GameElement.defaultScale,GameElement.defaultScale,//scaleX,scaleY
							0);//rotation
				}else if(from.posY == to.posY && from.posX > to.posX){
					//左
					batch.draw(region, 
							getX()+from.getX()+from.getWidth()/2,getY()+from.getY()+from.getHeight()/2+16,//x,y
							0,0,//originX,originY
							107,33,//width,height
							GameElement.defaultScale,GameElement.defaultScale,//scaleX,scaleY
							-180);//rotation
				}else if(from.posY > to.posY && from.posX == to.posX){
					//下
					batch.draw(region, 
							getX()+from.getX()+from.getWidth()/2-16,getY()+from.getY()+from.getHeight()/2,//x,y
							0,0,//originX,originY
							107,33,//width,height
							GameElement.defaultScale,GameElement.defaultScale,//scaleX,scaleY
							-90);//rotation
				}else if(from.posY < to.posY && from.posX == to.posX){
					//上
					batch.draw(region, 
							getX()+from.getX()+from.getWidth()/2+16,getY()+from.getY()+from.getHeight()/2,//x,y
							0,0,//originX,originY
							107,33,//width,height
							GameElement.defaultScale,GameElement.defaultScale,//scaleX,scaleY
							90);//rotation
				}else if(from.posY < to.posY && from.posX < to.posX){
					//右上
					batch.draw(region, 
							getX()+from.getX()+from.getWidth()/2+16,getY()+from.getY()+from.getHeight()/2,//x,y
							0,0,//originX,originY
							107,33,//width,height
							1.2f*GameElement.defaultScale,GameElement.defaultScale,//scaleX,scaleY
							45);//rotation
				}else if(from.posY > to.posY && from.posX < to.posX){
					//右下
					batch.draw(region, 
							getX()+from.getX()+from.getWidth()/2-16,getY()+from.getY()+from.getHeight()/2,//x,y
							0,0,//originX,originY
							107,33,//width,height
							1.2f*GameElement.defaultScale,GameElement.defaultScale,//scaleX,scaleY
							-45);//rotation
				}else if(from.posY > to.posY && from.posX > to.posX){
					//左下
					batch.draw(region, 
							getX()+from.getX()+from.getWidth()/2-16,getY()+from.getY()+from.getHeight()/2,//x,y
							0,0,//originX,originY
							107,33,//width,height
							1.2f*GameElement.defaultScale,GameElement.defaultScale,//scaleX,scaleY
							-135);//rotation
				}else if(from.posY < to.posY && from.posX > to.posX){
					//左上
					batch.draw(region, 
							getX()+from.getX()+from.getWidth()/2+16,getY()+from.getY()+from.getHeight()/2,//x,y
							0,0,//originX,originY
							107,33,//width,height
							1.2f*GameElement.defaultScale,GameElement.defaultScale,//scaleX,scaleY
							135);//rotation
				}
			}
		}
		
		super.draw(batch, parentAlpha);
	}
}
