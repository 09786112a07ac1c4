/*
 * Plays sounds and background music through LorroLix.resourceLoader, using shared static state.
 * The on/off flags are read from preferences when the class loads. playSound limits each sound
 * name to one play per soundCooldown ms. The music methods track one current track with its volume
 * and paused flag, so repeat requests can be skipped and stops can reset that state.
 */
package app.resource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.lorrolix.common.LorroLix;

import config.GameConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 音效管理器
 *
 */
public class SoundManager {

    public static Preferences gameSetting;
    public static boolean soundOn = true;
    public static boolean musicOn = true;

    //当前播放的音乐
    public static String currentMusic;
    public static float musicVolume = 1f;
    public static boolean musicPaused;

    public static Map<String,Long> soundLastPlayed = new HashMap<>();
    public static long soundCooldown = 50;

    static {
        // Runs on first use of the class, so Gdx.app must exist by then.
        gameSetting = Gdx.app.getPreferences(GameConfig.gameName + "_gameSetting");
        soundOn = PreferencesUtil.getBoolean(gameSetting,"soundOn",true);
        musicOn = PreferencesUtil.getBoolean(gameSetting,"musicOn",true);

        soundLastPlayed.clear();
    }

    public static void pauseMusic() {
        if(currentMusic!=null){
            Music music = LorroLix.resourceLoader.get(currentMusic, Music.class);
            if(music!=null){
                music.pause();
                musicPaused = true;
            }
        }
    }

    public static void playMusic(String musicName){
        playMusicTrack(musicName, 1,true);
    }

    public static void playMusicTrack(String musicName,float volume,boolean stopCurrentImmediately){
        if(musicOn){

            // A request for the same track at the same volume does nothing unless the track is
            // paused. Any other request falls through and starts playback.
            if(currentMusic!=null && currentMusic.equals(musicName) && volume==musicVolume){
                if(!musicPaused){
                    //当前正在播放相同的音乐
                    return;
                }
            }

            // With stopCurrentImmediately false, the old track is not stopped here, so a different
            // track starts while the old one keeps playing.
            if(stopCurrentImmediately){
                stopCurrentMusic();
            }

            Music m = LorroLix.resourceLoader.get(musicName, Music.class);
            if(m!=null){
                m.setVolume(volume);
                m.setLooping(true);
                m.play();
                currentMusic = musicName;
                musicVolume = volume;
                musicPaused = false;
            }
        }
    }

    public static void playSound(String soundName){
        long cooldown = soundCooldown;

        if(!soundOn) return;
        Long lastPlayed = soundLastPlayed.get(soundName);
        // With the 50 ms cooldown, a second call 30 ms after the first is skipped, and one 50 ms
        // after plays. The time is stored before the lookup, so it counts even when no sound is
        // found.
        boolean canPlay = lastPlayed == null ||
                (System.currentTimeMillis() - lastPlayed >= cooldown);

        if(canPlay){
            soundLastPlayed.put(soundName,System.currentTimeMillis());
            Sound s = LorroLix.resourceLoader.get(soundName, Sound.class);
            if(s!=null){
                s.play(1);
            }
        }
    }

    public static void stopCurrentMusic(){
        if(currentMusic!=null){
            stopMusic(currentMusic);
        }
    }

    public static void stopMusic(String musicName){
        Music m = LorroLix.resourceLoader.get(musicName, Music.class);
        // State is reset only when the named music is found.
        if(m!=null){
            m.stop();
            currentMusic = null;
            musicVolume = 1f;
            musicPaused = false;
        }
    }

}
