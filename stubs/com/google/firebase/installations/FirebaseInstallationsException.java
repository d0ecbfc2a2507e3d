// Stand-in for Firebase Installations' FirebaseInstallationsException (not served): only the members this project calls.
package com.google.firebase.installations;

import com.google.firebase.FirebaseException;

public class FirebaseInstallationsException extends FirebaseException {
}
