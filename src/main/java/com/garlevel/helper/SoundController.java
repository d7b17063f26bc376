/*
 * A singleton that lets one caller at a time own each of three looping SoundManager sounds:
 * chopper, airplane and bike. Each holder field stores the owner's id, or -1 when free. A play
 * call starts a loop only if the slot is free or already owned by that caller and the loop isn't
 * playing. A stop call acts only for the current owner, so another unit's stop cannot silence the
 * loop.
 */
package com.garlevel.helper;

import com.garlevel.frontlinesoldier.Constant;

public class SoundController {

    
    private static SoundController soundController;
    
    
    private int idSoundChopperHolder = -1;
    private int idSoundAiroPlaneHolder = -1;
    private int idSoundBikeHolder = -1;
    
    
    /**
     * Also zeroes Constant.ID_ALLISE_AND_ENEMIES and forgets all owners without stopping any loop
     * that is still playing.
     */
    public void reset(){
        Constant.ID_ALLISE_AND_ENEMIES = 0;
        idSoundChopperHolder = -1;
        idSoundAiroPlaneHolder = -1;
        idSoundBikeHolder = -1;
    }
    
    /**
     * Each slot passes its own holder id, so every check matches; a free slot passes -1, so a loop
     * still running after reset is stopped as well.
     */
    public void stopAllSounds() {
        soundStopAiroPlane(idSoundAiroPlaneHolder);
        
        soundStopBike( idSoundBikeHolder);
        
        soundStopChopper(idSoundChopperHolder); 
        
    }
    
    
    public void soundPlayChopper(int idAlliseAndEnemis){
        if(idSoundChopperHolder == -1 || idSoundChopperHolder == idAlliseAndEnemis){
            if(!SoundManager.getInstance().isPlaying(SoundManager.SOUND_CHOPPER_LOOP)){
                // Example: once owner 3 has the chopper loop, a play call from owner 5 is ignored
                // until owner 3 stops it.
                idSoundChopperHolder  = idAlliseAndEnemis;
                SoundManager.getInstance().playSound(SoundManager.SOUND_CHOPPER_LOOP, true);
            }
        }
    }
    public void soundStopChopper(int idAlliseAndEnemis){
        if(idSoundChopperHolder  == idAlliseAndEnemis){
            if(SoundManager.getInstance().isPlaying(SoundManager.SOUND_CHOPPER_LOOP)){
                // If the loop has already ended on its own, the id stays recorded and the slot
                // remains claimed by that owner.
                idSoundChopperHolder = -1;
                SoundManager.getInstance().stopSound(SoundManager.SOUND_CHOPPER_LOOP); 
            }
        }
    }
    
    
    public void soundPlayAiroPlane(int idAlliseAndEnemis){
        if(idSoundAiroPlaneHolder == -1 || idSoundAiroPlaneHolder == idAlliseAndEnemis){
            if(!SoundManager.getInstance().isPlaying(SoundManager.SOUND_AIROPLANE_LOOP)){
                idSoundAiroPlaneHolder = idAlliseAndEnemis;
                SoundManager.getInstance().playSound(SoundManager.SOUND_AIROPLANE_LOOP, true);         
            }
        }
    }
    
    public void soundStopAiroPlane(int idAlliseAndEnemis){
        if(idSoundAiroPlaneHolder == idAlliseAndEnemis){
            if(SoundManager.getInstance().isPlaying(SoundManager.SOUND_AIROPLANE_LOOP)){
                idSoundAiroPlaneHolder = -1;
                SoundManager.getInstance().stopSound(SoundManager.SOUND_AIROPLANE_LOOP);   
            }
        }
    }
    
    

    
    public void soundPlayBike(int idAlliseAndEnemis){
        if(idSoundBikeHolder == -1 ||idSoundBikeHolder == idAlliseAndEnemis){
            if(!SoundManager.getInstance().isPlaying(SoundManager.SOUND_BIKE_LOOP)){
                idSoundBikeHolder  = idAlliseAndEnemis;
                SoundManager.getInstance().playSound(SoundManager.SOUND_BIKE_LOOP, true);
            }
        }
    }
    public void soundStopBike(int idAlliseAndEnemis){
        if(idSoundBikeHolder  == idAlliseAndEnemis){
            if(SoundManager.getInstance().isPlaying(SoundManager.SOUND_BIKE_LOOP)){
                idSoundBikeHolder = -1;
                SoundManager.getInstance().stopSound(SoundManager.SOUND_BIKE_LOOP); 
            }
        }
    }
    
    
    
    /**
     * Creates the shared instance on the first call and returns the same one afterwards.
     */
    public static SoundController getInstance() {
        if (soundController == null) {
            soundController = new SoundController();
        }
        return soundController;
    }
    
}
