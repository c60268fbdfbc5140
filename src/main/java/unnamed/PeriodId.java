/*
 * Two ids are equal when their uids are equal (null allowed) and their ad group indices match.
 * hashCode mixes the same two fields, so equal ids hash alike.
 */
package unnamed;

import java.util.Objects;

// Identifies a media period by its uid; an ad period has an ad group index other than -1.
public final class PeriodId {
    public final Object periodUid;
    public final int adGroupIndex;

    public PeriodId(Object periodUid, int adGroupIndex) {
        this.periodUid = periodUid;
        this.adGroupIndex = adGroupIndex;
    }

    public final boolean isAd() {
        // -1 marks a period that is not an ad.
        return adGroupIndex != -1;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof PeriodId && Objects.equals(periodUid, ((PeriodId) other).periodUid)
                && adGroupIndex == ((PeriodId) other).adGroupIndex;
    }

    @Override
    public final int hashCode() {
        // For example a uid hashing to 5 with ad group 2 gives 5*31+2 = 157; a null uid counts as
        // 0.
        return Objects.hashCode(periodUid) * 31 + adGroupIndex;
    }
}
