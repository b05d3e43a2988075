package app.login;

import android.content.SharedPreferences;
import android.util.Log;

import app.prefs.AppPreferences;
import app.prefs.PrefHelper;
import app.util.StringHelper;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.midazo.kunkhmer.remote.LoginData;
import com.midazo.kunkhmer.remote.LoginResponse;
import com.midazo.kunkhmer.remote.User;

import e.e.b.j_2;

import f.o.s;

import g.a.x.g_2;

import h.r.b.n_2;

import java.io.IOException;
import java.io.StringWriter;

public final class LoginSuccessHandler<T> implements g_2 {
    public final LoginViewModel viewModel;

    public LoginSuccessHandler(LoginViewModel loginViewModel) {
        this.viewModel = loginViewModel;
    }

    @Override
    public void accept(Object o) {
        LoginResponse loginResponse = (LoginResponse) o;
        String str;
        // Only the status is logged; the response carries the session token.
        Log.d("login", "status=" + loginResponse.c());
        // Only an integer status of 1 counts as success; every other value takes the error path at
        // the end.
        if (loginResponse.c() == 1) {
            s<LoginViewState> state = this.viewModel.mutableState;
            LoginViewModel loginViewModel = this.viewModel;
            LoginViewState requireState = LoginViewModel.requireState(loginViewModel);
            LoginData loginData = loginResponse.a();
            User user;
            String userName;
            if (loginData != null && (user = loginData.b()) != null) {
                userName = user.b();
            } else {
                userName = null;
            }
            // Mask 9 keeps initial and error from the current state; isProgress becomes false,
            // isLoginSuccess true, and userName is null when data or user is missing.
            state.i(LoginViewState.copy$default(requireState, false, false, true, null, userName, 9));
            PrefHelper prefHelper = this.viewModel.prefHelper;
            LoginData tokenData = loginResponse.a();
            // A missing token is stored as the empty string, so tokenCode is always written on
            // success.
            if (tokenData == null || (str = tokenData.a()) == null) {
                str = "";
            }
            // The token goes to prefHelper's preferences, while the user JSON below goes to
            // AppPreferences.preferences.
            prefHelper.preferences.edit().putString("tokenCode", str).apply();
            this.viewModel.prefHelper.saveLoginStatus(1);
            LoginData userData = loginResponse.a();
            User savedUser = userData != null ? userData.b() : null;
            // The user is stored as JSON; a missing user is stored as JSON null.
            Gson gson = new e.e.b.d().a();
            String json;
            if (savedUser == null) {
                j_2 jsonNull = j_2.a;
                StringWriter writer = new StringWriter();
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    gson.f(jsonNull, gson.e(writer));
                } catch (IOException ioException) {
                    throw new JsonIOException(ioException);
                }
                json = writer.toString();
            } else {
                StringWriter writer = new StringWriter();
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    gson.g(savedUser, User.class, gson.e(writer));
                } catch (IOException ioException) {
                    throw new JsonIOException(ioException);
                }
                json = writer.toString();
            }
            SharedPreferences preferences = AppPreferences.preferences;
            // The user_key write is never reached when preferences is null, because throw null
            // raises a NullPointerException.
            if (preferences == null) {
                n_2.m("preferences");
                throw null;
            }
            preferences.edit().putString("user_key", json).apply();
            return;
        }
        s<LoginViewState> errorState = this.viewModel.mutableState;
        LoginViewModel loginViewModel2 = this.viewModel;
        // Mask 21 keeps initial, isLoginSuccess and userName; isProgress becomes false and error
        // is the response's message in brackets, e.g. "[text]".
        errorState.i(LoginViewState.copy$default(LoginViewModel.requireState(loginViewModel2), false, false, false, StringHelper.newBuilderWithChar('[').append(loginResponse.b().b()).append(']').toString(), null, 21));
    }
}
