package unnamed;

/** Client details sent with a log request; AndroidClientInfo is the Android kind. */
public abstract class ClientInfoBase {
}
