// Stand-in for Firebase Auth's internal additional user info (not served): only the members this project calls.
package com.google.firebase.auth.internal;

import com.google.firebase.auth.AdditionalUserInfo;

public final class zzp implements AdditionalUserInfo {
}
