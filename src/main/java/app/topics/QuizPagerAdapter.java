/*
 * Builds one swipeable page per Topic for a ViewPager, showing the question, the HTML-rendered
 * answer and an image in Hindi or English, depending on what AppHelper reports as the language.
 * instantiateItem inflates and fills each page, adds it to the container and returns the page view
 * itself as the page's key. isViewFromObject compares that key by identity, and destroyItem
 * removes it. Images go through loadImage, which either starts a Glide request or hides the view
 * when the URL is empty. Each page's share button builds a plain-text send intent through
 * shareTopic and shareText, which read the language again at click time.
 */
package app.topics;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.Util;
import com.norlano.immunization.R;

import app.locale.AppHelper;

import java.util.List;

public class QuizPagerAdapter extends PagerAdapter {
    public Context context;
    public List<Topic> topics;
    public LayoutInflater inflater;
    public AppHelper translator;

    public final void loadImage(ImageView imageView, String url) {
        // url must be non-null. An empty string hides the image view entirely instead of showing
        // the placeholder.
        if (!url.equals("")) {
            // Fit-center scaling, ARGB_8888 decoding, original size, placeholder while loading
            RequestBuilder<Drawable> configured = Glide.with(context).load(url)
                    .apply(new RequestOptions().fitCenter().format(DecodeFormat.PREFER_ARGB_8888)
                            .override(Target.SIZE_ORIGINAL)).placeholder(R.drawable.placeholder);
            // Throws when called off the main thread, so callers such as instantiateItem must run
            // on the UI thread.
            Util.assertMainThread();
            Preconditions.checkNotNull(imageView, "Argument must not be null");
            // Match the transformation to the view's scale type unless one was set explicitly
            RequestBuilder<Drawable> requestOptions = configured;
            // The scale-type transformation is added to a clone, so configured stays unchanged.
            // For example, a CENTER_CROP view gets optionalCenterCrop on the copy.
            if (!configured.isTransformationSet() && configured.isTransformationAllowed() && imageView.getScaleType() != null) {
                switch (imageView.getScaleType()) {
                    case CENTER_CROP:
                        requestOptions = configured.clone().optionalCenterCrop();
                        break;
                    case CENTER_INSIDE:
                        requestOptions = configured.clone().optionalCenterInside();
                        break;
                    case FIT_CENTER:
                    case FIT_START:
                    case FIT_END:
                        requestOptions = configured.clone().optionalFitCenter();
                        break;
                    // FIT_XY is mapped to center-inside, so the loaded image fits inside the view
                    // bounds and the view itself does the stretching.
                    case FIT_XY:
                        requestOptions = configured.clone().optionalCenterInside();
                        break;
                    // CENTER, MATRIX and any other scale type keep the request as configured.
                    default:
                        break;
                }
            }
            // load(..) on a RequestManager requests a Drawable, which gets a drawable target.
            requestOptions.into(new DrawableImageViewTarget(imageView));
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * The inflater and AppHelper are created once from the context and reused for every page.
     */
    public QuizPagerAdapter(Context context, List<Topic> topics) {
        this.context = context;


        this.topics = topics;
        inflater = LayoutInflater.from(context);
        translator = new AppHelper(context);

    }

    @Override
    public int getCount() {
        // The count is read straight from the list, so a changed list needs notifyDataSetChanged
        // before the pager sees it.
        return topics.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // For example, position 0 of 5 topics gives "1 of  5", with two spaces kept from the
        // literal.
        return (position+1)+" of  "+ (topics.size());
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Topic topic = topics.get(position);
        // attachToRoot is false, so the page is added explicitly below, as PagerAdapter requires
        // of instantiateItem.
        View page = inflater.inflate(R.layout.topic_page, container, false);
        TextView question = page.findViewById(R.id.topic);
        TextView answer = page.findViewById(R.id.ans);
        ImageView image = page.findViewById(R.id.img);
        // The same rule as shareTopic: "hi" is Hindi, anything else English.
        boolean hindi = translator.getLanguage().equals("hi");
        question.setText(hindi ? topic.questionHindi : topic.questionEnglish);
        answer.setText(translator.toHtml(hindi ? topic.answerHindi : topic.answerEnglish));
        loadImage(image, hindi ? topic.imageHindi : topic.imageEnglish);
        // Both language versions are captured, so the language is chosen when the button is
        // tapped, not when the page was built.
        page.findViewById(R.id.share).setOnClickListener(v -> shareTopic(topic.questionHindi,
                topic.answerHindi, topic.questionEnglish, topic.answerEnglish, v));
        container.addView(page);
        return page;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison works because instantiateItem returns the inflated page as its key
        // object.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast holds because every key object this adapter returns is the page View.
        container.removeView((View) object);
    }

    public void shareTopic(String questionHindi, String answerHindi, String questionEnglish, String answerEnglish, View v) {
        String language = translator.getLanguage();
        // Any language other than "hi" shares the English text.
        if (language.equals("hi")) {
            shareText(questionHindi, answerHindi);
        } else {
            shareText(questionEnglish, answerEnglish);
        }
    }

    public void shareText(String ques, String an) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, ques + ": " + context.getString(R.string.app_name));
        // The body joins the question, a separator line, the answer, the app name and a store link
        // built from the package name.
        intent.putExtra(Intent.EXTRA_TEXT, ques + "\n********\n" + an + "  \n " + context.getString(R.string.app_name) + " App Link - \n https://play.google.com/store/apps/details?id=" + context.getPackageName());
        // The chooser lets the user pick the receiving app for the text.
        context.startActivity(Intent.createChooser(intent, "Share with friends!"));
    }

}
