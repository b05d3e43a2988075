package app.main;

import android.content.SharedPreferences;

import app.prefs.AppPreferences;

import app.util.StringHelper;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.midazo.kunkhmer.remote.User;
import com.midazo.kunkhmer.remote.UserResponse;

import f.o.s;

import g.a.x.g_2;

import h.r.b.n_2;

import java.io.IOException;
import java.io.StringWriter;

public final class UserSuccessHandler<T> implements g_2 {
    public final HomeViewModel viewModel;

    public UserSuccessHandler(HomeViewModel homeViewModel) {
        this.viewModel = homeViewModel;
    }

    @Override
    public void accept(Object o) {
        UserResponse userResponse = (UserResponse) o;
        // User data is saved only on the branch chosen by comparing c() with "1".
        if (n_2.a(userResponse.c(), "1")) {
            User user = userResponse.a();
            // The user is stored as JSON; a missing user is stored as JSON null.
            Gson gson = new e.e.b.d().a();
            String json;
            if (user == null) {
                e.e.b.j_2 jsonNull = e.e.b.j_2.a;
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
                    gson.g(user, User.class, gson.e(writer));
                } catch (IOException ioException) {
                    throw new JsonIOException(ioException);
                }
                json = writer.toString();
            }
            SharedPreferences preferences = AppPreferences.preferences;
            // The write below is never reached when AppPreferences.preferences is null; throw null
            // raises a NullPointerException.
            if (preferences == null) {
                n_2.m("preferences");
                throw null;
            }
            preferences.edit().putString("user_key", json).apply();
            // The user_key write is requested before the state changes, so observers of
            // mutableEvents see success only after that.
            s<MainDataViewState> state = this.viewModel.mutableEvents;
            HomeViewModel homeViewModel = this.viewModel;
            // Mask 15 keeps the channel fields; isUserPro turns false, errorUser null, userInfo
            // becomes the response's user, and isUserSuccess true.
            state.i(MainDataViewState.copy$default((MainDataViewState) StringHelper.requireLiveDataValue(homeViewModel.mutableEvents, "_stateUser.value!!"), false, null, null, false, false, null, userResponse.a(), true, 15));
            return;
        }
        s<MainDataViewState> errorState = this.viewModel.mutableEvents;
        HomeViewModel homeViewModel2 = this.viewModel;
        // The failure state starts from requireStateChannel's value, not from mutableEvents', and
        // mask 207 puts the bracketed message in errorUser.
        errorState.i(MainDataViewState.copy$default(HomeViewModel.requireStateChannel(homeViewModel2), false, null, null, false, false, StringHelper.newBuilderWithChar('[').append(userResponse.b().b()).append(']').toString(), null, false, 207));
    }
}
