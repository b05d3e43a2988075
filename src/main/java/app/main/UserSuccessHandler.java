package app.main;

import android.content.SharedPreferences;

import app.helper.AppPreferences;

import app.util.StringHelper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonNull;
import com.google.gson.JsonIOException;
import com.midazo.kunkhmer.remote.User;
import com.midazo.kunkhmer.remote.UserResponse;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.io.StringWriter;

public final class UserSuccessHandler implements Consumer<UserResponse> {
    public final HomeViewModel viewModel;

    public UserSuccessHandler(HomeViewModel homeViewModel) {
        this.viewModel = homeViewModel;
    }

    @Override
    public void accept(UserResponse userResponse) {
        // User data is saved only when the result code equals the string "1".
        if (Intrinsics.areEqual(userResponse.getResultCode(), "1")) {
            User user = userResponse.getData();
            // The user is stored as JSON; a missing user is stored as JSON null.
            Gson gson = new GsonBuilder().create();
            String json;
            if (user == null) {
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
                    gson.toJson(user, User.class, gson.newJsonWriter(writer));
                } catch (IOException ioException) {
                    throw new JsonIOException(ioException);
                }
                json = writer.toString();
            }
            SharedPreferences preferences = AppPreferences.preferences;
            // The write below is never reached when AppPreferences.preferences is null; throw null
            // raises a NullPointerException.
            if (preferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("preferences");
                throw null;
            }
            preferences.edit().putString("user_key", json).apply();
            // The user_key write is requested before the state changes, so observers of
            // mutableEvents see success only after that.
            // Mask 15 keeps the channel fields; isUserPro turns false, errorUser null, userInfo
            // becomes the response's user, and isUserSuccess true.
            this.viewModel.mutableEvents.setValue(MainDataViewState.copy$default((MainDataViewState) StringHelper.requireLiveDataValue(this.viewModel.mutableEvents, "_stateUser.value!!"), false, null, null, false, false, null, userResponse.getData(), true, 15));
            return;
        }
        // The failure state starts from requireStateChannel's value, not from mutableEvents', and
        // mask 207 puts the bracketed message in errorUser.
        this.viewModel.mutableEvents.setValue(MainDataViewState.copy$default(this.viewModel.requireStateChannel(), false, null, null, false, false, StringHelper.newBuilderWithChar('[').append(userResponse.getMessage().getDescription()).append(']').toString(), null, false, 207));
    }
}
