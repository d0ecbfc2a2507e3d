// Stand-in for the event-transport CCT backend (R8 name kept): its encoder, read timeout, request and response types.
package a2;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;
import java.io.Writer;
import java.net.URL;

/**
 * Holds an encoder and an int, plus two value types bundling a URL with other fields.
 */
public class b_2 {
    public final Encoder a;
    public final int g;

    public b_2(Encoder a, int g) {
        this.a = a;
        this.g = g;
    }

    public interface Encoder {
        void encode(Object value, Writer writer) throws EncodingException, IOException;
    }

    public static final class a_2 {
        public final URL a;
        public final Object b;
        public final String c;

        public a_2(URL a, Object b, String c) {
            this.a = a;
            this.b = b;
            this.c = c;
        }
    }

    public static final class b_3 {
        public final int a;
        public final URL b;
        public final long c;

        public b_3(int a, URL b, long c) {
            this.a = a;
            this.b = b;
            this.c = c;
        }
    }
}
