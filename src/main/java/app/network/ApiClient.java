/*
 * Lazily builds one shared Retrofit instance with a plain OkHttpClient and a Gson converter. It
 * points that instance at the immunization.api.url system property when set, otherwise at a base
 * URL decoded from a Base64 literal when the class loads.
 */
package app.network;

import android.util.Base64;

import com.google.gson.Gson;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Objects;

public class ApiClient {
    public static Retrofit retrofit = null;
    public static final String baseUrl;
    static {
        // Decoded once in the static initializer; if UTF-8 decoding threw, baseUrl would stay null
        // and getRetrofit's null check would throw.
        byte[] c = Base64.decode("aHR0cHM6Ly9pbXJhbmFwcHMuY29tL3NhbS9pbW11bmkvaW1tdV9hcGkv", Base64.DEFAULT);

        String decodedUrl = null;
        try {
            decodedUrl = new String(c, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        baseUrl = decodedUrl;
    }
    public static Retrofit getRetrofit(){
        if(retrofit == null){

            // The setting immunization.api.url, when given, points the client at another server
            // (the content server stand-in in stubs/).
            String url = System.getProperty("immunization.api.url", baseUrl);
            Objects.requireNonNull(url, "baseUrl == null");
            HttpUrl httpUrl = HttpUrl.get(url);
            List<String> pathSegments = httpUrl.pathSegments();
            // Requires a trailing slash, since HttpUrl gives an empty last path segment only then:
            // /api/ yields [api, ""] while /api yields [api].
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                throw new IllegalArgumentException("baseUrl must end in /: " + httpUrl);
            }

            retrofit = new Retrofit.Builder().baseUrl(httpUrl).client(new OkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create(new Gson())).build();
        }
        return retrofit;
    }
}
