// Stand-in for the AIR runtime's FREObject, holding a string value.
package com.adobe.fre;

public class FREObject {
	private final String value;

	private FREObject(String value) {
		this.value = value;
	}

	/**
	 * Throws nothing here, unlike AIR's newObject and getAsString, which declare checked
	 * exceptions.
	 */
	public static FREObject newObject(String value) {
		return new FREObject(value);
	}

	public String getAsString() {
		return value;
	}
}
