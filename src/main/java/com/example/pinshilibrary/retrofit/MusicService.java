/*
 * Retrofit declarations for form-encoded POSTs returning music categories, tracks and quotations.
 * Every call carries a sign field, and its reply goes through ServiceGenerator's envelope
 * converter. MusicItemFragment calls getMusicList with a category id on category pages and a
 * keyword on search pages.
 */
package com.example.pinshilibrary.retrofit;

import com.example.pinshilibrary.retrofit.bean.MusicListBean;
import com.example.pinshilibrary.retrofit.bean.MusicTypeBean;
import com.example.pinshilibrary.retrofit.bean.QuotationBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MusicService {

    @FormUrlEncoded
    @POST("App/PinShi/musicTypeList")
    Call<MusicTypeBean> getMusicTypeList(@Field("sign") String sign);

    /**
     * A null cate_id or keyword is not sent.
     */
    @FormUrlEncoded
    @POST("App/PinShi/musicList")
    Call<MusicListBean> getMusicList(@Field("cate_id") String cateId, @Field("keyword") String keyword,
                                     @Field("sign") String sign);

    @FormUrlEncoded
    @POST("App/PinShi/quotationList")
    Call<QuotationBean> getQuotationList(@Field("param") String param, @Field("sign") String sign);
}
