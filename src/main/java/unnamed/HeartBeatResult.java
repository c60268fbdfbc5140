/*
 * Holds a user agent and a list of used dates as a value with field-wise equality, hash and text
 * form. The user agent is checked in the constructor, but usedDates is not, although equals and
 * hashCode call methods on it.
 */
package unnamed;

import java.util.ArrayList;

/** Result of a heart beat. */
public final class HeartBeatResult {
  public final String userAgent;
  public final ArrayList usedDates;

  public HeartBeatResult(String userAgent, ArrayList usedDates) {
    // A null user agent goes to NullChecks.fail, and throw null raises a NullPointerException if
    // that call returns.
    if (userAgent == null) {
      NullChecks.fail("Null userAgent");
      throw null;
    }
    this.userAgent = userAgent;
    this.usedDates = usedDates;
  }

  @Override
  public final boolean equals(Object other) {
    if (other != this) {
      if (other instanceof HeartBeatResult) {
        HeartBeatResult heartBeatResult = (HeartBeatResult) other;
        if (userAgent.equals(heartBeatResult.userAgent) && usedDates.equals(heartBeatResult.usedDates)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int hashCode = userAgent.hashCode();
    // Mixes the two field hashes with the multiplier 1000003 in int arithmetic, so equal fields
    // give equal hashes.
    return ((hashCode ^ 1000003) * 1000003 ^ usedDates.hashCode());
  }

  @Override
  public final String toString() {
    return "HeartBeatResult{userAgent=" + this.userAgent + ", usedDates=" + this.usedDates + "}";
  }

}
