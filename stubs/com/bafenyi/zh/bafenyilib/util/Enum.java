/*
 * Stand-in for the config/update service SDK's enums (com.bafenyi.zh.bafenyilib.util.Enum): the pages
 * that BFYMethod.openUrl opens, and the answer of BFYMethod.getUpdateType.
 */
package com.bafenyi.zh.bafenyilib.util;

public final class Enum {

    private Enum() {
    }

    /** A page of the service, with its path under the page address. */
    public enum UrlType {
        UrlTypeUserAgreement("user-agreement"),
        UrlTypePrivacy("privacy"),
        UrlTypeFeedBack("feedback"),
        UrlTypeMoreApp("more-apps");

        public final String path;

        UrlType(String path) {
            this.path = path;
        }
    }

    /** What an update check found; the stand-in service knows no newer version. */
    public enum ShowUpdateType {
        ShowUpdateTypeNone
    }
}
