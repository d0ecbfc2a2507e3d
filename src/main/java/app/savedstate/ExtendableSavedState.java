/*
 * Saved view state that carries a map from names to Bundles alongside the parent's state, written
 * to and rebuilt from a Parcel. writeToParcel writes the count, then a key array, then a matching
 * Bundle array. The private constructor, reached through CREATOR, reads them back in that same
 * order.
 */
package app.savedstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;

/**
 * Saved state that additionally keeps a map of named {@link Bundle}s.
 */
public class ExtendableSavedState extends androidx.customview.view.AbsSavedState {
   public final SimpleArrayMap<String, Bundle> states;

   private ExtendableSavedState(Parcel source, ClassLoader loader) {
      super(source, loader);
      // Reads must follow writeToParcel's order. With a count of 0, both arrays are empty and the
      // map starts empty.
      int N = source.readInt();
      String[] keys = new String[N];
      source.readStringArray(keys);
      Bundle[] states = new Bundle[N];
      source.readTypedArray(states, Bundle.CREATOR);
      this.states = new SimpleArrayMap<>(N);

      for (int i = 0; i < N; ++i) {
         this.states.put(keys[i], states[i]);
      }
   }

   @Override
   public void writeToParcel(Parcel destination, int flags) {
      destination.writeParcelable(getSuperState(), flags);
      int N = this.states.size();
      destination.writeInt(N);
      String[] keys = new String[N];
      Bundle[] states = new Bundle[N];

      // Key i and Bundle i come from the same map slot, which keeps the two arrays paired.
      for (int i = 0; i < N; ++i) {
         keys[i] = this.states.keyAt(i);
         states[i] = this.states.valueAt(i);
      }

      destination.writeStringArray(keys);
      destination.writeTypedArray(states, 0);
   }

   public ExtendableSavedState(Parcelable parcelable) {
      super(parcelable);
      this.states = new SimpleArrayMap<>();
   }

   @Override
   public String toString() {
      return "ExtendableSavedState{" + Integer.toHexString(System.identityHashCode(this)) + " states=" + this.states + "}";
   }

   /**
    * As a ClassLoaderCreator it passes the caller's loader on to the parent state, while the plain
    * overload passes null.
    */
   public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
      public ExtendableSavedState createFromParcel(Parcel source, ClassLoader loader) {
         return new ExtendableSavedState(source, loader);
      }

      public ExtendableSavedState createFromParcel(Parcel source) {
         return new ExtendableSavedState(source, (ClassLoader)null);
      }

      public ExtendableSavedState[] newArray(int size) {
         return new ExtendableSavedState[size];
      }
   };
}
