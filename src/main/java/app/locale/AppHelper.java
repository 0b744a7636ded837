/*
 * Groups per-Context helpers around the default SharedPreferences. The constructor applies the
 * stored night mode, getLanguage and switchLanguage read the language key and toggle it between en
 * and hi, and applyLocale writes a locale into the resource configuration. The other methods load
 * a banner ad, start activities, convert text to or from HTML and write to a separate named
 * preferences file. switchLanguage relies on getLanguage and applyLocale, then finishes the given
 * activity and starts the passed intent.
 */
package app.locale;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDelegate;

import com.norlano.immunization.R;

import d.d.b.a.a.f_2;
import d.d.b.a.a.g_2;
import d.d.b.a.a.i;
import d.d.b.a.a.k;
import d.d.b.a.a.z.b_2;
import d.d.b.a.a.z.c_2;
import d.d.b.a.e.a.du;

import java.util.Locale;

public class AppHelper {
    public Context context;
    public SharedPreferences preferences;
    public Boolean nightMode;

    public AppHelper(Context context) {
        this.context = context;
        // A missing nightmode key means day mode; the choice is applied process-wide through
        // AppCompatDelegate each time an AppHelper is built.
        nightMode = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("nightmode", false);
        AppCompatDelegate.setDefaultNightMode(nightMode ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
    }

    public void loadBannerAd(final Activity activity, FrameLayout adContainerView, final i adView) {
        c_2 initializationListener = new c_2() {
            @Override
            public void a(@androidx.annotation.NonNull b_2 status) {

            }
        };
        du.a().b(activity, null, initializationListener);

        // Looks the container up by id in the activity's layout, so the activity must contain
        // R.id.ad_view_container or addView throws NullPointerException.
        FrameLayout adContainer = activity.findViewById(R.id.ad_view_container);
        k adView2 = new i(activity);
        adView2.setAdUnitId(activity.getResources().getString(R.string.ad_unit_id));
        adContainer.addView(adView2);

        f_2.a builder = new f_2.a();
        f_2 adRequest = new f_2(builder);
        
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // Width in density-independent pixels: for example 1080 px at density 2.75 gives 392.7,
        // truncated to 392, which g_2.a receives with the activity.
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int)(widthPixels/density);

        adView2.setAdSize(g_2.a(activity, adWidth));

        adView2.a(adRequest);


    }

    public void switchLanguage(Activity activity,Intent leaseIntent){
        SharedPreferences.Editor editor;
        // Starts at en and becomes hi only when the current value is en, so each call flips
        // between the two; any other stored value also resets to en.
        String language = "en";
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (getLanguage()!=null && getLanguage().equals("en")){
            editor = preferences.edit();
            language = "hi";
        }
        else {
            editor = preferences.edit();
        }
        editor.putString(context.getString(R.string.lang_pref_key), language);
        editor.apply();
        // The new locale is written into the resources before the activity is finished and
        // leaseIntent is started.
        applyLocale(context, language);
        activity.finish();
        activity.startActivity(leaseIntent);

    }

    public String getLanguage(){
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Falls back to en when nothing is stored under the language key.
        return preferences.getString(context.getString(R.string.lang_pref_key), "en");
    }
    public void applyLocale(Context context, String localeCode) {
        // Lower-cased so a code such as EN maps to the same Locale as en; a null code throws here.
        localeCode = localeCode.toLowerCase();

        Locale locale;
        Resources resources = context.getApplicationContext().getResources();
        Configuration configuration = resources.getConfiguration();
        locale = new Locale(localeCode);
        // API 17 and later use setLocale, while older versions assign the public locale field.
        if (Build.VERSION.SDK_INT >= 17) {
            configuration.setLocale(locale);
        } else {
            configuration.locale = locale;
        }

        if (Build.VERSION.SDK_INT >= 24) {
            context.getApplicationContext().createConfigurationContext(configuration);
        } else {
            resources.updateConfiguration(configuration, null);
        }

        // Also updates the passed context's own resources with the same configuration and their
        // current display metrics, on every API level.
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
    }

    public void openActivity(Activity source,Class openClass){
        Intent openIntent = new Intent(source,openClass);
        source.startActivity(openIntent);
    }

    /**
     * Replaces each <...> tag with a space, then each < up to a newline, then the first remaining
     * text up to >, then the entities &nbsp; and &amp;, each with a space; null is returned
     * unchanged. For example a<b>c becomes a c.
     */
    public String stripHtml(String htmlString) {
        if (htmlString != null){
            return htmlString
                    .replaceAll("<(.*?)\\>", " ")
                    .replaceAll("<(.*?)\\\n", " ")
                    .replaceFirst("(.*?)\\>", " ")
                    .replaceAll("&nbsp;", " ")
                    .replaceAll("&amp;", " ");
        } else {
            return htmlString;
        }
    }

    /**
     * Newlines become <br> first because HTML parsing treats raw line breaks as spaces; API 24 and
     * later pass the compact mode flag. A null base throws.
     */
    public Spanned toHtml(String base) {
        String desc;
        desc = base.replace("\n", "<br>");
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            return Html.fromHtml(desc, Html.FROM_HTML_MODE_COMPACT);
        }
        else {
            return  Html.fromHtml(desc);
        }

    }

    public boolean savePreference(String code,String value) {
        SharedPreferences.Editor editor;
        // Writes to a private file named from the app_name string plus _prefs, apart from the
        // default preferences the other methods use. apply is asynchronous, so the true result
        // does not mean the write has reached disk.
        editor = context.getSharedPreferences(context.getResources().getString(R.string.app_name) + "_prefs", Context.MODE_PRIVATE).edit();
        editor.putString(code,value);
        editor.apply();
        return true;
    }
}
