/*
 * Decodes a little-endian binary level file into a WaveSegmentRead and exposes per-wave queries
 * that hand off to it. Call loadLevel before any instance query, because those queries dereference
 * the segment that loadLevel sets. The static helpers read fixed-width integers and strings, and
 * the other readers use them too.
 */
package com.garlevel.wavecreator;

import java.io.ByteArrayInputStream;

public class ReadEngine {

	

	/**
	 * Shared buffers that getByteArray hands out, so each readInt of a given width reuses and
	 * overwrites the same array.
	 */
	private static byte[] bytes1 = new byte[1];
	private static byte[] bytes2 = new byte[2];
	private static byte[] bytes3 = new byte[3];
	private static byte[] bytes4 = new byte[4];

	
	
	private WaveSegmentRead segment;
	
	
	/**
	 * Skips a one-byte value, a block with a four-byte length and another one-byte value. It then
	 * skips levelIndex blocks, each with its own length prefix, and parses the wave segment that
	 * follows.
	 */
	public void loadLevel(int levelIndex, ByteArrayInputStream bis) throws Exception {

		int size = readInt(bis, 1);
		bis.skip(readInt(bis,4));			// skip a block whose length is given in four bytes
		size = readInt(bis, 1);
		
		
		// skip the data of the preceding levels
		for( int i=0;i<levelIndex;i++ ) {
			int len = readInt(bis,4);
			bis.skip(len);
		}

		// The chosen level's own length prefix is read and discarded, and parsing goes on from the
		// current stream position.
		readInt(bis,4);
		
		segment = new WaveSegmentRead();
		segment.fillData(bis);
		
				
	}
	
	
	/**
	 * Sign-magnitude, with the top bit as the sign for 1, 2 and 4 bytes; a 3-byte value comes
	 * already signed from byteToint. Two bytes 0x05 0x80 read as 0x8005, which gives -5.
	 */
	public static int readSignedInt(ByteArrayInputStream bis, int nos) throws Exception {
		int val = read(bis, nos);
		int sign = 0;
		if( nos == 1 ) {
			sign = val & (128);
			val = val & (127);
			
		} else if( nos == 2) {
			sign = val & (32768);		// 2^15
			val = val & (32767);		//  2^15  -1
			
		} else if( nos == 4) {
			sign = val & (0x80000000);		// 2^31
			val = val & (0x7FFFFFFF);		// 2^31 -1
		}

		return (sign != 0 ? -val : val);
	}
	
	
	public static int read(ByteArrayInputStream s, int bytes) throws Exception {
		byte temp[] = new byte[bytes];

		s.read(temp);

		
		return byteToint(temp, bytes);
	}
	
	
	/**
	 * Little-endian, so temp[0] is the least significant byte; for example, bytes 0x2C 0x01 give
	 * 0x012C = 300. Three bytes hold a 16-bit magnitude plus a flag byte, where a value of 1
	 * negates it. Any width other than 1 to 4 yields 0.
	 */
	public static int byteToint(byte temp[], int noofBytes) {
		int val = 0;
		
		if (noofBytes == 1) {
			val =   temp[0]  & 0xff; 

		} else if (noofBytes == 2) {
			val = (int) (temp[0] & 0xff) + ((temp[1] & 0xff) << 8);
			
		} else if(noofBytes == 3) {
			val = temp[0]  & 0xff; 
			val += (temp[1] & 0xff) << 8;	
			if (temp[2]  == 1) {
				val = val * -1;
			}			

		} else if (noofBytes == 4) {
			val = (int) ((temp[0] & 0xff) + ((temp[1] & 0xff) << 8) + ((temp[2] & 0xff) << 16) + ((temp[3] & 0xff) << 24));
		}
		return val;
	}
		
	
	
	



	public static int readInt(ByteArrayInputStream s, int bytes)
			throws Exception {
		byte temp[] = getByteArray(bytes);
		s.read(temp);

		return byteToint(temp, bytes);
	}
	
	
	
	public static String readString(ByteArrayInputStream s) throws Exception {
		byte temp[] = null;
		
		// A zero first byte marks a missing string and yields null. Otherwise the next byte gives
		// the length of the text, which is decoded with the platform default charset.
		int len = s.read();
		if( len == 0  ) {
			return null;
		}
		temp = new byte[s.read()];
		
		s.read(temp);
		
		return new String(temp);
	}

	/**
	 * Any width other than 1, 2 or 3 gets the four-byte buffer.
	 */
	private static byte[] getByteArray(int bytes) {
		byte temp[] = bytes4;
		if (bytes == 1) {
			temp = bytes1;
		} else if (bytes == 2) {
			temp = bytes2;
		} else if (bytes == 3) {
			temp = bytes3;
		} 
		return temp;
	}
	
	public int getWaveCount() {
		return segment.getWaveCount();
	}

	public int getTotalEnemies() {
		return segment.getTotalEnemiesCountofLane();
	}

	/**
	 * Counts distinct enemy types with a nine-slot array seeded with -1 as the empty marker; each
	 * slot that stays at -1 is not counted.
	 */
	public int findEnemyTypesAndCountPerLevel() {
		int[] arrTyp = new int[9];
		for( int i = 0; i < arrTyp.length; i++ ) {
			arrTyp[i] = -1;
		}
		arrTyp = segment.findEnemyTypesAndCountPerLevel(arrTyp);
		int count = 0;
		for( int i = 0; i < arrTyp.length; i++ ) {
			if( arrTyp[i] != -1   ) {
				count++;
			}
		}
		return count;
	}
	
	
	public int[] getAllEnemyTypesPerLevel() {
		int[] arrTyp = new int[10];
		for( int i = 0; i < arrTyp.length; i++ ) {
			arrTyp[i] = -1;
		}
		return  segment.findEnemyTypesAndCountPerLevel(arrTyp);
	}

	
	
	public int getEnemyCountForWave(int waveCnt) {
		return segment.getEnemyCountForWave(waveCnt);
	}
	
	

	public int[] getEnemyTypeArrForWave(int waveCnt) {
		return segment.getEnemyTypeArrForWave(waveCnt);	
	}
	
	
	
	public int[] getEnemyGeneranFpsForWave(int waveCnt) {
		return segment.getEnemyGeneranFpsForWave(waveCnt);
	}

	public char[] getEnemyDataForWave(int waveCnt) {
		return segment.getEnemyData(waveCnt);
	}
	
}
