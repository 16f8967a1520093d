package com.dalreren.perftest;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Objects;

/**
 * Utility class for Uri
 */
@Stable
public final class UriUtils {

    /**
     * Create a relative uri path.
     *
     * @param uri1 The original uri.
     * @param uri2 The new uri to be compared.
     * @return The path of [uri2] relative to [uri1], or [uri2] as a string if both do not share
     * scheme and authority.
     */
    @Stable
    public static String relativize(Uri uri1, Uri uri2) {
        // An opaque URI has no hierarchical path to relativize, so uri2 is returned whole.
        if (uri1.isOpaque() || uri2.isOpaque()) {
            return uri2.toString();
        }

        String scheme1 = uri1.getScheme();
        String scheme2 = uri2.getScheme();
        // Schemes are compared with StringMatcher.matches. A null scheme or authority matches only
        // null.
        if ((scheme1 == null ? scheme2 != null : scheme2 == null ||
                !StringMatcher.matches(scheme1, scheme2)) || !Objects.equals(uri1.getAuthority(),
                uri2.getAuthority())) {
            return uri2.toString();
        }

        List<String> pathSegments1 = uri1.getPathSegments();
        List<String> pathSegments2 = uri2.getPathSegments();
        int commonLength = 0;
        int commonPathLength = Math.min(pathSegments1.size(), pathSegments2.size());
        for (int i = 0; i < commonPathLength; i++) {
            if (pathSegments1.get(i).equals(pathSegments2.get(i))) {
                commonLength++;
            } else {
                break;
            }
        }

        StringBuilder stringBuilder = new StringBuilder();
        // Every leftover uri1 segment, including its last, adds "../".
        for (int i = commonLength; i < pathSegments1.size(); i++) {
            stringBuilder.append("../");
        }

        for (int i = commonLength; i < pathSegments2.size(); i++) {
            stringBuilder.append(pathSegments2.get(i));
            if (i < pathSegments2.size() - 1) {
                stringBuilder.append("/");
            }
        }

        return stringBuilder.toString();
    }

    /**
     * Split uri into array whose length is 4.
     * result[0] = index of the scheme colon, or -1;
     * result[1] = index where the path starts;
     * result[2] = index where the query starts (end of the path);
     * result[3] = index where the fragment starts (end of the query);
     */
    private static int[] splitUriParts(String path) {
        int[] outParts = new int[4];
        // A null or empty input yields {-1, 0, 0, 0}.
        if (TextUtils.isEmpty(path)) {
            outParts[0] = -1;
            return outParts;
        }

        int end = path.length();

        int fragmentPrefix = path.indexOf('#');
        if (fragmentPrefix != -1) {
            end = fragmentPrefix;
        }

        int queryPrefix = path.indexOf('?');
        if (queryPrefix == -1 || queryPrefix > end) {
            queryPrefix = end;
        }

        int schemeLimit = path.indexOf('/');
        if (schemeLimit == -1 || schemeLimit > queryPrefix) {
            schemeLimit = queryPrefix;
        }

        int schemePrefix = path.indexOf(':');
        // A colon after the first '/' belongs to the path, as in "a/b:c".
        if (schemePrefix > schemeLimit) {
            // ignore the schemePrefix if it is after the first '/'
            schemePrefix = -1;
        }

        int pathPrefix;
        if (schemePrefix + 2 < queryPrefix && path.charAt(schemePrefix + 1) == '/'
                && path.charAt(schemePrefix + 2) == '/') {
            // an authority follows "//", the path starts at the next '/'
            pathPrefix = path.indexOf('/', schemePrefix + 3);
            if (pathPrefix == -1 || pathPrefix > queryPrefix) {
                pathPrefix = queryPrefix;
            }
        } else {
            // Without an authority the path starts right after the colon, or at 0 when there is no
            // scheme.
            pathPrefix = schemePrefix + 1;
        }

        outParts[0] = schemePrefix;
        outParts[1] = pathPrefix;
        outParts[2] = queryPrefix;
        outParts[3] = end;
        return outParts;
    }

    /**
     * Normalize the path by removing the "./" and "../".
     */
    private static String normalizePath(StringBuilder s, int beginIndex, int endIndex) {
        // Edits s in place. Only the range from beginIndex to endIndex is normalized, and endIndex
        // shrinks with each deletion. The whole string is returned.
        if (beginIndex >= endIndex) {
            return s.toString();
        }

        // A leading '/' is skipped, so it is never deleted. Example: "/a/./b/../c" becomes "/a/c".
        if (s.charAt(beginIndex) == '/') {
            beginIndex++;
        }

        int segmentBegin = beginIndex;
        for (int i = beginIndex; i <= endIndex; ) {
            int segmentEnd;
            if (i == endIndex) {
                segmentEnd = i;
            } else if (s.charAt(i) == '/') {
                segmentEnd = i + 1;
            } else {
                i++;
                continue;
            }
            if (i == segmentBegin + 1 && s.charAt(segmentBegin) == '.') {
                s.delete(segmentBegin, segmentEnd);
                endIndex -= segmentEnd - segmentBegin;
            } else if (i == segmentBegin + 2 && s.charAt(segmentBegin) == '.'
                    && s.charAt(segmentBegin + 1) == '.') {
                // Searching from segmentBegin - 2 skips the '/' that ends the previous segment.
                int prevSegmentBegin = s.lastIndexOf("/", segmentBegin - 2) + 1;
                // Clamping keeps a leading ".." from climbing past beginIndex. It deletes only
                // itself.
                int removeFrom = (prevSegmentBegin > beginIndex) ? prevSegmentBegin
                        : beginIndex;

                s.delete(removeFrom, segmentEnd);
                endIndex -= segmentEnd - removeFrom;
                segmentBegin = prevSegmentBegin;
            } else {
                i++;
                segmentBegin = i;
            }
            i = segmentBegin;
        }
        return s.toString();
    }

    public static Uri removeQueryParam(Uri originalUri, String removeArgs) {
        Uri.Builder builder = originalUri.buildUpon();
        builder.clearQuery();
        // All values of each remaining key are re-appended together, so interleaved keys come out
        // grouped. The key match is exact.
        for (String key : originalUri.getQueryParameterNames()) {
            if (!key.equals(removeArgs)) {
                for (String value : originalUri.getQueryParameters(key)) {
                    builder.appendQueryParameter(key, value);
                }
            }
        }
        return builder.build();
    }

    /**
     * Given a base and a path, constructs a URI string from the parts. If the path has a scheme
     * it is used as is. Otherwise it is resolved against the base. Dot segments in the resolved
     * path are removed.
     */
    public static String resolvePath(@Nullable String baseUriString,
                                     @Nullable String pathUriString) {
        StringBuilder resultUri = new StringBuilder();
        // A null base or path is treated as empty.
        if (baseUriString == null) {
            baseUriString = "";
        }
        if (pathUriString == null) {
            pathUriString = "";
        }
        int[] pathParts = splitUriParts(pathUriString);
        // The path has a scheme, so the base is ignored and only dot segments are removed.
        if (pathParts[0] != -1) {
            // path has a scheme
            // use it directly
            resultUri.append(pathUriString);
            normalizePath(resultUri, pathParts[1], pathParts[2]);
            return resultUri.toString();
        }

        int[] baseParts = splitUriParts(baseUriString);
        // This also catches an empty path. The split gives {-1, 0, 0, 0}, so the result is the
        // base without its fragment.
        if (pathParts[3] == 0) {
            // path is only a fragment
            // assume resolvedUri = base without fragment + path
            return resultUri.append(baseUriString, 0, baseParts[3])
                    .append(pathUriString)
                    .toString();
        }

        if (pathParts[2] == 0) {
            // path starts with a query
            // assume resolvedUri = base without query + path
            return resultUri.append(baseUriString, 0, baseParts[2])
                    .append(pathUriString)
                    .toString();
        }

        // When the base has no scheme, baseParts[0] is -1 and schemeEnd is 0, so nothing is copied
        // from the base.
        if (pathParts[1] != 0) {
            // path has authority
            // assume resolvedUri = base.schemePart + path
            int schemeEnd = baseParts[0] + 1;
            resultUri.append(baseUriString, 0, schemeEnd)
                    .append(pathUriString);
            return normalizePath(resultUri, pathParts[1] + schemeEnd, schemeEnd + pathParts[2]);
        }

        // The path is non-empty here because pathParts[3] is not 0, so charAt(0) is in range.
        if (pathUriString.charAt(pathParts[1]) == '/') {
            // path is absolute
            resultUri.append(baseUriString, 0, baseParts[1])
                    .append(pathUriString);
            return normalizePath(resultUri, baseParts[1], pathParts[2] + baseParts[1]);
        }

        if (baseParts[0] + 2 < baseParts[1] && baseParts[1] == baseParts[2]) {
            // base contains only authority, no path
            // assume resolvedUri = base.uriPart + "/" + path.pathPart
            resultUri.append(baseUriString, 0, baseParts[1])
                    .append('/')
                    .append(pathUriString);
            return normalizePath(resultUri, baseParts[1], pathParts[2] + baseParts[1] + 1);
        }

        int baseFileNameIndex = baseUriString.lastIndexOf('/', baseParts[2] - 1);
        int cutFromIndex = (baseFileNameIndex == -1) ? baseParts[1] : baseFileNameIndex + 1;
        resultUri.append(baseUriString, 0, cutFromIndex)
                .append(pathUriString);
        return normalizePath(resultUri, baseParts[1], cutFromIndex + pathParts[2]);
    }

    /**
     * Resolves the path against the base and parses the result as a Uri.
     */
    public static Uri resolveUri(@Nullable String baseUriString,
                                 @Nullable String pathUriString) {
        return Uri.parse(resolvePath(baseUriString, pathUriString));
    }
}
