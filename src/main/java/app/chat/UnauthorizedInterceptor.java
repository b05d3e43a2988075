package app.chat;

import android.content.Context;
import android.content.Intent;

import com.midazo.kunkhmer.screen.login.LoginActivity;

import app.main.core.helper.PrefHelper;

import j.e0;
import j.k0.h.g_2;
import j.x;

public final class UnauthorizedInterceptor implements x {
    public final Context context;
    public final PrefHelper prefHelper;
    public UnauthorizedInterceptor(Context context, PrefHelper prefHelper){
        this.context = context;
        this.prefHelper = prefHelper;
    }

    @Override
    public e0 a(x.a chain) {
        g_2 realChain = (g_2) chain;
        e0 response = realChain.b(realChain.f);

        // On 401 the stored preferences are cleared before login opens. The response is still
        // returned to the caller.
        if(response.k == 401){
            prefHelper.clear();
            Intent intent = new Intent(context, LoginActivity.class);
            // NEW_TASK lets this start from a non-activity context, and CLEAR_TASK drops the
            // existing back stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
        return response;
    }
}
