/*
 * Dialog whose UI is loaded from uiPath in bindUI. bindListeners attaches one runnable to an actor
 * named "skip" and to the gray background, when each exists. setRunnable also registers that
 * runnable as the close callback, so skipping, tapping the background and closing all run it.
 * HelpContainer sets the runnable before calling build, and bindListeners reads the field at the
 * time it runs.
 */
package cn.lorrolix.match3.help;

import cn.lorrolix.frame.BaseDialog;

import com.badlogic.gdx.scenes.scene2d.Actor;

import app.resource.UiLoader;

import board.LevelBoard;

public class HelpLayer extends BaseDialog {
	public String uiPath;
	public LevelBoard model;
	public Runnable runnable;
	/**
	 * Defaults to no gray background.
	 */
	public HelpLayer(String uiPath) {
		this(uiPath,false);
	}
	public HelpLayer(String uiPath,boolean showGrayBg){
		super(showGrayBg);
		this.uiPath=uiPath;
	}
	@Override
	public void bindListeners() {
		Actor skip=findActor("skip");
		if(skip!=null){
			bindClickListener(skip, runnable);
		}
		if(grayBg!=null){
			bindClickListener(grayBg, runnable);
		}
	}

	@Override
	public void bindUI() {
		UiLoader.loadUi(this, uiPath);
	}
	
	public HelpLayer setModel(LevelBoard model) {
		this.model=model;
		return this;
	}
	
	public HelpLayer setRunnable(Runnable runnable) {
		this.runnable = runnable;
		setCloseCallback(runnable);
		return this; 
	}
}
