// Stand-in for Play Billing's ProxyBillingActivityV2 (billing service not served): holds the receivers of its dialog results.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.ResultReceiver;

public class ProxyBillingActivityV2 extends Activity {
    public ResultReceiver h;
    public ResultReceiver i;
}
