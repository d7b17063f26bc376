/*
 * Parses the wave list of one level and answers queries about it. The stream gives a one-byte wave
 * count; each wave then gives a one-byte group count followed by that many enemy group records.
 * The per-wave array builders expand each group into one slot per enemy. Their arrays therefore
 * line up index by index, and their length equals the total from getEnemyCountForWave.
 */
package com.garlevel.wavecreator;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

public class WaveSegmentRead {

	private ArrayList<ArrayList<EnemyRead>> waves = new ArrayList<ArrayList<EnemyRead>>();
	

	public void fillData(ByteArrayInputStream bis) throws Exception {

		// Clears waves from an earlier fill, so a reused instance holds only the newest level.
		waves.removeAll(waves);
		
		int wavesCount = ReadEngine.readInt(bis,1);
		
		for( int i=0;i<wavesCount;i++ ) {
			int enemyCnt = ReadEngine.readInt(bis,1);
			
			ArrayList<EnemyRead> arr = new ArrayList<EnemyRead>();
			for( int j = 0;j < enemyCnt ; j++ ) {
				EnemyRead e = new EnemyRead();
				e.fillData(bis);
				arr.add(e);
			}
			waves.add(arr);
		}
	}

	
	public int getWaveCount() {
		return waves.size();
	}
	
	public int getTotalEnemiesCountofLane() {
		int total_e = 0;
		for (int i = 0; i < waves.size(); i++) {
			ArrayList<EnemyRead> arr = waves.get(i);
			for (int j = 0; j < arr.size(); j++) {
				EnemyRead e = arr.get(j);
				total_e += e.getTotalEnemyCount();
			}
		}
		return total_e;
	}
	
	
	
	/**
	 * Writes each new enemy type whose count is nonzero into the array, starting at the first -1
	 * slot. Types already present are skipped, and groups of type -1 are ignored. The caller's
	 * array is filled in place and returned.
	 */
	public int[] findEnemyTypesAndCountPerLevel(int[] arrType) {
		
		int nextEmpty = getnextEmpty(arrType);
		for (int i = 0; i < waves.size(); i++) {
			ArrayList<EnemyRead> arr = waves.get(i);
			for (int j = 0; j < arr.size(); j++) {
				EnemyRead e = arr.get(j);
				if (e.getTotalEnemyCount() != 0 && e.getEnemyType() != -1) {
					if (!checkIsTypePresent(arrType, e.getEnemyType())) {
						System.out.println("findEnemyTypesAndCountPerLevel====checkIsTypePresent==" + e.getEnemyType());
						arrType[nextEmpty] = e.getEnemyType();
						nextEmpty++;
					}
				}
			}
		}
		return arrType;
	}

	

	/**
	 * Returns the index of the first -1 slot, or -1 when no slot is free.
	 */
	private int getnextEmpty(int[] arrType) {
		for (int i = 0; i < arrType.length; i++) {
			if (arrType[i] == -1) {
				return i;
			}
		}
		return -1;
	}


	public boolean checkIsTypePresent(int[] arr, int typ) {
		for (int i = 0; i < arr.length; i++) {
			if (arr[i] == typ) {
				return true;
			}
		}
		return false;
	}


	/**
	 * Any failure, such as an out-of-range wave index, yields 0 instead of throwing.
	 */
	public int getEnemyCountForWave(int waveCnt) {
		try {
			ArrayList<EnemyRead> arr = waves.get(waveCnt);
			int enemycount = 0;
			for (int i = 0; i < arr.size(); i++) {
				enemycount += (arr.get(i)).getTotalEnemyCount();
			}
			return enemycount;
		} catch (Throwable e) {

		}
		return 0;
	}
	
	
	public int[] getEnemyTypeArrForWave(int waveCnt) {
		
		int[] arrEnemyType = new int[getEnemyCountForWave(waveCnt)];
		ArrayList<EnemyRead> arr = waves.get(waveCnt);
		
		int totalEnemyIndex = 0;
		
		for( int i=0;i<arr.size();i++ ) {
			EnemyRead e = arr.get(i);
			for( int j = 0;j < e.getTotalEnemyCount() ; j++ ) {
				arrEnemyType[ totalEnemyIndex ] = e.getEnemyType();
				totalEnemyIndex = totalEnemyIndex + 1;
			}
		}
		return arrEnemyType;
	}
	
	
	
	/**
	 * The first enemy of a group gets the group's start distance, and the rest get the spacing
	 * within the group. For example, count 3, distance 10 and spacing 11 give 10, 11, 11.
	 */
	public int[] getEnemyGeneranFpsForWave(int waveCnt) {
		
		int[] arrEnemyGenerationFps = new int[getEnemyCountForWave(waveCnt)];
		ArrayList<EnemyRead> arr = waves.get(waveCnt);
		
		int totalEnemyIndex = 0;
		
		for( int i=0;i<arr.size();i++ ) {
			EnemyRead e = arr.get(i);
			for( int j = 0;j < e.getTotalEnemyCount() ; j++ ) {

				if( j == 0 )  {
					arrEnemyGenerationFps[ totalEnemyIndex ] = e.getEnemyStartdistance();
				} else {
					arrEnemyGenerationFps[ totalEnemyIndex ] = e.getEnemyDistanceWithinGroup();
					
				}
				totalEnemyIndex   = totalEnemyIndex + 1;

			}
		}
		return arrEnemyGenerationFps;
	}

	
	
	public char[] getEnemyData(int waveCnt) {
		
		char[] arr_data = new char[getEnemyCountForWave(waveCnt)];
		ArrayList<EnemyRead> arr = waves.get(waveCnt);
		
		int totalEnemyIndex = 0;
		
		for( int i=0;i<arr.size();i++ ) {
			EnemyRead e = arr.get(i);
			for( int j = 0;j < e.getTotalEnemyCount() ; j++ ) {

				// Enemies whose group has no string keep the char default of zero.
				if( e.getData() != null && e.getData().length() > 0 ) {
					arr_data[ totalEnemyIndex ] = e.getData().charAt(0);
				}
				totalEnemyIndex   = totalEnemyIndex + 1;

			}
		}
		return arr_data;
	
	}
}
