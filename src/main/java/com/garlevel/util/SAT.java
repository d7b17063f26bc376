/*
 * Tests two convex polygons, given as parallel x and y vertex arrays, for overlap by the
 * separating axis method, and on overlap derives a push-apart vector. sat builds one perpendicular
 * axis per polygon edge with getAxes and projects both polygons onto each axis with project and
 * dot. It stops at the first axis whose intervals do not meet, and otherwise keeps the axis with
 * the smallest signed overlap, which calculateChanges turns into reverseDifference. Results and
 * scratch buffers are static and shared, so read overlap, mtvSmallestAxesX/Y and reverseDifference
 * right after a call that returned true, before the next call.
 */
package com.garlevel.util;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.gtantra.GraphicsUtil;

public class SAT{
	
    /**
     * Size of every edge buffer; getAxes writes one axis per vertex, so each polygon may have at
     * most five vertices.
     */
    private static final int MAX_EDGES_SUPPORT = 5;
	/**
	 * Signed overlap on the chosen axis from the last sat call, with the sign giving direction;
	 * each call resets it to Integer.MAX_VALUE first.
	 */
	public static int overlap;
    public static int[] firstEdgesX = new int[MAX_EDGES_SUPPORT];
    public static int[] firstEdgesY = new int[MAX_EDGES_SUPPORT];
    private static int[] secondEdgesX = new int[MAX_EDGES_SUPPORT];
    private static int[] secondEdgesY = new int[MAX_EDGES_SUPPORT];
    /**
     * Unnormalized axis with the smallest absolute overlap seen in the last sat call.
     */
    public static int mtvSmallestAxesX;
    public static int mtvSmallestAxesY;
    private static int[] projection1 = new int[2];
    private static int[] projection2 = new int[2];
    private static int[] newCenter = new int[2];
    /**
     * Half the overlap along the chosen axis, pointing against the axis; only refreshed when sat
     * returns true.
     */
    public static int[] reverseDifference = new int[2];

	/**
	 * Red outline for the first polygon, green for the second; each vertex joins the next and the
	 * last joins the first, with x shifted by Constant.X_CAM and y drawn unchanged.
	 */
	public static void paintsat(int []filed1BoxesX, int []filed1BoxesY, int []filed2BoxesX, int []filed2BoxesY, Canvas g, Paint paintObject) {
    	paintObject.setColor(Color.RED);
    	for(int i=0; i< filed1BoxesX.length; i++ ){
    		if(i<filed1BoxesX.length-1) {
    			GraphicsUtil.drawLine((filed1BoxesX[i]-Constant.X_CAM), (filed1BoxesY[i]), (filed1BoxesX[i+1]-Constant.X_CAM), (filed1BoxesY[i+1]), g, paintObject);
    		}else {
    			GraphicsUtil.drawLine((filed1BoxesX[i]-Constant.X_CAM), (filed1BoxesY[i]), (filed1BoxesX[0]-Constant.X_CAM), (filed1BoxesY[0]), g, paintObject);
    		}
    	}
    	paintObject.setColor(Color.GREEN);
    	for(int i=0; i< filed2BoxesX.length; i++ ){
    		if(i<filed2BoxesX.length-1) {
    			GraphicsUtil.drawLine((filed2BoxesX[i]-Constant.X_CAM), (filed2BoxesY[i]), (filed2BoxesX[i+1]-Constant.X_CAM), (filed2BoxesY[i+1]), g, paintObject);
    		}else {
    			GraphicsUtil.drawLine((filed2BoxesX[i]-Constant.X_CAM), (filed2BoxesY[i]), (filed2BoxesX[0]-Constant.X_CAM), (filed2BoxesY[0]), g, paintObject);
    		}
    	}
    }

    public static boolean sat(int []poly1X ,int []poly1Y ,int []poly2X ,int []poly2Y ){
        overlap = Integer.MAX_VALUE;
        int edgeCount1 = getAxes(poly1X, poly1Y, firstEdgesX,firstEdgesY);
        int edgeCount2 = getAxes(poly2X, poly2Y, secondEdgesX, secondEdgesY);
        // Axes of both polygons are tested in one loop, alternating between the two sets, so it
        // runs as long as the larger edge count.
        int testSize = edgeCount1 > edgeCount2 ? edgeCount1 : edgeCount2;
        for (int i = 0; i < testSize; i++) {
            if(i < edgeCount1){
                project(edgeCount1, poly1X, poly1Y, firstEdgesX[i], firstEdgesY[i], projection1);
                project(edgeCount2, poly2X, poly2Y, firstEdgesX[i], firstEdgesY[i], projection2);
                // One axis without overlap proves the shapes are apart, so the method returns at
                // once and may leave the MTV fields partly updated.
                if(!overlap(projection1, projection2)){
                    return false;
                }else {
                    int overlap1 = projOverlap(projection1[0], projection1[1], projection2[0], projection2[1]);
                    // Comparing absolute values keeps the signed overlap of the axis that needs
                    // the smallest push.
                    if (Math.abs(overlap1) < Math.abs(overlap)) {
                        overlap = overlap1;
                        mtvSmallestAxesX = firstEdgesX[i];
                        mtvSmallestAxesY = firstEdgesY[i];
                    }
                }
            }
            if(i< edgeCount2 ){
                project(edgeCount1, poly1X, poly1Y, secondEdgesX[i], secondEdgesY[i], projection1);
                project(edgeCount2, poly2X, poly2Y, secondEdgesX[i], secondEdgesY[i], projection2);
                if(!overlap(projection1, projection2)){
                    return false;
                }else {
                    int overlap1 = projOverlap(projection1[0], projection1[1], projection2[0], projection2[1]);
                    if (Math.abs(overlap1) < Math.abs(overlap)) {
                        overlap = overlap1;
                        mtvSmallestAxesX = secondEdgesX[i];
                        mtvSmallestAxesY = secondEdgesY[i];
                    }
                }
            }
        }
        calculateChanges();
        return true;
    }
    
    /**
     * Intervals meet when any endpoint of one lies inside the other; endpoints are inclusive, so
     * [0,5] and [5,9] overlap.
     */
    static boolean overlap(int[] first, int[] second) {
        if(contains(first[0], second)){
            return true;
        }
        if(contains(first[1], second)){
            return true;
        }
        if(contains(second[0], first)){
            return true;
        }
        if(contains(second[1], first)){
            return true;
        }
        return false;
    }
    
    public static boolean contains(int v, int[] second) {
        int min = second[0];
        int max = second[1];
        if (max < min) {
            min = second[1];
            max = second[0];
        }
        return v >= min && v <= max;
    }
    
    /**
     * Stores the smallest and largest dot of the first edgeCount1 vertices with the axis in
     * projectionReturn[0] and [1]; vertex 0 seeds both and is visited again without changing the
     * result.
     */
    static void project(int edgeCount1, int[] polyX, int[] polyY, int x, int y, int[] projectionReturn) {
		int dotValue = dot(polyX[0], polyY[0], x, y);
		int min = dotValue;
		int max = dotValue;
		for (int i = 0; i < edgeCount1; i++) {
			dotValue = dot(polyX[i], polyY[i], x, y);
			if (dotValue < min) {
				min = dotValue;
			}
			if (dotValue > max) {
				max = dotValue;
			}
		}
		projectionReturn[0] = min;
		projectionReturn[1] = max;
	}
    
    /**
     * Turns each edge from vertex i to the next, wrapping the last back to vertex 0, into its
     * perpendicular (-dy, dx); a one-vertex polygon rotates its own point the same way. Example:
     * edge (0,0)->(4,0) gives (4,0), then axis (0,4).
     */
    private static int getAxes(int[] polyX, int[] polyY,  int[] firstEdgesX, int[] firstEdgesY) {
    	if(polyX.length==1){
            firstEdgesX[0] = polyX[0];
            firstEdgesY[0] = polyY[0];
            int x = -firstEdgesY[0];
            int y = firstEdgesX[0];
            firstEdgesX[0] = x;
            firstEdgesY[0] = y;
            return polyX.length;
        }
        for (int i = 0; i < polyX.length; i++) {
            firstEdgesX[i] = polyX[i + 1 == polyX.length ? 0 : i + 1] - polyX[i];
            firstEdgesY[i] = polyY[i + 1 == polyX.length ? 0 : i + 1] - polyY[i];
            int x = -firstEdgesY[i];
            int y = firstEdgesX[i];
            firstEdgesX[i] = x;
            firstEdgesY[i] = y;
        }
        return polyX.length;
	}
    
    /**
     * Divides the dot product by a value taken from MathFP.sqrt of the axis's squared length, with
     * 7-bit shifts keeping fraction bits through the division. A zero axis, or a division that
     * throws, returns the raw dot shifted left by 7.
     */
    static int dot(int vector1X, int vector1Y, int vector2X, int vector2Y) {
        int modVector1 = vector2X * vector2X + vector2Y * vector2Y;
        int dotProduct = vector1X * vector2X + vector1Y * vector2Y;
        dotProduct <<= 7;
        if (modVector1 != 0) {
            try {
                dotProduct /= (MathFP.sqrt(modVector1 << 7) >> 7);
                dotProduct >>= 7;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return dotProduct;
    }
    
    /**
     * Multiplies each axis component by halfOverlap, shifts left 14 bits for precision, divides by
     * the axis length and shifts back; a zero length leaves both outputs unchanged.
     */
    private static void calculateChanges() {
       	int length = (MathFP.sqrt((mtvSmallestAxesX * mtvSmallestAxesX + mtvSmallestAxesY * mtvSmallestAxesY)<<7)>>7);
        if(length!=0) {
            // Arithmetic shift rounds toward negative infinity: -4 gives -2, -5 gives -3.
            int halfOverlap = overlap >> 1;
            int NminusX;
            int NminusY;
            NminusX = ((mtvSmallestAxesX * halfOverlap) << 14) / length;
            NminusY = ((mtvSmallestAxesY * halfOverlap) << 14) / length;
            newCenter[0] = (NminusX >> 14);
            newCenter[1] = (NminusY >> 14);
            NminusX = ((-mtvSmallestAxesX * halfOverlap) << 14) / length;
            NminusY = ((-mtvSmallestAxesY * halfOverlap) << 14) / length;
            reverseDifference[0] = (NminusX >> 14);
            reverseDifference[1] = (NminusY >> 14);
        }
    }
    
    /**
     * Returns max2 - min1 when that is below max1 - min2, else min2 - max1 as a negative value.
     * Example: [0,10] and [6,20] give 20 and -4; 20 is not below 4, so -4.
     */
    private static int projOverlap(int min1, int max1, int min2, int max2) {
		int diff = max2 - min1;
		int diff2 = min2 - max1;
		return diff < -diff2 ? diff : diff2;
	}
}
