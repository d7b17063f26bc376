/*
 * Reads one enemy group record from a stream: a signed type, then the start distance, the count
 * and the spacing within the group, then an optional string.
 */
package com.garlevel.wavecreator;

import java.io.ByteArrayInputStream;

public class EnemyRead {
	
	private  int id ;
	private int count = 1;
	private int distance = 10;
	private int distanceWithinGroup = 11;
	private String data;
	
	/**
	 * The order of the reads must match the stream layout: four two-byte values, then one string.
	 */
	public void fillData(ByteArrayInputStream bis) throws Exception {
		id = ReadEngine.readSignedInt(bis,2);
		distance = ReadEngine.readInt(bis,2);
		count = ReadEngine.readInt(bis,2);
		distanceWithinGroup = ReadEngine.readInt(bis,2);
		data = ReadEngine.readString(bis);
				
	}
	
	
	public int getTotalEnemyCount() {
		return count;
	}
	
	
	public int getEnemyType() {
		return id;
	}
	
	
	public int getEnemyStartdistance() {
		return distance;
	}
	
	public int getEnemyDistanceWithinGroup() {
		return distanceWithinGroup;
	}
	public String getData() {
		return data;
	}
}
