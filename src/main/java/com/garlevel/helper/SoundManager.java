/*
 * Plays and stops the game's sounds through one shared instance that holds a SoundPool for short
 * effects and one MediaPlayer per long or looping track. initSounds must run first: it builds the
 * pool, then loadSounds fills soundList so that each index constant finds its file at the same
 * position. playSound checks the pause, mute and visibility flags, then either restarts the
 * track's MediaPlayer asynchronously or starts a pool stream and records its stream ID in
 * playedSoundIndexes. The stop methods read those recorded IDs and players to silence sounds, and
 * some of them do so on background threads.
 */
package com.garlevel.helper;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierCanvas;
import com.garlevel.util.GameActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * The class is its own MediaPlayer.OnPreparedListener, so every player hands control back to
 * onPrepared once it has loaded asynchronously.
 */
public class SoundManager implements MediaPlayer.OnPreparedListener {

    /**
     * Created lazily by getInstance. It is useless until initSounds has given it a Context and a
     * pool.
     */
    private static SoundManager manager = null;

    public static final int SOUND_GAME_BG_MUSIC = 0;
    public static final int SOUND_MENU_BG_MUSIC = 1;
    public static final int SOUND_WIN = 2;
    public static final int SOUND_LOSE = 3;
    public static final int SOUND_BULLET_FIRE = 4;
    public static final int SOUND_BLAST = 5;
    public static final int SOUND_AIROPLANE_LOOP = 6;
    public static final int SOUND_BULLET_HERO = 7;
    public static final int SOUND_KNIEF_HIT = 8;
    public static final int SOUND_MISSILE = 9;
    public static final int SOUND_CHOPPER_LOOP = 10;
    public static final int SOUND_BIG_BOOM = 11;
    public static final int SOUND_BIKE_LOOP = 12;
    public static final int SOUND_BUTTON_CLICK = 13;
    public static final int SOUND_HEALTH_PICKUP = 14;
    public static final int SOUND_ENEMY_DIE = 15;
    public static final int SOUND_CONGRATUATION = 16;
    public static final int SOUND_UNLOCK_POWERUP_FIRST_TIME = 17;
    public static final int SOUND_ALISE_MAN_DIE = 18;
    public static final int SOUND_POPUP_CLOSE_AND_PICKUP = 19;
    public static final int SOUND_ALLISE_APPEAR = 20;
    public static final int SOUND_ALLISE_DISAPPEAR = 21;
    public static final int SOUND_BOMB_TOWER_THROW = 22;
    public static final int SOUND_FLAME_THROWER = 23;
    public static final int SOUND_LASER_SHOOT = 24;
    public static final int SOUND_SHOTGUN = 25;
    public static final int SOUND_AMO_PICKUP = 26;
    public static final int SOUND_TANK_SHOOT = 27;
    public static final int SOUND_TOWER_DISTROY = 28;
    public static final int SOUND_HERO_DIE = 29;


    public static final int SOUND_KNIFE_ALLY_CALL = 30;
    public static final int SOUND_PISTOL_ALLY_CALL = 31;
    public static final int SOUND_BOMBER_ALLY_CALL = 32;

    public static final int SOUND_BIKE_ALLY_CALL = 33;
    public static final int SOUND_ROCKET_LAUNCHR_ALLY_CALL = 34;
    public static final int SOUND_MACHINE_GUNNER_ALLY_CALL = 35;
    public static final int SOUND_HERO_ENJOY = 36;
    public static final int SOUND_UPGRADE = 37;

    private SoundPool mSoundPool;

    /**
     * Maps a sound index to the SoundPool stream IDs started for it. Only stopSound(int) removes
     * IDs, so a list can still hold IDs whose playback has already ended.
     */
    private Hashtable<Integer, ArrayList<Integer>> playedSoundIndexes = new Hashtable<Integer, ArrayList<Integer>>();

    private AudioManager mAudioManager;
    /**
     * Maps a sound index to the sound ID returned by SoundPool.load. Only pool-type sounds that
     * loaded without an exception get an entry.
     */
    private HashMap<Integer, Integer> mSoundPoolMap;
    /**
     * Position equals the sound index constant. Indexes with no file hold null.
     */
    private ArrayList<SoundFile> soundList = new ArrayList<SoundManager.SoundFile>();

    private boolean soundOff = false;
    private boolean musicOff = false;

    /**
     * Synchronized so that two threads calling it at the same moment cannot each create an
     * instance.
     */
    public static synchronized SoundManager getInstance() {
        if (null == manager) {
            manager = new SoundManager();

        }
        return manager;
    }

    private SoundManager() {

    }

    public void initSounds(Context theContext) {
        mContext = theContext;
        // The pool plays at most 4 streams at once on the music stream. The final 0 is the
        // sample-rate quality argument.
        mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        mSoundPoolMap = new HashMap<Integer, Integer>();
        mAudioManager = (AudioManager) mContext
                .getSystemService(Context.AUDIO_SERVICE);
        // Must come after the pool and map are created, because loading pool sounds writes into
        // both.
        loadSounds(mContext);
    }

    public void playSound(int index) {
        this.playSound(index,false);
    }

    public void playSoundOnScreen(int index, int x){
        // Plays only when the position relative to the camera lies in (-10, WIDTH). With X_CAM 100
        // and WIDTH 800, x=95 gives -5 and plays, x=85 gives -15 and is skipped, and x=900 gives
        // 800 and is skipped.
        if(x-Constant.X_CAM > -10 && x-Constant.X_CAM <Constant.WIDTH){
            this.playSound(index,false);
        }
    }

    /**
     * Synchronized on the singleton, the same lock used by stopSound(int) and by the thread in
     * stopSoundAndMusic, so starting and stopping never interleave.
     */
    public synchronized void playSound(int index, boolean isLooped) {
        if(GameActivity.wasPaused == true || GameActivity.isUserPresent == false){
            return;
        }
        // Only one background track plays at a time. Starting either one stops the other, and both
        // always loop whatever the caller passed.
        if(index==SOUND_GAME_BG_MUSIC) {

            stopSound(SOUND_MENU_BG_MUSIC);
            isLooped=true;
        }else if(index==SOUND_MENU_BG_MUSIC){
            stopSound(SOUND_GAME_BG_MUSIC);
            isLooped=true;
        }


        // With sounds off, every index returns here, the background music included.
        if (soundOff) {
            return;
        }
        if (musicOff && soundOff) {
            return;
        }

        if (soundOff && (index != SOUND_GAME_BG_MUSIC && index != SOUND_MENU_BG_MUSIC)) {
            return;
        }

        // Music off blocks only the two background tracks. Looping MediaPlayer effects such as the
        // chopper still play.
        if ((index == SOUND_GAME_BG_MUSIC || index == SOUND_MENU_BG_MUSIC)
                && musicOff) {
            return;
        }
        if(Constant.isHideNotify == true)
            return;
        SoundFile soundFile = null;

        // An index past the end of soundList throws here. The exception is printed and soundFile
        // stays null, so the method returns below.
        try {
            soundFile = soundList.get(index);
        }catch (Exception e){e.printStackTrace();}
        // Also catches indexes that were padded with null by addSound.
        if (null == soundFile) {
            return;
        }

        if (soundFile.getType() == SoundFile.TYPE_MEDIA_PAYER) {
            try {
                MediaPlayer player = soundFile.getPlayer();
                // reset() returns the player to its idle state, so a track that is already playing
                // restarts from the beginning instead of failing in setDataSource.
                player.reset();
                AssetFileDescriptor afd = mContext.getAssets().openFd(
                        soundFile.getPath());
                player.setDataSource(afd.getFileDescriptor(),
                        afd.getStartOffset(), afd.getLength());
                // The player has taken the descriptor's offset and length by this point, so the
                // asset descriptor can be closed.
                afd.close();
                // Looping is only ever set to true here. The reset above is what clears a loop
                // left over from an earlier call.
                if (isLooped) {
                    player.setLooping(true);
                }
                try {
                    // Playback does not start here. prepareAsync returns at once, and onPrepared
                    // calls start() once the track is ready.
                    player.setOnPreparedListener(getInstance());
                    player.prepareAsync();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }

                soundFile.setStop(false);
            } catch (IOException e) {

                e.printStackTrace();
            }
        } else {
            try {

                // The list for this index is created on first use, so later stop calls find it.
                ArrayList<Integer> soundIndedList = playedSoundIndexes
                        .get(index);
                if (soundIndedList == null) {
                    soundIndedList = new ArrayList<Integer>();
                    playedSoundIndexes.put(index, soundIndedList);
                }
                int soundID;
                // A loop value of -1 repeats until the stream is stopped, and 0 plays once. Both
                // calls use full volume on both channels, priority 1 and normal rate.
                if (isLooped) {
                    // the sound will play for ever if we put this properties
                    soundID = mSoundPool.play(mSoundPoolMap.get(index), 1, 1, 1,
                            -1, 1.0f);
                } else {
                    // If the sound failed to load, mSoundPoolMap.get returns null and unboxing it
                    // throws. The catch below swallows that error.
                    soundID = mSoundPool.play(mSoundPoolMap.get(index), 1, 1, 1,
                            0, 1.0f);
                }

                // SoundPool returns 0 when it could not start a stream, for example when none of
                // the 4 slots is free and none can be taken. Such a call is not recorded.
                if (soundID != 0) {
                    soundIndedList.add(soundID);

                }

            } catch (Exception e) {

                e.printStackTrace();
            }
        }
    }

    /**
     * All exceptions are swallowed, so an out-of-range index or a null slot does nothing.
     */
    public synchronized void stopSound(int index) {
        try {
            SoundFile soundFile = soundList.get(index);
            if (soundFile.getType() == SoundFile.TYPE_MEDIA_PAYER) {
                MediaPlayer player = (soundFile.getPlayer());
                // Only a playing player is stopped and marked. A player that is still preparing is
                // not playing yet, and onPrepared will still start it.
                if (player.isPlaying()) {
                    player.stop();
                    soundFile.setStop(true);
                }
            } else {
                ArrayList<Integer> soundIndedList = playedSoundIndexes
                        .get(index);
                if (soundIndedList != null) {
                    // Each recorded stream of this sound is stopped, so overlapping plays of one
                    // effect all end.
                    while (soundIndedList.size() > 0) {
                        try {
                            mSoundPool.stop(soundIndedList.get(0));
                        } finally {
                            soundIndedList.remove(0);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Throws for an index past the end of soundList or for a null slot. A pool sound counts as
     * playing while any stream ID is recorded for it, even after a one-shot stream has finished.
     */
    public boolean isPlaying(int index) {
        SoundFile soundFile = soundList.get(index);
        if (soundFile.getType() == SoundFile.TYPE_MEDIA_PAYER) {
            return soundFile.getPlayer().isPlaying();
        } else {
            ArrayList<Integer> soundIndedList = playedSoundIndexes.get(index);
            if (soundIndedList != null) {
                return soundIndedList.size() > 0;
            }
            return false;
        }
    }

    public boolean isMusicOff() {
        return musicOff;
    }

    public boolean isSoundOff() {
        return soundOff;
    }

    /**
     * Turning music off stops both background tracks at once. Turning it back on does not restart
     * anything; the music resumes on the next playSound call for a background track.
     */
    public void musicSwitchToggle() {
        musicOff = !musicOff;
        if (musicOff == true) {

            try {
                stopSound(SOUND_GAME_BG_MUSIC);
                stopSound(SOUND_MENU_BG_MUSIC);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if ((FrontlineSoldierCanvas.getInstance().getGameState()!=FrontlineSoldierCanvas.SCREEN_GAME_ENGINE )&&
                    FrontlineSoldierCanvas.getInstance().getGameState()!=FrontlineSoldierCanvas.SCREEN_MENU_INGAME) {
                FrontlineSoldierCanvas.getInstance().getGameState();
            }



        }
    }

    /**
     * Only flips the flag. Sounds already playing keep going until they are stopped.
     */
    public void soundSwitchToggle() {
        soundOff = !soundOff;
    }

    // >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>SOUND ARRAY
    // SECTION<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
    public void loadSounds(Context context) {
        try {

            // Calls must be in ascending index order. addSound inserts at the index, so an
            // out-of-order call would shift every later slot off its constant.
            addSound(SOUND_GAME_BG_MUSIC,SoundFile.TYPE_MEDIA_PAYER, "ingame_bgm.ogg",context);
            addSound(SOUND_MENU_BG_MUSIC, SoundFile.TYPE_MEDIA_PAYER,"menu_bgm.ogg",context);
            addSound(SOUND_WIN, SoundFile.TYPE_SOUND_POOL,"win.ogg",context);
            addSound(SOUND_LOSE,SoundFile.TYPE_SOUND_POOL, "lose.ogg",context);
            addSound(SOUND_BULLET_FIRE, SoundFile.TYPE_SOUND_POOL,"bullet_fire.ogg",context);
            addSound(SOUND_BLAST, SoundFile.TYPE_SOUND_POOL,"blast.ogg",context);
            addSound(SOUND_AIROPLANE_LOOP, SoundFile.TYPE_MEDIA_PAYER,"airoplane.ogg",context);
            addSound(SOUND_BULLET_HERO, SoundFile.TYPE_SOUND_POOL,"bullet_hero.ogg",context);
            addSound(SOUND_KNIEF_HIT, SoundFile.TYPE_SOUND_POOL,"knief_hit.ogg",context);
            addSound(SOUND_MISSILE,SoundFile.TYPE_SOUND_POOL, "missle.ogg",context);
            addSound(SOUND_CHOPPER_LOOP, SoundFile.TYPE_MEDIA_PAYER,"Chopper_Blades.ogg",context);
            addSound(SOUND_BIG_BOOM, SoundFile.TYPE_SOUND_POOL,"big_boom.ogg",context);
            addSound(SOUND_BIKE_LOOP, SoundFile.TYPE_MEDIA_PAYER,"bike.ogg",context);
            addSound(SOUND_BUTTON_CLICK,SoundFile.TYPE_SOUND_POOL, "button_click.ogg",context);
            addSound(SOUND_HEALTH_PICKUP, SoundFile.TYPE_SOUND_POOL,"health_pickup.ogg",context);
            addSound(SOUND_ENEMY_DIE, SoundFile.TYPE_SOUND_POOL,"Enemy_Die.ogg",context);
            addSound(SOUND_CONGRATUATION, SoundFile.TYPE_SOUND_POOL,"congratuation.ogg",context);
            // Index 17 has no file. addSound pads it: when index 18 arrives, soundList has 17
            // entries, so one null is appended at 17, and the sound is then inserted at 18.
            addSound(SOUND_ALISE_MAN_DIE, SoundFile.TYPE_SOUND_POOL,"alise_man_die.ogg",context);
            addSound(SOUND_POPUP_CLOSE_AND_PICKUP, SoundFile.TYPE_SOUND_POOL,"popup_Close_and_picup.ogg",context);
            addSound(SOUND_ALLISE_APPEAR, SoundFile.TYPE_SOUND_POOL,"allise_appear.ogg",context);
            addSound(SOUND_ALLISE_DISAPPEAR, SoundFile.TYPE_SOUND_POOL,"allise_disappear.ogg",context);
            addSound(SOUND_BOMB_TOWER_THROW, SoundFile.TYPE_SOUND_POOL,"Bomb_Tower.ogg",context);
            addSound(SOUND_FLAME_THROWER, SoundFile.TYPE_SOUND_POOL,"Flame_Thrower.ogg",context);
            addSound(SOUND_LASER_SHOOT, SoundFile.TYPE_SOUND_POOL,"Lazer_Shoot.ogg",context);
            addSound(SOUND_SHOTGUN, SoundFile.TYPE_SOUND_POOL,"Shotgun_Shoot.ogg",context);
            addSound(SOUND_AMO_PICKUP, SoundFile.TYPE_SOUND_POOL,"Ammo_Pickup.ogg",context);
            addSound(SOUND_TANK_SHOOT, SoundFile.TYPE_SOUND_POOL,"Tank_Shoot.ogg",context);
            addSound(SOUND_TOWER_DISTROY, SoundFile.TYPE_SOUND_POOL,"Tower_Destroy.ogg",context);
            addSound(SOUND_HERO_DIE, SoundFile.TYPE_SOUND_POOL,"hero_die.ogg",context);

            addSound(SOUND_KNIFE_ALLY_CALL, SoundFile.TYPE_SOUND_POOL,"call_knife_ally.ogg",context);
            addSound(SOUND_PISTOL_ALLY_CALL, SoundFile.TYPE_SOUND_POOL,"call_pistol_ally.ogg",context);
            addSound(SOUND_BOMBER_ALLY_CALL, SoundFile.TYPE_SOUND_POOL,"call_bomber_ally.ogg",context);
            addSound(SOUND_BIKE_ALLY_CALL, SoundFile.TYPE_SOUND_POOL,"call_bike_ally.ogg",context);
            addSound(SOUND_ROCKET_LAUNCHR_ALLY_CALL, SoundFile.TYPE_SOUND_POOL,"call_rocket_launcher_ally.ogg",context);
            addSound(SOUND_MACHINE_GUNNER_ALLY_CALL, SoundFile.TYPE_SOUND_POOL,"call_machine_gunner_ally.ogg",context);
            addSound(SOUND_HERO_ENJOY, SoundFile.TYPE_SOUND_POOL,"hero_enjoy.ogg",context);
            addSound(SOUND_UPGRADE, SoundFile.TYPE_SOUND_POOL,"upgrade.ogg",context);

            // The timer helpers are created only after every slot exists. If an earlier addSound
            // throws, the catch skips both, and the two fields stay null.
            gunBulletTimerSound = new GunBulletTimerSound(SOUND_BULLET_FIRE, 20);
            enemyDieTimerSound = new GunBulletTimerSound(SOUND_ENEMY_DIE,30);
        } catch (Exception e) {

            System.out.println("=============sound loading problem========");
        }

    }

    private void addSound(int Index, int type, String path,Context c) {
        // Every path is relative to the "sound/" folder of the app assets.
        SoundFile soundFile = new SoundFile(Index, type, "sound/" + path);

        // indexes without a sound file keep an empty slot so later indexes stay in place
        while (soundList.size() < Index) {
            soundList.add(null);
        }
        // Once padded, the size equals Index, so this insert acts as an append.
        soundList.add(Index, soundFile);
        // Pool sounds are decoded into the pool now. MediaPlayer sounds only get an idle player,
        // and playSound loads their data on each play.
        if(type == SoundFile.TYPE_SOUND_POOL){
            addPoolSound(Index, soundFile.getPath(),c);
        }else{
            soundFile.setPlayer(new MediaPlayer());
        }

    }

    private void addPoolSound(int Index, String path,Context c) {

        try {
            AssetFileDescriptor afd = c.getAssets().openFd(path);
            // load() returns a sound ID at once and decodes in the background. A play issued
            // before decoding finishes may fail and return stream ID 0.
            mSoundPoolMap.put(Index, mSoundPool.load(afd, 1));
            afd.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null for a padded index and throws past the end of soundList.
     */
    public SoundFile getFile(int Index){
        return soundList.get(Index);
    }

    private Context mContext;

    // <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<SOUND ARRAY
    // SECTION>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>

    class SoundFile {
        public static final int TYPE_SOUND_POOL = 0;
        public static final int TYPE_MEDIA_PAYER = 1;

        /**
         * A MediaPlayer-type file gets its player from addSound. A pool-type file keeps player
         * null.
         */
        int type = 0; // 0 for sound pool and 1 for Mediaplayer
        String path;
        MediaPlayer player;
        int Index;
        /**
         * Set to true by the stop paths and to false when playSound restarts the player. stopMusic
         * and stopSoundAndMusic skip stopping when it is already true.
         */
        boolean isStop = false;

        public SoundFile(int Index, int type, String path) {
            super();
            this.type = type;
            this.path = path;
            this.Index = Index;
        }

        public int getIndex(){
            return Index;
        }

        public String getPath() {
            return path;
        }

        public int getType() {
            return type;
        }

        public void setPlayer(MediaPlayer player) {
            this.player = player;

        }

        public MediaPlayer getPlayer() {
            return player;
        }

        public boolean isStop() {
            return isStop;
        }

        public void setStop(boolean isStop) {
            this.isStop = isStop;
        }

    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Shared by every player, because playSound registers the singleton on each one. Each
        // player starts as soon as it is ready.
        mp.start();
    }

    public GunBulletTimerSound enemyDieTimerSound;
    public GunBulletTimerSound gunBulletTimerSound;

    public void destroySound(){
    }

    /**
     * Runs on a new thread and returns at once. Only pool sounds ever get keys in
     * playedSoundIndexes, so MediaPlayer tracks keep playing.
     */
    public void stopSound(){

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Goes through stopSound(int), which takes the singleton's lock for each index.
                Enumeration<Integer> e = playedSoundIndexes.keys();
                while (e.hasMoreElements()) {
                    int i = e.nextElement();
                    stopSound(i);
                }

            }
        }).start();
    }

    /**
     * Despite the name, both background tracks are skipped. Only the other MediaPlayer loops are
     * stopped, and pool effects are left alone.
     */
    public void stopMusic(){

        new Thread(new Runnable() {
            @Override
            public void run() {

                for(int i=0;i<soundList.size();i++){
                    if( i == SOUND_MENU_BG_MUSIC || i == SOUND_GAME_BG_MUSIC){
                        continue;
                    }
                    SoundFile soundFile = soundList.get(i);
                    if (soundFile == null) {
                        continue;
                    }
                    if(soundFile.getType()== SoundFile.TYPE_MEDIA_PAYER){
                        try {
                            if(soundFile.getPlayer().isPlaying() && !soundFile.isStop){
                                soundFile.getPlayer().stop();
                                soundFile.setStop(true);
                            }

                        }catch (Exception e){
                            System.out.println("======= sound stop error  =  "+i);
                            e.printStackTrace();
                        }
                        // Every non-background MediaPlayer is reset whether or not it was playing,
                        // so a later playSound starts from idle.
                        soundFile.getPlayer().reset();

                    }

                }
            }
        }).start();
    }

    public void stopSoundAndMusic(){
        Thread t= new Thread(new Runnable() {
            @Override
            public void run() {
                // Holding the singleton's lock for the whole sweep keeps playSound from starting a
                // sound halfway through it.
                synchronized (SoundManager.this) {
                try {
                    // First every recorded pool stream is stopped, then every MediaPlayer, the
                    // background tracks included.
                    Enumeration<Integer> e = playedSoundIndexes.keys();
                    while (e.hasMoreElements()) {
                        int i = e.nextElement();
                        stopSound(i);
                    }
                    for (int i = 0; i < soundList.size(); i++) {
                        SoundFile soundFile = soundList.get(i);
                        if (soundFile == null) {
                            continue;
                        }
                        if (soundFile.getType() == SoundFile.TYPE_MEDIA_PAYER) {
                            try {
                                if (soundFile.getPlayer().isPlaying() && !soundFile.isStop) {
                                    soundFile.getPlayer().stop();
                                    soundFile.setStop(true);
                                }

                            } catch (Exception ex) {
                                System.out.println("======= sound stop error  =  " + i);
                                ex.printStackTrace();
                            }
                            // Reset puts each player in the idle state, which also drops any
                            // pending asynchronous prepare.
                            soundFile.getPlayer().reset();

                        }

                    }
                }catch(ArrayIndexOutOfBoundsException e){System.out.println("======= SoundManager in  stopSoundAndMusic() = ArrayIndexOutOfBoundsException");e.printStackTrace();}catch (Exception e){
                    System.out.println("======= SoundManager in  stopSoundAndMusic() = Exception");
                    e.printStackTrace();}
                }
            }
        });
        t.start();
        if(t!=null){
            try {
                // The caller waits 100 ms so the stopping thread can take the lock first. This is
                // not a join, so the sweep may still be running when the method returns.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }
}
