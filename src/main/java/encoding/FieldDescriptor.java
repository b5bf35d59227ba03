/*
 * Pairs a field name with a map of properties keyed by class; equality, hashing and toString use
 * both.
 */
package encoding;

import java.util.Collections;
import java.util.Map;

/**
 * Describes a field and its properties.
 */
public final class FieldDescriptor {
  public final String name;
  public final Map<Class<?>, Object> properties;

  /**
   * Both arguments must be non-null, because equals, hashCode and toString dereference them; the
   * map is stored as passed.
   */
  public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
    this.name = name;
    this.properties = properties;
  }

  public static FieldDescriptor of(String name) {
    // Descriptor with no properties; two of() results with the same name are equal.
    return new FieldDescriptor(name, Collections.<Class<?>, Object>emptyMap());
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof FieldDescriptor)) {
      return false;
    }
    FieldDescriptor that = (FieldDescriptor) o;
    return name.equals(that.name) && properties.equals(that.properties);
  }

  @Override
  public int hashCode() {
    int result = name.hashCode();
    result = 31 * result + properties.hashCode();
    return result;
  }

  @Override
  public String toString() {
    // Only the property values are printed, not their class keys, e.g. of("id") gives
    // FieldDescriptor{name=id, properties=[]}.
    return "FieldDescriptor{"
        + "name="
        + name
        + ", properties="
        + properties.values()
        + "}";
  }
}
