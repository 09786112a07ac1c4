/*
 * Pet help popup: loads its layout from XML, then binds three BoardView cells when the UI is
 * initialised.
 */
package pet.dialogs;

import cn.lorrolix.frame.PopDialog;

import board.BoardView;

import app.resource.UiLoader;

/**
 * 宠物帮助说明页
 */
public class PetHelpDialog extends PopDialog {

    public BoardView helpView = new BoardView(3);

    @Override
    public void bindUI() {
        UiLoader.load(this, "ui/dialog/pet_help_dialog.xml");
    }

    @Override
    public void initUI() {
        helpView.bindCells(this);
    }
}
