/*
 * Contract for writing one field value keyed by a FieldDescriptor, with overloads for boolean,
 * long, int and any object. Each returns a FieldValueWriter, so calls can be chained, and each may
 * throw IOException.
 */
package encoding;

import java.io.IOException;

public interface FieldValueWriter {
  FieldValueWriter encodeBoolean(FieldDescriptor field_, boolean value)
      throws IOException;

  FieldValueWriter encode(FieldDescriptor field_, Object value)
      throws IOException;

  FieldValueWriter encodeLong(FieldDescriptor field_, long value) throws IOException;

  FieldValueWriter encodeInt(FieldDescriptor field_, int value) throws IOException;
}
