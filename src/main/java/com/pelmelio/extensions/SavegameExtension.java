/*
 * An AIR native extension whose contexts each offer one function, normalizeSavegame, backed by
 * NormalizeSavegameFunction. The initialize and dispose hooks of the extension and of its context
 * hold no state and do nothing.
 */
package com.pelmelio.extensions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;
import com.pelmelio.extensions.functions.NormalizeSavegameFunction;

import java.util.HashMap;
import java.util.Map;

public class SavegameExtension implements FREExtension {

	@Override
	public void initialize() {
	}

	@Override
	public FREContext createContext(String type) {
		return new FREContext() {
			@Override
			public Map<String, FREFunction> getFunctions() {
				Map<String, FREFunction> functions = new HashMap<String, FREFunction>();
				// The key must match the name that AirRuntimeExample.run looks up and that
				// ActionScript passes when it calls the function.
				functions.put("normalizeSavegame", new NormalizeSavegameFunction());
				return functions;
			}

			@Override
			public void dispose() {
			}
		};
	}

	@Override
	public void dispose() {
	}

}
