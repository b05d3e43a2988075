/*
 * Applies a login response to the view model's state and preferences. A result code of 1 publishes
 * success with the user name, then stores the token, the login status and the user as JSON. Any
 * other code publishes the response's description in brackets as the error. The view model's
 * requireState supplies the state each update starts from.
 */
package app.login;

import android.content.SharedPreferences;
import android.util.Log;

import app.helper.AppPreferences;
import app.util.StringHelper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonNull;
import com.google.gson.JsonIOException;
import com.midazo.kunkhmer.remote.LoginData;
import com.midazo.kunkhmer.remote.LoginResponse;
import com.midazo.kunkhmer.remote.User;


import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.io.StringWriter;

public final class LoginSuccessHandler implements Consumer<LoginResponse> {
    public final LoginViewModel viewModel;

    public LoginSuccessHandler(LoginViewModel loginViewModel) {
        this.viewModel = loginViewModel;
    }

    @Override
    public void accept(LoginResponse loginResponse) {
        String token;
        // Only the status is logged; the response carries the session token.
        Log.d("login", "status=" + loginResponse.getResultCode());
        // The result code is compared as an int here, not with the string "1".
        if (loginResponse.getResultCode() == 1) {
            LoginViewState requireState = this.viewModel.requireState();
            LoginData loginData = loginResponse.getData();
            User user;
            String userName;
            if (loginData != null && (user = loginData.getUser()) != null) {
                userName = user.getUserName();
            } else {
                userName = null;
            }
            // Mask 9 keeps initial and error; isProgress turns false, isLoginSuccess true, and
            // userName is set, or null when the data or the user is missing. setValue notifies
            // active observers before the writes below are requested.
            this.viewModel.mutableState.setValue(LoginViewState.copy$default(requireState, false, false, true, null, userName, 9));
            LoginData tokenData = loginResponse.getData();
            // A missing token is stored as an empty string rather than skipped, so tokenCode is
            // always overwritten on success.
            if (tokenData == null || (token = tokenData.getToken()) == null) {
                token = "";
            }
            this.viewModel.prefHelper.preferences.edit().putString("tokenCode", token).apply();
            // Status 1 is saved through the same helper whose preferences just received the token.
            this.viewModel.prefHelper.saveLoginStatus(1);
            LoginData userData = loginResponse.getData();
            User savedUser = userData != null ? userData.getUser() : null;
            // The user is stored as JSON; a missing user is stored as JSON null.
            Gson gson = new GsonBuilder().create();
            String json;
            if (savedUser == null) {
                JsonNull jsonNull = JsonNull.INSTANCE;
                StringWriter writer = new StringWriter();
                try {
                    gson.toJson(jsonNull, gson.newJsonWriter(writer));
                } catch (IOException ioException) {
                    throw new JsonIOException(ioException);
                }
                json = writer.toString();
            } else {
                StringWriter writer = new StringWriter();
                try {
                    gson.toJson(savedUser, User.class, gson.newJsonWriter(writer));
                } catch (IOException ioException) {
                    throw new JsonIOException(ioException);
                }
                json = writer.toString();
            }
            SharedPreferences preferences = AppPreferences.preferences;
            // AppPreferences.preferences must be set before a login succeeds; otherwise this
            // throws instead of saving the user.
            if (preferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("preferences");
                throw null;
            }
            preferences.edit().putString("user_key", json).apply();
            return;
        }
        // Failure: mask 21 keeps initial, isLoginSuccess and userName, turns isProgress false and
        // sets error to the description, e.g. "[text]".
        this.viewModel.mutableState.setValue(LoginViewState.copy$default(this.viewModel.requireState(), false, false, false, StringHelper.newBuilderWithChar('[').append(loginResponse.getMessage().getDescription()).append(']').toString(), null, 21));
    }
}
