package app.chat;

import app.main.core.helper.PrefHelper;

import j.b0;
import j.c0;
import j.e0;
import j.k0.h.g_2;
import j.v;
import j.w;
import j.x;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Adds Authorization and channel-type headers unless the request opts out.
 */
public final class AuthHeaderInterceptor implements x {
    public final PrefHelper prefHelper;

    public AuthHeaderInterceptor(PrefHelper prefHelper) {
        this.prefHelper = prefHelper;
    }

    @Override
    public e0 a(x.a chain) {
        g_2 realChain = (g_2) chain;
        // Requests with a No-Authentication header, or sent while the stored token is empty, go
        // through unchanged.
        b0 request = realChain.f;

        //check if api require token
        String noAuth = request.b("No-Authentication");
        // if need token
        if (noAuth == null && prefHelper.getToken().length() > 0) {
            String token = prefHelper.getToken();
            int channelType = prefHelper.getChannelType();
            // rebuild the request with the auth headers added
            new LinkedHashMap<>();
            // The rebuilt request keeps the original url, method, body and tags, and only the
            // headers change.
            w url = request.b;
            String method = request.c_3;
            c0 body = request.e_4;
            Map tags;
            if (request.f.isEmpty()) {
                tags = new LinkedHashMap<>();
            } else {
                tags = new LinkedHashMap<>(request.f);
            }
            v.a headersBuilder = request.d.c();
            headersBuilder.a("Authorization", token);
            // The channel type goes out as decimal text, so 3 is sent as "3".
            headersBuilder.a("channel-type", String.valueOf(channelType));
            // A null url fails here with IllegalStateException.
            if (url == null) {
                throw new IllegalStateException("url == null".toString());
            }
            v headers = headersBuilder.d();
            byte[] unusedBytes = j.k0.c.a_4;
            Map immutableTags;
            if (tags.isEmpty()) {
                immutableTags = h.m.g_2.m();
            } else {
                immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
            }
            request = new b0(url, method, headers, body, immutableTags);
        }

        return realChain.b(request);
    }

}
