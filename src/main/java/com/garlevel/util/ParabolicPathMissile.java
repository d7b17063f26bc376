/*
 * Flies a projectile from a start point to a target in fixed point with 14 fractional bits, moving
 * across the ground in a line while a height climbs to a peak at half the steps and then drops.
 * Either ballInit sets the start and the target, given directly or derived from angles and
 * velocity by FinalPoint, and calDiff then precomputes per-step adders. update advances the
 * position and a shadow along the start-to-target line, and isMissileOver or the hasFall methods
 * report when the descent is done.
 */
package com.garlevel.util;

import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GTantra;

public class ParabolicPathMissile {
   int _iInitialX = 400;
   int _iInitialY = 200;
   
   int _iFinalX = 200;
   int _iFinalY = 200;
   int _iInitialHeight = 0;
   int _iMaxHeight = 30;
   int _iFinalHeight = 0;
   int _iCurrentX = 400;
   int _iCurrentY = 200;
   int _iCurrentHeight = 0;
   int iCoordinateXAdder = 0;
   int iCoordinateYAdder = 0;
   int iCoordinateZAdder1 = 0;
   int iCoordinateZAdder2 = 0;
   int iTotalPoints = 0;
   int iHalf;
   int iStep;
   int iReductionFactor1 = 0;
   int iReductionFactor2 = 0;
   int _iAngularAngle = 0;
   int _iVerticalAngle = 0;
   int _iVelocity = 0;
   int shadowX;
   int shadowY;
   boolean onFirstHalf = true;
   boolean hasFall = false;
   boolean isTargetY_isLess = false;
   int mShadow;
	int cShadow;
   public int getX( )
   {
      return _iInitialX + (_iCurrentX >> 14);
   }

   public int getY( )
   {
      // A larger current or initial height moves the drawn y up the screen.
      return _iInitialY + (_iCurrentY >> 14) - (_iCurrentHeight >> 14) - _iInitialHeight;
   }

   public int getiVelocity( )
   {
      return _iVelocity;
   }
   public boolean isMissileOver( )
   {
      // True only during the descent, once the drawn y passes below the target y.
      if (!onFirstHalf && getY() > _iFinalY)
         return true;
      else
         return false;
   }

   GAnim bomblast;

   public void ballInit(int iInitialX, int iInitialY, int finalx, int finaly, int Height, GTantra _GTantra, int animID)
   {
	   // If the vertical gap between start and target exceeds the requested height, the arc is
	   // raised to gap plus 5; start y 200, target y 150 and height 30 give 55.
	   final int diff = iInitialY - finaly ;
	   if ( Math.abs( diff ) > Height){
		   Height = Math.abs( diff ) + 5;
	   }
	   bomblast =  new GAnim( _GTantra, animID );
	   onFirstHalf = true;
	   if ( iInitialY > finaly ){
		   isTargetY_isLess = true;
	   }
	   hasFall = false;
	   _iInitialX = iInitialX;
	   shadowX = iInitialX;
      _iInitialY = iInitialY;
      shadowY =  iInitialY;
      _iCurrentX = iInitialX;
      _iCurrentY = iInitialY;
      _iVelocity = 0;
      _iInitialHeight = 0;
      _iCurrentHeight = 0;
      _iFinalHeight = Height;
      int [] reachedAt = { finalx,finaly	};
      
      // Slope of the start-to-target line scaled by 2^14; when both x values match it is not
      // recomputed and keeps its previous value, 0 on first use. cShadow makes the line pass
      // through the target.
      if ( iInitialX != reachedAt[ 0 ] ){
    	mShadow = ( diff << 14) / ( iInitialX - reachedAt[ 0 ]  ) ;
      }
      cShadow  = finaly - ( ( mShadow * reachedAt[ 0 ] ) >> 14 );
      
      _iMaxHeight = 0 + Height;
      
      _iFinalX = reachedAt[ 0 ];
      _iFinalY = reachedAt[ 1 ];
      calDiff( iInitialX, _iFinalX, iInitialY, _iFinalY, _iInitialHeight, _iMaxHeight, _iFinalHeight );
      
   }
   public void ballInit(int iInitialX, int iInitialY, int iAngularAngle, int iVerticalAngle, int iVelocity, int iInitialHeight, int iFinalHeight)
   {
	   onFirstHalf = true;
	   hasFall = false;
	   _iInitialX = iInitialX;
	    shadowX = iInitialX;
      _iInitialY = iInitialY;
      shadowY =  iInitialY;
      _iCurrentX = iInitialX;
      _iCurrentY = iInitialY;
      _iCurrentHeight = 0;
      _iAngularAngle = iAngularAngle;
      _iVerticalAngle = iVerticalAngle;
      _iVelocity = iVelocity;
      _iInitialHeight = iInitialHeight;
      _iFinalHeight = iFinalHeight;
      _iMaxHeight = iInitialHeight + iFinalHeight;
      FinalPoint( iInitialX, iInitialY, iAngularAngle, iVerticalAngle, iVelocity ) ;
      calDiff( _iInitialX, _iFinalX, _iInitialY, _iFinalY, _iInitialHeight, _iMaxHeight, _iFinalHeight );

   }

   public void calDiff( int iInitialX, int iFinalX, int iInitialY, int iFinalY, int iInitialHeight, int iMaxHeight, int iFinalHeight )
   {
      int diffX = 0;
      int diffY = 0;
      int diffHeight = 0;
      int diffInitialHeight = 0;
      int diffFinalHeight = 0;

      int _iHalfHeights = 0;

      diffX = Math.abs( iFinalX - iInitialX );
      diffY = Math.abs( iFinalY - iInitialY );

      // diffHeight is twice the peak above the initial height, and the branches below count
      // vertical travel as diffInitialHeight plus diffFinalHeight, twice that again.
      diffHeight = iMaxHeight + ( iMaxHeight - iInitialHeight ) - iInitialHeight;

      diffInitialHeight = Math.abs( diffHeight );
      diffFinalHeight = Math.abs( diffHeight );

      // The largest of x distance, y distance and vertical travel sets iTotalPoints, so it moves
      // one unit per step. (400,200) to (200,150) with height 55 gives vertical travel 220, the
      // third branch, an x adder of 14894, a starting height adder of 16384 and reduction 148 over
      // iHalf 110.
      if ( diffX >= diffY && diffX >= ( diffInitialHeight + diffFinalHeight ) ){

         iTotalPoints = diffX;

         iCoordinateXAdder = ( diffX << 14 ) / diffX;
         iCoordinateYAdder = ( diffY << 14 ) / diffX;

         _iHalfHeights = diffX / 2;

         iCoordinateZAdder1 = ( diffInitialHeight << 14 ) / _iHalfHeights;
         iCoordinateZAdder2 = ( diffFinalHeight << 14 ) / _iHalfHeights;

         iReductionFactor1 = ( iCoordinateZAdder1 * 2 ) / diffX;
         iReductionFactor2 = ( iCoordinateZAdder2 * 2 ) / diffX;
      }
      else if ( diffY >= diffX && diffY >= ( diffInitialHeight + diffFinalHeight ) ){

         iTotalPoints = diffY;

         iCoordinateXAdder = ( diffX << 14 ) / diffY;
         iCoordinateYAdder = ( diffY << 14 ) / diffY;

         _iHalfHeights = diffY / 2;

         iCoordinateZAdder1 = ( diffInitialHeight << 14 ) / _iHalfHeights;
         iCoordinateZAdder2 = ( diffFinalHeight << 14 ) / _iHalfHeights;

         iReductionFactor1 = ( iCoordinateZAdder1 * 2 ) / diffY;
         iReductionFactor2 = ( iCoordinateZAdder2 * 2 ) / diffY;
      }
      else if ( ( diffInitialHeight + diffFinalHeight ) >= diffX && ( diffInitialHeight + diffFinalHeight ) >= diffY ){

         iTotalPoints = diffInitialHeight + diffFinalHeight;

         iCoordinateXAdder = ( diffX << 14 ) / ( diffInitialHeight + diffFinalHeight );
         iCoordinateYAdder = ( diffY << 14 ) / ( diffInitialHeight + diffFinalHeight );

         _iHalfHeights = ( diffInitialHeight + diffFinalHeight ) / 2;

         iCoordinateZAdder1 = ( diffInitialHeight << 14 ) / _iHalfHeights;
         iCoordinateZAdder2 = ( diffFinalHeight << 14 ) / _iHalfHeights;

         iReductionFactor1 = ( iCoordinateZAdder1 * 2 ) / ( diffInitialHeight + diffFinalHeight );
         iReductionFactor2 = ( iCoordinateZAdder2 * 2 ) / ( diffInitialHeight + diffFinalHeight );
      }

      // The adders come from absolute distances, so the sign for travel toward smaller x or y is
      // applied here.
      if ( iFinalX < iInitialX ){
         iCoordinateXAdder = 0 - iCoordinateXAdder;
      }

      if ( iFinalY < iInitialY ){
         iCoordinateYAdder = 0 - iCoordinateYAdder;
      }

      iHalf = iTotalPoints / 2;
      iStep = 0;
   }
   public boolean isFalling( )
   {
      return !onFirstHalf;
   }

   /**
    * The outer loop runs for iCount 2 to 5, four passes, so each call advances 4 × speed steps.
    */
   public void update(int speed)
   {
      int iCount = 2;

      while ( iCount < 6 ){

         int i = 0;

         while ( i < speed ){

            _iCurrentX += iCoordinateXAdder;
            _iCurrentY += iCoordinateYAdder;

            // Up to iHalf steps the height grows by a shrinking adder; afterwards it falls by the
            // same adder, now growing by iReductionFactor2, so the descent mirrors the climb.
            if ( iStep < iHalf && onFirstHalf ){
               _iCurrentHeight += iCoordinateZAdder1;
               iCoordinateZAdder1 -= iReductionFactor1;
            }
            else{
               onFirstHalf = false;
               _iCurrentHeight -= iCoordinateZAdder1;
               iCoordinateZAdder1 += iReductionFactor2;
            }


            iTotalPoints--;
            iStep++;
            i++;

         }
         
         iCount++;
      }
      shadowX = getX();
      // Shadow y is read off the start-to-target line at the current x.
      shadowY = (  int ) ( ( ( mShadow * getX() ) >> 14 ) +cShadow);
   }

    public boolean hasFall( int refY )
   {
      // Latches: once set it stays true until the next ballInit.
      if( getY() > ( _iInitialY + refY ) && !onFirstHalf )
    	  hasFall = true;
      return hasFall;
   }
   
    public int getShadowX(){
        return shadowX;
    }
    
    public int getShadowY(){
        return shadowY;
    }

   public boolean hasFall( )
   {
	   // Before the descent the last value is returned unchanged; during it the result comes from
	   // Util.isPointInCircle with the shadow point, radius 10 and the drawn position.
	   if( isFalling() )
		   hasFall = Util.isPointInCircle( getShadowX(), getShadowY(), 10, getX(), getY() ) ;
      return hasFall;
   }

   public void FinalPoint( int iInitialX, int iInitialY, int iAngularAngle, int iVerAngle, int iVelocity )
   {
      int diffX = 0;
      int diffY = 0;
      int diffHeight = 0;

      // Follows the projectile range form v²·sin(2θ) over a divisor of 10, shifted right 16 bits,
      // then split along iAngularAngle by its cosine and sine.
      diffHeight = ( iVelocity * iVelocity * Utility.sin( ( 2 * iVerAngle ) ) ) / 10 ;
      diffHeight >>= 16;

      diffX = ( Utility.cos( ( iAngularAngle ) ) * ( diffHeight ) );
      diffY = ( Utility.sin( ( iAngularAngle ) ) * ( diffHeight ) );

      // Shifting the absolute value and restoring the sign rounds toward zero, whereas >> on a
      // negative value rounds down; -98304 gives -1 here rather than -2.
      int tempToCheck = Math.abs( diffX ) >> 16;
      tempToCheck = diffX < 0 ? ( 0 - tempToCheck ) : tempToCheck;
      _iFinalX = iInitialX + ( tempToCheck );

      tempToCheck = Math.abs( diffY ) >> 16;
      tempToCheck = diffY < 0 ? ( 0 - tempToCheck ) : tempToCheck;
      _iFinalY = iInitialY + ( tempToCheck );
    }

	public int getiCurrentX() {
		return _iCurrentX;
	}

	public int getiCurrentY() {
		return _iCurrentY;
	}

	public int getiInitialX() {
		return _iInitialX;
	}

	public int getiFinalHeight() {
		return _iFinalHeight;
	}

	public GAnim getBomblast() {
		return bomblast;
	}

}
