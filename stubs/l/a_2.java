// Stand-in for the event-transport retry function type (R8 name kept).
package l;

import java.io.IOException;

public interface a_2 {
    Object a(Object input) throws IOException;
}
