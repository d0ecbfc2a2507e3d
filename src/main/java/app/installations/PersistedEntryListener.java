/*
 * Callbacks for one persisted installation entry, or for an exception raised with it; each returns
 * a boolean.
 */
package app.installations;

import androidx.annotation.NonNull;

import com.google.firebase.installations.local.PersistedInstallationEntry;

public interface PersistedEntryListener {
  boolean onException(
      @NonNull PersistedInstallationEntry persistedInstallationEntry,
      @NonNull Exception e);

  boolean handleEntry(@NonNull PersistedInstallationEntry entry);
}
