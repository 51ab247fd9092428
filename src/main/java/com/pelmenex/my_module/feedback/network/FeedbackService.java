/*
 * Retrofit requests of the feedback service. Each one returns a Call, which matches
 * feedbackRetrofit having no Rx call adapter. Paths resolve against the Retrofit base url, and
 * each @Query becomes a url parameter.
 */
package com.pelmenex.my_module.feedback.network;

import com.pelmenex.data_link.network.RetCode;
import com.pelmenex.my_module.feedback.network.request.AddFeedbackQuestionSend;
import com.pelmenex.my_module.feedback.network.response.AnswerCode;
import com.pelmenex.my_module.feedback.network.response.NewFqaCode;
import com.pelmenex.my_module.feedback.network.response.QuestionCode;
import com.pelmenex.my_module.model.response.ShopUrlCode;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The feedback service of the vendor's API.
 */
public interface FeedbackService {
    @GET("feedback/question/list")
    Call<QuestionCode> getQuestionRepo(@Query("uid") String uid, @Query("key") String key, @Query("language") String language);

    @GET("feedback/answer")
    Call<AnswerCode> getAnswerRepo(@Query("uid") String uid, @Query("questionId") long questionId, @Query("language") String language);

    @POST("feedback/question/add")
    Call<RetCode> postOneQuestion(@Body AddFeedbackQuestionSend send);

    @GET("feedback/shop/url")
    Call<ShopUrlCode> getShopUrl(@Query("uid") String uid, @Query("language") String language);

    @GET("feedback/noread")
    Call<NewFqaCode> getFeedbackNoRead(@Query("uid") Long uid);
}
