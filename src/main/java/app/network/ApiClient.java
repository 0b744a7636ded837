package app.network;

import android.util.Base64;

import d.d.e.j;

import app.network2.t;
import app.network2.x;

import g.a0;
import g.e0;
import g.i0;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

public class ApiClient {
    public static e0 retrofit = null;
    public static final String baseUrl;
    static {
        // The base URL is decoded once when the class loads; if decoding fails, baseUrl stays null
        // and the check in getRetrofit throws.
        byte[] c = Base64.decode("aHR0cHM6Ly9pbXJhbmFwcHMuY29tL3NhbS9pbW11bmkvaW1tdV9hcGkv", Base64.DEFAULT);

        String decodedUrl = null;
        try {
            decodedUrl = new String(c, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        baseUrl = decodedUrl;
    }
    public static e0 getRetrofit(){
        // The client is built on the first call and the same instance is returned afterwards.
        if(retrofit == null){

            a0 platform = a0.a;
            List converterFactories = new ArrayList<>();
            ArrayList callAdapterFactories = new ArrayList<>();

            String url = baseUrl;
            i0.b(url, "baseUrl == null");
            t.a urlBuilder = new t.a();
            urlBuilder.d(null, url);
            t httpUrl = urlBuilder.a();
            i0.b(httpUrl, "baseUrl == null");
            List<String> pathSegments = httpUrl.f_3;
            // An empty last path segment means the URL ends in "/", which is required before
            // relative paths are resolved.
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                throw new IllegalArgumentException("baseUrl must end in /: " + httpUrl);
            }



            j gson = new j();
            g.j0.a.a gsonFactory = new g.j0.a.a(gson);
            i0.b(gsonFactory, "factory == null");
            converterFactories.add(gsonFactory);

            x client = new x();
            Executor executor = platform.b();
            ArrayList callAdapterFactories2 = new ArrayList<>(callAdapterFactories);
            callAdapterFactories2.addAll(platform.a(executor));
            // Capacity covers the built-in factory, the added ones and the platform ones.
            ArrayList converterFactories2 = new ArrayList<>(1 + converterFactories.size() + platform.d());
            // The built-in factory goes first, then gson, then the platform factories; the list
            // keeps that order.
            converterFactories2.add(new g.a());
            converterFactories2.addAll(converterFactories);
            converterFactories2.addAll(platform.c());

             retrofit = new e0(client, httpUrl,
                    Collections.unmodifiableList(converterFactories2),
                    Collections.unmodifiableList(callAdapterFactories2), executor, false);
        }
        return retrofit;
    }
}
