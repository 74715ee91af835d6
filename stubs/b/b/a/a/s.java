// Stand-in for the analytics service's custom event (shortened names): a name and its attributes.
package b.b.a.a;

import java.util.LinkedHashMap;
import java.util.Map;

public class s {
    final String name;
    final Map<String, String> attributes = new LinkedHashMap<>();

    public s(String name) {
        this.name = name;
    }

    /** Adds an attribute. */
    public s a(String key, String value) {
        attributes.put(key, value);
        return this;
    }
}
