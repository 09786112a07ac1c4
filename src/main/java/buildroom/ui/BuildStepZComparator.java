/*
 * Orders BuildStepDefine objects by ascending z, so lower z sorts first.
 */
package buildroom.ui;

import cn.lorrolix.buildroom.entities.BuildStepDefine;
import cn.lorrolix.buildroom.ui.BuildRoomPanel;

import java.util.Comparator;

public class BuildStepZComparator implements Comparator {
    
    /**
     * Orders build steps by their z value.
     */
    public BuildStepZComparator(BuildRoomPanel buildRoom) {
        super();
    }

    @Override
    public int compare(Object first, Object second) {
        // Any argument that is not a BuildStepDefine throws ClassCastException here.
        BuildStepDefine bsd1 = (BuildStepDefine) first;
        BuildStepDefine bsd2 = (BuildStepDefine) second;
        // For z 3 against z 5 this returns -2, putting the z 3 step first.
        return bsd1.getZ() - bsd2.getZ();
    }
}
