/*
 * Draws an effect at a position and moves it down by the game speed on each update. It flags
 * itself for removal once the effect ends or it passes below the screen.
 */
package com.garlevel.frontlinesoldier;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;

public class EffectHolder {
    private Effect effect; 
    private int x, y;
    private boolean isExit = false;
    public EffectHolder(Effect effect, int x, int y) {
        this.effect = effect;  
        this.x = x;
        this.y = y;
        reset();
    }
    
    public void reset() {
        effect.reset();
    }
    
    public void paint(Canvas g, Paint paintObject) {
        effect.paint(g, x, y, false, paintObject); 
        // After it finishes, the effect is reset so that it can play again.
        if (effect.isEffectOver()) {
            isExit = true; 
            effect.reset();
        }
    }
    
    public void update(int speedGame) {
        y+=speedGame;
        // y equal to HEIGHT still counts as on screen; only a larger y exits.
        if (y>Constant.HEIGHT)
            isExit = true;
    }
    
    public boolean isExit() {
        return isExit;
    }
}
