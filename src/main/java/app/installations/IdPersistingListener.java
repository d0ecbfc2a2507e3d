package app.installations;

import androidx.annotation.NonNull;

import com.google.firebase.installations.local.PersistedInstallationEntry;

import m3.j_2;

public class IdPersistingListener implements PersistedEntryListener {

  public final j_2<String> taskCompleter;

  public IdPersistingListener(@NonNull j_2<String> taskCompleter) {
    this.taskCompleter = taskCompleter;
  }

  @Override
  public boolean onException(@NonNull PersistedInstallationEntry persistedInstallationEntry, @NonNull Exception e) {
    // Exceptions never complete this task.
    return false;
  }

  @Override
  public boolean handleEntry(@NonNull PersistedInstallationEntry entry) {
    // An entry in none of these three states is still pending, so false leaves the task open.
    if (!entry.isUnregistered() && !entry.isRegistered() && !entry.isErrored()) {
      return false;
    }

    // A registered, unregistered or errored entry completes the task with its id.
    taskCompleter.b(entry.getFirebaseInstallationId());
    return true;
  }
}
