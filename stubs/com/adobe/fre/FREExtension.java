// Stand-in for the AIR runtime's FREExtension, the extension's initializer.
package com.adobe.fre;

public interface FREExtension {
	void initialize();

	FREContext createContext(String type);

	void dispose();
}
