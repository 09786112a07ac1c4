/*
 * Reads animation descriptions from XML files into AnimationData entries under a name the caller
 * chooses, and builds TextureRegion frame arrays from such an entry. loadAnimation parses each
 * file once and stores the result in animationData. buildRegions then cuts frames from a region
 * grid, a numbered image series or a per-frame image list. getInstance returns the shared
 * instance. dispose empties its collections and drops it, and the next getInstance call builds a
 * fresh, empty manager, so files must be loaded again.
 */
package app.resource;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.XmlReader;

import app.animation.AnimationData;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 动画实例管理器
 * <p>加载XML里面配置的动画实例</p>
 *
 */
public class AnimationManager{
    public static AnimationManager instance = new AnimationManager();

    public static void dispose() {
        Logger.d("AnimationManager.innerDispose()");

        if(instance!=null){
            if(instance.animationData!=null){
                instance.animationData.clear();
            }
            if(instance.animationCache!=null){
                instance.animationCache.clear();
            }
            if(instance.loadedFiles!=null){
                instance.loadedFiles.clear();
            }
            instance = null;
        }
    }

    public synchronized static AnimationManager getInstance() {
        if(instance == null){
            instance = new AnimationManager();
        }
        return instance;
    }

    public FileHandleResolver resolver;
    public Map<String, AnimationData> animationData;
    public Map<String, Animation> animationCache;
    public Set<String> loadedFiles;

    public AnimationManager() {
        this.resolver = new InternalFileHandleResolver();
        this.animationData = new HashMap<>();
        this.animationCache = new HashMap<>();
        this.loadedFiles = new HashSet<>(2);
    }

    /**
     * A file already in loadedFiles returns at once, so a second call with the same file but a
     * different key stores nothing under that key.
     */
    public void loadAnimation(String fileName,String animationKey) {
        if(loadedFiles.contains(fileName)){
            return;
        }
        loadedFiles.add(fileName);
        String text = resolver.resolve(fileName).readString();
        XmlReader xmlReader = new XmlReader();
        XmlReader.Element element = xmlReader.parse(text);

        AnimationData data = new AnimationData();

        // frameDuration is read with no default and parsed as a float, so it must be present. The
        // other attributes default to null and may be left out.
        float frameDuration = Float.parseFloat(element.getAttribute("frameDuration"));
        String img = element.getAttribute("img", null);
        String playMode = element.getAttribute("playMode",null);
        String sizeX = element.getAttribute("sizeX",null);
        String sizeY = element.getAttribute("sizeY",null);
        String frameNum = element.getAttribute("frameNum",null);
        String imgPrefix = element.getAttribute("imgPrefix",null);
        String start = element.getAttribute("start",null);
        String end = element.getAttribute("end",null);

        data.frameDuration = frameDuration;
        data.img = img;
        // playMode matches case-insensitively, and a missing or unknown value keeps NORMAL.
        Animation.PlayMode pm = Animation.PlayMode.NORMAL;
        if("REVERSED".equalsIgnoreCase(playMode)){
            pm = Animation.PlayMode.REVERSED;
        }else if("LOOP".equalsIgnoreCase(playMode)){
            pm = Animation.PlayMode.LOOP;
        }else if("LOOP_REVERSED".equalsIgnoreCase(playMode)){
            pm = Animation.PlayMode.LOOP_REVERSED;
        }else if("LOOP_PINGPONG".equalsIgnoreCase(playMode)){
            pm = Animation.PlayMode.LOOP_PINGPONG;
        }else if("LOOP_RANDOM".equalsIgnoreCase(playMode)){
            pm = Animation.PlayMode.LOOP_RANDOM;
        }
        data.playMode = pm;
        data.imgPrefix = imgPrefix;

        // Size, and likewise start and end, are set only as pairs; if either half has no value,
        // neither is set.
        if(NumberParser.hasValue(sizeX) && NumberParser.hasValue(sizeY)){
            data.sizeX = Integer.parseInt(sizeX);
            data.sizeY = Integer.parseInt(sizeY);
        }
        if(NumberParser.hasValue(frameNum)){
            data.frameNum = Integer.parseInt(frameNum);
        }
        if(NumberParser.hasValue(start) && NumberParser.hasValue(end)){
            data.start = Integer.parseInt(start);
            data.end = Integer.parseInt(end);
        }

        // Each child element becomes one Frame with a required integer index and an optional value
        // and img, kept in document order. buildRegions expects these indices to ascend.
        int num = element.getChildCount();
        if(num>0){
            AnimationData.Frame[] frames = new AnimationData.Frame[num];
            for(int i=0;i<num;i++){
                XmlReader.Element child = element.getChild(i);
                AnimationData.Frame frame = new AnimationData.Frame();

                int index = Integer.parseInt(child.getAttribute("index"));
                String value = child.getAttribute("value", null);
                String f_img = child.getAttribute("img", null);

                frame.index = index;
                frame.value = value;
                frame.img = f_img;
                frames[i] = frame;
            }
            data.frames = frames;
        }
        animationData.put(animationKey, data);
    }

    public final TextureRegion[] buildRegions(AnimationData animationData){
        TextureRegion[] region = null;

        // The modes are tried in order. Grid mode applies when img, sizeX and sizeY are set, and
        // numbered-series mode when imgPrefix, start and end are set. Otherwise the frame list is
        // used, and it must then be non-null.
        if(NumberParser.hasValue(animationData.img) && animationData.sizeX!=null && animationData.sizeY!=null){
            //整张图按行列切分
            int x = animationData.sizeX;
            int y = animationData.sizeY;
            TextureRegion region1 = UiUtils.findRegion(animationData.img);
            // Cell size uses integer division. A 512x256 region with sizeX 4 and sizeY 2 gives
            // 128x128 cells, stored row by row as cells 0 to 7 in regions0.
            int w = region1.getRegionWidth()/x;
            int h = region1.getRegionHeight()/y;
            TextureRegion[][] tt = region1.split(w, h);

            TextureRegion[] regions0 = new TextureRegion[x*y];
            int index = 0;
            for(int i=0;i<tt.length;i++){
                for (int j=0;j<tt[i].length;j++) {
                   regions0[index++] = tt[i][j];
                }
            }

            AnimationData.Frame[] frames = animationData.frames;
            if(frames!=null){
                // The array has one slot per index up to the last frame's index. Each frame's
                // region repeats until the next frame's index. For example, frames at index 0 with
                // value 2 and at index 3 with value 5 give cell 2, cell 2, cell 2, cell 5. k
                // counts from 0 whatever the first index is, so every slot is filled only when the
                // first index is 0.
                region = new TextureRegion[frames[frames.length-1].index+1];
                int k = 0;
                for(int i=0;i<frames.length;i++){
                    AnimationData.Frame f = frames[i];
                    int index0 = f.index;
                    String img = f.img;
                    TextureRegion region0 = null;
                    // A frame's own img takes precedence over its value, which is parsed as a cell
                    // number in regions0.
                    if(img!=null){
                        region0 = UiUtils.findRegion(img);
                    }else{
                        region0 = regions0[Integer.parseInt(f.value)];
                    }
                    region[k++] = new TextureRegion(region0);
                    if(i<frames.length-1){
                        int nextIndex = frames[i+1].index;
                        for(int t=index0+1;t<nextIndex;t++){
                            region[k++] = new TextureRegion(region0);
                        }
                    }
                }
            }else{
                // Without frames, frameNum takes the first cells in row order. If frameNum is not
                // set either, regions0 itself is returned, without copies.
                if(animationData.frameNum!=null){
                    region = new TextureRegion[animationData.frameNum];
                    for (int i = 0; i < animationData.frameNum; i++) {
                        region[i] = regions0[i];
                    }
                }else{
                    region = regions0;
                }
            }
        }else if(NumberParser.hasValue(animationData.imgPrefix) && animationData.start!=null && animationData.end!=null){
            //按前缀加编号的图片序列
            region = new TextureRegion[animationData.end - animationData.start + 1];
            int index = 0;
            for(int i=animationData.start;i<=animationData.end;i++){
                // Numbers below 10 get one leading zero, so start 1 and end 12 give names ending
                // 01 to 12 and 12 regions.
                String img = animationData.imgPrefix+(i<10?("0"+i):(""+i));
                TextureRegion texture = UiUtils.findRegion(img);
                region[index++] = new TextureRegion(texture);
            }
        }else{
            //一帧一帧播放的动画，自定义的图像列表
            AnimationData.Frame[] frames = animationData.frames;
            // Frames are filled with the same hold-until-next-index rule as in grid mode, but here
            // every frame must have an img.
            region = new TextureRegion[frames[frames.length-1].index+1];
            int index = 0;
            for(int i=0;i<frames.length;i++){
                AnimationData.Frame f = frames[i];
                int index0 = f.index;
                String img = f.img;
                TextureRegion region0 = UiUtils.findRegion(img);
                region[index++] = new TextureRegion(region0);
                if(i<frames.length-1){
                    int nextIndex = frames[i+1].index;
                    for(int t=index0+1;t<nextIndex;t++){
                        region[index++] = new TextureRegion(region0);
                    }
                }
            }
        }
        return region;
    }

}
