/*
 * Holds a user's profile in a DBFlow model that Gson can fill from JSON through the SerializedName
 * keys, and that Android can pass around as a Parcelable. Fields are read and set through plain
 * accessors, and getInitials derives short initials from firstName. Parcel writing and the Parcel
 * constructor handle only user_id, uid, firstName and lastName, in that same order. Every other
 * field comes back from a parcel at its Java default. The nested CREATOR rebuilds instances from
 * parcels.
 */
package tech.branozo.atto.database.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class User extends BaseModel implements Parcelable {

    /**
     * Android looks up a public static field named CREATOR to unparcel this type. It is built
     * through the marker constructor with null.
     */
    public static final CREATOR CREATOR = new CREATOR(null);

    /**
     * Gson puts the JSON key "id" into user_id. Fields without SerializedName, such as uid or
     * token, match JSON keys of their own name.
     */
    @SerializedName("id")
    private int user_id;
    private String uid;

    private int logged_in;
    @SerializedName("name")
    private String name;
    @SerializedName("email")
    private String email;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("current_company")
    private int currentCompany;
    private String firstName;
    private String lastName;
    @SerializedName("timezone_dst")
    private boolean isTimezoneDst;
    @SerializedName("timezone_offset")
    private String timezoneOffset;

    private String token;
    private String deviceToken;
    private int synchronizedUser;
    private String updatedAt;
    private int user_active_status;

    public final int getUser_active_status() {
        return this.user_active_status;
    }

    public final int getUser_id() {
        return user_id;
    }

    public final String getUid() {
        return uid;
    }

    public final int getLogged_in() {
        return logged_in;
    }

    public final String getName() {
        return name;
    }

    public final String getEmail() {
        return email;
    }

    public final String getAvatar() {
        return avatar;
    }

    public final int getCurrentCompany() {
        return currentCompany;
    }

    public final String getFirstName() {
        return firstName;
    }

    public final String getLastName() {
        return lastName;
    }

    public final boolean isTimezoneDst() {
        return isTimezoneDst;
    }

    public final String getTimezoneOffset() {
        return timezoneOffset;
    }

    public final String getToken() {
        return token;
    }

    public final String getDeviceToken() {
        return deviceToken;
    }

    public final int getSynchronizedUser() {
        return synchronizedUser;
    }

    public final String getUpdatedAt() {
        return updatedAt;
    }

    public final void setUser_active_status(int user_active_status) {
        this.user_active_status = user_active_status;
    }

    public final void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public final void setUid(String uid) {
        this.uid = uid;
    }

    public final void setLogged_in(int logged_in) {
        this.logged_in = logged_in;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public final void setCurrentCompany(int currentCompany) {
        this.currentCompany = currentCompany;
    }

    public final void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public final void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public final void setTimezoneDst(boolean isTimezoneDst) {
        this.isTimezoneDst = isTimezoneDst;
    }

    public final void setTimezoneOffset(String timezoneOffset) {
        this.timezoneOffset = timezoneOffset;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public final void setSynchronizedUser(int synchronizedUser) {
        this.synchronizedUser = synchronizedUser;
    }

    public final void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    // First letter of each space-separated word of the first name; empty string on any failure.
    public final String getInitials() {
        String fallback = "";
        try {
            String first = this.firstName;
            if (first != null) {
                // The limit 0 means no limit on the number of parts. Two spaces in a row make an
                // empty part, and firstOrNull gives null for it, so it is skipped. For example
                // "Anna  Maria" splits to "Anna", "" and "Maria", which gives the letters A and M.
                Iterable parts = StringsKt.split((CharSequence) first, new char[]{' '}, false, 0);
                ArrayList letters = new ArrayList();
                Iterator it = parts.iterator();
                while (it.hasNext()) {
                    Character firstChar = StringsKt.firstOrNull((String) it.next());
                    String letter = null;
                    if (firstChar != null) {
                        letter = String.valueOf(firstChar.charValue());
                    }
                    if (letter != null) {
                        letters.add(letter);
                    }
                }
                Iterator letterIt = letters.iterator();
                // An empty or all-space firstName leaves no letters, and this throws. The catch
                // below turns that into "".
                if (!letterIt.hasNext()) {
                    throw new UnsupportedOperationException("Empty collection can't be reduced.");
                }
                // Joins the letters left to right by concatenation, so A then M gives "AM".
                Object joined = letterIt.next();
                while (letterIt.hasNext()) {
                    joined = (String) joined + (String) letterIt.next();
                }
                return (String) joined;
            }
            // A null firstName gets here. The exception thrown is caught below, so the result is
            // "".
            Intrinsics.throwNpe();
            throw null;
        } catch (Exception e) {
            return fallback;
        }
    }

    @Override
    public int describeContents() {
        return hashCode();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        // Order is user_id, uid, firstName, lastName. The Parcel constructor must read in the same
        // order, or values end up in the wrong fields. flags is not used.
        parcel.writeInt(this.user_id);
        parcel.writeString(this.uid);
        parcel.writeString(this.firstName);
        parcel.writeString(this.lastName);
    }

    /**
     * Reads the four values in the order writeToParcel wrote them. Email, token, company and the
     * other fields stay at 0, null or false.
     */
    public User(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        this.user_id = parcel.readInt();
        this.uid = parcel.readString();
        this.firstName = parcel.readString();
        this.lastName = parcel.readString();
    }

    public static final class CREATOR implements Parcelable.Creator<User> {
        private CREATOR() {
        }

        /**
         * The marker argument is ignored; the constructor only calls the private one, which lets
         * the static CREATOR field be created from outside this nested class.
         */
        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public User createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new User(parcel);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    }

    /**
     * Leaves every field at its Java default, so Gson or DBFlow can fill the instance afterwards.
     */
    public User() {
    }
}
