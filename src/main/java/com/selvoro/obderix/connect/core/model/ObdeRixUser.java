/*
 * Immutable holder of the signed-in user's GLBID, name, e-mail, photo URI and gender that can
 * travel in Bundles and Intents as a Parcelable. A Parcel stores values without names, so
 * writeToParcel and CREATOR must use the same order: glbId, fullName, email, photoURL, gender.
 */
package com.selvoro.obderix.connect.core.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/** The signed-in user as the sign-in service describes them. */
public class ObdeRixUser implements Parcelable {
    private final String glbId;
    private final String fullName;
    private final String email;
    private final Uri photoURL;
    private final String gender;

    public ObdeRixUser(String glbId, String fullName, String email, Uri photoURL, String gender) {
        this.glbId = glbId;
        this.fullName = fullName;
        this.email = email;
        this.photoURL = photoURL;
        this.gender = gender;
    }

    public String getGlbId() { return glbId; }

    public String getFullName() { return fullName; }

    public String getEmail() { return email; }

    public Uri getPhotoURL() { return photoURL; }

    public String getGender() { return gender; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(glbId);
        dest.writeString(fullName);
        dest.writeString(email);
        // The Uri is written as a Parcelable, so reading it back needs a class loader that knows
        // Uri.
        dest.writeParcelable(photoURL, flags);
        dest.writeString(gender);
    }

    public static final Creator<ObdeRixUser> CREATOR = new Creator<ObdeRixUser>() {
        @Override
        public ObdeRixUser createFromParcel(Parcel in) {
            // Java evaluates the arguments left to right, which reads the values in write order.
            // Reordering either the reads or the constructor parameters would swap fields.
            return new ObdeRixUser(in.readString(), in.readString(), in.readString(),
                    in.readParcelable(Uri.class.getClassLoader()), in.readString());
        }

        @Override
        public ObdeRixUser[] newArray(int size) { return new ObdeRixUser[size]; }
    };
}
