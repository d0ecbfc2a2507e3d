/*
 * Completes a String task with the installation id once a persisted entry is unregistered,
 * registered or errored, returning true to mark the entry handled.
 */
package app.installations;

import androidx.annotation.NonNull;

import com.google.firebase.installations.local.PersistedInstallationEntry;

import com.google.android.gms.tasks.TaskCompletionSource;

public class IdPersistingListener implements PersistedEntryListener {

  public final TaskCompletionSource<String> taskCompleter;

  public IdPersistingListener(@NonNull TaskCompletionSource<String> taskCompleter) {
    this.taskCompleter = taskCompleter;
  }

  @Override
  public boolean onException(@NonNull PersistedInstallationEntry persistedInstallationEntry, @NonNull Exception e) {
    return false;
  }

  @Override
  public boolean handleEntry(@NonNull PersistedInstallationEntry entry) {
    // Entries in any other state return false and leave the task pending.
    if (!entry.isUnregistered() && !entry.isRegistered() && !entry.isErrored()) {
      return false;
    }

    // trySetResult does nothing if the task already has a result.
    taskCompleter.trySetResult(entry.getFirebaseInstallationId());
    return true;
  }
}
