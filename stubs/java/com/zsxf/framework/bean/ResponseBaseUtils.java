/*
 * Stand-in for the maker's framework (com.zsxf.framework): the backend stand-in answers plain
 * JSON, so the "real response" is the body as it is.
 */
package com.zsxf.framework.bean;

public class ResponseBaseUtils {

    public static String getRealResponse(String response) {
        return response;
    }
}
