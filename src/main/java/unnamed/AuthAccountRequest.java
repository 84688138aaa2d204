/*
 * Parcelable request holding a version, an Android Account, an integer type and a Google sign-in
 * account, written to the parcel as fields numbered 1 to 4.
 */
package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class AuthAccountRequest
        extends SafeParcelableBase {

    public static final Parcelable.Creator<AuthAccountRequest> CREATOR = new ParcelableCreator(25);
    public final int version;
    public final Account account;
    public final int type;
    public final GoogleSignInAccount signInAccount;

    public AuthAccountRequest(int i, Account account, int i2, GoogleSignInAccount googleSignInAccount) {
        this.version = i;
        this.account = account;
        this.type = i2;
        this.signInAccount = googleSignInAccount;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The offset returned by beginObject must be handed to finishObject once all fields are
        // written.
        int o = ParcelWriter.beginObject(parcel, 20293);
        // Int fields get an explicit header of field id and size 4 before the raw int, while
        // Parcelable fields get theirs through writeParcelable.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.version);
        ParcelWriter.writeParcelable(parcel, 2, this.account, i);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.type);
        ParcelWriter.writeParcelable(parcel, 4, this.signInAccount, i);
        ParcelWriter.finishObject(parcel, o);
    }
}
