package tech.branozo.atto.ui.reports.data.models.timecard;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Kept from shrinking; both fields stay null until set or filled from the SerializedName keys.
 */
@Keep
public final class AttachmentRaw {
    @SerializedName("local_id")
    private String localId;
    @SerializedName("url")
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
