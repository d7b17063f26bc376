/*
 * Moves a point in a straight line from a start to an end while lifting it by a height that rises
 * until the midpoint and then falls, all in fixed point with FP (14) fractional bits. ballInit
 * stores the endpoints and heights and calls init to precompute per-step adders, update advances
 * by a step count, and the getters convert back to pixels, giving the end point and zero height
 * once steps reach totalPoints.
 */
package com.garlevel.util;

public class ParabolicPath {
	 private int initialX;
	 private int initialY;
	 private int finalX;
	 private int finalY;
	 private int xAdder;
	 private int yAdder;
	 private int currentHeightAdder;
	 private int currentHeight;
	 private int heightAdderFirst;
	 private int heightReducerFirst;
	 private int height;
	 private int intialHeight;
	 private int heightAdderSecond;
	 private int heightReducerSecond;
	 private int totalPoints;
	 private int currentX;
	 private int currentY;
	 private boolean isOnHalf = false;
	 private int steps;
	 private static final int FP = 14;
	 
	 public void ballInit(int intialX, int initialY, int finalX, int finalY,
	                            int iFinalHeight, int initialHeight) {
		 this.initialX = intialX;
		 this.initialY = initialY;
		 this.finalX = finalX;
		 this.finalY = finalY;
		 height = iFinalHeight;
		 this.intialHeight = initialHeight;
		 init();
	 }
	 
	 public boolean hasFall() {
	        if (steps >= totalPoints) {
				return true;
	        } 
	        return false;
	    }
	 
	 private int willFall(int speedDiff){
		 if(this.steps+speedDiff>=this.totalPoints){
			return this.steps+speedDiff-this.totalPoints; 
		 }else{
			 return -1;
		 }
		 
	 }
	 
	 /**
	  * The step count is the longer axis distance, so that axis moves one pixel per step; (0,0) to
	  * (100,40) gives totalPoints 100, xAdder 16384 (1.0) and yAdder 6553 (about 0.4). totalPoints
	  * must be at least 4, or an integer division below throws ArithmeticException.
	  */
	 private void init(){
		 steps = 0;
		 currentX = 0;
		 currentY = 0;
		 int deltaX = Math.abs(initialX - finalX);
		 int deltaY = Math.abs(initialY - finalY);

		 totalPoints = Math.max(deltaX, deltaY);

		 xAdder = (deltaX << FP) / totalPoints;
		 yAdder = (deltaY << FP) / totalPoints;

		 if (finalX < initialX) {
			 xAdder = -xAdder;
		 }
		 if (finalY < initialY) {
			 yAdder = -yAdder;
		 }

		 // The rise rate starts at twice the height gain over half the steps and loses an equal
		 // share each step, so it slows to near zero at the midpoint; height 20 from 0 over 100
		 // steps starts at 13374 and drops by 267.
		 heightAdderFirst = ((((height - intialHeight) << 1) << FP) / ((totalPoints >> 1) - 1));
		 heightReducerFirst = heightAdderFirst / (totalPoints >> 1);

		 currentHeightAdder = heightAdderFirst;

		 heightAdderSecond = ((((height << 1) << FP) / ((totalPoints >> 1) - 1)));
		 heightReducerSecond = (heightAdderSecond / (totalPoints >> 1));

		 currentHeightAdder = heightAdderFirst;

		 currentHeight = intialHeight << FP;
		 isOnHalf = false;
	 }
	 
	 public void update(int speed) {
	        if (hasFall()) {
	            return;
	        }
	        int temp=speed;
	        // temp stays -1 unless this call reaches or passes the end, in which case steps is
	        // pinned to totalPoints below so hasFall turns true.
	        if((temp=willFall(speed))!=-1){
	        	speed=temp;
	        }
	        
	        currentX = currentX + xAdder * speed;
	        currentY = currentY + yAdder * speed;
	       
	        if (isOnHalf) {
	            currentHeight = currentHeight - currentHeightAdder * speed;
	            currentHeightAdder = currentHeightAdder + heightReducerSecond * speed;
	        } else {
	            currentHeight = currentHeight + currentHeightAdder * speed;
	            currentHeightAdder = currentHeightAdder - heightReducerFirst * speed;
	        }

	        steps = steps + speed;
	        
	        // Past the midpoint the adder restarts from zero and grows by heightReducerSecond, so
	        // the descent starts slow and speeds up.
	        if (!isOnHalf && steps > (totalPoints >> 1)) {
	            isOnHalf = true;
	            currentHeightAdder = 0;
	        }
	        if(temp!=-1){
	        	steps=totalPoints;
	        }
	        hasFall();
	    }
	 
	  public int getShadowX() {
	        if (hasFall()) {
	            return finalX;
	        } else {
	            return getX();
	        }
	    }

	    public int getShadowY() {
	        if (hasFall()) {
	        	return finalY;
	        } else {
	            return initialY + (currentY >> FP);
	        }
	    }
	    
	    public int getCurrentHeight() {
			if (hasFall()) {
				return 0;
			} else {
				return currentHeight >> FP;
			}
		}
	    
	    public int getX() {
	        if (hasFall()) {
	            return finalX;
	        } else {
	            return initialX + (currentX >> FP);
	        }
	    }
	    
	    public int getY() {
	        if (hasFall()) {
	            return finalY;
	        } else {
	        	// Subtracting the height draws the point above its shadow at getShadowY.
	        	return initialY + ((currentY - currentHeight) >> FP);
	        }
	    }

}
