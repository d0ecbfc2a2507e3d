/*
 * Supplies Kotlin's default Random, choosing the implementation by the SDK level that SdkInfo
 * reads once.
 */
package app.platform.compat;

import java.lang.reflect.Field;

import android.os.Build;

import app.random.ThreadLocalRandomSource;
import kotlin.internal.PlatformImplementations;
import kotlin.random.FallbackThreadLocalRandom;
import kotlin.random.Random;

public class PlatformFactory extends PlatformImplementations {
	@Override
	public Random defaultPlatformRandom() {
		// An unknown SDK level, as off Android, gets ThreadLocalRandomSource just like Upside Down
		// Cake or later; older levels get FallbackThreadLocalRandom.
		if (SdkInfo.sdkInt == null || SdkInfo.sdkInt >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
			return new ThreadLocalRandomSource();
		} else {
			return new FallbackThreadLocalRandom();
		}
	}

	public static final class SdkInfo {
		// Build.VERSION.SDK_INT read by reflection; null when unavailable or not positive
		public static final Integer sdkInt;
		static {
			Integer sdk;
			try {
				// Reflection avoids a hard link to android.os.Build, and any Throwable leaves the
				// level null.
				Class<?> buildClz = Class.forName("android.os.Build$VERSION");
				Field f = buildClz.getField("SDK_INT");
				Object value = f.get(null);
				sdk = value instanceof Integer ? (Integer) value : null;
			} catch (Throwable t) {
				sdk = null;
			}
			sdkInt = sdk != null && sdk > 0 ? sdk : null;
		}
	}
}
