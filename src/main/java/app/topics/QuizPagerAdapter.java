package app.topics;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import c.b.k.m;
import c.v.a.a;

import com.norlano.immunization.R;

import d.b.a.j;
import d.b.a.n.w.c.l;
import d.b.a.n.w.c.q;

import app.locale.AppHelper;

import java.util.List;

/**
 * Pager adapter over a list of topics, with image loading and text sharing helpers; the page count
 * follows the list size.
 */
public class QuizPagerAdapter extends a {
    public Context context;
    public List<Topic> topics;
    public LayoutInflater inflater;
    public AppHelper translator;

    public final void loadImage(ImageView imageView, String url) {
        // An empty URL hides the image view instead of starting a load, so the view stays GONE
        // until something makes it visible again; a null URL throws here.
        if (!url.equals("")) {
            j requestManager = d.b.a.b_2.d(context);
            d.b.a.i request = new d.b.a.i(requestManager.k_2, requestManager, Drawable.class, requestManager.l).z(url);
            // Fit-center scaling, ARGB_8888 decoding, original size, placeholder while loading
            d.b.a.r.a fitCenter = new d.b.a.r.f_2().p(l.a, new q());
            fitCenter.I = true;
            d.b.a.n.b_2 format = d.b.a.n.b_2.PREFER_ARGB_8888;
            m.e_2.k(format, "Argument must not be null");
            d.b.a.i configured = (d.b.a.i) request.a(((d.b.a.r.f_2) fitCenter.l(d.b.a.n.w.c.m.f, format).l(d.b.a.n.w.g.i.a, format))
                    .h(Integer.MIN_VALUE, Integer.MIN_VALUE)).i(R.drawable.placeholder);
            // This check runs before the target is built and the load is started, so the call must
            // stay on the thread it requires.
            d.b.a.t.j.a();
            m.e_2.k(imageView, "Argument must not be null");
            // Match the transformation to the view's scale type unless one was set explicitly
            d.b.a.r.a requestOptions = configured;
            // The scale-type mapping applies only when no transformation was already set on the
            // options, so an explicit transformation always wins over the view's scale type.
            if (!d.b.a.r.a.e(configured.k_2, 2048) && configured.x && imageView.getScaleType() != null) {
                switch (imageView.getScaleType()) {
                    case CENTER_CROP:
                        requestOptions = configured.clone().f(l.c, new d.b.a.n.w.c.i());
                        break;
                    case CENTER_INSIDE:
                        requestOptions = configured.clone().f(l.b, new d.b.a.n.w.c.j());
                        requestOptions.I = true;
                        break;
                    case FIT_CENTER:
                    case FIT_START:
                    case FIT_END:
                        requestOptions = configured.clone().f(l.a, new q());
                        requestOptions.I = true;
                        break;
                    case FIT_XY:
                        requestOptions = configured.clone().f(l.b, new d.b.a.n.w.c.j());
                        requestOptions.I = true;
                        break;
                    default:
                        break;
                }
            }
            // The target type follows the requested resource class: Bitmap gets a bitmap target,
            // any Drawable subtype gets a drawable target, and anything else is rejected.
            Class transcodeClass = configured.M;
            d.b.a.r.j.e_2 target;
            if (Bitmap.class.equals(transcodeClass)) {
                target = new d.b.a.r.j.b_2(imageView);
            } else {
                if (!Drawable.class.isAssignableFrom(transcodeClass)) {
                    throw new IllegalArgumentException("Unhandled class: " + transcodeClass
                            + ", try .as*(Class).transcode(ResourceTranscoder)");
                }
                target = new d.b.a.r.j.d_2(imageView);
            }
            configured.x(target, null, requestOptions, d.b.a.t.e_2.a);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    public QuizPagerAdapter(Context context, List<Topic> topics) {
        this.context = context;


        this.topics = topics;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public int a() {
        return topics.size();
    }

    @Override
    public CharSequence b(int position) {
        return (position+1)+" of  "+ (topics.size());
    }

    public void shareTopic(String questionHindi, String answerHindi, String questionEnglish, String answerEnglish, View v) {
        // Only the exact code "hi" picks the Hindi text; every other language, including null-free
        // unknown ones, falls back to English, and a null language throws.
        String language = translator.getLanguage();
        if (language.equals("hi")) {
            shareText(questionHindi, answerHindi);
        } else {
            shareText(questionEnglish, answerEnglish);
        }
    }

    /**
     * The subject and body both carry the question and the app name; the body ends with a store
     * link built from this package's name.
     */
    public void shareText(String ques, String an) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, ques + ": " + context.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, ques + "\n********\n" + an + "  \n " + context.getString(R.string.app_name) + " App Link - \n https://play.google.com/store/apps/details?id=" + context.getPackageName());
        context.startActivity(Intent.createChooser(intent, "Share with friends!"));
    }

}
