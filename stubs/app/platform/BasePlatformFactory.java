// Stand-in for the Kotlin standard library's base platform implementations (only defaultRandomSource).
package app.platform;

import app.random.core.LegacyRandomSource;
import app.random.core.RandomSource;

public class BasePlatformFactory {
	public RandomSource defaultRandomSource() {
		return new LegacyRandomSource();
	}
}
