/*
 * Static helpers with no fields, so calls can come in any order. They cover kotlinx coroutine
 * plumbing (routing uncaught exceptions, converting completion states to and from Kotlin Result
 * failures), JVM system property readers that parse and range-check numbers, Android dimension and
 * theme lookups, HTTP method body rules, and small collection and math helpers. The masked Int and
 * Long property readers adjust their bounds and then call getSystemPropertyLong, which reads
 * through getSystemProperty. dpToPx and spToPx both round through roundToPx, and unwrapFailure
 * builds its failure through createFailure.
 */
package app.jallato;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;

import com.js.mini.eyeexamapp.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.ClassReference;
import kotlin.ranges.IntRange;
import kotlin.reflect.KClass;

import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.CompletedWithCancellation;
import kotlinx.coroutines.CoroutineExceptionHandler;

import kotlinx.coroutines.internal.CoroutineExceptionHandlerImpl_commonKt;

import kotlin.ExceptionsKt;

import kotlin.Result;

public class AppUtils {
    /**
     * Prefers the CoroutineExceptionHandler stored in the context. When the context has none,
     * control falls through to the platform-wide uncaught handler below. If the handler itself
     * throws, the catch block still reports to that uncaught handler, so nothing is dropped.
     */
    public static final void handleCoroutineException(CoroutineContext coroutineContext, Throwable exception) {
        try {
            CoroutineExceptionHandler coroutineExceptionHandler = (CoroutineExceptionHandler) coroutineContext.get(CoroutineExceptionHandler.Key);
            if (coroutineExceptionHandler != null) {
                coroutineExceptionHandler.handleException(coroutineContext, exception);
                return;
            }
        } catch (Throwable thrown) {
            // If the handler rethrew the same exception, it is passed on unchanged. Otherwise the
            // handler's failure becomes the main exception and the original is attached as
            // suppressed, so both stack traces survive.
            if (exception != thrown) {
                RuntimeException runtimeException = new RuntimeException("Exception while trying to handle coroutine exception", thrown);
                ExceptionsKt.addSuppressed(runtimeException, exception);
                exception = runtimeException;
            }
            CoroutineExceptionHandlerImpl_commonKt.handleUncaughtCoroutineException(coroutineContext, exception);
            return;
        }
        CoroutineExceptionHandlerImpl_commonKt.handleUncaughtCoroutineException(coroutineContext, exception);
    }

    /**
     * A size of 0 yields the shared EmptyList instance, and 1 yields a new single-element list.
     * Any larger list is returned as the same instance, cast but not copied, so later changes to
     * it show through.
     */
    public static final <T> List<T> optimizeReadOnlyList(List<? extends T> list) {
        int size = list.size();
        if (size == 0) {
            return (List<T>) (List<?>) EmptyList.INSTANCE;
        }
        if (size != 1) {
            return (List<T>) list;
        }
        List<T> singletonList = Collections.singletonList(list.get(0));
        return singletonList;
    }

    /**
     * Returns defaultValue when the property is unset or unreadable, and the default is not
     * range-checked. A set value must parse as a decimal long and lie within minValue..maxValue
     * inclusive, or IllegalStateException is thrown.
     */
    public static final long getSystemPropertyLong(String name, long defaultValue, long minValue, long maxValue) {
        String systemProperty = getSystemProperty(name);
        if (systemProperty != null) {
            // The radix is fixed at 10, which lies inside 2..36, so this guard never throws.
            if (!new IntRange(2, 36).contains(10)) {
                throw new IllegalArgumentException(new StringBuilder("radix ").append(10)
                        .append(" was not in valid range ").append(new IntRange(2, 36)).toString());
            }
            int length = systemProperty.length();
            Long parsed;
            // Parses the value as a decimal long, null when it is not a valid one
            parsing:
            {
                invalid:
                {
                    // An empty value skips parsing and ends as null, which leads to the
                    // unrecognized-value exception.
                    if (length != 0) {
                        char firstChar = systemProperty.charAt(0);
                        // Both sign characters sort below '0', so a negative comparison means a
                        // possible sign. A lone sign, or any other character below '0', is
                        // rejected.
                        int firstCharComparison = firstChar < '0' ? -1 : firstChar == '0' ? 0 : 1;
                        // Digits are accumulated as a negative number, because Long.MIN_VALUE has
                        // no positive counterpart. limit is -Long.MAX_VALUE for unsigned or '+'
                        // input, and Long.MIN_VALUE after '-'.
                        long limit = -9223372036854775807L;
                        boolean negative;
                        int index;
                        if (firstCharComparison < 0) {
                            if (length == 1) {
                                break invalid;
                            }
                            if (firstChar == '-') {
                                limit = Long.MIN_VALUE;
                                negative = true;
                            } else if (firstChar == '+') {
                                negative = false;
                            } else {
                                break invalid;
                            }
                            index = 1;
                        } else {
                            negative = false;
                            index = 0;
                        }
                        // This first threshold is a cheap coarse test. Only when result drops
                        // below it is the exact bound limit / 10 computed, once; dropping below
                        // that bound means the next multiply by 10 would overflow.
                        long limitBeforeMultiply = -256204778801521550L;
                        long result = 0;
                        while (true) {
                            if (index >= length) {
                                // result is zero or negative here. For "42" it is -42 and gets
                                // negated to 42; for "-42" the digits give -4 and then -42, which
                                // is kept as is.
                                parsed = negative ? result : -result;
                                break parsing;
                            }
                            // Character.digit also accepts decimal digits from non-Latin scripts.
                            // Any non-digit, including a sign in the middle, rejects the whole
                            // value.
                            int digit = Character.digit((int) systemProperty.charAt(index), 10);
                            if (digit < 0) {
                                break invalid;
                            }
                            if (result < limitBeforeMultiply) {
                                if (limitBeforeMultiply != -256204778801521550L) {
                                    break invalid;
                                }
                                limitBeforeMultiply = limit / ((long) 10);
                                if (result < limitBeforeMultiply) {
                                    break invalid;
                                }
                            }
                            long multiplied = result * ((long) 10);
                            long digitValue = (long) digit;
                            // Comparing against limit + digit checks whether multiplied - digit
                            // would pass limit, without computing that overflowing difference. For
                            // example, "9223372036854775808" fails here on its last digit.
                            if (multiplied < limit + digitValue) {
                                break invalid;
                            }
                            result = multiplied - digitValue;
                            index++;
                        }
                    }
                }
                // Every break out of the invalid block lands here and marks the value as
                // unparsable.
                parsed = null;
            }
            if (parsed == null) {
                throw new IllegalStateException(("System property '" + name + "' has unrecognized value '" + systemProperty + '\'').toString());
            }
            // The parsed value replaces the default and is then held to the inclusive range.
            defaultValue = parsed;
            if (!(minValue <= defaultValue && defaultValue <= maxValue)) {
                throw new IllegalStateException(("System property '" + name + "' should be in range " + minValue + ".." + maxValue + ", but is '" + defaultValue + '\'').toString());
            }
        }
        return defaultValue;
    }

    /**
     * Returns null both when the property is absent and when a security manager denies access, so
     * callers cannot tell the two apart.
     */
    public static final String getSystemProperty(String name) {
        String value = null;
        try {
            value = System.getProperty(name);
        } catch (SecurityException e) {
        }
        return value;
    }

    public static final boolean getSystemPropertyBoolean(String name, boolean defaultValue) {
        String systemProperty = getSystemProperty(name);
        // Boolean.parseBoolean gives true only for "true" in any letter case. Any other value that
        // is set gives false rather than the default.
        return systemProperty != null ? Boolean.parseBoolean(systemProperty) : defaultValue;
    }

    /**
     * Bit 4 of mask forces minValue to 1, and bit 8 forces maxValue to Integer.MAX_VALUE,
     * overriding the values passed in. Because the parsed value must lie within these int bounds,
     * and the default is an int, the final cast loses nothing.
     */
    public static int getSystemPropertyIntDefault(String name, int defaultValue, int minValue, int maxValue, int mask, Object marker) {
        if ((mask & 4) != 0) {
            minValue = 1;
        }
        if ((mask & 8) != 0) {
            maxValue = Integer.MAX_VALUE;
        }
        return (int) getSystemPropertyLong(name, (long) defaultValue, (long) minValue, (long) maxValue);
    }

    /**
     * Same mask rules as the Int variant, with the upper bound widened to Long.MAX_VALUE.
     */
    public static long getSystemPropertyLongDefault(String name, long defaultValue, long minValue, long maxValue, int mask, Object marker) {
        if ((mask & 4) != 0) {
            minValue = 1;
        }
        if ((mask & 8) != 0) {
            maxValue = Long.MAX_VALUE;
        }
        return getSystemPropertyLong(name, defaultValue, minValue, maxValue);
    }

    public static final int getThemeAccentColor(View view) {
        TypedValue typedValue = new TypedValue();
        Context context = view.getContext();
        // resolveRefs is true, so a reference is followed to its final color and data holds the
        // ARGB value.
        context.getTheme().resolveAttribute(R.attr.colorAccent, typedValue, true);
        return typedValue.data;
    }

    /**
     * Builds the boxed failure form of a Kotlin Result carrying the exception; unwrapFailure
     * relies on this.
     */
    public static final Object createFailure(Throwable exception) {
        return new Result.Failure(exception);
    }

    /**
     * Uses the view's own resources and truncates rather than rounds. At density 2.625, 3 gives
     * 7.875 and returns 7, while dpToPx returns 8.
     */
    public static final int viewDpToPx(View view, int i) {
        Resources resources = view.getResources();
        return (int) (((float) i) * resources.getDisplayMetrics().density);
    }

    /**
     * Reads Resources.getSystem(), so the result follows the system display metrics rather than
     * any per-context configuration.
     */
    public static final int dpToPx(int i) {
        Resources system = Resources.getSystem();
        return roundToPx(system.getDisplayMetrics().density * ((float) i));
    }

    /**
     * The KClass must be a ClassReference, or the cast throws. A non-primitive class is returned
     * as is; a primitive maps to its wrapper, for example int to Integer and void to Void.
     */
    public static final <T> Class<T> toJavaClass(KClass<T> kClass) {
        Class jClass = ((ClassReference) kClass).getJClass();
        if (!jClass.isPrimitive()) {
            return jClass;
        }
        String name = jClass.getName();
        if (name != null) {
            // The switch goes by hash code, and each case confirms with equals, so a different
            // name sharing a hash keeps the primitive class.
            switch (name.hashCode()) {
                case -1325958191:
                    if (name.equals("double")) {
                        jClass = Double.class;
                        break;
                    }
                    break;
                case 104431:
                    if (name.equals("int")) {
                        jClass = Integer.class;
                        break;
                    }
                    break;
                case 3039496:
                    if (name.equals("byte")) {
                        jClass = Byte.class;
                        break;
                    }
                    break;
                case 3052374:
                    if (name.equals("char")) {
                        jClass = Character.class;
                        break;
                    }
                    break;
                case 3327612:
                    if (name.equals("long")) {
                        jClass = Long.class;
                        break;
                    }
                    break;
                case 3625364:
                    if (name.equals("void")) {
                        jClass = Void.class;
                        break;
                    }
                    break;
                case 64711720:
                    if (name.equals("boolean")) {
                        jClass = Boolean.class;
                        break;
                    }
                    break;
                case 97526364:
                    if (name.equals("float")) {
                        jClass = Float.class;
                        break;
                    }
                    break;
                case 109413500:
                    if (name.equals("short")) {
                        jClass = Short.class;
                        break;
                    }
                    break;
            }
        }
        return jClass;
    }

    /**
     * Returns the referenced resource id when the attribute points at a resource. Otherwise it
     * returns the raw inline data, such as a literal color.
     */
    public static final int resolveThemeAttribute(Context context, int i) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(i, typedValue, true);
        int resourceId = typedValue.resourceId;
        return resourceId == 0 ? typedValue.data : resourceId;
    }

    /**
     * scaledDensity includes the user's font-size setting, so the same sp grows with larger system
     * text.
     */
    public static final int spToPx(int i) {
        Resources system = Resources.getSystem();
        return roundToPx(system.getDisplayMetrics().scaledDensity * ((float) i));
    }

    /**
     * Treats the resolved data as a style resource and reads attribute i from it, falling back to
     * -1 when it has no color. recycle() returns the TypedArray to the framework, so color is read
     * before that call.
     */
    public static final int getThemeColor(Context context, int i) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(i, typedValue, true);
        TypedArray attributes = context.obtainStyledAttributes(typedValue.data, new int[]{i});
        int color = attributes.getColor(0, -1);
        attributes.recycle();
        return color;
    }

    public static boolean expectsRequestBody(String method) {
        // Method names are matched case-sensitively, so "post" returns false.
        if (method.equals("POST") || method.equals("PATCH") || method.equals("PUT") || method.equals("DELETE") || method.equals("MOVE")) {
            return true;
        }
        return false;
    }

    public static final boolean isStateOneOrTwo(int i) {
        if (i == 1 || i == 2) {
            return true;
        }
        return false;
    }

    public static final <T> Lazy<T> newLazy(Function0<? extends T> initializer) {
        // Kotlin's lazy(initializer) defaults to synchronized mode, so the initializer runs at
        // most once even across threads.
        return LazyKt.lazy(initializer);
    }

    /**
     * Negative input comes back unchanged. Small sizes get one extra slot (0 to 1, 2 to 3).
     * Otherwise i / 0.75 + 1 keeps i entries under a 0.75 fill ratio: 3 gives 5, and 12 gives 17.
     * Sizes of 2^30 and above saturate at Integer.MAX_VALUE.
     */
    public static final int growCapacity(int i) {
        if (i < 0) {
            return i;
        }
        if (i < 3) {
            return i + 1;
        }
        if (i < 1073741824) {
            return (int) ((((float) i) / 0.75f) + 1.0f);
        }
        return Integer.MAX_VALUE;
    }

    /**
     * For a positive i2 the result lies in 0..i2-1, for example (-7, 3) gives -1 + 3 = 2. For a
     * negative i2, a positive remainder is returned unchanged: (7, -3) gives 1. An i2 of zero
     * throws ArithmeticException.
     */
    public static final int floorMod(int i, int i2) {
        int remainder = i % i2;
        return remainder < 0 ? remainder + i2 : remainder;
    }

    /**
     * Always returns a new mutable ArrayList. Values are copied from the array, so later writes to
     * the array do not reach the list.
     */
    public static final <T> List<T> arrayListOf(T... values) {
        if (values.length == 0) {
            return new ArrayList<>();
        }
        return new ArrayList<>(ArraysKt.asList(values));
    }

    public static boolean permitsRequestBody(String method) {
        // Only GET and HEAD refuse a body. Together with expectsRequestBody, a method such as
        // OPTIONS may carry a body without needing one.
        if (method.equals("GET") || method.equals("HEAD")) {
            return false;
        }
        return true;
    }

    /**
     * Turns a CompletedExceptionally state into a Result failure holding its cause; every other
     * state passes through as is. wrapWithOnCancel does the reverse.
     */
    public static final <T> Object unwrapFailure(Object state, Continuation<? super T> continuation) {
        return state instanceof CompletedExceptionally ? createFailure(((CompletedExceptionally) state).cause) : state;
    }

    /**
     * Math.round rounds halves up, so 2.5 gives 3 and -2.5 gives -2. NaN is rejected because
     * Math.round would silently turn it into 0.
     */
    public static final int roundToPx(float f) {
        if (!Float.isNaN(f)) {
            return Math.round(f);
        }
        throw new IllegalArgumentException("Cannot round NaN value.");
    }

    public static void sendSupportEmail(Context context) {
        // ACTION_SENDTO with a mailto URI limits the chooser to mail apps. The context should be
        // an Activity, since no new-task flag is added.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "support@mail.example", null));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Regarding optometry eye exam app");
        intent.putExtra(Intent.EXTRA_TEXT, "");

        context.startActivity(Intent.createChooser(intent, "Send email..."));
    }

    public static final <T> Object wrapWithOnCancel(Object state, Function1<? super Throwable, Unit> onCancellation) {
        // A failed Result becomes CompletedExceptionally, with handled set to false. A success
        // with a cancellation handler is paired with that handler, and a success without one
        // passes through raw.
        Throwable exception = state instanceof Result.Failure ? ((Result.Failure) state).exception : null;
        if (exception == null) {
            return onCancellation != null ? new CompletedWithCancellation(state, onCancellation) : state;
        }
        return new CompletedExceptionally(exception, false);
    }
}
