package com.garlevel.adssdk.apponadaptor;

/**
 * Holds the config file version number as a mutable static field shared across the app.
 */
public class ConfigFiles {

	//config file versioning
	public static  int VERSION_CODE = 2;
	
}
