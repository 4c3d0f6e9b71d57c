/*
 * Retrofit declarations for form-encoded POSTs returning the font list and the template list. Each
 * sends a sign field, and its answer is parsed by ServiceGenerator's envelope converter.
 */
package com.example.pinshilibrary.retrofit;

import com.example.pinshilibrary.retrofit.bean.DiyListBean;
import com.example.pinshilibrary.retrofit.bean.FontBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DiyService {

    @FormUrlEncoded
    @POST("App/PinShi/fontList")
    Call<FontBean> requestFontList(@Field("sign") String sign);

    /**
     * type: "poster" or "calendar".
     */
    @FormUrlEncoded
    @POST("App/PinShi/templateList")
    Call<DiyListBean> getTemplateList(@Field("type") String type, @Field("sign") String sign);
}
