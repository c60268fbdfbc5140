/*
 * Holds twelve Android device and build fields as an immutable value with field-wise equality,
 * hashing and text form. equals and hashCode call methods on every field of this object, so they
 * expect all of them to be non-null.
 */
package unnamed;

/** Android device and build details of a client. */
public final class AndroidClientInfo extends ClientInfoBase {
    public final Integer sdkVersion;
    public final String model;
    public final String hardware;
    public final String device;
    public final String product;
    public final String osBuild;
    public final String manufacturer;
    public final String fingerprint;
    public final String locale;
    public final String country;
    public final String extraInfo;
    public final String applicationBuild;

    /**
     * Stores each argument as given, without checks.
     */
    public AndroidClientInfo(Integer sdkVersion, String model, String hardware, String device, String product,
                      String osBuild, String manufacturer, String fingerprint, String locale, String country,
                      String extraInfo, String applicationBuild) {
        this.sdkVersion = sdkVersion;
        this.model = model;
        this.hardware = hardware;
        this.device = device;
        this.product = product;
        this.osBuild = osBuild;
        this.manufacturer = manufacturer;
        this.fingerprint = fingerprint;
        this.locale = locale;
        this.country = country;
        this.extraInfo = extraInfo;
        this.applicationBuild = applicationBuild;
    }

    @Override
    public final boolean equals(Object other) {
        // Comparing an object with itself returns true at once.
        if (other != this) {
            if (other instanceof ClientInfoBase) {
                ClientInfoBase clientInfoBase = (ClientInfoBase) other;
                // Compares the twelve fields in declaration order and stops at the first mismatch.
                if (sdkVersion.equals(((AndroidClientInfo) clientInfoBase).sdkVersion)
                        && model.equals(((AndroidClientInfo) clientInfoBase).model)
                        && hardware.equals(((AndroidClientInfo) clientInfoBase).hardware)
                        && device.equals(((AndroidClientInfo) clientInfoBase).device)
                        && product.equals(((AndroidClientInfo) clientInfoBase).product)
                        && osBuild.equals(((AndroidClientInfo) clientInfoBase).osBuild)
                        && manufacturer.equals(((AndroidClientInfo) clientInfoBase).manufacturer)
                        && fingerprint.equals(((AndroidClientInfo) clientInfoBase).fingerprint)
                        && locale.equals(((AndroidClientInfo) clientInfoBase).locale)
                        && country.equals(((AndroidClientInfo) clientInfoBase).country)
                        && extraInfo.equals(((AndroidClientInfo) clientInfoBase).extraInfo)
                        && applicationBuild.equals(((AndroidClientInfo) clientInfoBase).applicationBuild)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from sdkVersion ^ 1000003, then for each later field multiplies by 1000003 and
        // xors in that field's hash, ending with applicationBuild. Int overflow wraps silently.
        // Equal field values give equal hashes, and field order changes the result.
        int hashCode = sdkVersion.hashCode();
        int hashCode2 = model.hashCode();
        int hashCode3 = hardware.hashCode();
        int hashCode4 = device.hashCode();
        int hashCode5 = product.hashCode();
        int hashCode6 = osBuild.hashCode();
        int hashCode7 = manufacturer.hashCode();
        int hashCode8 = fingerprint.hashCode();
        return applicationBuild.hashCode() ^ (((((((((((hashCode ^ 1000003) * 1000003 ^ hashCode2) * 1000003 ^ hashCode3) * 1000003 ^ hashCode4) * 1000003 ^ hashCode5) * 1000003 ^ hashCode6) * 1000003 ^ hashCode7) * 1000003 ^ hashCode8) * 1000003 ^ this.locale.hashCode()) * 1000003 ^ this.country.hashCode()) * 1000003 ^ this.extraInfo.hashCode()) * 1000003;
    }

    public final String toString() {
        // Lists every field in declaration order.
        return "AndroidClientInfo{sdkVersion=" + this.sdkVersion + ", model=" + this.model + ", hardware=" + this.hardware + ", device=" + this.device + ", product=" + this.product + ", osBuild=" + this.osBuild + ", manufacturer=" + this.manufacturer + ", fingerprint=" + this.fingerprint + ", locale=" + this.locale + ", country=" + this.country + ", extraInfo=" + this.extraInfo + ", applicationBuild=" + this.applicationBuild + "}";
    }
}
