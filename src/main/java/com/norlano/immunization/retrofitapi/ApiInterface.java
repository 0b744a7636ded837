package com.norlano.immunization.retrofitapi;

import androidx.annotation.Keep;

import app.lessons.Lesson;
import app.topics.Topic;

import g.b_2;
import g.k0.d_2;
import g.k0.p;

import java.util.List;

public interface ApiInterface {
    /**
     * Relative paths are resolved against the base URL set in ApiClient.
     */
    @d_2("topics_api.php")
    @Keep
    b_2<List<Topic>> getTopicsData(@p("lessonid") Integer key);

    @d_2("lessons_api.php")
    @Keep
    b_2<List<Lesson>> getLessonsData();
}
