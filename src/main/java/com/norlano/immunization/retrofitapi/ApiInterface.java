/*
 * Retrofit endpoints relative to the client's base URL. One fetches all lessons; the other fetches
 * topics, sending the lesson id as the lessonid query parameter. @Keep keeps both methods from
 * being removed by shrinking.
 */
package com.norlano.immunization.retrofitapi;

import androidx.annotation.Keep;

import app.lessons.Lesson;
import app.topics.Topic;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import java.util.List;

public interface ApiInterface {
    @GET("topics_api.php")
    @Keep
    Call<List<Topic>> getTopicsData(@Query("lessonid") Integer key);

    @GET("lessons_api.php")
    @Keep
    Call<List<Lesson>> getLessonsData();
}
