package com.garlevel.adssdk;

/**
 * Name and value of one XML attribute, as the XmlUtil readers list them.
 */
public class Attribute {
	private final String name;
	private final String value;

	public Attribute(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
