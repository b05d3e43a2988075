/*
 * OkHttp interceptor that lets each request proceed and, on an HTTP 401 reply, clears the stored
 * preferences and opens the login screen in a fresh task; the response is returned to the caller
 * in every case.
 */
package app.chat;

import android.content.Context;
import android.content.Intent;

import com.midazo.kunkhmer.screen.login.LoginActivity;

import app.helper.PrefHelper;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class UnauthorizedInterceptor implements Interceptor {
    public final Context context;
    public final PrefHelper prefHelper;
    public UnauthorizedInterceptor(Context context, PrefHelper prefHelper){
        this.context = context;
        this.prefHelper = prefHelper;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Response response = chain.proceed(chain.request());

        if(response.code() == 401){
            prefHelper.clear();
            Intent intent = new Intent(context, LoginActivity.class);
            // NEW_TASK lets an activity start from any Context, and CLEAR_TASK drops the existing
            // back stack behind the login screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
        return response;
    }
}
