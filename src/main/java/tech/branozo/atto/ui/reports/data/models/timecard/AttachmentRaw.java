package tech.branozo.atto.ui.reports.data.models.timecard;

import androidx.annotation.Keep;

import c4.c_2;

/**
 * Kept from shrinking; both fields stay null until set or filled from the c_2 keys.
 */
@Keep
public final class AttachmentRaw {
    @c_2("local_id")
    private String localId;
    @c_2("url")
    private String url;

    public final String getLocalId() {
        return this.localId;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setLocalId(String localId) {
        this.localId = localId;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
