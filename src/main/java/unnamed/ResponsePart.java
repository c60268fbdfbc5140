package unnamed;

/** One part of an HTTP response body handed to a ByteStreamListener. */
public class ResponsePart {
}
