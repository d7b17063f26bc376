/*
 * Models the player soldier. It keeps the hero's screen position, body state, health and current
 * weapon, and draws the layered head, body, leg and hand animations for that state. It also turns
 * touches from the HUD, the joystick and the open screen into movement states, aiming and shots.
 * Touch handlers and setControlAngle choose states and aim, update and
 * updateStartAndEndMapHeroMove move the sprite, and GAnim callbacks on the hand animations fire
 * repeated shots through shootBullet into BulletGeneretor. Position, size, state and posHead are
 * static so the static getters can serve other classes; load() creates the animations, effects and
 * joystick and must run before reset(), paint() or any touch handler.
 */
package com.garlevel.frontlinesoldier.hero;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.frontlinesoldier.AbilitiesOfCharecterManagement;
import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierCanvas;
import com.garlevel.frontlinesoldier.FrontlineSoldierEngine;
import com.garlevel.frontlinesoldier.FrontlineSoldierMidlet;
import com.garlevel.frontlinesoldier.MapGame;
import com.garlevel.frontlinesoldier.Point;
import com.garlevel.frontlinesoldier.background.BackGround;
import com.garlevel.frontlinesoldier.enemies.IEnemies;
import com.garlevel.frontlinesoldier.help.HelpHandWithDragged;
import com.garlevel.frontlinesoldier.help.HelpManager;
import com.garlevel.frontlinesoldier.weapons.BulletGeneretor;
import com.garlevel.frontlinesoldier.weapons.enemies.BombEnemieAirPlane;
import com.garlevel.gtantra.GAnim;
import com.garlevel.gtantra.GAnimListener;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.helper.SoundManager;
import com.garlevel.joystick.JoyStick;
import com.garlevel.menu.MenuGamePlayHud;
import com.garlevel.menu.MenuUpgradesWeapons;
import com.garlevel.miniframework.custom.CustomMenuAlliseAndWeaponSelctedWeapon;
import com.garlevel.util.LineWalker;
import com.garlevel.util.ProjectileMotion;
import com.garlevel.util.SAT;
import com.garlevel.util.Util;

/**
 * Registered as GAnimListener on the bomb-throw animation and on whichever hand animation
 * setGunType picks, so animationOver and frameChanged drive held joystick fire and the moment a
 * bomb leaves the hand.
 */
public class Hero implements GAnimListener {

    // Animation Ids

    public static final byte ANIM_ID_WALK_BODY_WITH_GUN = 0;
    public static final byte ANIM_ID_WALK_LEG = 1;
    public static final byte ANIM_ID_WALK_BODY_ATTACK = 2;
    public static final byte ANIM_ID_DOWN_WALK_BODY = 3;
    public static final byte ANIM_ID_DOWN_WALK_LEG = 4;
    public static final byte ANIM_ID_STAND_BODY = 5;
    public static final byte ANIM_ID_JUMP = 7;

    /**
     * Like the ids above, these index animations in the gtHero sprite data; ANIM_ID_HAND_BOMB is
     * also passed to getCollisionRect in load() to seed pos and posHead before the first paint.
     */
    public static final byte ANIM_ID_ENJOY = 19;
    public static final byte ANIM_ID_HAND_BOMB = 20;
    public static final byte ANIM_ID_TIRED = 22;

    // Hands

    public static final byte ANIM_ID_HAND_SHOOT_GUN = 8;
    /**
     * One hand animation per weapon. setGunType copies the matching GAnim into animHandShootGun
     * and, for every weapon but the pistol, stores its id in ANIM_ID_TYPE_HAND_SHOOT so the
     * listener callbacks can recognise it.
     */
    public static final byte ANIM_ID_HAND_SHOOT_AK_47 = 9;
    public static final byte ANIM_ID_HAND_SHOOT_M4 = 12;
    public static final byte ANIM_ID_HAND_SHOOT_SHOT_GUN = 13;
    public static final byte ANIM_ID_HAND_SHOOT_LASER_GUN = 14;
    public static final byte ANIM_ID_HAND_SHOOT_FIRE = 15;
    public static final byte ANIM_ID_HAND_SHOOT_ROCKET_LOUNCHER = 16;
    public static final byte ANIM_ID_HAND_SHOOT_GRANET_LOUNCHER = 17;

    /**
     * The head is painted as its own animation and rotated by thetaHead about a pivot near its
     * lower centre, so it can follow the aim separately from the body.
     */
    public static final byte ANIM_ID_HEAD = 11;

    // Directions

    public static final byte DIRECTION_RIGHT = 0;
    /**
     * Passed as the flip argument when rendering; elsewhere a direction is tested against the
     * literal 1 (left) to negate the hand offset pos[0] when mirroring.
     */
    public static final byte DIRECTION_LEFT = 1;

    // States
    public static final byte STATE_WALK = 0;
    /**
     * Hero.state is static and is also read by getHeight and getY, which report a shorter box for
     * STATE_DOWN_WALK and STATE_SIT_DOWN.
     */
    public static final byte STATE_STAND = 1;
    public static final byte STATE_JUMP = 2;
    public static final byte STATE_DOWN_WALK = 3;
    public static final byte STATE_SIT_DOWN = 4;
    public static final byte STATE_ENJOY = 5;
    public static final byte STATE_TIRED = 6;

    /**
     * Read only while the background reports a moving camera: paint then sets xCurrent to
     * X_TEMP_HERO minus Constant.X_CAM, turning this world x back into a screen x.
     */
    public static int X_TEMP_HERO = 0;

    /**
     * Resting screen x of the hero, half the screen width minus a sixteenth; with WIDTH 800 it is
     * 400 - 50 = 350. While the hero is here the background scrolls instead of the sprite moving.
     */
    public static final int X_HERO = (Constant.WIDTH >> 1) - (Constant.WIDTH >> 4);

    /**
     * Sprite data shared by every Hero instance and loaded lazily by getGtHero; every GAnim, frame
     * size and collision rectangle in this class comes from it.
     */
    private static GTantra gtHero;
    private GAnim animWalkBodyWithPistol;
    private GAnim animWalkLeg;
    private GAnim animWalkBodyAttack;
    private GAnim animStand;
    
    private GAnim animDownWalkBody;
    private GAnim animDownWalkLeg;
    private GAnim animJumpBody;
    private GAnim animHead;

    // hands

    private GAnim animEnjoy;
    private GAnim animHandBomb;
    
    
    /**
     * Defaults until load() replaces them with the size of frame 0; static so getWidth, getHeight
     * and getY work without an instance.
     */
    private static int width = 50;
    private static int height = 100;

    /**
     * Static so getState, getY and getHeight can answer without a Hero reference; changed by
     * setState, stopShooting, reset and the enjoy loop in paint.
     */
    private static byte state = STATE_STAND;

    /**
     * Screen coordinates of the hero's reference point. getX adds Constant.X_CAM to reach world x,
     * and getY subtracts height from yCurrent for the top of the box, so yCurrent is the bottom.
     */
    private static int xCurrent;
    private static int yCurrent;
    /**
     * Collision rectangle 1 of the current body frame, refreshed by paint; indices 0 and 1 are the
     * head's x and y offsets, and getY reads posHead[1] while jumping or crouched.
     */
    private static int[] posHead = new int[4];

    /**
     * Damage handed to bullets and to the flame cone; setGunType overwrites it with the weapon's
     * base value plus its upgrade bonus.
     */
    private int damage = 20;

    /**
     * theta is the aim angle in degrees from the hand to the target, from Util.getAngle; it
     * rotates the hand, spark and flame cone and sets bullet headings. thetaHead is the same
     * angle, mirrored when facing left and compressed by setShootingDirection so the head turns
     * less than the arm.
     */
    private int theta;
    private int thetaHead;

    /**
     * Rotation pivot for the hand sprite, the absolute frame x and y of the current hand frame;
     * paint switches it to the bomb frame while a bomb is thrown.
     */
    private int xHandJoint;
    private int yHandJoint;
    
    /**
     * Muzzle point in screen coordinates, set by setLineStartPoint and shootBullet; it anchors the
     * spark effect, the dashed aim line, the flame effects and the flame cone.
     */
    private int xShootSparkOnGunne;
    private int yShootSparkOnGunne;

    /**
     * isActiveShooting is true while the joystick is held to fire. isStopShooting is true while
     * the gun is lowered, and paint then uses directionWalking and a zero head angle. isJumpActive
     * is set by setControlAngle while the stick is in the jump band.
     */
    private boolean isActiveShooting = false;
    private boolean isStopShooting = true;
    private boolean isJumpActive = false;
    /**
     * directionBody_Hand follows the aim (setShootingDirection); directionWalking follows the
     * movement stick (setControlAngle). Body and hand use the walking one whenever the gun is
     * lowered.
     */
    private byte directionBody_Hand = DIRECTION_RIGHT;
    private byte directionWalking = DIRECTION_RIGHT;

    /**
     * Minimum number of update ticks between shots, compared against counterShootingBullet; set
     * per weapon by setGunType.
     */
    private int waitBulletShooting = 0;
    /**
     * Collision rectangle 0 of the current body frame, refreshed by paint; pos[0] and pos[1] are
     * the hand's offset from the reference point and the origin of aim lines and bullets.
     */
    private int[] pos = new int[4];
    /**
     * Ticks up each update; paintActiveShooing shows the target icon at 90% size for the first
     * half of every waitTimeTargetPointIcon ticks, and pointerPressed zeroes it when joystick fire
     * starts.
     */
    private byte counterWaitTimeTargetPointIcon;

    /**
     * Where the player is aiming, in screen coordinates; reset() places it at three quarters of
     * the screen width and one hero height above Constant.Y_HERO, and touches move it.
     */
    private int xShootingTarget;
    private int yShootingTarget;
    /**
     * Used as divisors in setShootingDirection: by integer division 90 / 35 is 2 and 90 / 30 is 3,
     * so the head follows half of the angle in two quadrants and a third in the other two.
     */
    private byte angleLimitDownHead = 35;
    private byte angleLimitUpHead = 30;

    /**
     * Pointer id of the touch that is aiming, or -1 for none; pointerDragged retargets only for
     * this pointer, and pointerReleased clears it when that finger lifts.
     */
    private int ptrIdShoot = -1;

    /**
     * Upgrade star icon, a quarter of the IMG_C_STAR[1] size, drawn heroUpgrade times above the
     * health bar.
     */
    Bitmap imgStarUpgrade;
    /**
     * Frames whose collision rectangle 0 gives posBullet for each weapon; posBullet[0] is how far
     * along the aim line the muzzle sits from the hand.
     */
    private final byte FRAME_ID_BULLET_SHOOT_GUN = 66;
    private  final byte FRAME_ID_BULLET_SHOOT_AK_47 = 68;
    private  final byte FRAME_ID_BULLET_SHOOT_SHOT_GUN = 83;
    private  final byte FRAME_ID_BULLET_SHOOT_LASER = 87;
    private  final byte FRAME_ID_BULLET_SHOOT_FIRE = 89;
    private  final byte FRAME_ID_BULLET_SHOOT_ROCKET_LOUCHER = 90;
    private  final byte FRAME_ID_BULLET_SHOOT_GRANED_LOUCHER = 92;

    /**
     * Gun types double as character indices into MenuUpgradesWeapons.STR_UPGRADE_WEAPONS_AND_HERO,
     * whose digit at that position is the weapon's upgrade level; index 7 (HERO_UPDATE_ID) holds
     * the hero's own level.
     */
    public static final byte GUN_TYPE_PISTOL = 0;
    public static final byte GUN_TYPE_AK_47_GUN = 1;
    public static final byte GUN_TYPE_SHOT_GUN = 2;
    public static final byte GUN_TYPE_GRENADE_LAUNCHER = 3;
    public static final byte GUN_TYPE_FIRE = 4;
    public static final byte GUN_TYPE_ROCKET_LAUNCHER = 5;
    public static final byte GUN_TYPE_LASER_GUN = 6;
    /**
     * Secondary weapon toggled by the swap button. The constructor takes it from
     * CustomMenuAlliseAndWeaponSelctedWeapon.WEAPON, or uses the AK-47 when that is -1. Static, so
     * all Hero instances share it.
     */
    public static byte GUN_TYPE_SWAPING = 5;
    

    /**
     * Weapon in hand; change it through setGunType, which also swaps the hand animation, muzzle
     * rectangle, cooldown and damage.
     */
    public byte gunType = GUN_TYPE_PISTOL;

    /**
     * One GAnim per weapon, built in load(); animHandShootGun points at the one for gunType and is
     * what paint draws and the callbacks restart.
     */
    private GAnim animHandShootGun;
    private GAnim animHandShootMachineGun;
    private GAnim animHandShootLaser;
    private GAnim animHandShootRocketLouncher;
    private GAnim animHandShootShotGun;
    private GAnim animHandShootGranedLouncher;
    private GAnim animHandShootFire;
    private GAnim animHandShootPistol;
    /**
     * Every setGunType call assigns animWalkBodyWithPistol to animWalkBodyWithGun, so the
     * lowered-gun walk body is the same for all weapons.
     */
    private GAnim animWalkBodyWithGun;
    private GAnim animTired;

    /**
     * Index of the hero's level digit in the upgrade string, and also the id passed to
     * heroGunDamageUpdate to look up the health bonus table.
     */
    public static final byte HERO_UPDATE_ID = 7;

    /**
     * Collision rectangle 0 of the active weapon's bullet frame; only posBullet[0] is read, as the
     * muzzle distance along the aim line.
     */
    private int[] posBullet = new int[4];

    /**
     * Created in load(); decides whether a touch belongs to the fire joystick or to tap aiming.
     */
    private JoyStick joyStick;
    /**
     * Both count update ticks: counterShootingBullet since the last shot, for the cooldown, and
     * counterDotLineMoving to animate the dashed aim line.
     */
    private int counterShootingBullet, counterDotLineMoving;

    /**
     * Id of the current non-pistol hand animation, compared with anim.getAnimId() in the listener
     * callbacks; setGunType leaves it unchanged for the pistol, whose hand is matched by
     * ANIM_ID_HAND_SHOOT_GUN instead.
     */
    public static byte ANIM_ID_TYPE_HAND_SHOOT = ANIM_ID_HAND_SHOOT_AK_47;

    /**
     * Tap-aim mode. The target follows the finger, a dashed line and a doubled target icon are
     * painted, and one shot is fired on release instead of from frameChanged.
     */
    private boolean isClickeOnScreenForShooting = false;

    /**
     * True from a press on the bomb button until the bomb animation ends; while set, the state
     * branches in paint draw animHandBomb instead of the gun, and the callbacks handle only the
     * bomb.
     */
    private boolean isHandBombThrow = false;

    /**
     * heroUpgrade is the number of stars over the health bar, from the hero's level digit;
     * paddingStar is the gap between stars; rotation advances by 10 each update and wraps to 0
     * once past 360.
     */
    private byte heroUpgrade;
    private byte paddingStar;
    private int rotation;

    /**
     * Spark at the muzzle, recreated in setGunType (the rocket launcher gets a different effect),
     * and the two flame effects that paintTringle plays while firing and after release.
     */
    private Effect effectShootSparkOnGunne;
    private Effect effectFireContinue;
    private Effect effectFireEnd;
    /**
     * Zoom argument for the flame effects; paintTringle raises it by zoomFireSpeed per call until
     * it reaches 0, so from -100 it takes four calls (-75, -50, -25, 0); resetFire and reset()
     * restore -100.
     */
    private int zoomFire = -100;
    private final byte zoomFireSpeed = 25;
    
    /**
     * Pistol icon, built and cached on the first getImgGun(GUN_TYPE_PISTOL) call; the other icons
     * are rebuilt on each call.
     */
    static Bitmap gunPistol = null;

    
    /**
     * Keeps the help hand pointing at the Allise buttons to at most one appearance between resets.
     * It is set when the player presses an Allise button or when setHealth first sees health under
     * 31 percent, and reset() clears it.
     */
    private boolean isHelpAlliseMarched = false;

    /**
     * Counts finished passes of the enjoy animation; paint returns to standing when it reaches 2,
     * and only reset() zeroes it.
     */
    private byte counterEnjoy = 0;
    
    /**
     * rangeFire is the length of the flame cone and tringleWidth its spread in degrees, both
     * scaled to the screen height in the constructor.
     */
    private int rangeFire;
    private int tringleWidth;
    /**
     * Scratch arrays reused by the cone tests, holding three triangle vertices in world
     * coordinates and four corners of each target's box, so no arrays are allocated per enemy.
     */
    private int[] xFire = new int[3];
    private int[] yFire = new int[3];
    private int[] xEnemies = new int[4];
    private int[] yEnemies = new int[4];
    
    /**
     * Period in ticks of the target icon's pulse: three ticks at 90% size, then three at full
     * size.
     */
    private final byte waitTimeTargetPointIcon = 6;
	
	
	/**
	 * Stroke width for the dashed aim line, scaled from 5 by screen width.
	 */
	public final int bulletLineWidth = Constant.portSingleValueOnWidth(5);

    /**
     * Reused between laser shots and created on the first one; BulletGeneretor.addHeroLaserGunLine
     * receives this same instance each time.
     */
    LineWalker lineWalkerLaser = null;

    /**
     * Sets up everything that does not need sprite data: flame cone size, the swap weapon, the
     * start position, health from the hero upgrade level and the starting swap ammo. Animations
     * and effects wait for load().
     */
    public Hero() {
    	
    	rangeFire = Constant.portSingleValueOnHeight(520);
    	tringleWidth = Constant.portSingleValueOnHeight(20);
    	xFire = new int[3];
    	yFire = new int[3];
    	xEnemies = new int[4];
    	yEnemies = new int[4];
    	
        // -1 means no weapon was picked in the selection menu, so the AK-47 becomes the swap
        // weapon.
        if (CustomMenuAlliseAndWeaponSelctedWeapon.WEAPON == -1) {
            GUN_TYPE_SWAPING = Hero.GUN_TYPE_AK_47_GUN;
        } else {
            GUN_TYPE_SWAPING = CustomMenuAlliseAndWeaponSelctedWeapon.WEAPON;
        }

        Hero.xCurrent = Hero.X_HERO;
        Hero.yCurrent = Constant.Y_HERO;
        // Reads the hero's level as the single digit at index 7 of the upgrade string;
        // Integer.parseInt throws NumberFormatException if that character is not a digit. A digit
        // 2 gives totalHealth = heroGunDamageUpdate(7)[2] + 250.
        int heroDamage = Integer.parseInt("" + MenuUpgradesWeapons.STR_UPGRADE_WEAPONS_AND_HERO.charAt(7));
        totalHealth = AbilitiesOfCharecterManagement.heroGunDamageUpdate(HERO_UPDATE_ID)[heroDamage] + 250;
        health = totalHealth;

        // Each of the six non-pistol types starts with heroBulletGun of that type; the pistol, or
        // any other value, gets 2 rounds.
        if (GUN_TYPE_SWAPING == GUN_TYPE_AK_47_GUN) {
            bulletsGunSwaping = AbilitiesOfCharecterManagement.heroBulletGun(GUN_TYPE_AK_47_GUN);
        } else if (GUN_TYPE_SWAPING == GUN_TYPE_FIRE) {
            bulletsGunSwaping = AbilitiesOfCharecterManagement.heroBulletGun(GUN_TYPE_FIRE);
        } else if (GUN_TYPE_SWAPING == GUN_TYPE_GRENADE_LAUNCHER) {
            bulletsGunSwaping = AbilitiesOfCharecterManagement.heroBulletGun(GUN_TYPE_GRENADE_LAUNCHER);
        } else if (GUN_TYPE_SWAPING == GUN_TYPE_LASER_GUN) {
            bulletsGunSwaping = AbilitiesOfCharecterManagement.heroBulletGun(GUN_TYPE_LASER_GUN);
        } else if (GUN_TYPE_SWAPING == GUN_TYPE_ROCKET_LAUNCHER) {
            bulletsGunSwaping = AbilitiesOfCharecterManagement.heroBulletGun(GUN_TYPE_ROCKET_LAUNCHER);
        } else if (GUN_TYPE_SWAPING == GUN_TYPE_SHOT_GUN) {
            bulletsGunSwaping = AbilitiesOfCharecterManagement.heroBulletGun(GUN_TYPE_SHOT_GUN);
        } else {
            bulletsGunSwaping = 2;
        }

    }

    /**
     * Builds every animation, the joystick, the star icon and the effects, and equips the starting
     * weapon. getGtHero is called first so the sprite data exists before any GAnim is made.
     */
    public void load() {
        imgStarUpgrade = Util.getResizedBitmap(Constant.IMG_C_STAR[1].getImage(), Constant.IMG_C_STAR[1].getWidth() >> 2,
                Constant.IMG_C_STAR[1].getHeight() >> 2);
        // The touch handlers all use this joystick, so they need load() to have run.
        joyStick = new JoyStick();

        getGtHero();
        animHandShootMachineGun = new GAnim(gtHero, ANIM_ID_HAND_SHOOT_AK_47);
        // Seeds posBullet; setGunType below overwrites it with the active weapon's muzzle
        // rectangle.
        gtHero.getCollisionRect(FRAME_ID_BULLET_SHOOT_AK_47, posBullet, 0);

        animHandShootFire = new GAnim(gtHero, ANIM_ID_HAND_SHOOT_FIRE);

        animHandShootGranedLouncher = new GAnim(gtHero, ANIM_ID_HAND_SHOOT_GRANET_LOUNCHER);

        animHandShootRocketLouncher = new GAnim(gtHero, ANIM_ID_HAND_SHOOT_ROCKET_LOUNCHER);

        animHandShootLaser = new GAnim(gtHero, ANIM_ID_HAND_SHOOT_LASER_GUN);

        animHandShootShotGun = new GAnim(gtHero, ANIM_ID_HAND_SHOOT_SHOT_GUN);

        animEnjoy = new GAnim(gtHero, ANIM_ID_ENJOY);
        animEnjoy.reset();
        
        
        animTired = new GAnim(gtHero, ANIM_ID_TIRED);
        animTired.reset();
        

        animHandShootPistol = new GAnim(gtHero, ANIM_ID_HAND_SHOOT_GUN);

        animWalkBodyWithPistol = new GAnim(gtHero, ANIM_ID_WALK_BODY_WITH_GUN);

        animHandBomb = new GAnim(gtHero, ANIM_ID_HAND_BOMB);
        // Without this listener, frameChanged would not see frame index 3 to release the bomb, and
        // animationOver would not clear isHandBombThrow.
        animHandBomb.setAnimListener(this);

        gtHero.getCollisionRect(FRAME_ID_BULLET_SHOOT_GUN, posBullet, 0);
        

        // The HUD swap button gets the pistol and swap-weapon icons, and its ammo counter stays
        // hidden while the pistol is held.
        setGunType(GUN_TYPE_PISTOL);

        if ( FrontlineSoldierEngine.getInstance().getGamePlayHud().getButtonSwapGun() != null) {
            FrontlineSoldierEngine.getInstance().getGamePlayHud().getButtonSwapGun().setImgPistol(getImgGun(GUN_TYPE_PISTOL));
            FrontlineSoldierEngine.getInstance().getGamePlayHud().getButtonSwapGun().setImgSwaping(getImgGun(GUN_TYPE_SWAPING));
            FrontlineSoldierEngine.getInstance().getGamePlayHud().getButtonSwapGun().setCounterVisible(false);
        }
        

        // When CURRENT_LEVEL_ID is above 2, the hero starts with the swap weapon out and its
        // counter shown.
        if (Constant.CURRENT_LEVEL_ID > 2) {
            FrontlineSoldierEngine.getInstance().getGamePlayHud().getButtonSwapGun().setCounterVisible(true);
            setGunType(GUN_TYPE_SWAPING);
        }

        
        // Body, legs and head are built after setGunType, which touches only hand animations,
        // effects and gtHero; paint needs all of them.
        animStand = new GAnim(gtHero, ANIM_ID_STAND_BODY);
        animWalkBodyAttack = new GAnim(gtHero, ANIM_ID_WALK_BODY_ATTACK);
        animJumpBody = new GAnim(gtHero, ANIM_ID_JUMP);
        animWalkLeg = new GAnim(gtHero, ANIM_ID_WALK_LEG);

        animHead = new GAnim(gtHero, ANIM_ID_HEAD);
        
        animDownWalkBody = new GAnim(gtHero, ANIM_ID_DOWN_WALK_BODY);
        animDownWalkLeg = new GAnim(gtHero, ANIM_ID_DOWN_WALK_LEG);
        
        // Seeds pos and posHead from rectangles 0 and 1 of frame 20; paint replaces both every
        // frame from the current body frame.
        gtHero.getCollisionRect(ANIM_ID_HAND_BOMB, pos, 0);
        gtHero.getCollisionRect(ANIM_ID_HAND_BOMB, posHead, 1);
        // width and height come from frame 0 of the sprite data and feed getWidth, getHeight, getY
        // and the health bar.
        width = gtHero.getFrameWidth(0);
        height = gtHero.getFrameHeight(0);

        // If creating these effects throws, the stack trace is printed and load() returns
        // normally.
        try {
            effectShootSparkOnGunne = FrontlineSoldierEngine.getEffectGroupShoot().createEffect(3);
            effectShootSparkOnGunne.reset();
            
            effectFireContinue = FrontlineSoldierEngine.getEffectGroupShoot().createEffect(32);
            effectFireContinue.reset();
            
            effectFireEnd = FrontlineSoldierEngine.getEffectGroupShoot().createEffect(33);
            effectFireEnd.reset();

        } catch (Exception e) {
            e.printStackTrace();
           
        }

    }

    /**
     * Restores the start-of-level condition: grenade count, target, flags, state, position,
     * health, swap ammo and weapon. It resets animations and effects that load() makes, so load()
     * must come first.
     */
    public void reset() {
        Constant.GRANADE_TOTAL_USED_IN_LEVEL = 0;
        isHelpAlliseMarched = false;
        zoomFire = -100;
        // With WIDTH 800 the default target x is 400 + 200 = 600.
        xShootingTarget = (Constant.WIDTH >> 1) + (Constant.WIDTH >> 2);
        yShootingTarget = Constant.Y_HERO - height;

        counterEnjoy = 0;

        isActiveShooting = false;
        isStopShooting = true;
        isHandBombThrow = false;
        Hero.state = STATE_STAND;
        counterShootingBullet = 0;
        ptrIdShoot = -1;
        effectShootSparkOnGunne.reset();

        health = totalHealth;
        Hero.xCurrent = Hero.X_HERO;
        Hero.yCurrent = Constant.Y_HERO;
        int heroDamage = Integer.parseInt("" + MenuUpgradesWeapons.STR_UPGRADE_WEAPONS_AND_HERO.charAt(7));
        // Level 0 gets 100000 health; other levels recompute totalHealth from the hero upgrade
        // table, as the constructor does.
        if (Constant.CURRENT_LEVEL_ID == 0) {
            totalHealth = 100000;
            health = 100000;
        } else {
            totalHealth = AbilitiesOfCharecterManagement.heroGunDamageUpdate(HERO_UPDATE_ID)[heroDamage] + 250;
            health = totalHealth;
        }
        // Swap ammo is refilled to heroBulletGun(GUN_TYPE_SWAPING), unlike the constructor, which
        // uses 2 when the swap weapon is the pistol.
        bulletsGunSwaping = AbilitiesOfCharecterManagement.heroBulletGun(GUN_TYPE_SWAPING);

        animJumpBody.reset();
        isClickeOnScreenForShooting = false;
        
        animEnjoy.reset();
        // The number of stars above the health bar equals the hero's upgrade digit.
        heroUpgrade = (byte) heroDamage;

        paddingStar = (byte) Constant.portSingleValueOnHeight(3);
        // Recomputes theta, thetaHead and facing from the default target so the first frame is
        // already aimed.
        setShootingDirection();
        if (Constant.CURRENT_LEVEL_ID > 2) {
            FrontlineSoldierEngine.getInstance().getGamePlayHud().getButtonSwapGun().setCounterVisible(true);
            setGunType(GUN_TYPE_SWAPING);
        }
   }

    /**
     * Ends any shooting: gun lowered, hero standing, cooldown counter zeroed and aiming pointer
     * dropped. Hero.state is written directly, so the IS_ALLISE_ENJOY check and the scroll and
     * jump resets in setState are skipped.
     */
    public void stopShooting() {

        isActiveShooting = false;
        isStopShooting = true;
        Hero.state = STATE_STAND;
        counterShootingBullet = 0;
        ptrIdShoot = -1;
        isClickeOnScreenForShooting = false;
    }

    /**
     * Draws one frame: the minimap marker, then the layers for the current state, then the muzzle
     * spark, the health bar and last the aiming overlay, so the overlay sits on top. It also
     * refreshes pos and posHead from the body frame being shown, and shootBullet and
     * setShootingDirection read them later.
     */
    public void paint(Canvas g, Paint paintObject) {

        if (FrontlineSoldierCanvas.backGround.isCameraMove()) {
            xCurrent = X_TEMP_HERO - Constant.X_CAM;
        }

        paintObject.setAntiAlias(true);
        paint(MapGame.X_COMPRES_ACTUAL, MapGame.Y_COMPRES_ACTUAL, MapGame.WIDTH_HEIGHT_CHARACTER, g, paintObject);
        // The hand pivot comes from the current hand frame; any state that is throwing a bomb
        // replaces it with the bomb frame's pivot.
        xHandJoint = Math.abs(gtHero.getFrameX(animHandShootGun.getCurrentFrameIdInGt()));
        yHandJoint = Math.abs(gtHero.getFrameY(animHandShootGun.getCurrentFrameIdInGt()));

        
        // The jump, walk, crouch, sit and stand cases read rectangles 0 (hand) and 1 (head) of
        // their body frame into pos and posHead, then paint head, body and hand in an order that
        // decides which layer overlaps which.
        switch (Hero.state) {

            case Hero.STATE_JUMP:

                gtHero.getCollisionRect(animJumpBody.getCurrentFrameIdInGt(), pos, 0);
                gtHero.getCollisionRect(animJumpBody.getCurrentFrameIdInGt(), posHead, 1);
                // The head pivots at its horizontal centre and at its height minus a seventh of
                // its width; with the gun lowered it uses angle 0 and the walking direction.
                animHead.paintAnimRotate(g, xCurrent, yCurrent + posHead[1], (isStopShooting == true) ? 0 : thetaHead, animHead
                        .getCurrentFrameWidth() >> 1, animHead.getCurrentFrameHeight() - (animHead.getCurrentFrameWidth() / 7), (isStopShooting == true) ? directionWalking
                        : directionBody_Hand, true, paintObject);

                animJumpBody.render(g, xCurrent, yCurrent, (isStopShooting == true) ? directionWalking : directionBody_Hand, false, paintObject);

                if (isHandBombThrow) {
                    xHandJoint = Math.abs(gtHero.getFrameX(animHandBomb.getCurrentFrameIdInGt()));
                    yHandJoint = Math.abs(gtHero.getFrameY(animHandBomb.getCurrentFrameIdInGt()));

                    // The hand offset is mirrored: pos[0] is added when facing right and
                    // subtracted when facing left.
                    animHandBomb.render(g, xCurrent + (directionWalking == DIRECTION_RIGHT ? pos[0] : -pos[0]), yCurrent + pos[1], directionWalking,
                            false, paintObject);
                } else if (isStopShooting) {
                    animHandShootGun.paintAnimRotate(g, xCurrent + (directionWalking == DIRECTION_RIGHT ? pos[0] : -pos[0]), yCurrent + pos[1],
                            0, xHandJoint, yHandJoint, directionWalking, false, paintObject);

                } else {

                    // A left-facing hand uses 360 - (theta - 180). Theta 150 gives 390, which as
                    // an angle is 30, the mirror image of 150 that matches the flipped sprite.
                    animHandShootGun.paintAnimRotate(g, xCurrent + (directionBody_Hand == DIRECTION_RIGHT ? pos[0] : -pos[0]), yCurrent + pos[1],
                            (directionBody_Hand == DIRECTION_RIGHT) ? theta : 360 - (theta - 180), xHandJoint, yHandJoint, directionBody_Hand,
                            false, paintObject);

                }

                break;
            case Hero.STATE_WALK:

                // Both walking variants take hand and head offsets from the attack body's current
                // frame.
                gtHero.getCollisionRect(animWalkBodyAttack.getCurrentFrameIdInGt(), pos, 0);
                gtHero.getCollisionRect(animWalkBodyAttack.getCurrentFrameIdInGt(), posHead, 1);

                // With the gun lowered and no bomb, this state paints no separate head, only legs
                // and the walk body.
                if (!isHandBombThrow) {

                    if (!isStopShooting) {
                        animHead.paintAnimRotate(g, xCurrent, yCurrent + posHead[1], (isStopShooting == true) ? 0 : thetaHead, animHead
                                .getCurrentFrameWidth() >> 1, animHead.getCurrentFrameHeight() - (animHead.getCurrentFrameWidth() / 7), (isStopShooting == true) ? directionWalking
                                : directionBody_Hand, true, paintObject);
                    }
                    animWalkLeg.render(g, xCurrent, yCurrent, directionWalking, true, paintObject);
                }

                if (isHandBombThrow) {

                    xHandJoint = Math.abs(gtHero.getFrameX(animHandBomb.getCurrentFrameIdInGt()));
                    yHandJoint = Math.abs(gtHero.getFrameY(animHandBomb.getCurrentFrameIdInGt()));

                    animHead.paintAnimRotate(g, xCurrent, yCurrent + posHead[1], 0, animHead.getCurrentFrameWidth() >> 1, animHead
                            .getCurrentFrameHeight()
                            - (animHead.getCurrentFrameWidth() / 7), directionWalking, true, paintObject);

                    animWalkLeg.render(g, xCurrent, yCurrent, directionWalking, true, paintObject);

                    // The walk bodies are drawn with renderWithoutUpdate; the two updateRender
                    // calls after the branches run on both, whichever was drawn, so they stay on
                    // the same frame.
                    animWalkBodyAttack.renderWithoutUpdate(g, xCurrent, yCurrent, directionWalking, true, paintObject);

                    animHandBomb.render(g, xCurrent + (directionWalking == DIRECTION_RIGHT ? pos[0] : -pos[0]), yCurrent + pos[1], directionWalking,
                            false, paintObject);
                } else if (!isStopShooting) {

                    animWalkBodyAttack.renderWithoutUpdate(g, xCurrent, yCurrent, (isStopShooting == true) ? directionWalking : directionBody_Hand,
                            true, paintObject);

                    animHandShootGun.paintAnimRotate(g, xCurrent + (directionBody_Hand == DIRECTION_RIGHT ? pos[0] : -pos[0]), yCurrent + pos[1],
                            (directionBody_Hand == DIRECTION_RIGHT) ? theta : 360 - (theta - 180), xHandJoint, yHandJoint, directionBody_Hand,
                            false, paintObject);

                } else {
                    // Lowered-gun walking uses animWalkBodyWithGun and paints no hand.
                    animWalkBodyWithGun.renderWithoutUpdate(g, xCurrent, yCurrent, (isStopShooting == true) ? directionWalking : directionBody_Hand,
                            true, paintObject);

                }

                animWalkBodyAttack.updateRender(true);
                animWalkBodyWithGun.updateRender(true);

                

                break;
            case Hero.STATE_DOWN_WALK:

                gtHero.getCollisionRect(animDownWalkBody.getCurrentFrameIdInGt(), pos, 0);
                gtHero.getCollisionRect(animDownWalkBody.getCurrentFrameIdInGt(), posHead, 1);
                animHead.paintAnimRotate(g, xCurrent, yCurrent + posHead[1], (isStopShooting == true) ? 0 : thetaHead, animHead
                        .getCurrentFrameWidth() >> 1, animHead.getCurrentFrameHeight() - (animHead.getCurrentFrameWidth() / 7), (isStopShooting == true) ? directionWalking
                        : directionBody_Hand, true, paintObject);

                animDownWalkLeg.render(g, xCurrent, yCurrent, directionWalking, true, paintObject);
                animDownWalkBody.render(g, xCurrent, yCurrent, (isStopShooting == true) ? directionWalking : directionBody_Hand, true, paintObject);

                if (isHandBombThrow) {

                    xHandJoint = Math.abs(gtHero.getFrameX(animHandBomb.getCurrentFrameIdInGt()));
                    yHandJoint = Math.abs(gtHero.getFrameY(animHandBomb.getCurrentFrameIdInGt()));

                    animHandBomb.render(g, xCurrent + (directionWalking == DIRECTION_RIGHT ? pos[0] : -pos[0]), yCurrent + pos[1], directionWalking,
                            false, paintObject);
                } else if (isStopShooting) {
                    animHandShootGun.paintAnimRotate(g, xCurrent + (directionWalking == DIRECTION_RIGHT ? pos[0] : -pos[0]), yCurrent + pos[1],
                            0, xHandJoint, yHandJoint, directionWalking, false, paintObject);

                } else {
                    animHandShootGun.paintAnimRotate(g, xCurrent + (directionBody_Hand == DIRECTION_RIGHT ? pos[0] : -pos[0]), yCurrent + pos[1],
                            (directionBody_Hand == DIRECTION_RIGHT) ? theta : 360 - (theta - 180), xHandJoint, yHandJoint, directionBody_Hand,
                            false, paintObject);

                }

              
                break;

            case Hero.STATE_SIT_DOWN:

                gtHero.getCollisionRect(animDownWalkBody.getCurrentFrameIdInGt(), pos, 0);
                gtHero.getCollisionRect(animDownWalkBody.getCurrentFrameIdInGt(), posHead, 1);
                animHead.paintAnimRotate(g, xCurrent, yCurrent + posHead[1], (isStopShooting == true) ? 0 : thetaHead, animHead
                        .getCurrentFrameWidth() >> 1, animHead.getCurrentFrameHeight() - (animHead.getCurrentFrameWidth() / 7), (isStopShooting == true) ? directionWalking
                        : directionBody_Hand, true, paintObject);

                // Sitting pins the crouch legs and body to their first frame by resetting them on
                // every paint before drawing.
                animDownWalkLeg.reset();
                animDownWalkBody.reset();

                animDownWalkLeg.renderWithoutUpdate(g, xCurrent, yCurrent, directionWalking, false, paintObject);

                animDownWalkBody.renderWithoutUpdate(g, xCurrent, yCurrent, (isStopShooting == true) ? directionWalking : directionBody_Hand, false,
                        paintObject);

                if (isHandBombThrow) {

                    xHandJoint = Math.abs(gtHero.getFrameX(animHandBomb.getCurrentFrameIdInGt()));
                    yHandJoint = Math.abs(gtHero.getFrameY(animHandBomb.getCurrentFrameIdInGt()));

                    animHandBomb.render(g, xCurrent + (directionWalking == DIRECTION_RIGHT ? pos[0] : -pos[0]), yCurrent + pos[1], directionWalking,
                            false, paintObject);

                } else if (isStopShooting) {
                    animHandShootGun.paintAnimRotate(g, xCurrent + (directionWalking == DIRECTION_RIGHT ? pos[0] : -pos[0]), yCurrent + pos[1],
                            0, xHandJoint, yHandJoint, directionWalking, false, paintObject);

                } else {

                    animHandShootGun.paintAnimRotate(g, xCurrent + (directionBody_Hand == DIRECTION_RIGHT ? pos[0] : -pos[0]), yCurrent + pos[1],
                            (directionBody_Hand == DIRECTION_RIGHT) ? theta : 360 - (theta - 180), xHandJoint, yHandJoint, directionBody_Hand,
                            false, paintObject);

                }

                break;

            case Hero.STATE_STAND:
                // Standing uses directionBody_Hand for head, body and hand even with the gun
                // lowered, and offsets the head by posHead[0], mirrored like the hand.
                gtHero.getCollisionRect(animStand.getCurrentFrameIdInGt(), pos, 0);
                gtHero.getCollisionRect(animStand.getCurrentFrameIdInGt(), posHead, 1);

                animHead.paintAnimRotate(g, xCurrent + ((directionBody_Hand == DIRECTION_RIGHT) ? posHead[0] : -posHead[0]), yCurrent + posHead[1],
                        (isStopShooting == true) ? 0 : thetaHead, animHead.getCurrentFrameWidth() >> 1, animHead.getCurrentFrameHeight()
                                - (animHead.getCurrentFrameWidth() / 7), directionBody_Hand, true,
                        paintObject);

                animStand.render(g, xCurrent, yCurrent, directionBody_Hand, true, paintObject);

                if (isHandBombThrow) {

                    xHandJoint = Math.abs(gtHero.getFrameX(animHandBomb.getCurrentFrameIdInGt()));
                    yHandJoint = Math.abs(gtHero.getFrameY(animHandBomb.getCurrentFrameIdInGt()));

                    animHandBomb.render(g, xCurrent + (directionBody_Hand == DIRECTION_RIGHT ? pos[0] : -pos[0]), yCurrent + pos[1],
                            directionBody_Hand, false, paintObject);

                } else {
                    // The standing hand is rotated by theta even when not shooting, so it keeps
                    // pointing at the target.
                    animHandShootGun.paintAnimRotate(g, xCurrent + (directionBody_Hand == DIRECTION_RIGHT ? pos[0] : -pos[0]), yCurrent + pos[1],
                            (directionBody_Hand == DIRECTION_RIGHT) ? theta : 360 - (theta - 180), xHandJoint, yHandJoint, directionBody_Hand,
                            false, paintObject);
                }
                break;
                
            case Hero.STATE_ENJOY:
            	
            	// The enjoy animation plays twice and then the hero stands; because only reset()
            	// zeroes counterEnjoy, a later enjoy in the same level ends after one pass.
            	animEnjoy.render(g, xCurrent, yCurrent, directionBody_Hand, false, paintObject);
            	if(animEnjoy.isAnimationOver()) {
            		animEnjoy.reset();
            		if(++counterEnjoy >= 2) {
            			state = STATE_STAND;
            		}
            	}
            	
            	break;
            case STATE_TIRED:
            	// The tired pose is drawn paused, with direction 0 whichever way the hero faced.
            	animTired.renderOnPause(g, xCurrent, yCurrent , 0, true, paintObject);
            	break;
        }
        
        // The spark is drawn at the muzzle, rotated by theta, until its effect finishes.
        if (  !effectShootSparkOnGunne.isEffectOver() ) {
            effectShootSparkOnGunne.paint(g, xShootSparkOnGunne, yShootSparkOnGunne, false, theta, 0, 0, 0, paintObject);
        }
        // The health bar is hidden once health reaches 0 and during the enjoy state. The y passed
        // in is getY() plus three quarters of height, and drawHealthHeroBar subtracts height
        // again.
        if(health > 0 && state != STATE_ENJOY){
        	drawHealthHeroBar(g, xCurrent, getY() + height - (height>>2), getWidth(), height, getHealth(),totalHealth, paintObject);
        }
        paintActiveShooing(g, paintObject);
    }

	/**
	 * Draws the aiming overlay in one of three modes. Tap aim draws a dashed line and a doubled
	 * target icon. Joystick fire draws the flame for the fire gun and a pulsing target icon.
	 * Otherwise it draws the fire gun's end effect and the plain icon.
	 */
	private void paintActiveShooing(Canvas g, Paint paintObject) {
		// Nothing is drawn while HelpHandWithDragged.IS_BLINK is set.
		if(HelpHandWithDragged.IS_BLINK){
			return;
		}
		if(isClickeOnScreenForShooting) {
			paintObject.setAntiAlias(true);
			paintObject.setStrokeWidth(bulletLineWidth);
			paintObject.setAlpha(100);
			// In tap-aim mode the target icon is drawn at twice its size around the target.
			Util.paintScaleImgOnCanvas(g, paintObject, Constant.IMG_TARGET_POINT.getImage(), Constant.IMG_TARGET_POINT.getWidth()<<1, Constant.IMG_TARGET_POINT.getHeight()<<1, xShootingTarget, yShootingTarget);
	        
			
			paintObject.setStyle(Paint.Style.FILL_AND_STROKE);//paint dotted line
	        paintObject.setColor(0x55ff0000);
			// The dash pattern is 20 pixels on and 10 off; stepping its phase through 30, 20, 10
			// and 0 over four ticks makes the dashes appear to crawl along the line.
			if((counterDotLineMoving % 4) == 0) {
	        	paintObject.setPathEffect(new DashPathEffect(new float[] { (float) 20, (float) 10 }, 30));
	        	
			} else if((counterDotLineMoving % 4) == 1) {
	        	paintObject.setPathEffect(new DashPathEffect(new float[] { (float) 20, (float) 10 }, 20));
			}else if((counterDotLineMoving % 4) == 2) {
	        	paintObject.setPathEffect(new DashPathEffect(new float[] { (float) 20, (float) 10 }, 10));
			}else if((counterDotLineMoving % 4) == 3) {
        		paintObject.setPathEffect(new DashPathEffect(new float[] { (float) 20, (float) 10 }, 0));
        	}
			
			g.drawLine(xShootSparkOnGunne, yShootSparkOnGunne, xShootingTarget, yShootingTarget, paintObject);
			// The Paint is shared with the rest of the frame, so its path effect, colour, alpha,
			// style and stroke are cleared here before other drawing uses it.
			paintObject.reset();
			
		} else if(isActiveShooting) {
			if(gunType == GUN_TYPE_FIRE) {
				// The muzzle is recomputed before the flame so the cone starts at the barrel's
				// current position.
				setLineStartPoint();
				paintTringle(g, paintObject, xShootSparkOnGunne, yShootSparkOnGunne, theta);
			}
			paintObject.setAntiAlias(true);
			// For the first three of every six ticks the icon is drawn at 90% size; for the rest
			// it is drawn at full size, centred on the target.
			if(counterWaitTimeTargetPointIcon % waitTimeTargetPointIcon < (waitTimeTargetPointIcon >> 1)) {
				Util.paintScaleImgOnCanvas(g, paintObject, Constant.IMG_TARGET_POINT.getImage(), Constant.IMG_TARGET_POINT.getWidth() - (Constant.IMG_TARGET_POINT.getWidth()/10), Constant.IMG_TARGET_POINT.getHeight() - (Constant.IMG_TARGET_POINT.getHeight()/10), xShootingTarget, yShootingTarget);
			} else {
				g.drawBitmap(Constant.IMG_TARGET_POINT.getImage(), xShootingTarget -  (Constant.IMG_TARGET_POINT.getWidth()>>1), yShootingTarget -  (Constant.IMG_TARGET_POINT.getHeight()>>1), paintObject);
				
			}
			 
		}else {
			// After joystick fire is released, the fire gun keeps painting its flame until the end
			// effect finishes, and the target icon is drawn at full size.
			if(isActiveShooting == false) {
				if(gunType == GUN_TYPE_FIRE) {
					paintTringle(g, paintObject, xShootSparkOnGunne, yShootSparkOnGunne, theta);
				}
			}
			g.drawBitmap(Constant.IMG_TARGET_POINT.getImage(), xShootingTarget -  (Constant.IMG_TARGET_POINT.getWidth()>>1), yShootingTarget -  (Constant.IMG_TARGET_POINT.getHeight()>>1), paintObject);
		}
		
	}

	/**
	 * While firing, or while zoomFire is still growing toward 0, the continuous flame is painted;
	 * otherwise the end effect plays until it reports that it is over.
	 */
	public void paintTringle(Canvas g, Paint paintObject, int xlocation, int ylocation, int angle) {
		// zoomFire rises by 25 per call and is clamped at 0: -100, -75, -50, -25, 0.
		if(zoomFire < 0) {
			zoomFire += zoomFireSpeed;
			if(zoomFire > 0) {
				zoomFire = 0;
			}
		}
		if((isActiveShooting == true) || zoomFire < 0) {
			 effectFireContinue.paint(g, xlocation, ylocation, true, theta, zoomFire, 0, 0, paintObject);
		} else {
			if(!effectFireEnd.isEffectOver()){
				effectFireEnd.paint(g, xlocation, ylocation, false, theta, zoomFire, 0, 0, paintObject);
			}
		}
	}
	
	/**
	 * Builds the flame triangle in world coordinates and passes it, with each enemy's box, to
	 * SAT.paintsat. On the first live enemy that overlaps, it switches the paint colour and stops
	 * looking; it changes no health.
	 */
	private void paintFireTringle(Canvas g, Paint paintObject,
			int xCenter,
			int yCenter,
			int x2,
			int y2,
			int x3,
			int y3
			    ) {
		// Adding Constant.X_CAM moves the screen-space vertices into the same coordinates enemies
		// report from getX, as fireCheckedToEnemies also does.
		xFire[0] = Constant.X_CAM + xCenter ;yFire[0] = yCenter;
		xFire[1] = Constant.X_CAM + x2 ;yFire[1] = y2;
		xFire[2] = Constant.X_CAM + x3;yFire[2] = y3;
		for (int i = 0; i < FrontlineSoldierEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().size(); i++) {
			IEnemies c = (IEnemies) FrontlineSoldierEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().elementAt(i);
			xEnemies[0] = c.getX();yEnemies[0] = c.getY();
			xEnemies[1] = c.getX() + c.getWidth();yEnemies[1] = c.getY();
			xEnemies[2] = c.getX() + c.getWidth();yEnemies[2] = c.getY() + c.getHeight();
			xEnemies[3] = c.getX();yEnemies[3] = c.getY() + c.getHeight();
			
			SAT.paintsat(xFire, yFire, xEnemies, yEnemies, g, paintObject);
			if (c.getHealth() > 0 && SAT.sat(xFire, yFire, xEnemies, yEnemies) == true) {
				paintObject.setColor(0x440000f0);
				break;
			}
		}
	}

	/**
	 * Restarts both flame effects and the zoom-in, so each new burst grows from -100 again.
	 */
	private void resetFire() {
		effectFireEnd.reset();
		effectFireContinue.reset();
		zoomFire = -100;
	}

    /**
     * Minimap marker: the hero's world position scaled by the map's compression factors, drawn as
     * a blue rectangle width_height_character wide and twice as tall, offset by the map origin.
     */
    public void paint(float x_compresActual, float y_compresActual, int width_height_character, Canvas g, Paint paintObject) {
        paintObject.setColor(0xff0000ff);

        float xPaint = (Hero.xCurrent + Constant.X_CAM) * x_compresActual;
        float yPaint = (Hero.yCurrent) * y_compresActual;

        GraphicsUtil.fillRect(MapGame.X + xPaint, MapGame.Y + yPaint, width_height_character, width_height_character << 1, g, paintObject);
    }

    /**
     * Per-tick logic. It advances the shot cooldown, the icon pulse, the dashed-line phase and
     * rotation, moves the sprite when the background cannot scroll, and ends or repeats a jump.
     */
    public void update() {
        counterShootingBullet++;
        counterWaitTimeTargetPointIcon++;
        counterDotLineMoving++;
        rotation += 10;
        if(rotation > 360) {
        	rotation = 0;
        }
        updateStartAndEndMapHeroMove();

        // While jumping, the muzzle point is recomputed on every tick.
        if (Hero.state == STATE_JUMP) {
            setLineStartPoint();
            // When the jump animation finishes it is rewound. If the stick has left the jump band,
            // the hero stands when no HUD pointer is down; otherwise the stick's current angle is
            // applied again.
            if (animJumpBody.isAnimationOver()) {
            	animJumpBody.reset();
                if (!isJumpActive) {
                	if(FrontlineSoldierEngine.getInstance().getGamePlayHud().getPtrId() == -1) {
                		setState(STATE_STAND);
                	} else {
                		setControlAngle(MenuGamePlayHud.ANGLE);
                	}
                }
            }
        }
        
        

    }


    /**
     * Passes damage to everything inside the flame cone: the muzzle plus two points rangeFire away
     * at theta minus and plus half of tringleWidth. The >> 14 removes the fixed-point scale of
     * ProjectileMotion's sin and cos, and +360 keeps the lower angle non-negative; theta 0 with
     * tringleWidth 20 gives edges at 350 and 10 degrees.
     */
    public void fireAttacked() {
    	
    		fireCheckedToEnemies(
    				xShootSparkOnGunne,
    				yShootSparkOnGunne,
    				(xShootSparkOnGunne + ((rangeFire * ProjectileMotion.cos(theta - (tringleWidth >> 1) + 360)) >> 14)),
    				(yShootSparkOnGunne + ((rangeFire * ProjectileMotion.sin(theta - (tringleWidth >> 1) + 360)) >> 14)),
    				(xShootSparkOnGunne + ((rangeFire * ProjectileMotion.cos(theta +  (tringleWidth >> 1))) >> 14)),
    				(yShootSparkOnGunne + ((rangeFire * ProjectileMotion.sin(theta +  (tringleWidth >> 1))) >> 14))
    				);
    	
    }
    

    /**
     * Tests the triangle with SAT.sat against every live enemy's box and every live
     * BombEnemieAirPlane, and calls setHealth with damage on each one it overlaps, not just the
     * first.
     */
    private void fireCheckedToEnemies(int xCenter,
    		int yCenter,
			int x2,
			int y2,
			int x3,
			int y3
			    ) {
		
		xFire[0] = Constant.X_CAM + xCenter ;yFire[0] = yCenter;
		xFire[1] = Constant.X_CAM + x2 ;yFire[1] = y2;
		xFire[2] = Constant.X_CAM + x3;yFire[2] = y3;
		for (int i = 0; i < FrontlineSoldierEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().size(); i++) {
			IEnemies c = (IEnemies) FrontlineSoldierEngine.getInstance().getEnemiesGenerator().getEnemeisHolder().elementAt(i);
			xEnemies[0] = c.getX();yEnemies[0] = c.getY();
			xEnemies[1] = c.getX() + c.getWidth();yEnemies[1] = c.getY();
			xEnemies[2] = c.getX() + c.getWidth();yEnemies[2] = c.getY() + c.getHeight();
			xEnemies[3] = c.getX();yEnemies[3] = c.getY() + c.getHeight();
			if (c.getHealth() > 0 && SAT.sat(xFire, yFire, xEnemies, yEnemies) == true) {
				c.setHealth(damage, -1);
			}
		}
		
        // Of the bullets, only BombEnemieAirPlane instances are tested, so the flame can reduce
        // their health.
        for (int i = 0; i < BulletGeneretor.getBulletsVolder().size(); i++) {
            if (BulletGeneretor.getBulletsVolder().elementAt(i) instanceof BombEnemieAirPlane) {
                BombEnemieAirPlane bullet = (BombEnemieAirPlane) BulletGeneretor.getBulletsVolder().elementAt(i);
                xEnemies[0] = bullet.getX();yEnemies[0] = bullet.getY();
    			xEnemies[1] = bullet.getX() + bullet.getWidth();yEnemies[1] = bullet.getY();
    			xEnemies[2] = bullet.getX() + bullet.getWidth();yEnemies[2] = bullet.getY() + bullet.getHeight();
    			xEnemies[3] = bullet.getX();yEnemies[3] = bullet.getY() + bullet.getHeight();
    			if ( bullet.getHealth() > 0 && SAT.sat(xFire, yFire, xEnemies, yEnemies) == true) {
    				bullet.setHealth(damage);
    			}
            }
        }
		
	}

    /**
     * Moves the hero sprite itself when the background cannot scroll: at the map start
     * (Constant.X_CAM at or below 0), at the map end, or while the hero is off X_HERO. Angles 180
     * and 1 move at full speed, diagonals 135/225 and 45/315 at half. While the sprite moves,
     * BackGround.MOVING_ID is 0; on reaching X_HERO the hero is snapped there and MOVING_ID takes
     * the value setControlAngle uses for that stick direction.
     */
    private void updateStartAndEndMapHeroMove() {
        if ((FrontlineSoldierEngine.getInstance().getGamePlayHud().getPtrId() != -1)
                && (((Constant.X_CAM <= 0) || ((Constant.X_CAM + Constant.WIDTH) >= BackGround.DISTANCE_TRAVALED)) || (Hero.xCurrent != Hero.X_HERO))) {

            setLineStartPoint();
            // Moves left only while the hero is more than one width from the left screen edge and
            // the camera is at the map start.
            if (((((MenuGamePlayHud.ANGLE == 180) || (MenuGamePlayHud.ANGLE == 135)) || (MenuGamePlayHud.ANGLE == 225))
                    && ((Hero.xCurrent > getWidth()) && (Constant.X_CAM <= 0)))) {
                if (MenuGamePlayHud.ANGLE == 180) {
                    Hero.xCurrent -= BackGround.getSPEED_MOVING_HERO_14();
                } else {
                    Hero.xCurrent -= (BackGround.getSPEED_MOVING_HERO_14()) >> 1;
                }
                BackGround.MOVING_ID = 0;

            } else if (((((MenuGamePlayHud.ANGLE == 1) || (MenuGamePlayHud.ANGLE == 45)) || (MenuGamePlayHud.ANGLE == 315)) && (((Constant.X_CAM + Constant.WIDTH) >= BackGround.DISTANCE_TRAVALED) && ((Constant.X_CAM + Hero.xCurrent) < (BackGround.DISTANCE_TRAVALED - getWidth())))) ) {
                // At the map end the hero moves right until its world x is one width short of
                // BackGround.DISTANCE_TRAVALED.
                if (MenuGamePlayHud.ANGLE == 1) {

                    Hero.xCurrent += BackGround.getSPEED_MOVING_HERO_14();
                } else {
                    Hero.xCurrent += (BackGround.getSPEED_MOVING_HERO_14() >> 1);
                }
                BackGround.MOVING_ID = 0;
            } else if (((((MenuGamePlayHud.ANGLE == 1) || (MenuGamePlayHud.ANGLE == 45)) || (MenuGamePlayHud.ANGLE == 315)) && (Hero.xCurrent < Hero.X_HERO))) {
                if (MenuGamePlayHud.ANGLE == 1) {
                    Hero.xCurrent += BackGround.getSPEED_MOVING_HERO_14();
                } else {
                    Hero.xCurrent += (BackGround.getSPEED_MOVING_HERO_14() >> 1);
                }
                
                // Example: speed 8, X_HERO 350 and xCurrent 346 give 354, which is snapped to 350
                // with MOVING_ID -1, so scrolling takes over.
                if (Hero.xCurrent >= Hero.X_HERO) {
                    if (MenuGamePlayHud.ANGLE == 1) {
                        BackGround.MOVING_ID = -1;
                    } else {
                        BackGround.MOVING_ID = -2;
                    }
                    Hero.xCurrent = Hero.X_HERO;
                }else{
                	BackGround.MOVING_ID = 0;
                }
            } else if (MenuGamePlayHud.ANGLE == 180 || MenuGamePlayHud.ANGLE == 135 || MenuGamePlayHud.ANGLE == 225) {
                // Mirror of the case above: the hero walks left back to X_HERO, and on arrival
                // MOVING_ID becomes 1 or 2.
                if (Hero.xCurrent > Hero.X_HERO) {
                    if (MenuGamePlayHud.ANGLE == 180) {
                        Hero.xCurrent -= BackGround.getSPEED_MOVING_HERO_14();
                    } else {
                        Hero.xCurrent -= (BackGround.getSPEED_MOVING_HERO_14() >> 1);
                    }
                    if (Hero.xCurrent <= Hero.X_HERO) {
                        if (MenuGamePlayHud.ANGLE == 180) {
                            BackGround.MOVING_ID = 1;
                        } else {
                            BackGround.MOVING_ID = 2;
                        }
                        Hero.xCurrent = Hero.X_HERO;
                    }else{
                    	BackGround.MOVING_ID = 0;
                    }
                    
                }
            }
        }
    }

    public static int getWidth() {
        return Hero.width;
    }

    /**
     * Crouched states report three quarters of the height: 100 gives 50 + 25 = 75.
     */
    public static int getHeight() {

        if ((Hero.state == Hero.STATE_DOWN_WALK) || (Hero.state == Hero.STATE_SIT_DOWN)) {
            return (Hero.height >> 1) +  (Hero.height >> 2);
        } else {
            return Hero.height;
        }
    }

    public static int getX() {
        return (Hero.xCurrent + Constant.X_CAM);
    }

    /**
     * Top of the hero's box. Standing or walking it is yCurrent minus height; jumping or crouched
     * it is based on the head, yCurrent plus posHead[1] minus a quarter of height.
     */
    public static int getY() {
        return ((Hero.state == Hero.STATE_JUMP) || (Hero.state == Hero.STATE_DOWN_WALK) || (Hero.state == Hero.STATE_SIT_DOWN)) ? Hero.yCurrent
                + posHead[1] - (Hero.height >> 2)
                : Hero.yCurrent - Hero.height;
    }

    /**
     * While Constant.IS_ALLISE_ENJOY is set, every state except STATE_ENJOY is refused. Entering
     * enjoy plays its sound once, and standing or enjoying zeroes BackGround.MOVING_ID and rewinds
     * the jump animation.
     */
    public void setState(byte state) {
    	if(Constant.IS_ALLISE_ENJOY && state != STATE_ENJOY ){
    		return;
    	}
    	if(state == STATE_ENJOY &&  Hero.state != STATE_ENJOY){
    		SoundManager.getInstance().playSound(SoundManager.SOUND_HERO_ENJOY);
    	}
        Hero.state = state;
        if(state == STATE_STAND || state == STATE_ENJOY){
        	BackGround.MOVING_ID = 0;
        	animJumpBody.reset();
        }
    }

    /**
     * Offers the touch to the bomb button, the swap button, the HUD pad and the Allise buttons, in
     * that order; any that claims it keeps it from aiming. A remaining touch either starts
     * joystick fire or, if the joystick rejects it, sets the target for tap aiming.
     */
    public void pointerPressed(int x, int y, int ptrId) {
        boolean setTouchInOtherElement = true;

        // Starting a throw zeroes the HUD's bomb wait counter and switches paint and the callbacks
        // to the bomb animation.
        if (FrontlineSoldierEngine.getInstance().getGamePlayHud().pointerPressedButtonBombThrow(x, y, ptrId)) {
            FrontlineSoldierEngine.getInstance().getGamePlayHud().counterWaitTimeHeroBomb = 0;
            isHandBombThrow = true;
            setTouchInOtherElement = false;

        }

        // Toggles between the swap weapon and the pistol. The counter is shown before the swap
        // weapon is equipped, and without a swap button the weapon stays as it is.
        if (FrontlineSoldierEngine.getInstance().getGamePlayHud().pointerPressedButtonSwapGun(x, y, ptrId)) {

                if (FrontlineSoldierEngine.getInstance().getHero().getGunType() == Hero.GUN_TYPE_SWAPING) {
                    setGunType(Hero.GUN_TYPE_PISTOL);
                    
                    if (FrontlineSoldierEngine.getInstance().getGamePlayHud().getButtonSwapGun() != null) {
                        FrontlineSoldierEngine.getInstance().getGamePlayHud().getButtonSwapGun().setCounterVisible(false);

                    }

                } else {
                    if (FrontlineSoldierEngine.getInstance().getGamePlayHud().getButtonSwapGun() != null) {
                        FrontlineSoldierEngine.getInstance().getGamePlayHud().getButtonSwapGun().setCounterVisible(true);
                        if (FrontlineSoldierEngine.getInstance().getGamePlayHud().getButtonSwapGun().isCounterVisible()) {
                            setGunType(Hero.GUN_TYPE_SWAPING);
                        }
                    }
                }
            

            setTouchInOtherElement = false;

        }

        // The HUD pad leaves an angle in MenuGamePlayHud.ANGLE, which setControlAngle turns into
        // movement and state.
        if (FrontlineSoldierEngine.getInstance().getGamePlayHud().pointerPressed(x, y, ptrId)) {
            setControlAngle(MenuGamePlayHud.ANGLE);
            setTouchInOtherElement = false;
        }

        // Touches on an Allise button, or at or below Constant.Y_HERO outside the joystick, are
        // swallowed; the first Allise press also marks the help hand as done.
        if (FrontlineSoldierEngine.getInstance().getGamePlayHud().isInAlliseButton(x, y)
                || (((y >= Constant.Y_HERO) && !joyStick.pointerPressedTest(x, y, ptrId)))) {

            if ((!isHelpAlliseMarched) && FrontlineSoldierEngine.getInstance().getGamePlayHud().isInAlliseButton(x, y)) {
                isHelpAlliseMarched = true;

            }

            setTouchInOtherElement = false;
        }

        if (setTouchInOtherElement) {

            // A touch the joystick refuses becomes a tap-aim target; one it accepts starts
            // joystick fire.
            if (!joyStick.pointerPressed(x, y, ptrId)) {
                xShootingTarget = x;
                yShootingTarget = y;
                isClickeOnScreenForShooting = true;

            } else {
                isClickeOnScreenForShooting = false;
                counterWaitTimeTargetPointIcon = 0;
                // Only after the cooldown are the hand animation and spark restarted and the
                // counter zeroed; the fire gun also restarts its flame and plays its sound.
                if (Hero.this.counterShootingBullet >= waitBulletShooting) {
                	 animHandShootGun.reset();
                     effectShootSparkOnGunne.reset();
                    Hero.this.counterShootingBullet = 0;
                    if (gunType == GUN_TYPE_FIRE) {
                    	resetFire();
                        SoundManager.getInstance().playSound(SoundManager.SOUND_FLAME_THROWER);
                    } 


                }

                // Joystick fire raises the gun; the shots themselves come from frameChanged as the
                // hand animation reaches frame index 1.
                isActiveShooting = true;
                if (isStopShooting) {
                    isStopShooting = false;
                }
            }

            // Remembers the aiming finger, then refreshes aim and muzzle for the new target.
            ptrIdShoot = ptrId;
            setShootingDirection();
            setLineStartPoint();
        }
    }

    /**
     * Releases the swap and bomb buttons and lets the HUD pad stop movement. It then ends joystick
     * fire or fires the single tap-aim shot, and forgets the aiming pointer if it was this finger.
     */
    public void pointerReleased(int x, int y, int ptrId) {

        FrontlineSoldierEngine.getInstance().getGamePlayHud().pointerReleasedButtonSwapGun(x, y, ptrId);
        FrontlineSoldierEngine.getInstance().getGamePlayHud().pointerReleasedButtonBombThrow(x, y, ptrId);        
        boolean setOtherTouchEffect = true;
        if (FrontlineSoldierEngine.getInstance().getGamePlayHud().pointerReleased(x, y, ptrId)) {
            setControlAngle(MenuGamePlayHud.ANGLE);

            // The hero stands unless it is in STATE_JUMP with the jump still active or past its
            // first frame.
            if (((!isJumpActive) && (animJumpBody.getAnimationCurrentFrame() == 0)) || state != STATE_JUMP) {

                setState(STATE_STAND);

            }
            BackGround.MOVING_ID = 0;
            isJumpActive = false;

            setOtherTouchEffect = false;
        }

        // A release on an Allise button, or at or below the joystick's y and left of its x, is
        // ignored unless it comes from the joystick's own pointer.
        if (FrontlineSoldierEngine.getInstance().getGamePlayHud().isInAlliseButton(x, y) || ((y >= joyStick.getY()) && (x < joyStick.getX()))) {
            if (JoyStick.PTR_ID != ptrId) {
                setOtherTouchEffect = false;
            } else {
                setOtherTouchEffect = true;
            }

        }

        // Releasing ends joystick fire. A tap-aim release fires one shot, restarting the fire
        // gun's flame, only if counterShootingBullet has reached waitBulletShooting; tap aim ends
        // either way.
        if (setOtherTouchEffect) {
            joyStick.pointerReleased(x, y, ptrId);
            isActiveShooting = false;
            if (isClickeOnScreenForShooting) {
                if (counterShootingBullet >= waitBulletShooting) {

                    if (gunType == GUN_TYPE_FIRE) {
                    	resetFire();
                        SoundManager.getInstance().playSound(SoundManager.SOUND_FLAME_THROWER);
                    }
                    shootBullet();
                    counterShootingBullet = 0;

                }
                isClickeOnScreenForShooting = false;
            }
        }

        if (ptrIdShoot == ptrId) {
            ptrIdShoot = -1;
            
        }
    }

    /**
     * Dragging steers the HUD pad and, for the aiming finger in tap-aim mode, moves the target
     * unless the joystick claims the drag. The muzzle is set before the direction here, so it uses
     * the facing from before this drag.
     */
    public void pointerDragged(int x, int y, int ptrId) {
        if (FrontlineSoldierEngine.getInstance().getGamePlayHud().pointerDragged(x, y, ptrId)) {
            setControlAngle(MenuGamePlayHud.ANGLE);
        }
        if (ptrIdShoot == ptrId && isClickeOnScreenForShooting == true) {
            if (!joyStick.pointerDragged(x, y, ptrId)) {

                xShootingTarget = x;
                yShootingTarget = y;

                isClickeOnScreenForShooting = true;
                setLineStartPoint();
                setShootingDirection();
            }

        }
    }

    /**
     * Ends a bomb throw when its animation finishes. Otherwise, in joystick mode with the cooldown
     * strictly passed, the end of the hand animation either lowers the gun (joystick released) or
     * restarts the animation and spark and zeroes the counter, which makes held fire repeat.
     */
    @Override
    public void animationOver(GAnim anim) {
        if (isHandBombThrow) {
            if (anim.getAnimId() == ANIM_ID_HAND_BOMB) {
                isHandBombThrow = false;
                anim.reset();
            }
        } else {
            if (!isClickeOnScreenForShooting) {
                if (counterShootingBullet > waitBulletShooting) {
                    // The pistol's hand is matched by ANIM_ID_HAND_SHOOT_GUN, the other weapons'
                    // hands by ANIM_ID_TYPE_HAND_SHOOT.
                    if ((anim.getAnimId() == ANIM_ID_HAND_SHOOT_GUN) || (anim.getAnimId() == ANIM_ID_TYPE_HAND_SHOOT)) {
                        if ((!isActiveShooting) && (!isStopShooting)) {
                            isStopShooting = true;
                        }
                        if (!isStopShooting) {
                        	
                        	effectShootSparkOnGunne.reset();
                        	animHandShootGun.reset();
                            counterShootingBullet = 0;
                        }
                    }
                }
            }
        }
    }

    /**
     * Releases the bomb when the throw animation reaches frame index 3. Outside tap-aim mode it
     * fires one shot when the hand animation reaches frame index 1, recomputing the aim first.
     */
    @Override
    public void frameChanged(GAnim anim) {
        if (isHandBombThrow) {
            if (anim.getAnimId() == ANIM_ID_HAND_BOMB) {
                if (anim.getCurrentFrameIndex() == 3) {
                    int[] posBomberHead = new int[4];

                    // Rectangle 0 of frame 108 gives the bomb's start offset from the hand; it is
                    // added to pos and mirrored with the facing.
                    gtHero.getCollisionRect(108, posBomberHead, 0);

                    // In walk, crouch, sit or jump states the bomb follows the walking direction;
                    // otherwise it follows the body's facing. Either way it aims at
                    // HERO_BOMB_RANGE ahead of the hero's world x, at Constant.Y_HERO.
                    if (state == STATE_SIT_DOWN || state == STATE_DOWN_WALK || state == STATE_WALK || state == STATE_JUMP) {

                        BulletGeneretor.addParabolicHeroBomber(Hero.getX() + ((directionWalking == 1) ? -(pos[0] + posBomberHead[0]) : (pos[0] + posBomberHead[0])), Hero.yCurrent + pos[1] + posBomberHead[1], (Hero.getX() + ((directionWalking == 1) ? (-AbilitiesOfCharecterManagement.HERO_BOMB_RANGE) : (AbilitiesOfCharecterManagement.HERO_BOMB_RANGE))), Constant.Y_HERO, 200);
                    } else {
                        BulletGeneretor.addParabolicHeroBomber(Hero.getX() + ((directionBody_Hand == 1) ? -(pos[0] + posBomberHead[0]) : (pos[0] + posBomberHead[0])),
                                Hero.yCurrent + pos[1] + posBomberHead[1], (Hero.getX() + ((directionBody_Hand == 1) ? (-AbilitiesOfCharecterManagement.HERO_BOMB_RANGE)
                                : (AbilitiesOfCharecterManagement.HERO_BOMB_RANGE))), Constant.Y_HERO, 200);
                    }

                }
            }
        } else {
            if ((!isClickeOnScreenForShooting)
                    && ((anim.getAnimId() == ANIM_ID_HAND_SHOOT_GUN) || (anim.getAnimId() == ANIM_ID_TYPE_HAND_SHOOT))) {
                if (anim.getCurrentFrameIndex() == 1) {
                    
                    if (!isStopShooting) {
                        setShootingDirection();
                        shootBullet();
                        
                    }

                }
            }
        }

    }

    /**
     * Fires one shot of gunType. The bullet branches build a LineWalker from the mirrored hand to
     * the target, take the muzzle posBullet[0] along it for the spark, advance the walker to the
     * muzzle and pass it to BulletGeneretor. Every weapon but the pistol spends swap ammo and
     * falls back to the pistol, with the counter hidden, when it runs out.
     */
    private void shootBullet() {
        if (gunType == GUN_TYPE_AK_47_GUN) {

            LineWalker lineWalkerTemp = new LineWalker();
            lineWalkerTemp.init(Hero.xCurrent + ((directionBody_Hand == 1) ? -pos[0] : pos[0]), Hero.yCurrent + pos[1], xShootingTarget, yShootingTarget);
            Point startpoint = lineWalkerTemp.getXYStartAfterDistanceWithOutUpdate(posBullet[0]);

			xShootSparkOnGunne = startpoint.getX();
			yShootSparkOnGunne = startpoint.getY();
			// startAfterDistance moves the walker's start to the muzzle, so the bullet appears at
			// the barrel rather than at the hand.
			lineWalkerTemp.startAfterDistance(Math.abs(posBullet[0]));
			BulletGeneretor.addHeroBullet(lineWalkerTemp,theta,damage);
			// A second AK bullet starts at the first walker's current point and heads 3 degrees
			// off theta toward a point half a screen width away; Util's sin and cos carry a 2^12
			// scale, hence >> 12.
			LineWalker lineWalkerTemp1 = new LineWalker();
			int targetX = lineWalkerTemp.getX() + ((Util.cos(theta + 3) * (Constant.WIDTH>>1)) >> 12) ;
			int targetY = lineWalkerTemp.getY() + ((Util.sin(theta + 3) * (Constant.WIDTH>>1)) >> 12);
			lineWalkerTemp1.init(lineWalkerTemp.getX(), lineWalkerTemp.getY(), targetX, targetY);
			BulletGeneretor.addHeroBullet(lineWalkerTemp1,theta,damage);
			SoundManager.getInstance().playSoundOnScreen(SoundManager.SOUND_BULLET_HERO,getX());
            // The AK tests the count before spending a round, so with 1 round left it fires, drops
            // to 0, and still fires once more before the switch.
            if (bulletsGunSwaping <= 0) {
                setGunType(GUN_TYPE_PISTOL);
                if (FrontlineSoldierEngine.getInstance().getGamePlayHud().getButtonSwapGun() != null) {
                    FrontlineSoldierEngine.getInstance().getGamePlayHud().getButtonSwapGun().setCounterVisible(false);
                }
                return;
            }
            bulletsGunSwaping--;
        } else if (gunType == GUN_TYPE_PISTOL) {

            // The pistol spends no ammo.
            LineWalker lineWalkerTemp = new LineWalker();
            lineWalkerTemp.init(Hero.xCurrent + ((directionBody_Hand == 1) ? -pos[0] : pos[0]), Hero.yCurrent + pos[1], xShootingTarget, yShootingTarget);
            Point startpoint = lineWalkerTemp.getXYStartAfterDistanceWithOutUpdate(posBullet[0]);

			xShootSparkOnGunne = startpoint.getX();
			yShootSparkOnGunne = startpoint.getY();
			lineWalkerTemp.startAfterDistance(Math.abs(posBullet[0]));
			BulletGeneretor.addHeroBullet(lineWalkerTemp,theta,damage);
			SoundManager.getInstance().playSoundOnScreen(SoundManager.SOUND_BULLET_HERO,getX());
        }  else if (gunType == GUN_TYPE_FIRE) {

        	// The fire gun applies damage through the cone and then spends a round if any are
        	// left; at 0 it switches to the pistol, so 1 round gives one burst.
        	fireAttacked();
        	if(bulletsGunSwaping > 0) {
        		bulletsGunSwaping--;
        	}
            if (bulletsGunSwaping <= 0) {
                setGunType(GUN_TYPE_PISTOL);
                if (FrontlineSoldierEngine.getInstance().getGamePlayHud().getButtonSwapGun() != null) {
                    FrontlineSoldierEngine.getInstance().getGamePlayHud().getButtonSwapGun().setCounterVisible(false);
                }
                
                return;
            }
           
        } else if (gunType == GUN_TYPE_ROCKET_LAUNCHER) {

            LineWalker lineWalkerTemp = new LineWalker();
            lineWalkerTemp.init(Hero.xCurrent + ((directionBody_Hand == 1) ? -pos[0] : pos[0]), Hero.yCurrent + pos[1], xShootingTarget, yShootingTarget);
            Point startpoint = lineWalkerTemp.getXYStartAfterDistanceWithOutUpdate(posBullet[0]);

			xShootSparkOnGunne = startpoint.getX();
			yShootSparkOnGunne = startpoint.getY();
			lineWalkerTemp.startAfterDistance(Math.abs(posBullet[0]));
            BulletGeneretor.addHeroRocketBullet(lineWalkerTemp,theta,damage);
	    	SoundManager.getInstance().playSoundOnScreen(SoundManager.SOUND_MISSILE,getX());
            
        	if(bulletsGunSwaping > 0) {
        		bulletsGunSwaping--;
        	}
            if (bulletsGunSwaping <= 0) {
                setGunType(GUN_TYPE_PISTOL);
                if (FrontlineSoldierEngine.getInstance().getGamePlayHud().getButtonSwapGun() != null) {
                    FrontlineSoldierEngine.getInstance().getGamePlayHud().getButtonSwapGun().setCounterVisible(false);
                }
                return;
            }
        }

        else if (gunType == GUN_TYPE_LASER_GUN) {

            // The laser reuses its walker. It finds the muzzle, then the point
            // HERO_LASER_GUN_RANGE along the aim, then re-aims the walker from the hand to that
            // point, so the beam's length does not depend on how far away the target is.
            if (lineWalkerLaser == null) {
                lineWalkerLaser = new LineWalker();
            }
            
            lineWalkerLaser.init(Hero.xCurrent + ((directionBody_Hand == 1) ? -pos[0] : pos[0]), Hero.yCurrent + pos[1], xShootingTarget, yShootingTarget);
            Point startpoint = lineWalkerLaser.getXYStartAfterDistanceWithOutUpdate(posBullet[0]);
            xShootSparkOnGunne = startpoint.getX();
			yShootSparkOnGunne = startpoint.getY();
            Point endPoint = lineWalkerLaser.getXYStartAfterDistanceWithOutUpdate(AbilitiesOfCharecterManagement.HERO_LASER_GUN_RANGE);
            lineWalkerLaser.init(Hero.xCurrent + ((directionBody_Hand == 1) ? -pos[0] : pos[0]), Hero.yCurrent + pos[1],endPoint.getX() , endPoint.getY());
			lineWalkerLaser.startAfterDistance(Math.abs(posBullet[0]));

            BulletGeneretor.addHeroLaserGunLine(lineWalkerLaser, damage);
            SoundManager.getInstance().playSound(SoundManager.SOUND_LASER_SHOOT);
        	if(bulletsGunSwaping > 0) {
        		bulletsGunSwaping--;
        	}
            if (bulletsGunSwaping <= 0) {
                setGunType(GUN_TYPE_PISTOL);
                if (FrontlineSoldierEngine.getInstance().getGamePlayHud().getButtonSwapGun() != null) {
                    FrontlineSoldierEngine.getInstance().getGamePlayHud().getButtonSwapGun().setCounterVisible(false);
                }
                return;
            }
        }

        else if (gunType == GUN_TYPE_SHOT_GUN) {

            // Five pellets fly at theta - 5, - 10, 0, + 5 and + 10; the angled ones aim half a
            // screen width away and the middle one at the target.
            LineWalker lineWalkerTemp = new LineWalker();
            lineWalkerTemp.init(Hero.xCurrent + ((directionBody_Hand == 1) ? -pos[0] : pos[0]), Hero.yCurrent + pos[1], xShootingTarget, yShootingTarget);
            Point startpoint = lineWalkerTemp.getXYStartAfterDistanceWithOutUpdate(posBullet[0]);

			xShootSparkOnGunne = startpoint.getX();
			yShootSparkOnGunne = startpoint.getY();
			lineWalkerTemp.startAfterDistance(Math.abs(posBullet[0]));

			int targetX = lineWalkerTemp.getX() + ((Util.cos(theta - 5) * (Constant.WIDTH>>1)) >> 12) ;
			int targetY = lineWalkerTemp.getY() + ((Util.sin(theta - 5) * (Constant.WIDTH>>1)) >> 12);
			// the first pellet reuses the main walker from its advanced start point
			lineWalkerTemp.init(lineWalkerTemp.getX(), lineWalkerTemp.getY(), targetX, targetY);
			BulletGeneretor.addHeroShotGunBullet(lineWalkerTemp,theta - 5 ,damage);
			
            // The remaining pellets start from lineWalkerTemp's current point, the muzzle position
            // it was re-initialised at.
            LineWalker lineWalkerTemp1 = new LineWalker();
			 targetX = lineWalkerTemp.getX() + ((Util.cos(theta - 10) * (Constant.WIDTH>>1)) >> 12) ;
			 targetY = lineWalkerTemp.getY() + ((Util.sin(theta - 10) * (Constant.WIDTH>>1)) >> 12);
				
			lineWalkerTemp1.init(lineWalkerTemp.getX(), lineWalkerTemp.getY(), targetX, targetY);
			BulletGeneretor.addHeroShotGunBullet(lineWalkerTemp1,theta - 10 ,damage);

            lineWalkerTemp1 = new LineWalker();
			lineWalkerTemp1.init(lineWalkerTemp.getX(), lineWalkerTemp.getY(), xShootingTarget, yShootingTarget);
			BulletGeneretor.addHeroShotGunBullet(lineWalkerTemp1,theta  ,damage);
            
            lineWalkerTemp1 = new LineWalker();
			targetX = lineWalkerTemp.getX() + ((Util.cos(theta + 5) * (Constant.WIDTH>>1)) >> 12) ;
			targetY = lineWalkerTemp.getY() + ((Util.sin(theta + 5) * (Constant.WIDTH>>1)) >> 12);
			lineWalkerTemp1.init(lineWalkerTemp.getX(), lineWalkerTemp.getY(), targetX , targetY) ;
			BulletGeneretor.addHeroShotGunBullet(lineWalkerTemp1,theta + 5 ,damage);
			
            lineWalkerTemp1 = new LineWalker();
			targetX = lineWalkerTemp.getX() + ((Util.cos(theta + 10) * (Constant.WIDTH>>1)) >> 12);
			targetY = lineWalkerTemp.getY() + ((Util.sin(theta + 10) * (Constant.WIDTH>>1)) >> 12);
			lineWalkerTemp1.init(lineWalkerTemp.getX(), lineWalkerTemp.getY(), targetX , targetY) ;
			BulletGeneretor.addHeroShotGunBullet(lineWalkerTemp1,theta + 10 ,damage);
			
            SoundManager.getInstance().playSoundOnScreen(SoundManager.SOUND_SHOTGUN,getX());
        	if(bulletsGunSwaping > 0) {
        		bulletsGunSwaping--;
        	}
            if (bulletsGunSwaping <= 0) {
                setGunType(GUN_TYPE_PISTOL);
                if (FrontlineSoldierEngine.getInstance().getGamePlayHud().getButtonSwapGun() != null) {
                    FrontlineSoldierEngine.getInstance().getGamePlayHud().getButtonSwapGun().setCounterVisible(false);
                }
            }
        }

    }

    /**
     * Sets theta from the unmirrored hand to the target. Angles 91 to 270 face left, with the head
     * angle mirrored (200 becomes 340). thetaHead is then squeezed: 0-90 and 180-270 are divided
     * by 2, 90-180 and 270-360 by 3, so 60 becomes 30 and 340 becomes 360 - 20/3 = 354.
     */
    private void setShootingDirection() {
        int angle = Util.getAngle(Hero.xCurrent + pos[0], Hero.yCurrent + pos[1], xShootingTarget, yShootingTarget);
        theta = angle;
        thetaHead = angle;
        if ((angle <= 270) && (angle >= 91)) {
            directionBody_Hand = DIRECTION_LEFT;
            thetaHead = 360 - (angle - 180);
            thetaHead %= 360;
        } else {
            directionBody_Hand = DIRECTION_RIGHT;
        }

        if (thetaHead <= 90) {

            thetaHead /= (90 / angleLimitDownHead);

        } else if (thetaHead > 180 && thetaHead <= 270) {
            thetaHead = 180 + ((thetaHead - 180) / (90 / angleLimitDownHead));
        } else if (thetaHead > 270 && thetaHead < 360) {
            thetaHead = 360 - ((360 - thetaHead) / (90 / angleLimitUpHead));
        } else if (thetaHead > 90 && thetaHead <= 180) {
            thetaHead = 180 - ((180 - thetaHead) / (90 / angleLimitUpHead));
        }

    }

    public static byte getState() {
        return state;
    }

    /**
     * health falls through setHealth; totalHealth caps it and is the base for the health bar and
     * the help-hand percentage.
     */
    protected int health;
    protected int totalHealth;

    public int getHealth() {
        return health;
    }

    public int getTotalHealth() {
        return totalHealth;
    }

    /**
     * Subtracts the argument, so positive values are damage and negative ones heal up to
     * totalHealth. On levels 2 to 6, the first drop below 31 percent points a help hand at the
     * first Allise button, when one exists. At 0 or below the hero is set tired through setState,
     * the death sound plays and the canvas switches to the revive screen.
     */
    public void setHealth(int health) {
        this.health -= health;
        if (this.health > totalHealth) {
            this.health = totalHealth;
        }
        if (Constant.CURRENT_LEVEL_ID < 7 && Constant.CURRENT_LEVEL_ID > 1) {
            if (!isHelpAlliseMarched) {
                if (Util.getPersentOnSize(this.totalHealth, this.health) < 31) {
                    isHelpAlliseMarched = true;

                    if (FrontlineSoldierEngine.getInstance().getGamePlayHud().getAlliseButtons() != null
                            && FrontlineSoldierEngine.getInstance().getGamePlayHud().getAlliseButtons().allisesButtons[0] != null) {
                        HelpManager.getInstance().addHelpHand(FrontlineSoldierEngine.getInstance().getGamePlayHud().getAlliseButtons().getX(),
                                FrontlineSoldierEngine.getInstance().getGamePlayHud().getAlliseButtons().allisesButtons[0].getY(),
                                FrontlineSoldierEngine.getInstance().getGamePlayHud().getAlliseButtons().getWidth(),
                                FrontlineSoldierEngine.getInstance().getGamePlayHud().getAlliseButtons().allisesButtons[0].getHeight(),
                                FrontlineSoldierEngine.getInstance().getGamePlayHud().getAlliseButtons().getWidth(),
                                FrontlineSoldierEngine.getInstance().getGamePlayHud().getAlliseButtons().allisesButtons[0].getHeight(),
                                45);
                    }
                }
            }
        }
        if (this.health <= 0) {
            setState(STATE_TIRED);
            SoundManager.getInstance().playSound(SoundManager.SOUND_HERO_DIE);
            FrontlineSoldierCanvas.getInstance().setGameState(FrontlineSoldierCanvas.SCREEN_REVIVE);
        }

    }

    /**
     * Maps a stick angle to walking direction, BackGround.MOVING_ID and state. 113-247 faces left
     * (157-203 walks with 1, else 2); 68-112 and 248-292 set 0; the rest faces right (24-67 and
     * 293-336 give -2, else -1 and a walk). 204-336 also jumps, and 24-156 crouches when not
     * jumping, sitting at 68-112. E.g. 270 sets 0 and jumps; 45 gives -2 and STATE_DOWN_WALK.
     */
    public void setControlAngle(int value) {
    	
    	// Ignored while the help-hand screen is up.
    	if(FrontlineSoldierCanvas.getInstance().getGameState() == FrontlineSoldierCanvas.SCREEN_HELP_HAND){
    		return;
    	}
        // Values of 360 and above wrap, so 360 becomes 0, a straight-right walk.
        if (value > 359) {
            value %= 360;
        }

        if ((value > 112) && (value < 248)) {
            directionWalking = DIRECTION_LEFT;
            if (value > 156 && value < 204) {
                BackGround.MOVING_ID = 1;
                if ((!isJumpActive) && (animJumpBody.getAnimationCurrentFrame() == 0)) {
                    setState(STATE_WALK);
                }
            } else {
                BackGround.MOVING_ID = 2;
            }
        } else if (value <= 292 && value >= 68) {
            BackGround.MOVING_ID = 0;
        } else {
            directionWalking = DIRECTION_RIGHT;
            if (value <= 336 && value >= 24) {
                BackGround.MOVING_ID = -2;
            } else {
                BackGround.MOVING_ID = -1;
                if ((!isJumpActive) && (animJumpBody.getAnimationCurrentFrame() == 0)) {
                    setState(STATE_WALK);
                }

            }
        }

        // The jump test runs after the direction bands, so a diagonal-up stick both scrolls and
        // jumps; 225, for example, sets MOVING_ID 2 and STATE_JUMP.
        if (value > 203 && value < 337) {
            setState(STATE_JUMP);
            
            isJumpActive = true;
        } else {
        	isJumpActive = false;
        }
        
        
        if (value > 23 && value < 157) {
            if (value > 67 && value < 113) {
                if (!isJumpActive) {
                    if (animJumpBody.getAnimationCurrentFrame() == 0) {
                        setState(STATE_SIT_DOWN);
                    }
                }

            } else {
                if (!isJumpActive) {
                    if (animJumpBody.getAnimationCurrentFrame() == 0) {
                        setState(STATE_DOWN_WALK);
                    }
                }
            }
        }
        
        

    }

    public JoyStick getJoyStick() {
        return joyStick;
    }

    /*
     * Swapping Attributes
     */

    public byte getGunType() {
        return gunType;
    }

    /**
     * Equips a weapon: sets gunType, points the walk body at the pistol version and recreates the
     * spark, then picks the hand animation, muzzle rectangle, cooldown and damage. Damage is the
     * base value plus the upgrade-table entry at the weapon's level digit; a digit 3 for the AK-47
     * gives heroGunDamage(1) + heroGunDamageUpdate(1)[3]. Any type not listed, the pistol
     * included, takes the default branch.
     */
    public void setGunType(byte gunType) {
        this.gunType = gunType;
        animWalkBodyWithGun = animWalkBodyWithPistol;
        try{
        effectShootSparkOnGunne = FrontlineSoldierEngine.getEffectGroupShoot().createEffect(3);
        effectShootSparkOnGunne.reset();
	        switch (gunType) {
	            default:
	            	int heroGunLevelLocal = Integer.parseInt(MenuUpgradesWeapons.STR_UPGRADE_WEAPONS_AND_HERO.charAt(GUN_TYPE_PISTOL) + "");
	                
	                animHandShootGun = animHandShootPistol;
	                gtHero.getCollisionRect(FRAME_ID_BULLET_SHOOT_GUN, posBullet, 0);
	                waitBulletShooting = AbilitiesOfCharecterManagement.heroWaitBulletShooting(GUN_TYPE_PISTOL);
	                damage = AbilitiesOfCharecterManagement.heroGunDamage(GUN_TYPE_PISTOL)
	        				+ AbilitiesOfCharecterManagement.heroGunDamageUpdate(GUN_TYPE_PISTOL)[heroGunLevelLocal];
	                
	                break;
	
	            case GUN_TYPE_AK_47_GUN:
	            	heroGunLevelLocal = Integer.parseInt(MenuUpgradesWeapons.STR_UPGRADE_WEAPONS_AND_HERO.charAt(GUN_TYPE_AK_47_GUN) + "");
	                
	                animHandShootGun = animHandShootMachineGun;
	                gtHero.getCollisionRect(FRAME_ID_BULLET_SHOOT_AK_47, posBullet, 0);
	                waitBulletShooting = AbilitiesOfCharecterManagement.heroWaitBulletShooting(GUN_TYPE_AK_47_GUN);
	                damage = AbilitiesOfCharecterManagement.heroGunDamage(GUN_TYPE_AK_47_GUN)
	                        + AbilitiesOfCharecterManagement.heroGunDamageUpdate(GUN_TYPE_AK_47_GUN)[heroGunLevelLocal];
	                
	                ANIM_ID_TYPE_HAND_SHOOT = ANIM_ID_HAND_SHOOT_AK_47;
	                break;
	
	            case GUN_TYPE_SHOT_GUN:
	            	heroGunLevelLocal = Integer.parseInt(MenuUpgradesWeapons.STR_UPGRADE_WEAPONS_AND_HERO.charAt(GUN_TYPE_SHOT_GUN) + "");
	                
	                animHandShootGun = animHandShootShotGun;
	                gtHero.getCollisionRect(FRAME_ID_BULLET_SHOOT_SHOT_GUN, posBullet, 0);
	                waitBulletShooting = AbilitiesOfCharecterManagement.heroWaitBulletShooting(GUN_TYPE_SHOT_GUN);
	                damage = AbilitiesOfCharecterManagement.heroGunDamage(GUN_TYPE_SHOT_GUN)
	                        + AbilitiesOfCharecterManagement.heroGunDamageUpdate(GUN_TYPE_SHOT_GUN)[heroGunLevelLocal];
	                
	                ANIM_ID_TYPE_HAND_SHOOT = ANIM_ID_HAND_SHOOT_SHOT_GUN;
	                break;
	
	            case GUN_TYPE_GRENADE_LAUNCHER:
	            	heroGunLevelLocal = Integer.parseInt(MenuUpgradesWeapons.STR_UPGRADE_WEAPONS_AND_HERO.charAt(GUN_TYPE_GRENADE_LAUNCHER) + "");
	                
	                animHandShootGun = animHandShootGranedLouncher;
	                gtHero.getCollisionRect(FRAME_ID_BULLET_SHOOT_GRANED_LOUCHER, posBullet, 0);
	                waitBulletShooting = AbilitiesOfCharecterManagement.heroWaitBulletShooting(GUN_TYPE_GRENADE_LAUNCHER);
	                damage = AbilitiesOfCharecterManagement.heroGunDamage(GUN_TYPE_GRENADE_LAUNCHER)
	                        + AbilitiesOfCharecterManagement.heroGunDamageUpdate(GUN_TYPE_GRENADE_LAUNCHER)[heroGunLevelLocal];
	                
	                ANIM_ID_TYPE_HAND_SHOOT = ANIM_ID_HAND_SHOOT_GRANET_LOUNCHER;
	                break;
	
	            case GUN_TYPE_FIRE:
	            	heroGunLevelLocal = Integer.parseInt(MenuUpgradesWeapons.STR_UPGRADE_WEAPONS_AND_HERO.charAt(GUN_TYPE_FIRE) + "");
	                
	                animHandShootGun = animHandShootFire;
	                gtHero.getCollisionRect(FRAME_ID_BULLET_SHOOT_FIRE, posBullet, 0);
	                waitBulletShooting = AbilitiesOfCharecterManagement.heroWaitBulletShooting(GUN_TYPE_FIRE);
	                damage = AbilitiesOfCharecterManagement.heroGunDamage(GUN_TYPE_FIRE)
	                        + AbilitiesOfCharecterManagement.heroGunDamageUpdate(GUN_TYPE_FIRE)[heroGunLevelLocal];
	                ANIM_ID_TYPE_HAND_SHOOT = ANIM_ID_HAND_SHOOT_FIRE;
	                break;
	
	            case GUN_TYPE_ROCKET_LAUNCHER:
	            	// Only the rocket launcher replaces the spark with a different effect.
	            	effectShootSparkOnGunne = FrontlineSoldierEngine.getEffectGroupShoot().createEffect(8);
	            	effectShootSparkOnGunne.reset();
	            	heroGunLevelLocal = Integer.parseInt(MenuUpgradesWeapons.STR_UPGRADE_WEAPONS_AND_HERO.charAt(GUN_TYPE_ROCKET_LAUNCHER) + "");
	                
	                animHandShootGun = animHandShootRocketLouncher;
	                gtHero.getCollisionRect(FRAME_ID_BULLET_SHOOT_ROCKET_LOUCHER, posBullet, 0);
	                waitBulletShooting = AbilitiesOfCharecterManagement.heroWaitBulletShooting(GUN_TYPE_ROCKET_LAUNCHER);
	                damage = AbilitiesOfCharecterManagement.heroGunDamage(GUN_TYPE_ROCKET_LAUNCHER)
	                        + AbilitiesOfCharecterManagement.heroGunDamageUpdate(GUN_TYPE_ROCKET_LAUNCHER)[heroGunLevelLocal];
	                ANIM_ID_TYPE_HAND_SHOOT = ANIM_ID_HAND_SHOOT_ROCKET_LOUNCHER;
	                break;
	
	            case GUN_TYPE_LASER_GUN:
	            	heroGunLevelLocal = Integer.parseInt(MenuUpgradesWeapons.STR_UPGRADE_WEAPONS_AND_HERO.charAt(GUN_TYPE_LASER_GUN) + "");
	                
	                animHandShootGun = animHandShootLaser;
	                gtHero.getCollisionRect(FRAME_ID_BULLET_SHOOT_LASER, posBullet, 0);
	                waitBulletShooting = AbilitiesOfCharecterManagement.heroWaitBulletShooting(GUN_TYPE_LASER_GUN);
	                damage = AbilitiesOfCharecterManagement.heroGunDamage(GUN_TYPE_LASER_GUN)
	                        + AbilitiesOfCharecterManagement.heroGunDamageUpdate(GUN_TYPE_LASER_GUN)[heroGunLevelLocal];
	                
	                ANIM_ID_TYPE_HAND_SHOOT = ANIM_ID_HAND_SHOOT_LASER_GUN;
	                break;
	
	        }
        }catch (Exception e) {
		// On an exception the trace is printed, and the listener is still registered on whatever
		// hand animation is set.
		e.printStackTrace();
        	
		}

        // The chosen hand animation has to call back into this class, or held joystick fire never
        // repeats or shoots.
        animHandShootGun.setAnimListener(this);

        xHandJoint = Math.abs(gtHero.getFrameX(animHandShootGun.getCurrentFrameIdInGt()));
        yHandJoint = Math.abs(gtHero.getFrameY(animHandShootGun.getCurrentFrameIdInGt()));

        
    

    }

    /**
     * Swap-weapon rounds left; shootBullet spends them, pickups add to them and reset() refills
     * them.
     */
    public int bulletsGunSwaping;

    /**
     * Adds picked-up rounds, capped at heroBulletGun(GUN_TYPE_SWAPING), then equips the swap
     * weapon and shows its counter; with a cap of 50, 40 held plus 20 added gives 60, cut to 50.
     * It also sets the swap button's blowing flag.
     */
    public void setBulletsGunSwaping(int bulletsGunSwaping) {
        FrontlineSoldierEngine.getInstance().getGamePlayHud().getButtonSwapGun().setBlowing(true);
        this.bulletsGunSwaping += bulletsGunSwaping;
        if (this.bulletsGunSwaping > (AbilitiesOfCharecterManagement.heroBulletGun(GUN_TYPE_SWAPING))) {
            this.bulletsGunSwaping = (AbilitiesOfCharecterManagement.heroBulletGun(GUN_TYPE_SWAPING));
        }
        setGunType(GUN_TYPE_SWAPING);
        FrontlineSoldierEngine.getInstance().getGamePlayHud().getButtonSwapGun().setCounterVisible(true);

    }

    public int getBulletsGunSwaping() {
        return bulletsGunSwaping;
    }

    public static int getxCurrent() {
        return xCurrent;
    }

    /**
     * The value is a screen x; getX adds the camera offset to it.
     */
    public static void setxCurrent(int currentHeroPos) {
        Hero.xCurrent = currentHeroPos;
    }
    
    /**
     * Hand position in screen coordinates, not mirrored for facing.
     */
    public int getXCurrentHandPos(){
    	return (Hero.xCurrent + pos[0]);
    }
    
    public int getYCurrentHandPos(){
    	return (Hero.yCurrent + pos[1]);
    }

    /**
     * Shared walker used only to compute the muzzle point.
     */
    LineWalker lineWalkerTargetSet = new LineWalker();

    /**
     * Recomputes the muzzle as the point posBullet[0] along the line from the mirrored hand to the
     * target. Call it after the hand, target or weapon changes so the aim line and flame start at
     * the barrel.
     */
    public void setLineStartPoint() {
        lineWalkerTargetSet.init(Hero.xCurrent + ((directionBody_Hand == 1) ? -pos[0] : pos[0]), Hero.yCurrent + pos[1], xShootingTarget, yShootingTarget);
        Point startPoint = lineWalkerTargetSet.getXYStartAfterDistanceWithOutUpdate(posBullet[0]);
		xShootSparkOnGunne = startPoint.getX();
		yShootSparkOnGunne = startPoint.getY();
        
    }

    /**
     * Loads hero.GT once and keeps it in the static field, so later calls and later Hero instances
     * share the same data.
     */
    public static GTantra getGtHero() {
        if (gtHero == null) {
            gtHero = new GTantra();
            gtHero.Load("hero.GT", GTantra.getFileByteData("/hero.GT", FrontlineSoldierMidlet.getInstance()), true);
        }
        return gtHero;
    }

    /**
     * These setters switch shooting modes directly, without the side effects of the touch
     * handlers.
     */
    public void setActiveShooting(boolean isActiveShooting) {
        this.isActiveShooting = isActiveShooting;
    }

    public void setClickeOnScreenForShooting(boolean isClickeOnScreenForShooting) {
        this.isClickeOnScreenForShooting = isClickeOnScreenForShooting;
    }

    public void setPtrIdShoot(int ptrIdShoot) {
        this.ptrIdShoot = ptrIdShoot;
    }

    public int getPtrIdShoot() {
        return ptrIdShoot;
    }

    /**
     * Builds a weapon icon for the swap button, scaled by a percentage so it fits
     * IMG_BUTTON_DISELECTED's width. The pistol is sized by its height and cached in gunPistol;
     * the others are sized by width and rebuilt on every call. Unknown types return null.
     */
    public static Bitmap getImgGun(int gunType) {

        switch (gunType) {
            case GUN_TYPE_PISTOL:
                if (gunPistol == null) {
                    int persentOnSize = Util.getPersentOnSize(Constant.IMG_GUN_PISTOL.getHeight(), Constant.IMG_BUTTON_DISELECTED.getWidth());
        	        gunPistol = Util.getResizedBitmap(Constant.IMG_GUN_PISTOL, Util.getPersentSizeOnPersent(persentOnSize, Constant.IMG_GUN_PISTOL.getWidth()), Util.getPersentSizeOnPersent(persentOnSize, Constant.IMG_GUN_PISTOL.getHeight()));
        	    }
        	    return gunPistol;
        	   
            case GUN_TYPE_AK_47_GUN:
				int persentOnSize1 = Util.getPersentOnSize(Constant.IMG_GUN_AK_47.getWidth(), Constant.IMG_BUTTON_DISELECTED.getWidth());
				return Util.getResizedBitmap(Constant.IMG_GUN_AK_47, Util.getPersentSizeOnPersent(persentOnSize1, Constant.IMG_GUN_AK_47.getWidth()), Util.getPersentSizeOnPersent(persentOnSize1, Constant.IMG_GUN_AK_47.getHeight()));

            case GUN_TYPE_SHOT_GUN:
            	int persentOnSize2 = Util.getPersentOnSize(Constant.IMG_GUN_SHOT.getWidth(), Constant.IMG_BUTTON_DISELECTED.getWidth());
				 return Util.getResizedBitmap(Constant.IMG_GUN_SHOT, Util.getPersentSizeOnPersent(persentOnSize2, Constant.IMG_GUN_SHOT.getWidth()), Util.getPersentSizeOnPersent(persentOnSize2, Constant.IMG_GUN_SHOT.getHeight()));

            case GUN_TYPE_GRENADE_LAUNCHER:
				int persentOnSize3 = Util.getPersentOnSize(Constant.IMG_GUN_GRENADE_LOUNCHER.getWidth(), Constant.IMG_BUTTON_DISELECTED.getWidth());
				return Util.getResizedBitmap(Constant.IMG_GUN_GRENADE_LOUNCHER, Util.getPersentSizeOnPersent(persentOnSize3, Constant.IMG_GUN_GRENADE_LOUNCHER.getWidth()), Util.getPersentSizeOnPersent(persentOnSize3, Constant.IMG_GUN_GRENADE_LOUNCHER.getHeight()));

            case GUN_TYPE_FIRE:
				int persentOnSize4 = Util.getPersentOnSize(Constant.IMG_GUN_FIRE.getWidth(), Constant.IMG_BUTTON_DISELECTED.getWidth());
				return Util.getResizedBitmap(Constant.IMG_GUN_FIRE, Util.getPersentSizeOnPersent(persentOnSize4, Constant.IMG_GUN_FIRE.getWidth()), Util.getPersentSizeOnPersent(persentOnSize4, Constant.IMG_GUN_FIRE.getHeight()));

            case GUN_TYPE_ROCKET_LAUNCHER:
				int persentOnSize5 = Util.getPersentOnSize(Constant.IMG_GUN_ROCKET_LOUNCHER.getWidth(), Constant.IMG_BUTTON_DISELECTED.getWidth());
				return Util.getResizedBitmap(Constant.IMG_GUN_ROCKET_LOUNCHER, Util.getPersentSizeOnPersent(persentOnSize5, Constant.IMG_GUN_ROCKET_LOUNCHER.getWidth()), Util.getPersentSizeOnPersent(persentOnSize5, Constant.IMG_GUN_ROCKET_LOUNCHER.getHeight()));

            case GUN_TYPE_LASER_GUN:
				int persentOnSize6 = Util.getPersentOnSize(Constant.IMG_GUN_LASER.getWidth(), Constant.IMG_BUTTON_DISELECTED.getWidth());
				return Util.getResizedBitmap(Constant.IMG_GUN_LASER, Util.getPersentSizeOnPersent(persentOnSize6, Constant.IMG_GUN_LASER.getWidth()), Util.getPersentSizeOnPersent(persentOnSize6, Constant.IMG_GUN_LASER.getHeight()));

        }

        return null;

    }
    
    /**
     * Draws the red bar, then the green bar clipped to the health fraction, then heroUpgrade stars
     * centred above. With a 100-pixel green image and 175 of 350 health, width1 is 50. totalHealth
     * must be nonzero, since the width comes from an integer division by it.
     */
    public void drawHealthHeroBar(Canvas g, int xCurrent, int yCurrent, int width , int height, int health , int totalHealth, Paint paintObject ) {
    	
    		// The bar's left edge is half a width left of xCurrent plus an eighth; width 50 gives
    		// xCurrent - 25 + 6.
    		int x = xCurrent - (width >> 1) + (width >> 3);
			int y = yCurrent  - height - Constant.IMG_HEALTH_BAR_BLUE.getHeight() - 1;
    		g.drawBitmap(Constant.IMG_HEALTH_BAR_RED.getImage(), x, y, paintObject);
    		int width1 = (health * Constant.IMG_HEALTH_BAR_GREEN.getWidth()) / totalHealth;
    		g.save();
    		g.clipRect(x,y, width1 + x, Constant.IMG_HEALTH_BAR_GREEN.getHeight() + y);
    		g.drawBitmap(Constant.IMG_HEALTH_BAR_GREEN.getImage(), x, y, paintObject);
    		g.restore();
    		// Centres the stars: with 3 stars 10 pixels wide and padding 3, the first starts 15 +
    		// 6 - 3 = 18 pixels left of the bar's middle.
    		int xStartStar = (x + (Constant.IMG_HEALTH_BAR_GREEN.getWidth() >> 1)) -  ((((imgStarUpgrade.getWidth() * heroUpgrade) >> 1) + ((heroUpgrade - 1) *paddingStar)) - paddingStar);
    		
    		for (byte j = 0 ; j < heroUpgrade ; j++){
    			g.drawBitmap(imgStarUpgrade, xStartStar +((j) * imgStarUpgrade.getWidth()) + (paddingStar*j), y - (imgStarUpgrade.getHeight() <<1), paintObject);
    		}

    }
    
    public void unload()
    {
        
    }

}
