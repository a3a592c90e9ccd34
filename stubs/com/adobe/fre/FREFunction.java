// Stand-in for the AIR runtime's FREFunction, which the runtime calls by name.
package com.adobe.fre;

public interface FREFunction {
	FREObject call(FREContext context, FREObject[] args);
}
