/*
 * Creates and tracks the enemies of one level. loadLevel resets the counters and places the
 * towers, the base and the map-fixed enemies, then reads the wave table from "/level.wavecre"
 * through ReadEngine. enemiesGenerate is called repeatedly; it counts calls up to WAIT_TIME,
 * spawns the current wave's next entry and moves on through the waves. When the waves run out, it
 * checks the remaining enemies and tells the listener the level is done. Every enemy goes through
 * addEnemiesInSortedForm, which registers it for y-ordering and stores it in enemeisHolder. The
 * static FINAL_WAVE_COME lets the last wave be played early before normal order resumes.
 */
package com.garlevel.levelgenerator;

import com.garlevel.frontlinesoldier.AbilitiesOfCharecterManagement;
import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierMidlet;
import com.garlevel.frontlinesoldier.enemies.EnemieAirPlane;
import com.garlevel.frontlinesoldier.enemies.EnemieBase;
import com.garlevel.frontlinesoldier.enemies.EnemieBaseRescueAllise;
import com.garlevel.frontlinesoldier.enemies.EnemieBike;
import com.garlevel.frontlinesoldier.enemies.EnemieBomber;
import com.garlevel.frontlinesoldier.enemies.EnemieChopper;
import com.garlevel.frontlinesoldier.enemies.EnemieKnief;
import com.garlevel.frontlinesoldier.enemies.EnemieMachineGunner;
import com.garlevel.frontlinesoldier.enemies.EnemiePistol;
import com.garlevel.frontlinesoldier.enemies.EnemieRocketLauncher;
import com.garlevel.frontlinesoldier.enemies.EnemieTank;
import com.garlevel.frontlinesoldier.enemies.EnemieTankBig;
import com.garlevel.frontlinesoldier.enemies.EnemieTankBoss;
import com.garlevel.frontlinesoldier.enemies.EnemieTower;
import com.garlevel.frontlinesoldier.enemies.EnemieTowerBomb;
import com.garlevel.frontlinesoldier.enemies.EnemieTowerRocket;
import com.garlevel.frontlinesoldier.enemies.Enemies;
import com.garlevel.gtantra.GTantra;
import com.garlevel.wavecreator.ReadEngine;
import com.garlevel.ypositionar.BinaryInsertionSort;
import com.garlevel.ypositionar.IYPositionar;

import java.io.ByteArrayInputStream;
import java.util.Vector;

public class LevelEnemiesGenerator {

	/**
	 * Calls to wait before the next spawn. It is taken from the per-entry values of the current
	 * wave and set to -1 once completion is reported.
	 */
	private static int WAIT_TIME = 1;
	private int waitCouter;
	/**
	 * Index of the current wave, and of the next entry within that wave.
	 */
	private int counterEnemiesWave;
	private int counterEnemiesWaveInner;
	private Vector<Enemies> enemeisHolder = new Vector<Enemies>();
	private ReadEngine waveCreatorEngin;
     /**
      * At 1, the next spawn jumps to the last wave; 2 marks that jump in progress; 3 marks that it
      * finished and the saved order was restored.
      */
     public static byte FINAL_WAVE_COME;
	ILevelGeneratorListner levelGeneratorListner;

	static int toalEnemies[] = new int[12];

	/**
	 * Wave index saved during a last-wave jump; -1 when no jump is pending.
	 */
	private int tmpCounterEnemiesWave = -1;



	public LevelEnemiesGenerator() {
		waveCreatorEngin = new ReadEngine();

	}

	/**
	 * All counters must be reset before any enemy is added, because addEnemiesInSortedForm checks
	 * counterEnemiesWave.
	 */
	public void loadLevel(int level) {
		
		FINAL_WAVE_COME   = 0;
		tmpCounterEnemiesWave   = -1;
		WAIT_TIME   =  1;
		waitCouter  =  0;

		counterEnemiesWaveInner = 0;
		counterEnemiesWave = 0;
		enemeisHolder.removeAllElements();

		int[] enemiesTowers = AbilitiesOfCharecterManagement.enemiesTowers();
		if (enemiesTowers != null) {
			for (int i = 0; i < enemiesTowers.length; i++) {
				// Towers carry collectable -1, meaning they drop nothing.
				addEnemiesInSortedForm(new EnemieTower(Constant.portSingleValueOnWidth(enemiesTowers[i]),
						(byte) -1));
			}
		}
		
		int[] enemiesTowersBomb = AbilitiesOfCharecterManagement.enemiesTowersBomb();
		if (enemiesTowersBomb != null) {
			for (int i = 0; i < enemiesTowersBomb.length; i++) {
				addEnemiesInSortedForm(new EnemieTowerBomb(Constant.portSingleValueOnWidth(enemiesTowersBomb[i]),
						(byte) -1));
			}
		}
		enemiesTowersBomb = AbilitiesOfCharecterManagement.enemiesTowersRocket();
		if (enemiesTowersBomb != null) {
			for (int i = 0; i < enemiesTowersBomb.length; i++) {
				addEnemiesInSortedForm(new EnemieTowerRocket(Constant.portSingleValueOnWidth(enemiesTowersBomb[i]),
						(byte) -1));
			}
		}

		
		// Only one base is placed, and its rescue variant is used when objectiveRescue() is not
		// -1.
		addEnemiesInSortedForm(AbilitiesOfCharecterManagement.objectiveRescue() == -1 ? new EnemieBase((byte) -1) : new EnemieBaseRescueAllise((byte) -1));


		int[][] enemiesPossionOnMap = AbilitiesOfCharecterManagement.enemiesPossionOnMap();
		if (enemiesPossionOnMap != null) {
			for (int i = 0; i < enemiesPossionOnMap.length; i++) {
				// Each row is [type, map position]. The data '1' matches no collectable letter, so
				// these enemies drop nothing.
				addEnemies(enemiesPossionOnMap[i][0], '1',
						Constant.portSingleValueOnWidth(enemiesPossionOnMap[i][1]));
			}
		}
		 
		// A failure while reading the wave file is silently ignored, and loading continues.
		try {
			ByteArrayInputStream inputStream = new ByteArrayInputStream(GTantra.getFileByteData("/level.wavecre",
					FrontlineSoldierMidlet.getInstance()));
			waveCreatorEngin.loadLevel(level, inputStream);
		} catch (Exception e) {
		}

		// If the first entry of wave 0 has a negative type, WAIT_TIME stays 1, so the first spawn
		// happens on the first call.
		if (getEnemyTypeArrForWave() != null && getEnemyTypeArrForWave()[counterEnemiesWaveInner] >= 0){
			WAIT_TIME = getEnemyGeneranFpsForWave()[counterEnemiesWaveInner];
		}

			}

	/**
	 * FINAL_WAVE_COME and tmpCounterEnemiesWave are left as they are here; only loadLevel clears
	 * them.
	 */
	public void unload() {
		WAIT_TIME = 1;
		waitCouter = 0;

		counterEnemiesWaveInner = 0;
		counterEnemiesWave = 0;
		enemeisHolder.removeAllElements();

	}

	

	public void enemiesGenerate() {

		// Each call counts one tick; with WAIT_TIME 3, every third call spawns.
		if (++waitCouter >= WAIT_TIME) {

			// Example: at wave 2 of 5, the value 2 is saved and spawning jumps to wave 4, entry 0.
			if(FINAL_WAVE_COME==1){
				tmpCounterEnemiesWave = counterEnemiesWave;
				counterEnemiesWaveInner = 0;
				FINAL_WAVE_COME=2;
				counterEnemiesWave = getTotalWaves()-1;
			}
			
			waitCouter = 0;
			if (counterEnemiesWave < getTotalWaves()) {
				addEnemies(getEnemyTypeArrForWave()[counterEnemiesWaveInner], getEnemyDataForWave()[counterEnemiesWaveInner]);
				counterEnemiesWaveInner++;
				// When a wave runs out, the counters move on before WAIT_TIME is read. The delay
				// then comes from the next wave's first entry; past the last wave it stays.
				if (counterEnemiesWaveInner >= waveCreatorEngin.getEnemyCountForWave(counterEnemiesWave)) {
					counterEnemiesWaveInner = 0;
					counterEnemiesWave++;
				}
				if (counterEnemiesWave < getTotalWaves())
					WAIT_TIME = getEnemyGeneranFpsForWave()[counterEnemiesWaveInner];
			} else {
				// Setting the counter to WAIT_TIME makes the next call pass the check again, so
				// completion is retried on every call until it succeeds.
				waitCouter = WAIT_TIME;
				// Level ids below 35 complete one at a time; 35 and above goes through the
				// all-levels check instead.
				if(Constant.CURRENT_LEVEL_ID < 35){
					onSingleLevelComplete(Constant.CURRENT_LEVEL_ID);
				}else{
					onAllLevelComplete(Constant.CURRENT_LEVEL_ID);
					
				}
			}

		}
	}

	/**
	 * Type codes 0 to 10 each create one enemy class; any other code creates nothing.
	 */
	public void addEnemies(int Enemietype, char data) {
		byte collectable = getCollectable(data);
		switch (Enemietype) {
		case 0:
			addEnemiesInSortedForm(new EnemieKnief(collectable));
			break;
		case 1:
			addEnemiesInSortedForm(new EnemiePistol(collectable));
			break;
		case 2:
			addEnemiesInSortedForm(new EnemieBike(collectable));
			break;
		case 3:
			addEnemiesInSortedForm(new EnemieMachineGunner(collectable));
			break;
		case 4:
			addEnemiesInSortedForm(new EnemieTank(collectable));
			break;
		case 5:
			addEnemiesInSortedForm(new EnemieBomber(collectable));
			break;
		case 6:
			addEnemiesInSortedForm(new EnemieRocketLauncher(collectable));
			break;
		case 7:
			addEnemiesInSortedForm(new EnemieTankBig(collectable));
			break;
		case 8:
			addEnemiesInSortedForm(new EnemieChopper(collectable));
			break;
		case 9:
			addEnemiesInSortedForm(new EnemieAirPlane(collectable));
			break;
		case 10:
			addEnemiesInSortedForm(new EnemieTankBoss(collectable));
			break;

		}
	}

	/**
	 * Same type mapping, but also passes a fixed map position; used for enemies placed at load
	 * time.
	 */
	public void addEnemies(int Enemietype, char data, int mapPos) {
		byte collectable = getCollectable(data);
		switch (Enemietype) {
		case 0:
			addEnemiesInSortedForm(new EnemieKnief(collectable, mapPos));
			break;
		case 1:
			addEnemiesInSortedForm(new EnemiePistol(collectable, mapPos));
			break;
		case 2:
			addEnemiesInSortedForm(new EnemieBike(collectable, mapPos));
			break;
		case 3:
			addEnemiesInSortedForm(new EnemieMachineGunner(collectable, mapPos));
			break;
		case 4:
			addEnemiesInSortedForm(new EnemieTank(collectable, mapPos));
			break;
		case 5:
			addEnemiesInSortedForm(new EnemieBomber(collectable, mapPos));
			break;
		case 6:
			addEnemiesInSortedForm(new EnemieRocketLauncher(collectable, mapPos));
			break;
		case 7:
			addEnemiesInSortedForm(new EnemieTankBig(collectable, mapPos));
			break;
		case 8:
			addEnemiesInSortedForm(new EnemieChopper(collectable, mapPos));
			break;
		case 9:
			addEnemiesInSortedForm(new EnemieAirPlane(collectable, mapPos));
			break;
		case 10:
			addEnemiesInSortedForm(new EnemieTankBoss(collectable, mapPos));
			break;

		}
	}

	/**
	 * H/h gives health and A/a gives ammo; any other character gives -1, meaning no drop.
	 */
	private byte getCollectable(char data) {
		byte collectable = -1;
		switch (data) {
		case 'H':
		case 'h':
			collectable = Enemies.COLLECTABLE_HEALTH;
			break;
		case 'a':
		case 'A':
			collectable = Enemies.COLLECTABLE_AMO;
			break;
		}
		return collectable;
	}

	public static int getEnemieType(int value) {
		return 0;
	}

	public void setLevelGeneratorListner(ILevelGeneratorListner levelGeneratorListner) {
		this.levelGeneratorListner = levelGeneratorListner;
	}

	public Vector<Enemies> getEnemeisHolder() {
		return enemeisHolder;
	}

	

	private void onSingleLevelComplete(int level) {
		// After a last-wave jump, this restores the saved wave index instead of completing, so the
		// skipped waves still play.
		if(FINAL_WAVE_COME==2){
		 counterEnemiesWave   =  tmpCounterEnemiesWave;
		 tmpCounterEnemiesWave               = -1;
		counterEnemiesWaveInner = 0;
		FINAL_WAVE_COME   = 3;
		return;
		}
		// Completes only when fewer than five enemies remain and all of them are bases or towers.
		// For example, a base with two towers completes; a base with one pistol soldier returns
		// and is retried on the next call.
		if (enemeisHolder.size() < 5) {
			for (int i = 0; i < enemeisHolder.size(); i++) {
				Enemies tempEnemies = enemeisHolder.elementAt(i);
				if (!(tempEnemies instanceof EnemieBase) && !(tempEnemies instanceof EnemieBaseRescueAllise) && !(tempEnemies instanceof EnemieTowerBomb) && !(tempEnemies instanceof EnemieTowerRocket)&& !(tempEnemies instanceof EnemieTower)) {
					return;
				}
			}
			
			// -1 makes the tick check pass on every call from now on.
			WAIT_TIME = -1;
			if (levelGeneratorListner != null) {
				levelGeneratorListner.onSingleLevelComplete(Constant.CURRENT_LEVEL_ID);
			}
		}
	}

	private void onAllLevelComplete(int level) {
		
		// Unlike a single level, this requires every enemy to be gone, bases and towers included.
		if (enemeisHolder.size() < 1) {
			WAIT_TIME = -1;
			if (levelGeneratorListner != null) {
				levelGeneratorListner.onAllLevelComplete(Constant.CURRENT_LEVEL_ID);
			}
		}
	}
	
	
	
	
	
	public int getCounterEnemiesWave() {
		return counterEnemiesWave;
	}

	public int getTotalWaves() {
		return waveCreatorEngin.getWaveCount();
	}

	/**
	 * Each per-wave getter reads ReadEngine for the current counterEnemiesWave, so its result
	 * changes as the waves advance.
	 */
	public int getEnemyCountForWave() {
		return waveCreatorEngin.getEnemyCountForWave(counterEnemiesWave);
	}

	public int[] getEnemyTypeArrForWave() {
		return waveCreatorEngin.getEnemyTypeArrForWave(counterEnemiesWave);
	}

	public int[] getEnemyGeneranFpsForWave() {
		return waveCreatorEngin.getEnemyGeneranFpsForWave(counterEnemiesWave);
	}

	public char[] getEnemyDataForWave() {
		return waveCreatorEngin.getEnemyDataForWave(counterEnemiesWave);
	}

	public int findEnemyTypeCountPerLevel() {
		return waveCreatorEngin.findEnemyTypesAndCountPerLevel();
	}
	
	public int totalEnemysOfLevel() {
		return waveCreatorEngin.getTotalEnemies();
	}

	
	/**
	 * Null is ignored. Enemies added while counterEnemiesWave is 0, including everything placed in
	 * loadLevel, get the speed flag set. The cast requires every Enemies passed in to implement
	 * IYPositionar. BinaryInsertionSort keeps the y-order, while enemeisHolder keeps insertion
	 * order.
	 */
	public void addEnemiesInSortedForm(Enemies enemie) {
		if (enemie != null) {
			if(counterEnemiesWave<1){
				enemie.setSpeedSupper(true);
			}
			IYPositionar tempIYPositionar = (IYPositionar) enemie;
			BinaryInsertionSort.binaryInsertion(tempIYPositionar);
			BinaryInsertionSort.addTOSortedPosition(tempIYPositionar);
			enemeisHolder.addElement(enemie);
		}
	}
}
