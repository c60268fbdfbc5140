/*
 * JSON adapter between UUID and its string form. write emits uuid.toString(), or a null string
 * when the UUID is null. read returns null for a JSON null and otherwise parses the string with
 * UUID.fromString.
 */
package unnamed;

import java.io.IOException;
import java.util.UUID;

public class UuidTypeAdapter extends TypeConverter {
    @Override
    public final void write(JsonOutput jsonOutput, Object value) throws IOException {
        UUID uuid = (UUID)value;
        String s = uuid == null ? null : uuid.toString();
        jsonOutput.writeString(s);
    }

    @Override
    public final Object read(JsonInput jsonInput) {
        if(jsonInput.peekToken() == JsonTokenType.NULL) {
            // Consumes the null token so the reader moves past it.
            jsonInput.skipNull();
            return null;
        }
        String s = jsonInput.readString();
        try {
            return UUID.fromString(s);
        }
        catch(IllegalArgumentException e) {
            // Malformed text is rethrown as JsonFormatException, naming the bad value and the
            // reader's path and keeping the parse error as the cause.
            throw new JsonFormatException(StringUtils.concat("Failed parsing \'", s, "\' as UUID; at path ").append(jsonInput.path()).toString(), e);
        }
    }
}
