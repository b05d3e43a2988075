/*
 * Immutable snapshot of the login screen: three flags plus an error text and a user name. Updates
 * go through copy$default, whose bit mask chooses for each field whether the old value is kept.
 * equals and hashCode cover all five fields.
 */
package app.login;

import app.util.StringHelper;

import kotlin.jvm.internal.Intrinsics;

public final class LoginViewState {
    public final boolean initial;
    public final boolean isProgress;
    public final boolean isLoginSuccess;
    public final String error;
    public final String userName;

    // A set bit in mask means the default value; error and userName always start as null.
    public LoginViewState(boolean initial, boolean isProgress, boolean isLoginSuccess, String error, String userName, int mask) {
        // Bits 1, 2 and 4 select initial, isProgress and isLoginSuccess; e.g. mask 31 sets all
        // three to false.
        this.initial = (mask & 1) != 0 ? false : initial;
        this.isProgress = (mask & 2) != 0 ? false : isProgress;
        this.isLoginSuccess = (mask & 4) != 0 ? false : isLoginSuccess;
        this.error = null;
        this.userName = null;
    }

    // A set bit in mask keeps the field of state instead of the given value.
    public static LoginViewState copy$default(LoginViewState state, boolean initial, boolean isProgress, boolean isLoginSuccess, String error, String userName, int mask) {
        boolean newInitial = (mask & 1) != 0 ? state.initial : initial;
        boolean newIsProgress = (mask & 2) != 0 ? state.isProgress : isProgress;
        boolean newIsLoginSuccess = (mask & 4) != 0 ? state.isLoginSuccess : isLoginSuccess;
        String newError = (mask & 8) != 0 ? state.error : error;
        String newUserName = (mask & 0x10) != 0 ? state.userName : userName;
        // Example: mask 9 (1 | 8) keeps initial and error from state and takes isProgress,
        // isLoginSuccess and userName from the arguments.
        return new LoginViewState(newInitial, newIsProgress, newIsLoginSuccess, newError, newUserName);
    }

    /**
     * Mask 31 sets every bit, so a fresh state has all flags false and both texts null.
     */
    public LoginViewState() {
        this(false, false, false, null, null, 31);
    }

    /**
     * Stores the arguments as given; copy$default builds its result through this constructor.
     */
    public LoginViewState(boolean initial, boolean isProgress, boolean isLoginSuccess, String error, String userName) {
        this.initial = initial;
        this.isProgress = isProgress;
        this.isLoginSuccess = isLoginSuccess;
        this.error = error;
        this.userName = userName;
    }

    @Override
    public String toString() {
        // Prints every field by name, e.g. LoginViewState(initial=false, ..., userName=null).
        return StringHelper.appendTwoStrings(StringHelper.newBuilderWithString("LoginViewState(initial=").append(this.initial).append(", isProgress=").append(this.isProgress).append(", isLoginSuccess=").append(this.isLoginSuccess).append(", error=").append(this.error).append(", userName="), this.userName, ")");
    }

    @Override
    public int hashCode() {
        // Each field is added and the sum multiplied by 31, over the same five fields equals
        // compares, so equal states hash alike.
        int result = (this.initial ? 1 : 0) * 31;
        result = (result + (this.isProgress ? 1 : 0)) * 31;
        result = (result + (this.isLoginSuccess ? 1 : 0)) * 31;
        result = (result + (this.error != null ? this.error.hashCode() : 0)) * 31;
        return result + (this.userName != null ? this.userName.hashCode() : 0);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof LoginViewState) {
                LoginViewState loginViewState = (LoginViewState) obj;
                // Texts are compared with Intrinsics.areEqual, so two null errors or user names
                // count as equal.
                if (this.initial == loginViewState.initial && this.isProgress == loginViewState.isProgress && this.isLoginSuccess == loginViewState.isLoginSuccess && Intrinsics.areEqual(this.error, loginViewState.error) && Intrinsics.areEqual(this.userName, loginViewState.userName)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }
}
