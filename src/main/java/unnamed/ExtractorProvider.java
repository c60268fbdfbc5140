/*
 * Supplies ContainerExtractor arrays. The default createExtractors ignores its Uri and Map and
 * returns getExtractors().
 */
package unnamed;

import android.net.Uri;

import java.util.Map;

public interface ExtractorProvider {
    ContainerExtractor[] getExtractors();

    default ContainerExtractor[] createExtractors(Uri uri, Map map) {
        return getExtractors();
    }
}
