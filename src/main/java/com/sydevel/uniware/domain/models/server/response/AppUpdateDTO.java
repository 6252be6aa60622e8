/*
 * Carries a version as major and minor int parts. Both hold 0 if never set, and no comparison
 * logic lives here.
 */
package com.sydevel.uniware.domain.models.server.response;

public class AppUpdateDTO {

    private int majorVersion;
    private int minorVersion;

    public int getMajorVersion() {
        return majorVersion;
    }

    public void setMajorVersion(int majorVersion) {
        this.majorVersion = majorVersion;
    }

    public int getMinorVersion() {
        return minorVersion;
    }

    public void setMinorVersion(int minorVersion) {
        this.minorVersion = minorVersion;
    }
}
