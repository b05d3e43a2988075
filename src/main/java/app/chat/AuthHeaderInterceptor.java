package app.chat;

import app.helper.PrefHelper;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds Authorization and channel-type headers unless the request opts out.
 */
public final class AuthHeaderInterceptor implements Interceptor {
    public final PrefHelper prefHelper;

    public AuthHeaderInterceptor(PrefHelper prefHelper) {
        this.prefHelper = prefHelper;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        // Requests with a No-Authentication header, or sent while the stored token is empty, go
        // through unchanged.
        Request request = chain.request();

        //check if api require token
        String noAuth = request.header("No-Authentication");
        // if need token
        if (noAuth == null && prefHelper.getToken().length() > 0) {
            String token = prefHelper.getToken();
            int channelType = prefHelper.getChannelType();
            // rebuild the request with the auth headers added; the url, method, body and tags stay,
            // and only the headers change.
            Request.Builder headersBuilder = request.newBuilder();
            headersBuilder.addHeader("Authorization", token);
            // The channel type goes out as decimal text, so 3 is sent as "3".
            headersBuilder.addHeader("channel-type", String.valueOf(channelType));
            request = headersBuilder.build();
        }

        return chain.proceed(request);
    }

}
