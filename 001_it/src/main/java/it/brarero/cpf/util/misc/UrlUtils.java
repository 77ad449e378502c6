/*
 * Joins URL path segments so that exactly one slash sits at the seam.
 */
package it.brarero.cpf.util.misc;

import javax.servlet.http.HttpServletRequest;

public class UrlUtils {

    public static String concatPath(String left, String right) {
        String ret = left;
        if (!ret.endsWith("/")) {
            ret += "/";
        }
        // Only one leading slash is stripped; "a" plus "/b" gives "a/b".
        if (right.startsWith("/")) {
            right = right.substring(1);
        }
        ret += right;
        return ret;
    }
    
    public static String makeRelative(HttpServletRequest req, String url) {
        // With a root context path of "", the url "x" becomes "/x".
        return concatPath(req.getContextPath(), url);
    }
}
