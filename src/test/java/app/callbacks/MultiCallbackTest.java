package app.callbacks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.google.android.gms.measurement.internal.j_2;
import com.google.android.gms.measurement.internal.m_2;
import com.google.android.gms.measurement.internal.p_2;
import com.google.android.gms.measurement.internal.y_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MultiCallbackTest {

    /** A deferred deep link that an activity can open reaches the broadcast with its link, gclid and timestamp. */
    @Test
    public void deferredDeepLinkIsBroadcastWithItsValues() {
        Application app = RuntimeEnvironment.getApplication();
        m_2 host = new m_2();
        host.a = app;
        host.prefs = new j_2();
        host.urlBuilder = new y_2();
        host.urlBuilder.a = host;
        host.eventLogger = new p_2();
        host.eventLogger.a = host;
        ResolveInfo viewer = new ResolveInfo();
        viewer.activityInfo = new ActivityInfo();
        viewer.activityInfo.packageName = app.getPackageName();
        viewer.activityInfo.name = "Viewer";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("eyeexam://exam/7")), viewer);

        String body = "{\"deeplink\":\"eyeexam://exam/7\",\"gclid\":\"g1\",\"timestamp\":1700000000.5}";
        new MultiCallback(host).onNetworkResponse("deeplink", 200, null, body.getBytes(), null);

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent deepLink = sent.get(sent.size() - 1);
        assertEquals("android.google.analytics.action.DEEPLINK_ACTION", deepLink.getAction());
        assertEquals("eyeexam://exam/7", deepLink.getStringExtra("deeplink"));
        assertEquals("g1", deepLink.getStringExtra("gclid"));
        assertEquals(1700000000.5d, deepLink.getDoubleExtra("timestamp", 0d), 0d);
    }
}
