// Stand-in for the event-transport log response parser (R8 name kept): reads nextRequestWaitMillis from the JSON body.
package b2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

import org.json.JSONException;
import org.json.JSONObject;

public final class n_2 {
    public static Object a(Reader reader) throws IOException {
        StringBuilder body = new StringBuilder();
        BufferedReader lines = new BufferedReader(reader);
        for (String line; (line = lines.readLine()) != null; ) {
            body.append(line);
        }
        try {
            return new h_2(new JSONObject(body.toString()).optLong("nextRequestWaitMillis", 0L));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
